package ma.dista;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.databinding.EditFormBinding;
import ma.dista.activities.splash.CustomerSplashActivity;
import ma.dista.fragments.loginView.LoginViewFragment;

/**
 * The start command (see README): runs the app from its launcher against the stand-in backend,
 * prints each screen's visible text and saves it as target/screens/NN-Screen.png. With
 * -Dlogin=user:password it fills the login form on the way; -Dtap=text,text,... taps, in order, the
 * views (on the screen or its open dialog) that show those texts, as a user would. The user has
 * granted the permissions the manifest asks for.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartCommand {

    private int screen;

    @Test
    public void run() throws Exception {
        StandInRun.pointAppAtStandIn();
        Application app = RuntimeEnvironment.getApplication();
        String login = System.getProperty("login");
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        java.util.Deque<String> taps = new java.util.ArrayDeque<>(java.util.Arrays.asList(
                System.getProperty("tap", "").isEmpty() ? new String[0] : System.getProperty("tap").split(",")));
        Activity activity = Robolectric.buildActivity(CustomerSplashActivity.class).setup().get();
        for (int i = 0; i < 16 && activity != null; i++) {
            show(activity);
            if (login != null && activity.getClass().getSimpleName().equals("LoginActivityV2")) {
                logIn((androidx.fragment.app.FragmentActivity) activity, login.split(":", 2));
                show(activity);
            }
            while (!taps.isEmpty() && shadowOf(app).peekNextStartedActivity() == null && tap(activity, taps.peek())) {
                System.out.println("-- tapped " + taps.pop());
                StandInRun.completeDownloads();
                long end = System.currentTimeMillis() + 3000;
                while (System.currentTimeMillis() < end && shadowOf(app).peekNextStartedActivity() == null) {
                    shadowOf(android.os.Looper.getMainLooper()).idle();
                    Thread.sleep(20);
                }
                show(activity);
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                System.out.println("-> the app asks the system for " + next);
                next = null;
            }
            activity = next == null ? null : (Activity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private void logIn(androidx.fragment.app.FragmentActivity activity, String[] credentials) {
        LoginViewFragment form = (LoginViewFragment) activity.getSupportFragmentManager().getFragments().get(0);
        EditFormBinding binding = (EditFormBinding) form.getViewDataBinding();
        binding.secondInput.setText(credentials[0]);
        binding.actionButton.performClick();
        StandInRun.until(() -> (binding.firstInput.getInputType() & android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0);
        binding.firstInput.setText(credentials[1]);
        binding.actionButton.performClick();
        StandInRun.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /** Clicks the view showing the text (or its nearest clickable parent); false if none shows it. */
    private static boolean tap(Activity activity, String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        View view = find(root, text);
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view != null && view.performClick();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString().trim())
                || view.getContentDescription() != null && text.equalsIgnoreCase(view.getContentDescription().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void show(Activity activity) throws IOException {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        String name = String.format("%02d-%s", ++screen, activity.getClass().getSimpleName());
        System.out.println("== " + name + "\n" + text);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectText(View view, StringBuilder text) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
