package form;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ma.poi.helpers.FormModelFragment;
import ma.poi.models.MapFormModel;

/**
 * Gives the activity's retained fragment holding the form model, adding one with an empty model on
 * first use.
 */
public final class FormModelFragmentProvider {

    private static final String MODEL_FRAGMENT_TAG = "form_model_fragment";

    private FormModelFragmentProvider() {
    }

    public static FormModelFragment getModelFragment(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FormModelFragment modelFragment = (FormModelFragment) fragmentManager.findFragmentByTag(MODEL_FRAGMENT_TAG);
        if (modelFragment == null) {
            modelFragment = new FormModelFragment();
            modelFragment.setModel(new MapFormModel());
            // Committed now, so a second call before the next frame finds the same fragment.
            fragmentManager.beginTransaction().add(modelFragment, MODEL_FRAGMENT_TAG).commitNow();
        }
        return modelFragment;
    }
}
