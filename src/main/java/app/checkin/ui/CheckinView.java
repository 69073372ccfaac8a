package app.checkin.ui;

/**
 * The check-in prompt screen: asked to refresh (re-check location access) when the user taps
 * check in.
 */
public interface CheckinView {

    void refresh();
}
