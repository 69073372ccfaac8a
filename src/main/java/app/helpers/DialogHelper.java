/*
 * Shows simple alert and confirm dialogs whose message is rendered from HTML text, and reports
 * button presses to an optional listener. Each button handler dismisses the dialog first and then
 * calls the listener, and a null listener just closes the dialog. Both public builders show
 * nothing and return null when the message is null or empty, or when the context is an activity
 * that is finishing, so callers must check the result.
 */
package app.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class DialogHelper {


    /**
     * Callback on Dialog Action
     */
    public interface DialogListener {
        void onAcknowledged();

    }

    public interface ConfirmDialogListener {
        void onConfirm();

        void onCancel();
    }

    private static void dismissAndAcknowledge(AlertDialog dialog, DialogListener listener, DialogInterface dialogInterface, int which) {
        dialog.dismiss();
        if (listener != null) {
            listener.onAcknowledged();
        }
    }

    private static void dismissAndConfirm(AlertDialog dialog, ConfirmDialogListener listener, DialogInterface dialogInterface, int which) {
        dialog.dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    private static void dismissAndCancel(AlertDialog dialog, ConfirmDialogListener listener, DialogInterface dialogInterface, int which) {
        dialog.dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    public static AlertDialog showAlert(Context mContext, String title, String message) {
        return showAlertWithCallback(mContext, title, message, null);
    }

    /**
     * The alert can be closed only with its OK button, because back presses and touches outside
     * are turned off.
     */
    public static AlertDialog showAlertWithCallback(Context mContext, String title, String message,
                                                    DialogListener listener) {
        if (message == null || message.isEmpty()) return null;
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) return null;
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        AlertDialog dialog = alert.create();
        dialog.setTitle(title);
        dialog.setMessage(AndroidHelpers.fromHtmlText(message));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", (dialogInterface, which) -> dismissAndAcknowledge(dialog, listener, dialogInterface, which));
        dialog.show();
        return dialog;
    }


    /**
     * Unlike the alert, this dialog keeps the default cancelable setting. Closing it with back or
     * an outside touch therefore calls neither onConfirm nor onCancel.
     */
    public static AlertDialog showConfirmDialog(Context mContext, String title, String message,
                                                ConfirmDialogListener listener) {
        if (message == null || message.isEmpty()) return null;
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) return null;
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        AlertDialog dialog = alert.create();
        dialog.setTitle(title);
        dialog.setMessage(AndroidHelpers.fromHtmlText(message));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", (dialogInterface, which) -> dismissAndConfirm(dialog, listener, dialogInterface, which));

        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "CANCEL", (dialogInterface, which) -> dismissAndCancel(dialog, listener, dialogInterface, which));
        dialog.show();
        return dialog;
    }

}
