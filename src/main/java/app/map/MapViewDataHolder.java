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
     * to be serializable. Lists of any element type are taken (providers pass lists of maps).
     */
    @SuppressWarnings("unchecked")
    public MapViewDataHolder setMapViewData(List<?> mapViewData) {
        this.mapViewData = (List<Object>) mapViewData;

        return this;
    }

    public void setUpdatedPointIndex(Integer updatedPointIndex) {
        this.updatedPointIndex = updatedPointIndex;
    }

    // The names below are the ones the map screens and data providers use for the same list and
    // the same updated index.

    public List<Object> getData() {
        return getMapViewData();
    }

    public MapViewDataHolder setData(List<Object> data) {
        return setMapViewData(data);
    }

    public List<Object> getPoints() {
        return getMapViewData();
    }

    public void setPoints(List<Object> points) {
        setMapViewData(points);
    }

    public List<Object> getMapViewHolderList() {
        return getMapViewData();
    }

    public void setMapViewHolderList(List<Object> mapViewHolderList) {
        setMapViewData(mapViewHolderList);
    }

    public void setMapViewDataList(List<?> mapViewDataList) {
        setMapViewData(mapViewDataList);
    }

    public void setPoiList(List<?> poiList) {
        setMapViewData(poiList);
    }

    public void setItems(List<?> items) {
        setMapViewData(items);
    }

    public void setRawData(List<?> rawData) {
        setMapViewData(rawData);
    }

    public int getDataIndex() {
        return getUpdatedPosition();
    }

    public void setDataIndex(int dataIndex) {
        setUpdatedPointIndex(dataIndex);
    }

    public int getUpdatedPosition() {
        return updatedPointIndex == null ? 0 : updatedPointIndex;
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
