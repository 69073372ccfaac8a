/*
 * Holds a list of recent-location entries and gives it a readable toString.
 */
package dataRepository.backend.assetRecentLocationFromBQ.model;

import java.util.List;

public class AssetRecentLocationFromBQList {

    /**
     * Null until setAssetList is called.
     */
    private List<AssetRecentLOcationFromBQOutput> assetList;

    public List<AssetRecentLOcationFromBQOutput> getAssetList() {
        return assetList;
    }

    public void setAssetList(List<AssetRecentLOcationFromBQOutput> assetList) {
        this.assetList = assetList;
    }

    @Override
    public String toString() {
        // Elements print with Object's default toString, since the entry class does not override
        // it.
        return "AssetRecentLocationFromBQList{" +
                "assetList=" + assetList +
                '}';
    }
}
