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
 * -Dlogin=user:password it fills the login form on the way (the password, or the OTP the form asks an
 * OTP user for; a refused login ends the run there, with the refusal shown); -Dtap=text,text,... taps, in order, the
 * views (on the screen or its open dialog) that show those texts, as a user would ("slide=text" drags the
 * slider showing the text from its left end to its right end). The user has
 * granted the permissions the manifest asks for; the device's GPS has a fix at -Dlocation=lat,lng
 * (default: the seed's start place; -Dlocation= for none). A toast the app shows is printed as "-- toast: ...".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = DeviceLocation.class)
public class StartCommand {

    private int screen;
    private int toasts;

    @Test
    public void run() throws Exception {
        backend.StandInBackend backend = StandInRun.pointAppAtStandIn();
        Application app = RuntimeEnvironment.getApplication();
        String login = System.getProperty("login");
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        java.util.Deque<String> taps = new java.util.ArrayDeque<>(java.util.Arrays.asList(
                System.getProperty("tap", "").isEmpty() ? new String[0] : System.getProperty("tap").split(",")));
        String[] place = System.getProperty("location", "12.9716,77.5946").split(",");
        if (place.length == 2) DeviceLocation.at(app, Double.parseDouble(place[0]), Double.parseDouble(place[1]), 10f);
        org.robolectric.android.controller.ActivityController<? extends Activity> screenController =
                Robolectric.buildActivity(CustomerSplashActivity.class).setup();
        Activity activity = screenController.get();
        for (int i = 0; i < 16 && activity != null; i++) {
            settle();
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
            if (next != null) {
                // The system hands the next screen its intent through a Parcel, as extras are read there.
                android.os.Parcel parcel = android.os.Parcel.obtain();
                next.writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                next = Intent.CREATOR.createFromParcel(parcel);
                parcel.recycle();
            }
            if (next != null && activity.isFinishing()) {
                screenController.pause().stop().destroy(); // as the system does with a finished screen
            }
            screenController = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            activity = screenController == null ? null : screenController.get();
        }
        if (login != null) {
            String user = login.split(":", 2)[0];
            System.out.println("-- the stand-in holds " + user + "'s asset status: " + backend.assetStatus(user));
        }
    }

    /** Lets time pass, as for a user, up to 5 s until the screen's progress dialog (its first requests) closes. */
    private static void settle() throws InterruptedException {
        // A screen's answers and stored data may arrive after it opens: a second at least.
        long least = System.currentTimeMillis() + 1000;
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if ((dialog == null || !dialog.isShowing()) && System.currentTimeMillis() > least) return;
        } while (System.currentTimeMillis() < end);
    }

    /** Fills the login id, then the step the form shows for it (a password or an OTP); stops where the app refuses. */
    private void logIn(androidx.fragment.app.FragmentActivity activity, String[] credentials) {
        LoginViewFragment form = (LoginViewFragment) activity.getSupportFragmentManager().getFragments().get(0);
        EditFormBinding binding = (EditFormBinding) form.getViewDataBinding();
        binding.secondInput.setText(credentials[0]);
        if (!submit(binding, () -> isSecret(binding.firstInput.getInputType()))) return;
        binding.firstInput.setText(credentials[1]);
        submit(binding, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /** A password field, or the OTP step's number password field. */
    private static boolean isSecret(int type) {
        int variation = type & android.text.InputType.TYPE_MASK_VARIATION;
        return (type & android.text.InputType.TYPE_MASK_CLASS) == android.text.InputType.TYPE_CLASS_NUMBER
                ? variation == android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD
                : variation == android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD;
    }

    /**
     * Taps the form's button and waits until the next step shows, or the app has answered otherwise
     * (a toast or a dialog, and no progress dialog showing, as on a refusal); false on the latter.
     */
    private static boolean submit(EditFormBinding binding, java.util.function.BooleanSupplier next) {
        int toastsBefore = org.robolectric.shadows.ShadowToast.shownToastCount();
        android.app.Dialog dialogBefore = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        binding.actionButton.performClick();
        StandInRun.until(() -> {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            boolean answered = org.robolectric.shadows.ShadowToast.shownToastCount() > toastsBefore || dialog != dialogBefore && dialog.isShowing();
            return next.getAsBoolean() || answered && !(dialog instanceof views.DistaProgressDialog && dialog.isShowing());
        });
        return next.getAsBoolean();
    }

    /** Clicks the view showing the text (or its nearest clickable parent); false if none shows it. */
    private static boolean tap(Activity activity, String text) throws InterruptedException {
        if (text.startsWith("type=")) {
            // "type=words" types the words into the field that has the focus (e.g. an opened search).
            View focused = activity.getWindow().getDecorView().findFocus();
            if (!(focused instanceof android.widget.EditText)) return false;
            ((android.widget.EditText) focused).setText(text.substring("type=".length()));
            return true;
        }
        boolean slide = text.startsWith("slide=");
        text = slide ? text.substring("slide=".length()) : text;
        View view = null;
        // As a user would, waits up to 5 s for the screen (loading its data) to show the text.
        for (long end = System.currentTimeMillis() + 5000; view == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
            view = StandInRun.find(root, text);
        }
        if (slide) {
            return view != null && slide(view.getRootView(), (View) view.getParent());
        }
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // A switch toggles on a click without a click listener, so performClick's answer is not asked.
        return view != null && (view.performClick() || true);
    }

    /** A finger put down on the slider's knob at its left end, moved to its right end and lifted. */
    private static boolean slide(View window, View slider) {
        int[] at = new int[2];
        slider.getLocationInWindow(at);
        long now = android.os.SystemClock.uptimeMillis();
        float y = at[1] + slider.getHeight() / 2f;
        int[][] steps = {{android.view.MotionEvent.ACTION_DOWN, at[0] + slider.getHeight() / 2}, {android.view.MotionEvent.ACTION_MOVE, at[0] + slider.getWidth()},
                {android.view.MotionEvent.ACTION_UP, at[0] + slider.getWidth()}};
        for (int[] step : steps) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, step[0], step[1], y, 0);
            window.dispatchTouchEvent(event);
            event.recycle();
        }
        return true;
    }

    private void show(Activity activity) throws IOException {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        String name = String.format("%02d-%s", ++screen, activity.getClass().getSimpleName());
        System.out.println("== " + name + "\n" + text);
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts) {
            toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
            System.out.println("-- toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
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
