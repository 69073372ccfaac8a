package ma.dista.activities.poimapsview.providers.iface;

import app.map.MapViewDataHolder;
import dataRepository.repository.DataStatus;

/**
 * One-off source of map points. Each provider reads its own arguments (view model, provider
 * input, raw data, extended params, location) from args and returns the result directly.
 */
public interface IMapViewDataProvider {

    DataStatus<MapViewDataHolder> fetchNearbyPOIData(Object... args);
}
