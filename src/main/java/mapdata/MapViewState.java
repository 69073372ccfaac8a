package mapdata;

import mvp.base.BaseJobListener;

/**
 * View side of the nearby map view model: errors are reported through the inherited onError.
 */
public interface MapViewState extends BaseJobListener {
}
