package ma.dista.activities.changeCamera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import base.activities.PermissionBaseActivity;

import camera.CameraOption;

import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.SharedPref;

import intentFactory.IntentFactory;

import ma.dista.R;

/**
 * Lists the cameras captures can use and stores the one picked as the camera preference, which
 * the capture fields read before opening a camera. The screen that opened it finishes itself and
 * hands over its own intent, which is started again when the user leaves.
 */
public class ChangeCameraActivity extends PermissionBaseActivity {

    private static final String EXTRA_TITLE_KEY = "titleKey";

    private ISharedPref sharedPref;

    /**
     * titleKey is the language key of the screen title; backIntent is started when the user
     * leaves.
     */
    public static Intent createIntent(Context context, String titleKey, Intent backIntent) {
        Intent intent = IntentFactory.INSTANCE.getIntent(context, ChangeCameraActivity.class, backIntent);
        intent.putExtra(EXTRA_TITLE_KEY, titleKey);
        return intent;
    }

    public static Intent newIntent(Activity activity, String titleKey, Intent backIntent) {
        return createIntent(activity, titleKey, backIntent);
    }

    @Override
    protected String getScreenName() {
        return "CHANGE_CAMERA_SCREEN";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPref = SharedPref.getInstance(this);
        String titleKey = getIntent().getStringExtra(EXTRA_TITLE_KEY);
        setTitle(getLocalizedString(titleKey == null ? "changeCameraPreference" : titleKey));

        // The same names the capture fields store and compare.
        List<CameraOption> options = Arrays.asList(
                new CameraOption("System Camera", R.drawable.camera),
                new CameraOption("Dista Camera", R.drawable.dista_logo));
        String selected = sharedPref.getSelectedCamera();
        for (CameraOption option : options) {
            option.setSelected(option.getName().equalsIgnoreCase(selected));
        }

        ViewGroup card = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_change_lang, null);
        setContentView(card);
        RecyclerView list = (RecyclerView) card.getChildAt(0);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new CameraAdapter(options));
    }

    private void onCameraSelected(CameraOption option) {
        sharedPref.setSelectedCamera(option.getValue());
        leave();
    }

    @Override
    public void onBackPressed() {
        leave();
    }

    private void leave() {
        Intent backIntent = getIntent().getParcelableExtra(IntentFactory.ACTIVITY_BACK_PRESSED_INTENT);
        if (backIntent != null) startActivity(backIntent);
        finish();
    }

    @Override
    protected void onPermissionGranted(int requestCode) {
    }

    private class CameraAdapter extends RecyclerView.Adapter<CameraAdapter.Holder> {

        private final List<CameraOption> options;

        CameraAdapter(List<CameraOption> options) {
            this.options = options;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.items_change_lang, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            CameraOption option = options.get(position);
            holder.name.setText(option.getLabel());
            holder.radio.setChecked(option.isSelected());
            holder.icon.setImageResource(option.getIconRes());
            View.OnClickListener select = v -> onCameraSelected(option);
            holder.itemView.setOnClickListener(select);
            holder.radio.setOnClickListener(select);
        }

        @Override
        public int getItemCount() {
            return options.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final RadioButton radio;
            final ImageView icon;
            final TextView name;

            Holder(View itemView) {
                super(itemView);
                ViewGroup row = (ViewGroup) itemView;
                radio = (RadioButton) row.getChildAt(0);
                icon = (ImageView) row.getChildAt(1);
                name = (TextView) row.getChildAt(2);
            }
        }
    }
}
