/*
 * Request body listing the asset unique ids whose recent locations are wanted.
 */
package dataRepository.backend.assetRecentLocationFromBQ.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssetRecentLocationFromBQInput implements Serializable {

    private List<String> assetUniqueIds;

    /**
     * Starts with an empty list so callers can add ids through the getter without a null check;
     * setAssetUniqueIds can still replace it with null.
     */
    public AssetRecentLocationFromBQInput() {
        this.assetUniqueIds = new ArrayList<>();
    }

    public List<String> getAssetUniqueIds() {
        return assetUniqueIds;
    }

    public void setAssetUniqueIds(List<String> assetUniqueIds) {
        this.assetUniqueIds = assetUniqueIds;
    }

    @Override
    public String toString() {
        // Uses the list's own string form, e.g. AssetRecentLocationFromBQInput{assetUniqueIds=[a1,
        // a2]}.
        return "AssetRecentLocationFromBQInput{" +
                "assetUniqueIds=" + assetUniqueIds +
                '}';
    }
}
