package app.map;

import java.io.Serializable;
import java.util.List;

public class MapViewDataHolder implements Serializable
{
    private Integer                 initialPointIndex;
    private Integer                 updatedPointIndex;
    private List<Object>            mapViewData;

    /**
     * Both indices start at 0. mapViewData stays null until setMapViewData is called.
     */
    public MapViewDataHolder() {
        this.initialPointIndex = 0;
        this.updatedPointIndex = initialPointIndex;
    }

    public List<Object> getMapViewData() {
        return this.mapViewData;
    }

    public Integer getUpdatedPointIndex() {
        return updatedPointIndex;
    }

    /**
     * Returns this so calls can chain. Serializing the holder requires the list and its elements
     * to be serializable.
     */
    public MapViewDataHolder setMapViewData(List<Object> mapViewData) {
        this.mapViewData = mapViewData;

        return this;
    }

    public void setUpdatedPointIndex(Integer updatedPointIndex) {
        this.updatedPointIndex = updatedPointIndex;
    }

    @Override
    public String toString()
    {
        // initialPointIndex is left out of this text.
        return "MapViewDataHolder{" +
                "mapViewData=" + mapViewData +
                ", updatedPointIndex=" + updatedPointIndex +
                '}';
    }
}
