package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dataRepository.backend.templateAPI.models.FieldInfo;

import settings.AppSettings;

/**
 * Binding of item_contact, one contact row of the help screen: the name at slot 1 and the number
 * at slot 2, each the input value of its field. The screen's settings are held for the row.
 */
public class ItemContactBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds = null;

    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView numberText;

    @Nullable
    private AppSettings mSettings;
    @Nullable
    private FieldInfo mPrimaryField;
    @Nullable
    private FieldInfo mSecondaryField;

    // 0x1 settings, 0x2 primaryField, 0x4 secondaryField, 0x8 a full rebind
    private long dirtyFlags = -1;

    public ItemContactBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }

    private ItemContactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.nameText = (AppCompatTextView) bindings[1];
        this.nameText.setTag(null);
        this.numberText = (AppCompatTextView) bindings[2];
        this.numberText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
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
        if (app.BR.helpSupportViewModel == variableId) {
            setSettings((AppSettings) variable);
        } else if (app.BR.name == variableId) {
            setPrimaryField((FieldInfo) variable);
        } else if (app.BR.contact == variableId) {
            setSecondaryField((FieldInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSettings(@Nullable AppSettings settings) {
        this.mSettings = settings;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.BR.helpSupportViewModel);
        super.requestRebind();
    }

    @Nullable
    public AppSettings getSettings() {
        return mSettings;
    }

    public void setPrimaryField(@Nullable FieldInfo primaryField) {
        this.mPrimaryField = primaryField;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(app.BR.name);
        super.requestRebind();
    }

    @Nullable
    public FieldInfo getPrimaryField() {
        return mPrimaryField;
    }

    public void setSecondaryField(@Nullable FieldInfo secondaryField) {
        this.mSecondaryField = secondaryField;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(app.BR.contact);
        super.requestRebind();
    }

    @Nullable
    public FieldInfo getSecondaryField() {
        return mSecondaryField;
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
        FieldInfo primaryField = mPrimaryField;
        FieldInfo secondaryField = mSecondaryField;

        if ((dirtyFlags & 0xAL) != 0) {
            TextViewBindingAdapter.setText(nameText, primaryField != null ? primaryField.getInputValue() : null);
        }
        if ((dirtyFlags & 0xCL) != 0) {
            TextViewBindingAdapter.setText(numberText, secondaryField != null ? secondaryField.getInputValue() : null);
        }
    }
}
