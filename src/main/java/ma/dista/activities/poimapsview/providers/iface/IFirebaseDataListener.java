package ma.dista.activities.poimapsview.providers.iface;

import app.map.MapViewDataHolder;

/**
 * Receives the map data a live provider pushes; dataIndex is the position of the point that
 * changed.
 */
public interface IFirebaseDataListener {

    void setFirebaseData(MapViewDataHolder mapViewDataHolder, int dataIndex);
}
