package processors.coreProcessors.assetTracker;

import dataRepository.IDataRepository;
import dataRepository.backend.assetAPI.models.AssetInfo;
import dataRepository.backend.firebaseAPI.FirebaseAPI;
import dataRepository.backend.firebaseAPI.firestore.enums.NodeType;
import dataRepository.backend.firebaseAPI.firestore.models.FirebasePayload;
import dataRepository.database.dao.ILocationDao;
import dataRepository.database.models.LocationInfoTable;
import dataRepository.preferences.ISharedPref;

/**
 * Stores accepted fixes in the location table and pushes the latest stored one to Firestore under
 * the asset's node.
 */
final class LocationUploader {
    private final ILocationDao locationDao;
    private final IDataRepository dataRepository;

    LocationUploader(ILocationDao locationDao, IDataRepository dataRepository) {
        this.locationDao = locationDao;
        this.dataRepository = dataRepository;
    }

    /**
     * Returns the row id of the inserted location.
     */
    Long insertLocation(LocationInfoTable table) {
        return locationDao.insert(table);
    }

    /**
     * Pushes the most recent stored location and returns it. Returns null, pushing nothing, when no
     * location is stored or no asset is signed in.
     */
    LocationInfoTable uploadLocations() {
        LocationInfoTable lastLocation = locationDao.getLastLocationInfo();
        ISharedPref sharedPref = dataRepository.getSharedPref();
        AssetInfo assetInfo = sharedPref.getAssetInfo();
        if (lastLocation == null || assetInfo == null) {
            return null;
        }
        FirebasePayload payload = new FirebasePayload(assetInfo, lastLocation, NodeType.ASSETS);
        FirebaseAPI.getInstance().pushLocations(assetInfo.getAssetId(), payload, sharedPref);
        return lastLocation;
    }
}
