package ma.dista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.InputType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.databinding.EditFormBinding;
import dataRepository.preferences.SharedPref;
import ma.dista.activities.loginV2.LoginActivityV2;
import ma.dista.fragments.loginView.LoginViewFragment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void aUserLogsInWithTheirPasswordAfterAWrongOne() throws Exception {
        StandInRun.pointAppAtStandIn();
        Application app = RuntimeEnvironment.getApplication();
        LoginActivityV2 screen = Robolectric.buildActivity(LoginActivityV2.class,
                new Intent(app, LoginActivityV2.class).putExtra("clientDetails", "{}")).setup().get();
        LoginViewFragment form = (LoginViewFragment) screen.getSupportFragmentManager().getFragments().get(0);
        EditFormBinding binding = (EditFormBinding) form.getViewDataBinding();

        binding.secondInput.setText("alice");
        binding.actionButton.performClick();
        StandInRun.until(() -> (binding.firstInput.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0);

        binding.firstInput.setText("not-her-password");
        binding.actionButton.performClick();
        StandInRun.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertNull(SharedPref.getInstance(app).getAssetInfo());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        binding.firstInput.setText("alice-pass-1");
        binding.actionButton.performClick();
        StandInRun.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(Long.valueOf(5001), SharedPref.getInstance(app).getAssetInfo().getAssetId());
        assertNotNull(shadowOf(app).getNextStartedActivity().getComponent());
    }
}
