/*
 * Same flow as FormActivity, but on an AppCompatActivity. onCreate sets the form layout and
 * keyboard mode, builds a FormController over the retained model, calls initForm, and then builds
 * the field views. The order matters: the fields must be declared in initForm before
 * recreateFormViews renders them into the container.
 */
package ma.poi.helpers;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import form.FormModelFragmentProvider;

import ma.dista.R;
import ma.poi.controllers.FormController;

public abstract class FormWithAppCompatActivity extends AppCompatActivity {

    private FormController formController;
    private FormModelFragment modelFragment;

    public abstract void initForm(FormController formController);

    /**
     * Requires the form layout to be set, since the container lookup depends on it.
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

        initForm(formController);
        recreateFormViews();
    }

}
