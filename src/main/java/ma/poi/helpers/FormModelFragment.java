/*
 * Holds the form model in a fragment that is retained across configuration changes, so the model
 * outlives activity recreation.
 */
package ma.poi.helpers;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ma.poi.models.FormModel;

public class FormModelFragment extends Fragment {

    private FormModel model;

    public FormModel getModel() {
        return model;
    }

    public void setModel(FormModel model) {
        this.model = model;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps the model field when the activity is rebuilt, for example on
        // rotation.
        setRetainInstance(true);
    }
}
