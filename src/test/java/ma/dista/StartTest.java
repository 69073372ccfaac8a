package ma.dista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.SharedPref;
import ma.dista.utils.DistaApplication;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theAppStartsForANewUserWithItsBundledConfiguration() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DistaApplication);
        ISharedPref pref = SharedPref.getInstance(app);
        assertEquals("ma.dista.jobs.listing.JobListingActivity", pref.getLauncherActivity());
        assertEquals("http://127.0.0.1:8080/_ah/api/", pref.getEndpointUrl());
        assertNull(pref.getAssetStatus());
    }
}
