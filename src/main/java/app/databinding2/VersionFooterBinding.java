/*
 * Renders a footer with a logo and a version text from a theme resolver model. setModel stores the
 * model, marks bit 0x1, and requests a rebind. executeBindings reads two flags, a variant and two
 * values from the model, then sets the logo drawable and visibility, the footer's visibility and
 * accent colour, and the version text colour in one block. All of these change together whenever
 * the model changes or a full rebind is pending.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import app.BR;

public class VersionFooterBinding extends PoweredByBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIds = null;

  @NonNull
  private final android.widget.LinearLayout rootLayout;

  // 0x1: model changed, 0x2: full rebind
  private long dirtyFlags = -1;

  public VersionFooterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
  }

  private VersionFooterBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[1] is the logo image and bindings[2] the version text, handed to the base class as
    // logoImage and versionText; bindings[0] is the root layout.
    super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[1], (views.VersionTextView) bindings[2]);
    this.logoImage.setTag(null);
    rootLayout = (android.widget.LinearLayout) bindings[0];
    rootLayout.setTag(null);
    this.versionText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.model == variableId) {
      setModel((theme.ThemeResolver) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setModel(@Nullable theme.ThemeResolver Model) {
    this.model = Model;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default: 
          return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    theme.ThemeResolver model = this.model;
    long modelChanged = dirtyFlags & 0x3L;
    int logoVisibility = 0;
    Drawable logoDrawable;
    int versionTextColor;
    int rootVisibility;
    String accentColor;
    if (modelChanged != 0) {
      boolean poweredByDisabled;
      boolean needly;
      Object appVersionColor;
      boolean poweredByLogoDisabled;
      Object primaryDarkColor;
      // With a null model every flag reads false and both values are null, so the footer and logo
      // stay visible and the full logo is chosen.
      if (model != null) {
        poweredByDisabled = model.isFlagSet("DISABLE_POWERED_BY");
        needly = model.isVariant("needly");
        appVersionColor = model.getValue("colorAppVersion", "int");
        poweredByLogoDisabled = model.isFlagSet("DISABLE_POWERED_BY_LOGO");
        primaryDarkColor = model.getValue("colorPrimaryDark", "string");
      } else {
        poweredByDisabled = false;
        needly = false;
        poweredByLogoDisabled = false;
        primaryDarkColor = null;
        appVersionColor = null;
      }
      if (modelChanged != 0) {
        dirtyFlags |= poweredByLogoDisabled ? 0x8L : 0x4L;
      }
      boolean hidePoweredBy = ViewDataBinding.safeUnbox(Boolean.valueOf(poweredByDisabled));
      boolean useSmallLogo = ViewDataBinding.safeUnbox(Boolean.valueOf(needly));
      // Logo visibility follows only DISABLE_POWERED_BY_LOGO, while rootVisibility, from
      // DISABLE_POWERED_BY, hides the whole footer including the version text.
      logoVisibility = poweredByLogoDisabled ? View.GONE : View.VISIBLE;
      if ((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= hidePoweredBy ? 0x80L : 0x40L;
      }
      if ((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= useSmallLogo ? 0x20L : 0x10L;
      }
      Integer appVersionColorValue = (Integer) appVersionColor;
      accentColor = (String) primaryDarkColor;
      rootVisibility = hidePoweredBy ? View.GONE : View.VISIBLE;
      // A true variant check picks the small logo drawable and false picks the full logo; the
      // drawable is loaded with the logo view's context.
      logoDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(logoImage.getContext(), useSmallLogo ? app.resources.ids.DrawableIds.ic_dista_small : app.resources.ids.DrawableIds.ic_dista_logo);
      // A missing colour value unboxes to 0, and setTextColor(0) gives fully transparent text.
      versionTextColor = ViewDataBinding.safeUnbox(appVersionColorValue);
    } else {
      // These defaults never reach a view, since the apply block below runs under the same 0x3
      // test.
      rootVisibility = 0;
      versionTextColor = 0;
      accentColor = null;
      logoDrawable = null;
    }

    // Example: a model with DISABLE_POWERED_BY set gives rootVisibility GONE, hiding the footer;
    // the drawable, colours and logo visibility are still applied to the hidden views.
    if ((dirtyFlags & 0x3L) != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.logoImage, logoDrawable);
        this.logoImage.setVisibility(logoVisibility);
        this.rootLayout.setVisibility(rootVisibility);
        // The accent colour is the model's colorPrimaryDark string, or null when the model is
        // null.
        app.adapter.BindingAdapters.setAccentColor(this.rootLayout, accentColor);
        this.versionText.setTextColor(versionTextColor);
    }
  }
}
