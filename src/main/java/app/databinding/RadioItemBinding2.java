package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.BR;
import camera.CameraOption;
import ui.items.ItemNavigator;

/**
 * Binding of custom_item_layout: the radio button (slot 1) shows the option's title and is checked
 * when the option is selected, the icon (slot 2) shows its icon, and a tap on the row or the button
 * hands the option to the navigator.
 */
public class RadioItemBinding2 extends RadioItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds = null;

    @NonNull
    private final android.widget.LinearLayout rootView;
    private final View.OnClickListener rowClick;

    // 0x1 optionItem, 0x2 selectedOption, 0x4 a full rebind
    private long dirtyFlags = -1;

    public RadioItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }

    private RadioItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.RadioButton) bindings[1],
                (android.widget.ImageView) bindings[2]);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.radioButton.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        rowClick = v -> {
            ItemNavigator navigator = mSelectedOption;
            CameraOption option = mOptionItem;
            if (navigator != null && option != null) {
                navigator.onItemSelected(option);
            }
        };
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setOptionItem((CameraOption) variable);
        } else if (BR.navigator == variableId) {
            setSelectedOption((ItemNavigator) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOptionItem(@Nullable CameraOption optionItem) {
        this.mOptionItem = optionItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setSelectedOption(@Nullable ItemNavigator selectedOption) {
        this.mSelectedOption = selectedOption;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.navigator);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CameraOption optionItem = mOptionItem;

        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(radioButton, optionItem != null ? optionItem.getTitle() : null);
            CompoundButtonBindingAdapter.setChecked(radioButton, optionItem != null && optionItem.isSelected());
            icon.setImageResource(optionItem != null ? optionItem.getIconRes() : 0);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            rootView.setOnClickListener(rowClick);
            radioButton.setOnClickListener(rowClick);
        }
    }
}
