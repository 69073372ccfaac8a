package asset;

import mvp.base.BaseJobListener;

/**
 * View side of the asset distance screen: the view model asks it to collect and submit the
 * entered distances, and reports the submit result through onSuccess.
 */
public interface AssetDistanceNavigator extends BaseJobListener {

    void submitDetails();

    void onSuccess(String message);
}
