/*
 * Declares one key and a getter and setter pair for a single string value.
 */
package dataRepository.preferences;

public interface ITempDataPref {
    String KEY_POI_MAPVIEW_DATA_PROVIDER_INPUT = "KEY_POI_MAPVIEW_DATA_PROVIDER_INPUT";

    String getPoiMapViewDataProviderInput();

    void setPoiMapViewDataProviderInput(String poiMapViewDataProviderInput);
}
