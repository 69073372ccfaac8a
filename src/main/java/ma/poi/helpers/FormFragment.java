/*
 * Fragment version of the form host. onAttach builds the FormController from the model fragment
 * and calls the subclass's initForm. onCreateView inflates the form layout. onViewCreated then
 * builds the field views into the container. The soft-input mode is set on the host activity's
 * window, so it affects the whole screen and not just this fragment.
 */
package ma.poi.helpers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import form.FormModelFragmentProvider;

import ma.dista.R;
import ma.poi.controllers.FormController;

public abstract class FormFragment extends Fragment {

    private FormController formController;
    private FormModelFragment modelFragment;

    public abstract void initForm(FormController formController);

    protected void recreateFormViews() {
        // The container is found through the activity's view hierarchy, not through this
        // fragment's own root view.
        ViewGroup formContainer = getActivity().findViewById(R.id.form_elements_container);
        formController.recreateViews(formContainer);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        modelFragment = FormModelFragmentProvider.getModelFragment(getActivity());
        // The model comes from a fragment tied to the activity, so this fragment's controller
        // works on the activity's form model.
        formController = new FormController(context, modelFragment.getModel());

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initForm(formController);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout params from a container are not applied to the root.
        return inflater.inflate(R.layout.form_activity, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onAttach has created the controller and initForm has declared the fields.
        recreateFormViews();
    }

}
