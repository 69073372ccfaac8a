/*
 * Activity base for form screens. onCreate sets the form layout and a hidden, resizing soft
 * keyboard. It then takes the model from the fragment that FormModelFragmentProvider returns and
 * builds a FormController over it. Next it lets the subclass declare its fields in initForm and
 * finally builds their views into the form container. initForm must run before recreateFormViews
 * so that the controller has fields to render.
 */
package ma.poi.helpers;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import form.FormModelFragmentProvider;

import ma.dista.R;
import ma.poi.controllers.FormController;

public abstract class FormActivity extends FragmentActivity {

    private FormController formController;
    private FormModelFragment modelFragment;

    public abstract void initForm(FormController formController);

    /**
     * Needs setContentView to have run already, since the container is looked up in the inflated
     * form layout.
     */
    protected void recreateFormViews() {
        ViewGroup formContainer = findViewById(R.id.form_elements_container);
        formController.recreateViews(formContainer);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_activity);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        modelFragment = FormModelFragmentProvider.getModelFragment(this);
        formController = new FormController(this, modelFragment.getModel());

        // Subclass fields are added here, before the views are built from them.
        initForm(formController);
        recreateFormViews();
    }

}
