/*
 * Paints the background of a button container with a theme colour that the bound view model
 * resolves by name. Setting the view model or invalidating sets a dirty bit and requests a rebind.
 * executeBindings later takes and clears the bits under the lock, looks up "colorbackground"
 * through the view model and applies it as a drawable. With no view model or no resolved value,
 * the colour falls back to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import ma.dista.R;
import reader.FileReaderViewModel;
import theme.ThemeResolver;

public class ButtonContainerBinding2 extends FrameContainerBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // This id gets index 2 of the three slots passed to mapBindings; the constructor hands
        // that slot to the base as topContainer.
        sViewsWithIds.put(R.id.fl_button_container, 2);
    }

    private final ConstraintLayout mboundView0;

    public ButtonContainerBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ButtonContainerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 is passed as topContainer and index 1 as buttonContainer, so the background set
        // in executeBindings lands on the view at index 1.
        super(bindingComponent, root, 0, (FrameLayout) bindings[2], (FrameLayout) bindings[1]);
        buttonContainer.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 1, the static bit, which still passes the 0x3 test in executeBindings,
            // so the background is reapplied even when no view model has been set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 39 is the only one accepted; any other id returns false and changes nothing.
        // A value with id 39 that is not a FileReaderViewModel throws ClassCastException.
        if (39 == variableId) {
            setViewModel((FileReaderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FileReaderViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0 marks the view model dirty; for example, flags 0x0 become 0x1, which passes
            // the 0x3 test in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the same lock the setters use means a bit set during this
        // pass is kept for the next rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer viewModelColorBackground = null;
        // Read once into a local so that one pass uses a single view model even if the field
        // changes meanwhile.
        ThemeResolver viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {
            Object viewModelColorBackgroundObj = null;
            if (viewModel != null) {
                viewModelColorBackgroundObj = viewModel.resolveResource("colorbackground", "int");
            }
            if (viewModelColorBackgroundObj != null) {
                // The cast assumes resolveResource returns an Integer for type "int"; any other
                // non-null type throws ClassCastException.
                viewModelColorBackground = (Integer) viewModelColorBackgroundObj;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null color becomes 0 before it goes to convertColorToDrawable.
            ViewBindingAdapter.setBackground(this.buttonContainer, Converters.convertColorToDrawable(ViewDataBinding.safeUnbox(viewModelColorBackground)));
        }
    }

    // bit 0: viewModel, bit 1: static bindings
    private long mDirtyFlags = 0xffffffffffffffffL;
}
