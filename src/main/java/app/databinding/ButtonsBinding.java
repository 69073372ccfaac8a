/*
 * Binds a dialog layout that has three buttons and a text input to a ButtonsHandler. Each button
 * gets a ClickListener tagged with an id, and a click is routed through _internalCallbackOnClick
 * to onSubmit, onClear or onCancel on whatever handler is set at that moment. The constructor maps
 * the views, and its call to invalidateAll sets the full-bind bit so the first executeBindings
 * attaches the listeners. setHandler and setVariable store the handler and mark bit 1, but only
 * bit 2 makes executeBindings touch any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import dialog.ButtonsHandler;
import ma.dista.R;

public class ButtonsBinding extends DialogInputBinding implements ClickListener.ClickHandler {

    private static final IncludedLayouts includes = null;
    /**
     * Maps the text input's view id to slot 4 of the array that mapBindings fills; slots 0 to 3
     * hold the root and the three buttons.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    private final RelativeLayout rootLayout;
    private final View.OnClickListener thirdClickListener;
     private final View.OnClickListener secondClickListener;
    private final View.OnClickListener firstClickListener;
   /**
    * Bit 2 means a full bind and bit 1 a handler change; the constructor's invalidateAll replaces
    * the -1 start value with 2.
    */
   private long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.tv_data, 4);
    }

    public ButtonsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    private ButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatButton) bindings[1], (AppCompatEditText) bindings[4],
                (AppCompatButton) bindings[3], (AppCompatButton) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tags that mapBindings matched on these views.
        this.rootLayout.setTag(null);
        this.submitButton.setTag(null);
        this.cancelButton.setTag(null);
        this.clearButton.setTag(null);
        setRootTag(root);
        // Each listener carries the id that _internalCallbackOnClick switches on: 1 submit, 2
        // clear, 3 cancel. They are created before invalidateAll so the first bind has them to
        // attach.
        thirdClickListener = new ClickListener(this, 3);
        firstClickListener = new ClickListener(this, 1);
        secondClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    /**
     * A null handler turns any click into a no-op, and an id outside 1 to 3 falls through the
     * switch.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        boolean hasHandler;
        ButtonsHandler handler;
        switch (sourceId) {
            case 1:
                handler = this.handler;
                hasHandler = handler != null;
                if (hasHandler) {
                    handler.onSubmit();
                }
                break;
            case 2:
                handler = this.handler;
                hasHandler = handler != null;
                if (hasHandler) {
                    handler.onClear();
                }
                break;
            case 3:
                handler = this.handler;
                hasHandler = handler != null;
                if (hasHandler) {
                    handler.onCancel();
                }
                break;
        }
    }

    public void setHandler(@Nullable ButtonsHandler handler) {
        this.handler = handler;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Uses the same id that setVariable accepts for the handler.
        this.notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (124 == variableId) {
            this.setHandler((ButtonsHandler)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Listeners are attached only on a full bind (bit 2). A handler change alone (bit 1) needs
        // no view work, because each click looks up this.handler at that moment.
        if ((dirtyFlags & 2L) != 0L) {
            this.submitButton.setOnClickListener(this.firstClickListener);
            this.cancelButton.setOnClickListener(this.thirdClickListener);
            this.clearButton.setOnClickListener(this.secondClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, in line with the local field count of 0 passed to the
        // superclass.
        return false;
    }
}
