/*
 * Base binding for a profile layout with a logo image view and three bindable variables: app
 * settings, a primary FieldInfo and a secondary FieldInfo. Subclasses have to implement one setter
 * for each, and the image view is a public final field set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import settings.AppSettings;
import dataRepository.backend.templateAPI.models.FieldInfo;

public abstract class ProfileFieldBinding extends ViewDataBinding {

    public final ImageView logoImage;

    @Bindable
    protected AppSettings settings;

    @Bindable
    protected FieldInfo primaryField;

    @Bindable
    protected FieldInfo secondaryField;

    protected ProfileFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView logoImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImage = logoImage;
    }

    public abstract void setPrimaryField(FieldInfo primaryField);

    public abstract void setSettings(AppSettings settings);

    public abstract void setSecondaryField(FieldInfo secondaryField);
}
