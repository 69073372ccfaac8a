/*
 * Shows a fixed layout for a custom-view field. It binds nothing from the field info, so refresh
 * only logs, and setError shows the message as a short toast.
 */
package app.form.camera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import dataRepository.backend.templateAPI.models.FieldInfo;
import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.SharedPref;

import ma.dista.R;
import ma.poi.controllers.FormElementController;
import ma.poi.inject.FormListener;

import analytics.AnalyticsLogger;

public class CustomViewController extends FormElementController {
    private static final String TAG = "k";
    private final ISharedPref sharedPref;

    public CustomViewController(Context context, FieldInfo fieldInfo, FormListener listener) {
        super(context, fieldInfo.getName(), listener);
        setFieldConfig(fieldInfo);
        sharedPref = SharedPref.getInstance(context);
    }

    @Override
    protected View createView() {
        // Inflate layout
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_customview_controller, null);
        return rootView;
    }

    @Override
    public void refresh() {
        AnalyticsLogger.logVerboseWithTag(TAG, "refresh()");
    }

    @Override
    public void setError(String s) {
        AnalyticsLogger.logVerboseWithTag(TAG, "setError()");
        Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
    }
}
