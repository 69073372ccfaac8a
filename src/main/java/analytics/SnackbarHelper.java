/*
 * Builds Material Snackbars with a colored background and white message text. Each color variant
 * funnels into makeSnackbar with a color resource, and each OnContent variant first finds the
 * activity's android.R.id.content view to anchor to. Snackbars come back unshown, so the caller
 * must call show().
 */
package analytics;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.resources.ids.ColorIds;
import app.resources.ids.ViewIds;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarHelper {


    public static Snackbar redSnackbar(Context context, View view, String message, int length) {
        return makeSnackbar(context, view, ColorIds.colorRed, message, length);
    }


    /**
     * context must be an AppCompatActivity, or the cast throws ClassCastException; the same holds
     * for every OnContent variant.
     */
    public static Snackbar redSnackbarOnContent(Context context, String message, int length) {
        AppCompatActivity activity = (AppCompatActivity) context;
        View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return redSnackbar(context, view, message, length);
    }

    /**
     * A null message is replaced by the literal text "somethingWentWrong", not a string resource.
     * Only the background and the text view with id ViewIds.snackbar_text are recolored, and
     * resColorId must name a color resource.
     */
    public static Snackbar makeSnackbar(Context context, View view, int resColorId, String message, int length) {
        if (message == null)
            message = "somethingWentWrong";
        Snackbar snackbar = Snackbar.make(view, message, length);
        View snackbarView = snackbar.getView();
        int backgroundColor = context.getResources().getColor(resColorId);
        snackbarView.setBackgroundColor(backgroundColor);
        TextView text = snackbarView.findViewById(ViewIds.snackbar_text);
        text.setTextColor(context.getResources().getColor(android.R.color.white));
        return snackbar;
    }


    /**
     * Both make overloads use the primary color ColorIds.textPrimary.
     */
    public static Snackbar make(Context context, View view, String message, int length) {
        return primarySnackbar(context, view, message, length);
    }


    /**
     * Anchors to the activity's content view, so it needs an AppCompatActivity context.
     */
    public static Snackbar make(Context context, String message, int length) {
        return primarySnackbarOnContent(context, message, length);
    }


    public static Snackbar primarySnackbar(Context context, View view, String message, int length) {
        return makeSnackbar(context, view, ColorIds.textPrimary, message, length);
    }


    public static Snackbar primarySnackbarOnContent(Context context, String message, int length) {
        AppCompatActivity activity = (AppCompatActivity) context;
        View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return primarySnackbar(context, view, message, length);
    }


    public static Snackbar greenSnackbar(Context context, View view, String message, int length) {
        return makeSnackbar(context, view, ColorIds.colorGreen, message, length);
    }


    public static Snackbar greenSnackbarOnContent(Context context, String message, int length) {
        AppCompatActivity activity = (AppCompatActivity) context;
        View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return greenSnackbar(context, view, message, length);
    }


    public static Snackbar yellowSnackbar(Context context, View view, String message, int length) {
        return makeSnackbar(context, view, ColorIds.colorYellow, message, length);
    }


    public static Snackbar yellowSnackbarOnContent(Context context, String message, int length) {
        AppCompatActivity activity = (AppCompatActivity) context;
        View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return yellowSnackbar(context, view, message, length);
    }
}
