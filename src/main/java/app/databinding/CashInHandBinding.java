/*
 * Binds a cash-in-hand row: on each full invalidation it sets the localized "cashInHand" label and
 * attaches a click listener to the base class's textView. A click goes through a ClickListener
 * back into onClick, which forwards it to the ActionData model held in textValue when one is set.
 * The model arrives through setVariable with id 16 or through setCashInHandModel. dirtyFlags,
 * guarded by synchronized blocks, records which work executeBindings must redo.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import actions.ActionData;
import app.adapter.BindingAdapters;
import callback.ClickListener;

public class CashInHandBinding extends TextBindingBase implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final RelativeLayout rootLayout;
    private final androidx.appcompat.widget.AppCompatTextView cashInHandText;
    // listeners
    private final android.view.View.OnClickListener clickHandler;
    /**
     * Starts at -1 (all bits set), but the constructor's invalidateAll replaces it with 0x2 before
     * any binding pass runs.
     */
    private long dirtyFlags = -1;

    public CashInHandBinding(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings fills a three-slot array from the inflated tree: slot 0 is the root layout,
        // slot 1 the label, and slot 2 the view handed to the base class as textView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CashInHandBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cashInHandText = (AppCompatTextView) bindings[1];
        this.cashInHandText.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Built once here so that every pass attaches the same listener object; onClick receives
        // handler id 1 but does not check it.
        this.clickHandler = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(final int handlerId, final android.view.View view) {
        // cashInHandModel != null
        boolean cashInHandModelJavaLangObjectNull = false;
        // cashInHandModel
        final ActionData cashInHandModel = this.textValue;


        // The model is read at click time rather than bound into a view, so whatever model is
        // current receives the click; a null model makes the click do nothing.
        cashInHandModelJavaLangObjectNull = (cashInHandModel) != (null);
        if (cashInHandModelJavaLangObjectNull) {
            cashInHandModel.onCashInHandClick();
        }
    }

    public void setCashInHandModel(final ActionData cashInHandModel) {
        this.textValue = cashInHandModel;
        synchronized (this) {
            // Bit 0x1 marks a model change. executeBindings tests only bit 0x2, so this bit just
            // keeps hasPendingBindings true until the next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear under the lock, so a setter that runs during the pass sets bits for
            // the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Bit 0x2 is set only by invalidateAll, so the label text and listener are applied on the
        // first pass and after each full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setLocaleText(cashInHandText, "cashInHand");
            this.textView.setOnClickListener(clickHandler);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Id 16 selects the model; any other id returns false so the caller knows the variable was
        // not handled.
        if (16 == variableId) {
            setCashInHandModel((ActionData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
