/*
 * Applies login branding and two visibility switches to a layout of frames, a title and an image.
 * Three inputs, an empty flag, a progress flag and a LoginViewModel, each own one dirty bit (0x1,
 * 0x2 and 0x4), and 0x8 means a full rebind. Each setter sets its bit, notifies its BR id and
 * requests a rebind. executeBindings then updates only the views whose inputs changed: colors come
 * from the model's resolve lookups, and each flag shows or hides one frame.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.BR;
import app.login.LoginViewModel;
import theme.ThemeResolver;
import ma.dista.R;

public class LoginBrandingBinding extends FilterDialogBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    /**
     * Every bit is set until the constructor's invalidateAll replaces the mask with 8.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots 4 to 6 are mapped by resource id and slots 0 to 3 are found by tag, giving 7 slots
        // in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cust_branding_bg, 4);
        sViewsWithIds.put(R.id.login_fragment, 5);
        sViewsWithIds.put(R.id.image_2, 6);
    }

    public LoginBrandingBinding(
            @NonNull
                    DataBindingComponent bindingComponent,
            @
                    NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LoginBrandingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[0], 
(TextView) bindings[3], 
(View) bindings[6], 
(AppCompatImageView) bindings[4], 
(FrameLayout) bindings[5], 
(FrameLayout) bindings[1], 
(FrameLayout) bindings[2]);
        // Only the four views that executeBindings writes to have their tags cleared.
        this.frameContent.setTag(null);
        this.titleText.setTag(null);
        this.frameTwo.setTag(null);
        this.frameThree.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the full-rebind bit; it passes all three masks 0x9, 0xa and 0xc, so every bound
            // view is refreshed.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;

        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // socialLoginView feeds setShowEmpty and samlBasedLoginView feeds setShowProgress. An
        // unknown id returns false, and a value of the wrong type throws ClassCastException.
        if (BR.socialLoginView == variableId) {
            setShowEmpty((Boolean) variable);
        } else if (BR.samlBasedLoginView == variableId) {
            setShowProgress((Boolean) variable);
        } else if (BR.viewModel == variableId) {
            setBrandingData((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShowProgress(Boolean ShowProgress) {
        // Bit 2 limits the next pass to frameTwo's visibility. For example, setShowProgress(true)
        // gives mask 2, which passes 0xa but not 0x9 or 0xc, so only frameTwo becomes VISIBLE.
        this.showProgress = ShowProgress;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.samlBasedLoginView);
        super.requestRebind();
    }

    @Override
    public void setShowEmpty(Boolean ShowEmpty) {
        // Bit 1 limits the next pass to frameThree's visibility.
        this.showEmpty = ShowEmpty;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.socialLoginView);
        super.requestRebind();
    }

    public void setBrandingData(@Nullable LoginViewModel BrandingData) {
        // Bit 4 refreshes only the background and the title color.
        this.viewModel = BrandingData;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and cleared under the lock, so a setter running during the pass sets bits for
            // the next pass rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showEmpty = this.showEmpty;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowEmpty = false;
        android.graphics.drawable.Drawable bgDrawable = null;
        java.lang.Boolean showProgress = this.showProgress;
        ThemeResolver viewModel = this.viewModel;
        java.lang.Integer brandingBackgroundColor = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowProgress = false;
        int brandingHelpMessageColor = 0;
        java.lang.Integer brandingHelpMessageColorInteger = null;


        if ((dirtyFlags & 0x9L) != 0) {


            // safeUnbox turns a null Boolean into false, so an unset flag hides frameThree.
            androidxDatabindingViewDataBindingSafeUnboxShowEmpty = ViewDataBinding.safeUnbox(showEmpty);
            if ((dirtyFlags & 0x9L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxShowEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {


            // A null showProgress likewise unboxes to false and hides frameTwo.
            androidxDatabindingViewDataBindingSafeUnboxShowProgress = ViewDataBinding.safeUnbox(showProgress);
            if ((dirtyFlags & 0xaL) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxShowProgress) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
                Object helpMessageColorValue = null;
                Object backgroundColorValue = null;

                // With a null model both values stay null, which gives text color 0 and a
                // transparent background drawable.
                if (viewModel != null) {
                    helpMessageColorValue = viewModel.resolve("helpMessageColor", "int");
                    backgroundColorValue = viewModel.resolve("colorbackground", "int");
                }

                // resolve returns Object, so a non-null value that is not an Integer throws
                // ClassCastException here.
                brandingHelpMessageColorInteger = (Integer) helpMessageColorValue;
                brandingBackgroundColor = (Integer) backgroundColorValue;

                // A missing color unboxes to 0; for example, a model whose resolve returns null
                // for helpMessageColor leaves the title text color at 0.
                brandingHelpMessageColor = ViewDataBinding.safeUnbox(brandingHelpMessageColorInteger);


                bgDrawable = Converters.convertColorToDrawable(ViewDataBinding.safeUnbox(brandingBackgroundColor));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Background and text color are applied together, so any model change rewrites both.
            ViewBindingAdapter.setBackground(this.frameContent, bgDrawable);
            this.titleText.setTextColor(brandingHelpMessageColor);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.frameTwo.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowProgress ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.frameThree.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowEmpty ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
}
