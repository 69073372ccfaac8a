package ma.dista.activities.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import app.BR;
import app.callback2.PaginatedSectionAdapter;
import app.config.ViewConfigurator;
import app.databinding.AssetBinding;
import app.helpers.AndroidHelpers;

import dataRepository.backend.assetAPI.enums.LoginType;
import dataRepository.backend.assetAPI.models.AssetInfo;
import dataRepository.backend.authAPI.ClientDetails;
import dataRepository.backend.coreAPI.configurations.viewConfig.SectionView;
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewInfo;
import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.SharedPref;

import intentFactory.IntentFactory;

import jobs.AssetViewModel;
import jobs.JobListView;

import ma.dista.R;
import ma.dista.activities.changePassword.ChangePasswordActivity;
import ma.dista.activities.navigation.NavigationActivity;

import utils.BaseApplication;

/**
 * The user's profile: the stored asset shown through the configured profile view (extra
 * "viewInfoName", PROFILE_VIEW by default), with change password and check-out/logout in the
 * menu.
 */
public class ProfileActivity extends NavigationActivity<AssetBinding, AssetViewModel> implements JobListView {

    private AssetViewModel viewModel;

    public static Intent createIntent(Context context) {
        return IntentFactory.INSTANCE.getIntent(context, ProfileActivity.class, null);
    }

    public static Intent newIntent(Activity activity) {
        return createIntent(activity);
    }

    @Override
    protected String getScreenName() {
        return "PROFILE_SCREEN";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    protected int getViewModelVariableId() {
        return BR.viewModel;
    }

    @Override
    protected AssetViewModel createViewModel() {
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get(AssetViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(BaseApplication.getLanguageValueFromKey("profile"));
        viewModel = createViewModel();
        viewModel.attachView(this);

        ISharedPref sharedPref = SharedPref.getInstance(this);
        AssetInfo assetInfo = sharedPref.getAssetInfo();
        AssetBinding binding = getBinding();
        binding.setAsset(assetInfo);
        binding.setTitle(sharedPref.getBrandingConfig() == null ? null : sharedPref.getBrandingConfig().getColorAccent());
        binding.executePendingBindings();

        String viewInfoKey = getIntent().getStringExtra("viewInfoName");
        ViewInfo viewInfo = sharedPref.getViewInfoByKey(viewInfoKey == null ? "PROFILE_VIEW" : viewInfoKey);
        if (viewInfo == null) viewInfo = sharedPref.getProfileView();
        if (viewInfo == null) return;

        ViewConfigurator.applyViewProperties(binding.recyclerView, viewInfo, null, viewModel);
        List<SectionView> sectionViews = viewInfo.getSectionViews();
        binding.recyclerView.setVisibility(AndroidHelpers.isNullOrEmptyList(sectionViews) ? View.GONE : View.VISIBLE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        PaginatedSectionAdapter<AssetInfo> adapter = new PaginatedSectionAdapter<>(this, assetInfo, viewModel);
        binding.recyclerView.setAdapter(adapter);
        adapter.submitList(sectionViews);
    }

    /**
     * Logout shows only once it has been unlocked (ENABLE_LOGOUT); change password only for auth
     * engine 2 with password login and legacy login supported.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile, menu);
        ISharedPref sharedPref = SharedPref.getInstance(this);
        MenuItem logout = menu.findItem(R.id.menu_logout);
        logout.setVisible(sharedPref.getBoolean("ENABLE_LOGOUT"));
        logout.setTitle(BaseApplication.getLanguageValueFromKey("logout"));

        MenuItem changePassword = menu.findItem(R.id.menu_change_password);
        ClientDetails clientDetails = sharedPref.getClientDetails();
        boolean passwordLogin = clientDetails != null
                && "2".equals(clientDetails.getAuthEngine())
                && LoginType.PASSWORD.toString().equals(clientDetails.getLoginType())
                && clientDetails.getLegacyLoginSupported();
        changePassword.setVisible(passwordLogin);
        changePassword.setTitle(BaseApplication.getLanguageValueFromKey("changePassword"));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_change_password) {
            ChangePasswordActivity.start(this);
            return true;
        }
        if (item.getItemId() == R.id.menu_logout) {
            // A checked-out user logs out; a checked-in one checks out first.
            ISharedPref sharedPref = SharedPref.getInstance(this);
            sharedPref.setLogoutPending(true);
            viewModel.handleCustomEventName(sharedPref.isCheckout() ? "LOGOUT" : "CHECKOUT");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
