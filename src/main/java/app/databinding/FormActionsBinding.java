/*
 * Binds a bottom action bar for a form, where two buttons and a bar layout are driven by a
 * BottomNavigationBean and clicks go to a DynamicFormViewModel. Setters store the bean or view
 * model, raise a dirty bit and request a rebind. executeBindings snapshots the bits and, when the
 * navigation or full-refresh bit is set, reads the bean's title and three enabled flags and turns
 * each flag into VISIBLE or GONE. Both buttons use this object as ClickHandler, and a source id
 * tells onClick which view-model method to call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.dynamicform.DynamicFormViewModel;

import dataRepository.beans.BottomNavigationBean;

import callback.ClickListener;

import app.resources.ids.ViewIds;

public class FormActionsBinding extends BottomActionsBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.nested_scroll_view, 4);
        sViewsWithIds.put(ViewIds.lin_lay_form_container, 5);
        sViewsWithIds.put(ViewIds.form_elements_container, 6);
        sViewsWithIds.put(ViewIds.rv_custom_view, 7);
        sViewsWithIds.put(ViewIds.rv_section_buttons, 8);
        // Ids land in slots 4 to 9; slots 0 to 3 are the root, bottom bar and two buttons, which
        // the constructor casts by index.
        sViewsWithIds.put(ViewIds.divider, 9);
    }

    // views

    private final LinearLayout rootLayout;

    // variables

    private final View.OnClickListener previousListener;
    private final View.OnClickListener nextListener;
    /**
     * Bits used here are 0x2 for the presenter, 0x4 for navigation and 0x8 for a full refresh; -1
     * keeps every bit set until the constructor's invalidateAll narrows the flags to 0x8.
     */
    private long dirtyFlags = -1L;

    public FormActionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FormActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[2]
                , (AppCompatButton) bindings[3]
                , (View) bindings[9]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[5]
                , (NestedScrollView) bindings[4]
                , (RelativeLayout) bindings[1]
                , (RecyclerView) bindings[7]
                , (RecyclerView) bindings[8]
        );

        // Tags are cleared on the views the bindings below write to, after the superclass has
        // taken them from the array.
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        // views
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomBar.setTag(null);
        setRootTag(root);

        // Source ids 2 and 1 are what onClick switches on: 2 calls goBack, 1 calls onNextClicked.
        previousListener = new ClickListener(this, 2);
        nextListener = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View v) {
        switch (sourceId) {
            case 1 : {
                // The view model is read at click time, so a presenter set after binding is used
                // without rewiring the listener; with none set, the click does nothing.
                DynamicFormViewModel presenter = viewModel;
                boolean hasPresenter = presenter != null;
                if (hasPresenter) {
                    presenter.onNextClicked();
                }
                break;
            }
            case 2 : {
                DynamicFormViewModel presenter = viewModel;
                boolean hasPresenter = presenter != null;
                if (hasPresenter) {
                    presenter.goBack();
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x8 is set, and the listener step checks 0x8 alone, so click listeners are
            // attached only on passes that follow a full invalidation.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
          // Id 1 goes to setTitle, 124 to setPresenter and 12 to setNavigation; any other id
          // returns false so the caller knows it was not handled.
          if (1 == variableId) {
            setTitle((String) variable);
        } else if (124 == variableId) {
            setPresenter((DynamicFormViewModel) variable);
        } else if (12 == variableId) {
            setNavigation((BottomNavigationBean) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(String Title) {
        this.title = Title;
    }

    public void setNavigation(BottomNavigationBean Navigation) {
        this.navigationItem = Navigation;
        synchronized (this) {
            // Setting 0x4 before requestRebind means the scheduled pass sees the navigation change
            // and refreshes the title and visibilities.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public void setPresenter(DynamicFormViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x2 falls outside both masks in executeBindings, so a new presenter causes no view
            // update; onClick reads the field directly instead.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen under the lock, so a setter that runs during binding sets
            // fresh bits and triggers another pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String nextActionTitle = null;
        boolean nextActionEnabled = false;
        boolean actionLayoutEnabled = false;
        int previousActionVisibility = 0;
        boolean previousActionEnabled = false;
        BottomNavigationBean navigationItem = this.navigationItem;
        int nextActionVisibility = 0;
        int actionLayoutVisibility = 0;

        // Mask 0xc means the navigation bean changed or a full refresh is pending. For example, a
        // bean with next enabled, layout disabled and previous enabled gives negativeButton
        // VISIBLE, bottomBar GONE and positiveButton VISIBLE.
        if ((dirtyFlags & 0xcL) != 0) {


                // A null bean leaves every flag false and the title null, so both buttons and the
                // bar become GONE and the next button gets null text.
                if (navigationItem != null) {
                    // read navigation.nextActionTitle
                    nextActionTitle = navigationItem.getNextActionTitle();
                    // read navigation.nextActionEnabled
                    nextActionEnabled = navigationItem.isNextActionEnabled();
                    // read navigation.actionLayoutEnabled
                    actionLayoutEnabled = navigationItem.isActionLayoutEnabled();
                    // read navigation.previousActionEnabled
                    previousActionEnabled = navigationItem.isPreviousActionEnabled();
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(nextActionEnabled) {
                            dirtyFlags |= 0x80L;
                    }
                else {
                            dirtyFlags |= 0x40L;
                    }
            }
                if((dirtyFlags & 0xcL) != 0) {
                    if(actionLayoutEnabled) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(previousActionEnabled) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    // read navigation.nextActionEnabled ? View.VISIBLE : View.GONE
                    nextActionVisibility = ((!nextActionEnabled) ? View.GONE : View.VISIBLE);
                    // read navigation.actionLayoutEnabled ? View.VISIBLE : View.GONE
                    actionLayoutVisibility = ((!actionLayoutEnabled) ? View.GONE : View.VISIBLE);
                    // read navigation.previousActionEnabled ? View.VISIBLE : View.GONE
                    previousActionVisibility = ((!previousActionEnabled) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The positive button goes back and the negative button advances, matching the source
            // ids given to the two listeners.
            this.positiveButton.setOnClickListener(this.previousListener);
            this.negativeButton.setOnClickListener(this.nextListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.positiveButton.setVisibility(previousActionVisibility);
            TextViewBindingAdapter.setText(this.negativeButton, nextActionTitle);
            this.negativeButton.setVisibility(nextActionVisibility);
            this.bottomBar.setVisibility(actionLayoutVisibility);
        }
    }
}
