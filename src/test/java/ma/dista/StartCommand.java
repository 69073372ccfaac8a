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
 * -Dlogin=user:password it fills the login form on the way.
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
        Activity activity = Robolectric.buildActivity(CustomerSplashActivity.class).setup().get();
        for (int i = 0; i < 8 && activity != null; i++) {
            show(activity);
            if (login != null && activity.getClass().getSimpleName().equals("LoginActivityV2")) {
                logIn((androidx.fragment.app.FragmentActivity) activity, login.split(":", 2));
                show(activity);
            }
            Intent next = shadowOf(app).getNextStartedActivity();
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

    private void show(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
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
