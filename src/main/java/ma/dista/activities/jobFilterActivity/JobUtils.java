package ma.dista.activities.jobFilterActivity;

import dataRepository.preferences.SharedPref;
import utils.BaseApplication;

/**
 * Job lookups for the job filter screen.
 */
public final class JobUtils {

    private JobUtils() {
    }

    /**
     * The job states configured for a listing type (e.g. "11"), or its defaults when none are configured.
     */
    public static String[] getJobStates(String listingType) {
        return SharedPref.getInstance(BaseApplication.getApplication()).getJobStates(listingType);
    }
}
