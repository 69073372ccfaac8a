/*
 * Binds a reminder form in which the checkbox state switches between two sets of views and two
 * footer labels. Three variables feed it: a Boolean checked flag (bit 0x1), an accent text string
 * (0x2) and a DesignationViewModel that supplies the primary colour (0x4); invalidateAll sets 0x8.
 * Setters store the value, mark the bit and request a rebind. executeBindings then applies only
 * the groups whose bits are set, and writes the fixed locale texts only on a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ma.dista.R;

import app.BR;
import app.adapter.BindingAdapters;
import app.designation.DesignationViewModel;
import theme.ThemeResolver;

public class ReminderFormBinding extends ReminderFormBindingBase  {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // The close icon has an id but no binding tag, so it takes the last of the 14 mapped
        // slots, slot 13.
        viewIdMap.put(R.id.iv_close, 13);
    }
    private long dirtyFlags = -1L;
    /**
     * These four views exist only in this class, not in the base, so they are kept in private
     * fields filled from binding slots 9, 8, 4 and 7.
     */
    private final AppCompatTextView helperText;
    private final AppCompatTextView hintLabel;
    private final View startDivider;
    private final View endDivider;

    public ReminderFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewIdMap));
    }
    private ReminderFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatCheckBox) bindings[11], (AppCompatTextView) bindings[3]
            , (AppCompatEditText) bindings[10], (AppCompatTextView) bindings[6]
            , (AppCompatImageView) bindings[13], (LinearLayout) bindings[0]
            , (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[1]
            );
        // Clearing each tag after mapping removes the binding markers from the views.
        this.checkBox.setTag(null);
        this.titleText.setTag(null);
        this.inputField.setTag(null);
        this.hintText.setTag(null);
        this.container.setTag(null);
        this.startDivider = (View) bindings[4];
        this.startDivider.setTag(null);
        this.endDivider = (View) bindings[7];
        this.endDivider.setTag(null);
        this.hintLabel = (AppCompatTextView) bindings[8];
        this.hintLabel.setTag(null);
        this.helperText = (AppCompatTextView) bindings[9];
        this.helperText.setTag(null);
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        this.subtitleView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setText(String text) {
        this.textValue = text;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.accentColor);
        super.requestRebind();
    }

    @Override
    public void setChecked(Boolean checked) {
        this.checked = checked;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.enableReassignView);
        super.requestRebind();
    }

    public void setSettings(DesignationViewModel settings) {
        // executeBindings reads this model as a ThemeResolver, and the only value it uses is
        // colorPrimary.
        this.formModel = settings;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.jobRescheduleViewModel);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean checked = this.checked;
        String text = this.textValue;
        ThemeResolver formModel = this.formModel;
        // Mask 0x9 also fires on a full invalidation, so the first pass sets the visibilities even
        // before setChecked is called.
        long checkedDirtyFlags = dirtyFlags & 0x9L;
        int colorPrimary = 0;
        int uncheckedVisibility;
        int checkedVisibility;
        String actionKey;
        if (checkedDirtyFlags != 0) {
            boolean boxingIsChecked = ViewDataBinding.safeUnbox(checked);
            if (checkedDirtyFlags != 0) {
                if (boxingIsChecked) {
                    dirtyFlags |= 0x20L | 0x200L;
                }
                else {
                    dirtyFlags |= 0x10L | 0x100L;
                }
            }
            boolean isUnchecked = !boxingIsChecked;
            // Starts as GONE and is switched to VISIBLE below when unchecked, mirroring
            // checkedVisibility.
            uncheckedVisibility = View.GONE;
            if (boxingIsChecked) {
                checkedVisibility = View.VISIBLE;
            }
            else {
                checkedVisibility = View.GONE;
            }
            actionKey = boxingIsChecked ? "reAssign" : "followUp";
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= isUnchecked ? 0x80L : 0x40L;
            }
            if (isUnchecked) {
                uncheckedVisibility = View.VISIBLE;
            }
        }
        else {
            // These zeros are never applied, because the views are written only under the same
            // mask.
            uncheckedVisibility = 0;
            checkedVisibility = 0;
            actionKey = null;
        }

        long textDirtyFlags = dirtyFlags & 0xaL;
        long formModelDirtyFlags = dirtyFlags & 0xcL;
        if (formModelDirtyFlags != 0) {
            Object colorPrimaryValue;
            if (formModel != null) {
                colorPrimaryValue = formModel.getValue("colorPrimary", "int");
            }
            else {
                colorPrimaryValue = null;
            }
            // A missing model or key gives colour 0 after unboxing, which is fully transparent.
            colorPrimary = ViewDataBinding.safeUnbox(
                    colorPrimaryValue != null ? (Integer) colorPrimaryValue : null);
        }

        // These keys never change, so they are written only on the invalidateAll pass (0x8).
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.setLocaleText(this.checkBox, "assignMeOnly");
            BindingAdapters.setLocaleHint(this.inputField, "inDays");
            BindingAdapters.setLocaleText(this.hintLabel, "or");
            BindingAdapters.setLocaleText(this.helperText, "selectInterval");
            BindingAdapters.setLocaleText(this.labelView, "Assign To");
            BindingAdapters.setLocaleText(this.valueView, "selectTime");
            BindingAdapters.setLocaleText(this.subtitleView, "submit");
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.titleText.setVisibility(checkedVisibility);
            this.hintText.setVisibility(uncheckedVisibility);
            this.startDivider.setVisibility(checkedVisibility);
            this.endDivider.setVisibility(uncheckedVisibility);
            this.labelView.setVisibility(checkedVisibility);
            this.valueView.setVisibility(uncheckedVisibility);
            BindingAdapters.setLocaleText(this.footerView, actionKey);
        }
        // The string is handed to BindingAdapters.setAccentColor as it is, including null.
        if (textDirtyFlags != 0) {
            BindingAdapters.setAccentColor(this.subtitleView, text);
        }
        // The footer colour follows the model and is written again on every full invalidation.
        if (formModelDirtyFlags != 0) {
            this.footerView.setTextColor(colorPrimary);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each id must match the one passed to notifyPropertyChanged in the matching setter.
        if (BR.enableReassignView == variableId) {
            setChecked((Boolean) variable);
        }
        else if (BR.accentColor == variableId) {
            setText((String) variable);
        }
        else if (BR.jobRescheduleViewModel == variableId) {
            setSettings((DesignationViewModel) variable);
        }
        else {
            // Any id other than these three is reported as not belonging to this layout.
            variableSet = false;
        }
            return variableSet;
    }

}
