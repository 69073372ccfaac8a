/*
 * Shows help contacts and places calls. The first contact comes from the first section of the
 * asset's details, using its supervisorName and supervisorNumber fields. Four more entries,
 * labelled by region, are built from fixed values and bound into the second to fifth items. Those
 * items and the help text are hidden when the package name contains a given string. Choosing a
 * number stores it and asks for the phone permission, and onPermissionGranted then places the
 * call, so pendingNumber carries the number between those two steps. Back navigation routes by the
 * asset's status instead of closing.
 */
package ma.dista.activities.helpSupport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import settings.AppSettings;
import settings.HelpSupportView;

import dataRepository.backend.templateAPI.models.FieldInfo;
import dataRepository.backend.templateAPI.models.SectionInfo;

import mvp.base.BaseViewModel;

import app.BR;
import app.notification.NotificationHandler;

import intentFactory.IntentFactory;

import java.util.List;

import ma.dista.R;
import ma.dista.activities.navigation.NavigationActivity;

import app.databinding.HelpSupportBinding;

import app.helpers.AndroidHelpers;

import dataRepository.backend.assetAPI.enums.AssetStatus;

public class HelpSupportActivity extends NavigationActivity<HelpSupportBinding, AppSettings>
        implements HelpSupportView {

    private HelpSupportBinding binding;
    /**
     * Holds the number chosen in onPhoneSelected until the permission result arrives; each new
     * selection overwrites it.
     */
    private String pendingNumber;
    /**
     * Typed as BaseViewModel but obtained as AppSettings; it is assigned in onCreate, before the
     * contact binding reads the asset.
     */
    private BaseViewModel viewModel;

    public static Intent createIntent(
            Context context
    ) {
        return IntentFactory.INSTANCE.getIntent(
                context,
                HelpSupportActivity.class,
                null
        );
    }

    public static void start(AppCompatActivity activity) {
        Intent intent = new Intent(activity, HelpSupportActivity.class);
        activity.startActivity(intent);
        activity.supportFinishAfterTransition();
    }


    @Override
    protected String getScreenName() {
        return "HELP_SUPPORT_SCREEN";
    }

    @Override
    protected int getViewModelVariableId() {
        return BR.helpSupportViewModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    protected BaseViewModel createViewModel() {
        // The provider keeps one AppSettings instance for this activity's scope, so the same
        // instance survives configuration changes.
        return new ViewModelProvider(
                this,
                viewModelFactory
        ).get(AppSettings.class);
    }

    @Override
    public void onBackPressed() {
        // Back uses the asset status held by the view model, and NotificationHandler picks the
        // screen to open; this activity is not simply finished.
        final AssetStatus assetStatus = viewModel.getAsset().getAssetStatus();
        NotificationHandler.navigateByAssetStatus(this, assetStatus);
    }


    @Override
    protected void onCreate( Bundle savedInstanceState
    ) {

        super.onCreate(savedInstanceState);

        setTitle(getLocalizedText("helpnSupport"));

        binding = getBinding();
        viewModel = createViewModel();

        viewModel.setNavigator(this);

        List<SectionInfo> sections =
                viewModel.getAsset().getAssetDetails().getSectionList();

        // With no sections, the first item is left without fields; otherwise only the first
        // section is read.
        if (sections != null && !sections.isEmpty()) {

            SectionInfo contactSection = sections.get(0);

            FieldInfo phoneField = contactSection.getFieldInfoByName("supervisorNumber");

            FieldInfo nameField = contactSection.getFieldInfoByName("supervisorName");
            // Name goes in the primary field and phone in the secondary one, the same order the
            // fixed entries below use.
            binding.firstItem.setPrimaryField(nameField);
            binding.firstItem.setSecondaryField(phoneField);

        }

        // Only the views are hidden here; the fixed contacts are still bound to them below.
        if (AndroidHelpers.packageNameContains("ma.dista.icicibank.dsmg")) {
            binding.helpText.setVisibility(View.GONE);
            binding.secondItem.getRoot().setVisibility(View.GONE);
            binding.thirdItem.getRoot().setVisibility(View.GONE);
            binding.fourthItem.getRoot().setVisibility(View.GONE);
            binding.fifthItem.getRoot().setVisibility(View.GONE);


        }
        // The fixed regional entries carry only an input value; no other FieldInfo properties are
        // set on them.
        FieldInfo nameWest = new FieldInfo();
        nameWest.setInputValue("Alex Carter (WEST)");

        FieldInfo numberWest = new FieldInfo();
        numberWest.setInputValue("1000000003");

        binding.secondItem.setPrimaryField(nameWest);
        binding.secondItem.setSecondaryField(numberWest);

// ===== NORTH =====
        FieldInfo nameNorth = new FieldInfo();
        nameNorth.setInputValue("Sam Rivers (NORTH)");

        FieldInfo numberNorth = new FieldInfo();
        numberNorth.setInputValue("1000000005");

        binding.thirdItem.setPrimaryField(nameNorth);
        binding.thirdItem.setSecondaryField(numberNorth);

// ===== SOUTH =====
        FieldInfo nameSouth = new FieldInfo();
        nameSouth.setInputValue("Dana Brooks (SOUTH)");

        FieldInfo numberSouth = new FieldInfo();
        numberSouth.setInputValue("1000000004");

        binding.fourthItem.setPrimaryField(nameSouth);
        binding.fourthItem.setSecondaryField(numberSouth);

// ===== EAST =====
        FieldInfo nameEast = new FieldInfo();
        nameEast.setInputValue("Jamie Lane (EAST)");

        FieldInfo numberEast = new FieldInfo();
        numberEast.setInputValue("1000000006");

        binding.fifthItem.setPrimaryField(nameEast);
        binding.fifthItem.setSecondaryField(numberEast);

        // Forces the bindings to apply now, so all five items show their fields on the first draw.
        binding.executePendingBindings();


    }

    // ===============================
    // CALL
    // ===============================

    @Override
    public void onPhoneSelected(String number) {

        // Stored before the request because the result arrives in a separate callback that carries
        // no number.
        pendingNumber = number;

        requestPhonePermission();
    }

    // ===============================
    // PERMISSION SUCCESS
    // ===============================
    @Override
    protected void onPermissionGranted(int requestCode) {

        // Other request codes are ignored, and the pending number is used only when this code
        // arrives.
        if (requestCode == PHONE_PERMISSION_REQUEST) {

            AndroidHelpers.callPhone(this, pendingNumber);
        }
    }
}
