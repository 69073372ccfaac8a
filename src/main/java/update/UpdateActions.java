package update;

/**
 * Click handlers of the app update dialog.
 */
public interface UpdateActions {

    void onSkipClicked();

    void onUpdateClicked();
}
