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
 * OTP user for; a refused login ends the run there, with the refusal shown; user:password,user:password
 * fills each login screen in turn); -Dtap=text,text,... taps, in order, the
 * views (on the screen or its open dialog) that show those texts, or the toolbar's menu item (⋮ overflow
 * included) titled so, as a user would; a text field tapped by its hint or its label takes the focus, and
 * "type=words" types into the focused field ("slide=text" drags the
 * slider showing the text from its left end to its right end). A tap whose text nothing shows is printed
 * and ends the run; a screen that closes returns to the one under it. The device is a 540x960 dp phone on a
 * validated network; the user has
 * granted the permissions the manifest asks for; the device's GPS has a fix at -Dlocation=lat,lng
 * (default: the seed's start place; -Dlocation= for none). A toast the app shows is printed as "-- toast: ...".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = DeviceLocation.class, qualifiers = "w540dp-h960dp-normal")
public class StartCommand {

    private int screen;
    private int toasts;

    @Test
    public void run() throws Exception {
        backend.StandInBackend backend = StandInRun.pointAppAtStandIn();
        Application app = RuntimeEnvironment.getApplication();
        String login = System.getProperty("login");
        // One user:password a login screen, in order (e.g. a second login after a password change).
        java.util.Deque<String> logins = new java.util.ArrayDeque<>(login == null ? java.util.List.of() : java.util.Arrays.asList(login.split(",")));
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        java.util.Deque<String> taps = new java.util.ArrayDeque<>(java.util.Arrays.asList(
                System.getProperty("tap", "").isEmpty() ? new String[0] : System.getProperty("tap").split(",")));
        // The app runs in its own process (where WorkManager runs its uploaders), on a validated network.
        org.robolectric.shadows.ShadowApplication.setProcessName(app.getApplicationInfo().processName);
        FormTest.networkValidated(app);
        String[] place = System.getProperty("location", "12.9716,77.5946").split(",");
        if (place.length == 2) DeviceLocation.at(app, Double.parseDouble(place[0]), Double.parseDouble(place[1]), 10f);
        org.robolectric.android.controller.ActivityController<? extends Activity> screenController =
                Robolectric.buildActivity(CustomerSplashActivity.class).setup();
        Activity activity = screenController.get();
        // The screens under the shown one, as Back (or the shown one finishing) returns to them.
        java.util.Deque<org.robolectric.android.controller.ActivityController<? extends Activity>> under = new java.util.ArrayDeque<>();
        for (int i = 0; i < 16 && activity != null; i++) {
            settle();
            show(activity);
            if (!logins.isEmpty() && activity.getClass().getSimpleName().equals("LoginActivityV2")) {
                logIn((androidx.fragment.app.FragmentActivity) activity, logins.poll().split(":", 2));
                awaitAnswer(app, activity);
                show(activity);
            }
            while (!taps.isEmpty() && noScreenStarted(app) && !activity.isFinishing() && tap(activity, taps.peek())) {
                System.out.println("-- tapped " + taps.pop());
                StandInRun.completeDownloads();
                awaitAnswer(app, activity);
                show(activity);
            }
            // Of the screens the app started, the last one shows (on top of the others).
            Intent next = null;
            while (!noScreenStarted(app)) {
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next != null) {
                // The system hands the next screen its intent through a Parcel, as extras are read there.
                android.os.Parcel parcel = android.os.Parcel.obtain();
                next.writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                next = Intent.CREATOR.createFromParcel(parcel);
                parcel.recycle();
            }
            boolean newTask = next != null && (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
            if (activity.isFinishing()) {
                screenController.pause().stop().destroy(); // as the system does with a finished screen
            } else if (next != null && !newTask) {
                under.push(screenController);
            }
            while (newTask && !under.isEmpty()) {
                under.pop().pause().stop().destroy(); // the next screen starts a new task in place of the old one's screens
            }
            screenController = next == null ? activity.isFinishing() ? under.poll() : null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            Activity closed = activity;
            activity = screenController == null ? null : screenController.get();
            if (next == null && activity != null && shadowOf(closed).getResultIntent() != null) {
                // The screen under gets the closed one's result, as the system hands it back.
                shadowOf(activity).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
            }
            if (next != null && !under.isEmpty()) shadowOf(activity).setIsTaskRoot(false); // opened over another screen
        }
        if (!taps.isEmpty()) {
            System.out.println(taps.peek().startsWith("type=") ? "-- no field has the focus to type \"" + taps.peek().substring(5) + "\""
                    : "-- no view or menu item shows \"" + taps.peek().replaceFirst("^slide=", "") + "\"");
        }
        // The user stays a few seconds on the last screen, as the app's delayed steps (a form's upload) take.
        for (int i = 0; i < 50; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        if (login != null) {
            String user = login.split(":", 2)[0];
            System.out.println("-- the stand-in holds " + user + "'s asset status: " + backend.assetStatus(user));
            System.out.println("-- the stand-in holds " + user + "'s uploaded forms: " + backend.formRecords().stream()
                    .filter(record -> user.equals(record.get("createdBy").getAsString())).collect(java.util.stream.Collectors.toList()));
        }
    }

    /** Waits up to 3 s, as a user does for the app's answer, or until a screen opens or this one closes. */
    private static void awaitAnswer(Application app, Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end && noScreenStarted(app) && !activity.isFinishing()) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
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

    /** True while the app started no screen; a system screen it asks for (a setting) is printed and left. */
    private static boolean noScreenStarted(Application app) {
        for (Intent asked; (asked = shadowOf(app).peekNextStartedActivity()) != null && asked.getComponent() == null; shadowOf(app).getNextStartedActivity()) {
            System.out.println("-> the app asks the system for " + asked);
        }
        return shadowOf(app).peekNextStartedActivity() == null;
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
        boolean menuItem = false;
        // As a user would, waits up to 5 s for the screen (loading its data) to show the text.
        for (long end = System.currentTimeMillis() + 5000; view == null && !menuItem && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
            view = StandInRun.find(root, text);
            menuItem = view == null && !slide && tapMenuItem(root, text);
        }
        if (menuItem) {
            return true;
        }
        if (slide) {
            return view != null && slide(view.getRootView(), (View) view.getParent());
        }
        // A field, or a label with its field beside it, takes the focus, as a finger gives it.
        View field = view instanceof android.widget.EditText ? view : view != null && !view.isClickable() ? fieldAfter(view) : null;
        if (field != null) {
            return field.requestFocus() || true;
        }
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // A switch toggles on a click without a click listener, so performClick's answer is not asked.
        return view != null && (view.performClick() || true);
    }

    /**
     * Taps the shown item titled with the text in a toolbar's menu (its ⋮ "More options" overflow
     * included), as from the open menu; false if none holds it.
     */
    private static boolean tapMenuItem(View view, String text) {
        if (!view.isShown()) return false;
        if (view instanceof androidx.appcompat.widget.ActionMenuView) {
            android.view.Menu menu = ((androidx.appcompat.widget.ActionMenuView) view).getMenu();
            for (int i = 0; i < menu.size(); i++) {
                android.view.MenuItem item = menu.getItem(i);
                if (item.isVisible() && item.isEnabled() && item.getTitle() != null && text.equalsIgnoreCase(item.getTitle().toString())) {
                    return menu.performIdentifierAction(item.getItemId(), 0) || true;
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tapMenuItem(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The first shown text field after the label in its row of the form (the views that follow it in its parent), or null. */
    private static View fieldAfter(View label) {
        ViewGroup row = label.getParent() instanceof ViewGroup ? (ViewGroup) label.getParent() : null;
        for (int i = row == null ? 0 : row.indexOfChild(label) + 1; row != null && i < row.getChildCount(); i++) {
            View field = firstField(row.getChildAt(i));
            if (field != null) return field;
        }
        return null;
    }

    private static View firstField(View view) {
        if (!view.isShown()) return null;
        if (view instanceof android.widget.EditText) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View field = firstField(((ViewGroup) view).getChildAt(i));
            if (field != null) return field;
        }
        return null;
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
