/*
 * Tracker that only changes its name; its onLocationFiltered override just delegates, so it
 * behaves exactly like the base tracker.
 */
package processors.customProcessor.assetTracker;

import dataRepository.database.models.LocationInfoTable;

public class ICICIAssetTracker extends DistaAssetTracker {

	public ICICIAssetTracker() {
		super("ICICIAssetTracker");
	}

	@Override
	public void onLocationFiltered(String providerName, final LocationInfoTable locationInfo, boolean filterResult) {
		super.onLocationFiltered(providerName, locationInfo, filterResult);
	}

}
