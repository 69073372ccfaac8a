/*
 * Binds a check-in row: a button and a label whose texts come from locale keys, a button accent
 * colour driven by the text variable, and a button click forwarded to the presenter. Setters
 * record what changed as bits in dirtyFlags and request a rebind. executeBindings later snapshots
 * and clears those bits and touches only the views whose inputs changed. The constructor ends with
 * invalidateAll so that the first pass installs the listener and the locale texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import app.adapter.BindingAdapters;
import callback.ClickListener;
import app.sections.ui.SectionViewModel;

public class CheckInBinding extends ButtonTextBinding implements ClickListener.ClickHandler {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;

    // 0x1: text, 0x2: presenter, 0x4: rebind everything
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final android.view.View.OnClickListener clickListener;

    /**
     * Creates a data-bound instance for a view hierarchy.
     *
     * @param dataBindingComponent the data binding component responsible for this binding
     * @param view                 the root view of the layout being bound
     */
    public CheckInBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings collects three view slots, cast by the private constructor: slot 0 is the
        // root layout, slot 1 the label and slot 2 the button.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, includedLayouts, viewsWithIds));
    }

    private CheckInBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        this.button.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed because a full rebind covers the text and presenter bits;
            // 0x4 also passes the 0x5 test, so the accent colour is reapplied too.
            dirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setText((String) variable);
        } else if (124 == variableId) {
            setPresenter((SectionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setText(String Text) {
        this.text = Text;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setPresenter(SectionViewModel Presenter) {
        this.actionItem = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }


    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The presenter is read at click time, so setPresenter needs no view update; with no
        // presenter set, a click does nothing.
        SectionViewModel actionItem = this.actionItem;
        boolean actionItemJavaLangObjectNull = false;


        actionItemJavaLangObjectNull = (actionItem) != (null);
        if (actionItemJavaLangObjectNull) {
            actionItem.onSectionClick();
        }
    }

    /**
     * Executes pending bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock: a setter that runs during this pass sets its bit
            // again and schedules the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String text = this.text;


        if ((dirtyFlags & 0x4L) != 0) {

            this.button.setOnClickListener(clickListener);
            BindingAdapters.setLocaleText(this.button, "checkIn");
            BindingAdapters.setLocaleText(this.label, "checkInToAccessYourJob");
        }
        // Text (0x1) or full rebind (0x4). Example: after setText alone the flags are 0x1, and 0x1
        // & 0x5 = 0x1 updates the colour, while 0x1 & 0x4 = 0 leaves the listener and locale texts
        // untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            BindingAdapters.setAccentColor(this.button, text);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
