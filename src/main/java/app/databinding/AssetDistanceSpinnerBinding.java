/*
 * Base for a binding around a single spinner, with three bindable inputs: an enabled flag, a
 * selected flag and an asset distance value. Only abstract setters are declared here, so how each
 * value reaches the spinner is left to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dataRepository.backend.assetAPI.models.AssetDistance;

public abstract class AssetDistanceSpinnerBinding extends ViewDataBinding {

    public final Spinner spinner;
    @Bindable
    protected Boolean enabledFlag;
    @Bindable
    protected Boolean selectedFlag;
    @Bindable
    protected AssetDistance assetDistance;

    protected AssetDistanceSpinnerBinding(Object bindingComponent, View root, int localFieldCount, Spinner spinner) {
        super(bindingComponent, root, localFieldCount);
        this.spinner = spinner;
    }

    /**
     * Takes a boxed Boolean, so null is a possible value distinct from false.
     */
    public abstract void setEnabledFlag(Boolean EnabledFlag);

    public abstract void setSelectedFlag(Boolean SelectedFlag);

    public abstract void setAssetDistance(AssetDistance AssetDistance);

}
