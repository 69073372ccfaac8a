package dataRepository.backend.directionAPI.models;

/**
 * One route of a directions response: its bounds, summary and overview polyline.
 */
public class Routes {
    private Bounds bounds;
    private OverviewPolyline overview_polyline;
    private String summary;

    public Bounds getBounds() {
        return this.bounds;
    }

    public OverviewPolyline getOverview_polyline() {
        return this.overview_polyline;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setBounds(Bounds bounds) {
        this.bounds = bounds;
    }

    public void setOverview_polyline(OverviewPolyline overview_polyline) {
        this.overview_polyline = overview_polyline;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
