package activity.appUpdate;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.databinding2.UpdateDialogBinding;
import app.resources.ids.BindingIds;
import app.resources.ids.LayoutIds;

import update.UpdateActions;

/**
 * Asks the user to install the newer version of the app from the store. A forced update hides
 * "skip", and leaving the screen then closes the app.
 */
public class UpdateActivity extends AppCompatActivity implements UpdateActions {

    private static final String EXTRA_FORCE_UPDATE = "forceUpdate";

    private boolean forceUpdate;

    /**
     * newTask starts the screen in a fresh task, as callers outside an activity (services,
     * notifications) need.
     */
    public static Intent createIntent(Context context, boolean forceUpdate, boolean newTask) {
        Intent intent = new Intent(context, UpdateActivity.class);
        intent.putExtra(EXTRA_FORCE_UPDATE, forceUpdate);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        forceUpdate = getIntent().getBooleanExtra(EXTRA_FORCE_UPDATE, false);
        UpdateDialogBinding binding = DataBindingUtil.setContentView(this, LayoutIds.activity_update);
        binding.setVariable(BindingIds.presenter, this);
        binding.skipButton.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSkipClicked() {
        leave();
    }

    /**
     * Opens this app's page in the store app, or in the browser where no store app is installed.
     */
    @Override
    public void onUpdateClicked() {
        String packageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    public void onBackPressed() {
        leave();
    }

    private void leave() {
        if (forceUpdate) finishAffinity();
        else finish();
    }
}
