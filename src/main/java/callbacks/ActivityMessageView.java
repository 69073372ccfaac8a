package callbacks;

import app.helpers.DialogHelper;

/**
 * Root view of every screen: the messages a view model sends to the screen it is attached to.
 */
public interface ActivityMessageView {

    void onError(String message);

    /**
     * The tag is the dialog title key, the message its text key; both are localized by the view.
     */
    void showMessage(String tag, String message);

    void showSnackbarMessage(String message);

    void showToast(String message);

    void showConfirmDialog(String message, String tag, DialogHelper.DialogListener listener);
}
