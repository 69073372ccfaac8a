/*
 * Binds one form section button inside a FrameLayout. The button text comes from the
 * SectionButton, and its accent color from the DynamicFormViewModel's branding config. A click
 * hands the current section back to that view model. Each setter marks its own dirty bit, and
 * executeBindings uses masks to refresh only the parts that depend on the changed variable.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;

import callback.ClickListener;

public class SectionButtonBinding2 extends SectionButtonBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final android.widget.FrameLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public SectionButtonBinding2(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root FrameLayout and 1 is the button passed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, sViewsWithIds));
    }
    private SectionButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            );
        this.button.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new callback.ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Reads section and listener when the click happens; a null listener ignores the click, and a
     * null section is still passed on.
     */
    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // section
        dataRepository.backend.templateAPI.models.SectionButton section = mSection;
        // listener
        app.form.DynamicFormViewModel listener = mListener;


        boolean listenerJavaLangObjectNull = false;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onSectionButtonClick(section);
        }
    }

    @Override
    public void setSection(dataRepository.backend.templateAPI.models.SectionButton Section) {
        this.mSection = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.sectionButton);
        super.requestRebind();
    }
    @Override
    public void setListener(app.form.DynamicFormViewModel Listener) {
        // Bit 1 drives only the accent color, since onClick reads the listener directly.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // section
        dataRepository.backend.templateAPI.models.SectionButton section = mSection;
        // listener
        app.form.DynamicFormViewModel listener = mListener;
        // section.getButtonName()
        java.lang.String sectionGetButtonName = null;
        // accentColor
        java.lang.String accentColor = null;
        // listener.getBrandingConfig()
        dataRepository.preferences.configurations.IBrandingConfigPref listenerGetBrandingConfig = null;

        // Mask 0x5 is bit 0 (section) plus bit 2 (initial). A null section leaves the name null,
        // and that null is still set as the button text.
        if ((dirtyFlags & 0x5L) != 0) {



                if (section != null) {
                    // read section.getButtonName()
                    sectionGetButtonName = section.getButtonName();
                }
        }
        // Mask 0x6 is bit 1 (listener) plus bit 2. The two null checks cover a missing listener
        // and a listener with no branding config; either case leaves accentColor null.
        if ((dirtyFlags & 0x6L) != 0) {

                if (listener != null) {
                    // read listener.getBrandingConfig()
                    listenerGetBrandingConfig = listener.getBrandingConfig();
                }
                if (listenerGetBrandingConfig != null) {
                    // read listener.getBrandingConfig().getAccentColor()
                    accentColor = listenerGetBrandingConfig.getAccentColor();
                }
        }

        // Example: after setSection the mask is 0x1. Since 0x1 & 0x4 is 0, the listener is not
        // reset; 0x1 & 0x5 rebinds the text; and 0x1 & 0x6 is 0, so the accent color is left as it
        // was.
        if ((dirtyFlags & 0x4L) != 0) {

            this.button.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, sectionGetButtonName);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            app.adapter.BindingAdapters.setAccentColor(this.button, accentColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 alone lies in all three masks, so the next pass sets the listener, the text
            // and the accent color.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR.sectionButton selects the section and BR.viewModel the listener; other ids return
        // false.
        if (BR.sectionButton == variableId) {
            setSection((dataRepository.backend.templateAPI.models.SectionButton) variable);
        } else {
            if (BR.viewModel != variableId) {
                return false;
            }
            setListener((app.form.DynamicFormViewModel) variable);
        }
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): section
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
