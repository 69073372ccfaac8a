package ma.dista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ma.dista.activities.loginV2.LoginActivityV2;
import ma.dista.activities.newClientDiscovery.ClientDiscoveryActivity;
import ma.dista.activities.splash.CustomerSplashActivity;
import ma.dista.fragments.loginView.LoginViewFragment;
import ma.dista.utils.DistaApplication;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void aNewUserIsTakenFromTheLauncherToTheLoginForm() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DistaApplication);

        Robolectric.buildActivity(CustomerSplashActivity.class).setup();
        Intent discovery = shadowOf(app).getNextStartedActivity();
        assertEquals(ClientDiscoveryActivity.class.getName(), discovery.getComponent().getClassName());

        Robolectric.buildActivity(ClientDiscoveryActivity.class, discovery).setup();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivityV2.class.getName(), login.getComponent().getClassName());

        LoginActivityV2 loginScreen = Robolectric.buildActivity(LoginActivityV2.class, login).setup().get();
        assertTrue(loginScreen.getSupportFragmentManager().getFragments().get(0) instanceof LoginViewFragment);
    }
}
