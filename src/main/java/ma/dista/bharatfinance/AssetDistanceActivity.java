/*
 * Shows a swipe-refreshable list of asset distance records, lets the user pick a vehicle type for
 * each row, and submits the rows not yet submitted once a declaration is confirmed. The
 * travelRegister flag is fixed in onCreate from the launch intent and picks both the view model
 * query used by onRefresh and how the adapter shows its rows. Submission runs submitDetails, then
 * DeclarationAndNoteFragmentDialog, then onDeclarationConfirmed and viewModel.submitTravelRecords;
 * the view model reports back through onSuccess, which shows the message and reloads.
 */
package ma.dista.bharatfinance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import dataRepository.backend.assetAPI.models.AssetDistance;
import dataRepository.backend.assetAPI.models.AssetDistanceTravelSave;

import intentFactory.IntentFactory;

import java.util.ArrayList;
import java.util.List;

import ma.dista.R;
import ma.dista.activities.navigation.NavigationActivity;

import app.BR;
import app.databinding.SubmitFormBinding;

import app.helpers.AndroidHelpers;

import asset.AssetDistanceNavigator;

public class AssetDistanceActivity extends NavigationActivity<SubmitFormBinding, AssetDistanceViewModel>
        implements AssetDistanceNavigator, SwipeRefreshLayout.OnRefreshListener {

    private SubmitFormBinding binding;
    private AssetDistanceViewModel viewModel;
    private String source;
    /**
     * Set once in onCreate and passed to the binding and the adapter; true selects
     * getDistancesByDays, false selects getDistancesTravelled.
     */
    private boolean travelRegister;

    public static Intent createIntent(Context context) {
        return IntentFactory.INSTANCE.getIntent(context, AssetDistanceActivity.class, null);
    }

    @Override
    protected String getScreenName() {
        return "ASSET_DISTANCE_SCREEN";
    }

    @Override
    protected int getViewModelVariableId() {
        return BR.viewModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asset_distance;
    }

    @Override
    public void onRefresh() {

        LiveData<List<AssetDistance>> liveData;

        // Both view model methods return the same LiveData instance, so this only chooses which
        // backend query fills it.
        if (travelRegister) {
            liveData = viewModel.getDistancesByDays();
        } else {
            liveData = viewModel.getDistancesTravelled();
        }
        liveData
                .observe(this, this::showList);
    }

    @Override
    protected AssetDistanceViewModel createViewModel() {
        return new ViewModelProvider(this, viewModelFactory).get(AssetDistanceViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extras the screen falls back to the "travelRegister" source; otherwise it uses
        // the inherited title value, and the flag below is true only if that equals
        // "travelRegister" ignoring case.
        if(getIntent().getExtras() == null) {
            source = "travelRegister";
        } else {
            source = title;
        }

        travelRegister = "travelRegister".equalsIgnoreCase(source);

        setTitle(getLocalizedText(source));

        binding = getBinding();
        binding.setVariable(BR.travelRegister, travelRegister);
        viewModel = createViewModel();
        viewModel.setNavigator(this);
        binding.swipeRefresh.setOnRefreshListener(this);
        binding.swipeRefresh.setColorSchemeResources(R.color.colorRed, R.color.colorGreen, R.color.colorYellow,
                R.color.colorBlue, R.color.colorOrange);
        // The adapter receives the mode before it is attached, because its view holders read the
        // flag on every bind.
        adapter = new AssetDistanceAdapter(this)
                .setTravelRegister(travelRegister);
        binding.assetList.setLayoutManager(new LinearLayoutManager(this));
        binding.assetList.setAdapter(adapter);



        // Loads the first list straight away, without waiting for a swipe.
        onRefresh();
    }

    private void showList(List<AssetDistance> assetDistances) {
        // The progressContainer view is visible only when the list is null or empty, and hidden
        // once rows arrive.
        binding.progressContainer.setVisibility(AndroidHelpers.isNullOrEmptyList(assetDistances) ? View.VISIBLE : View.GONE);
        adapter.setItems(assetDistances);
    }

    @Override
    protected void onLoaderStatusChanged(Boolean status) {
        // Keeps the swipe spinner in step with the loader status reported by the base class.
        binding.swipeRefresh.setRefreshing(status);
    }

    private AssetDistanceAdapter adapter;

    @Override
    public void submitDetails() {
        // Reads the adapter's own list, which holds the vehicle types chosen through the spinners.
        List<AssetDistance> list = adapter.getItems();
        String msg = null;
        List<AssetDistanceTravelSave> filteredList = new ArrayList<>();
        if (AndroidHelpers.isNotEmptyList(list)) {
            for(AssetDistance assetDistance : list) {
                // The first row with a blank vehicle type stops the scan and blocks the whole
                // submission, even if earlier rows were collected.
                if(AndroidHelpers.isNullOrBlankString(assetDistance.getVehicleType())) {
                    msg = "Please select Travelled by Bike for all records";
                    break;
                }
                // Only rows not yet submitted are sent, each marked TRUE. Example: three rows all
                // with a vehicle type, two already submitted, gives a one-item list and the dialog
                // opens; with all three submitted the list is empty and the "already submitted"
                // warning shows instead.
                if(!assetDistance.getSubmitted()) {
                    filteredList.add(new AssetDistanceTravelSave(assetDistance.getAssetId(),
                            assetDistance.getLevelId(),
                            assetDistance.getName(),
                            assetDistance.getUniqueId(),
                            assetDistance.getVehicleType(),
                            assetDistance.getDistanceTraveled(),
                            Boolean.TRUE ,
                            assetDistance.getDate()));
                }
            }

            // Only checked when every record has a vehicle type
            if(msg == null && AndroidHelpers.isNullOrEmptyList(filteredList)) {
                msg = "Details already submitted";
            }

            if(msg != null) {
                showWarning(msg);
                return;
            }

            // The filtered list is captured by the listener and sent only after the dialog reports
            // its checkbox state. An empty adapter list skips this whole block, so nothing is
            // shown.
            DeclarationAndNoteFragmentDialog.newInstance()
                    .setListener(declarationChecked-> onDeclarationConfirmed(filteredList, declarationChecked))
                    .show(getSupportFragmentManager(), DeclarationAndNoteFragmentDialog.class.getSimpleName());

        }
    }

    private void onDeclarationConfirmed(List<AssetDistanceTravelSave> assetDistanceTravelSaveList, boolean declarationChecked) {
        if(!declarationChecked) {
            showWarning("Please check Declaration checkbox before submitting details.");
        } else {
            viewModel.submitTravelRecords(assetDistanceTravelSaveList);
        }
    }

    @Override
    public void onSuccess(String message) {
        showMessage("Success", message);
        // Reloads so rows just sent come back with their new submitted state.
        onRefresh();
    }
}
