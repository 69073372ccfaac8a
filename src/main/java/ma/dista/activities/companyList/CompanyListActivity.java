/*
 * Shows a searchable list of companies. onCreate connects a RecyclerView to a CompanyListAdapter
 * whose click listener comes from the view model. It then reads a JSON file bundled in the app's
 * assets on an IO thread and hands the parsed companies to that adapter on the main thread. Each
 * edit of the search field passes the whole current text to the adapter's filter. Back navigation
 * does not simply close the screen; it routes by the asset status stored in userConfig.
 */
package ma.dista.activities.companyList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dataRepository.beans.CompanyList;

import app.BR;
import app.notification.NotificationHandler;

import intentFactory.IntentFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ma.dista.R;
import ma.dista.activities.navigation.NavigationActivity;

import app.databinding.SearchListBinding;

import app.json.AppConstants;

import company.CompanyListAdapter;
import company.CompanyListView;
import company.CompanyListViewModel;

import app.helpers.AndroidHelpers;

import dataRepository.backend.assetAPI.enums.AssetStatus;

public class CompanyListActivity extends NavigationActivity<SearchListBinding, CompanyListViewModel>
        implements CompanyListView {

    private SearchListBinding binding;
    private CompanyListViewModel viewModel;

    public static Intent createIntent(Context context) {
        return IntentFactory.INSTANCE.getIntent(context, CompanyListActivity.class, null);
    }

    /**
     * Runs on the IO scheduler from onCreate, so the asset read never blocks the main thread; any
     * exception it throws goes to the subscriber's error handler.
     */
    private String loadCompanyListJson() throws Exception {
        return AndroidHelpers.loadJsonFromAsset(this, "icici_bank_comp_list.json");
    }

    /**
     * Static and given the adapter explicitly, so the Rx callback needs no activity field. A null
     * string leaves the adapter untouched; otherwise the JSON is parsed with the shared Gson
     * instance into CompanyList, and its list replaces the adapter's companies.
     */
    private static void bindCompanyList(CompanyListAdapter companyListAdapter, String json) throws Exception {
        if (AndroidHelpers.isNull(json)) return;
        CompanyList dto = AppConstants.gson.fromJson(json, CompanyList.class);
        companyListAdapter.setCompanies(dto.getCompanyList());
    }

    /**
     * Unlike createIntent, this launches the screen itself and then finishes the caller once any
     * shared-element transition ends, so the caller is not kept behind it.
     */
    public static void start(AppCompatActivity activity) {
        Intent intent = new Intent(activity, CompanyListActivity.class);
        activity.startActivity(intent);
        activity.supportFinishAfterTransition();
    }

    @Override
    protected void onPermissionGranted(int requestCode) {

    }

    @Override
    protected String getScreenName() {
        return "COMPANY_LIST_SCREEN";
    }

    @Override
    protected int getViewModelVariableId() {
        return BR.companyListViewModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_list;
    }

    @Override
    public void showEmptyState(boolean isLoading) {
        binding.titleText.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    protected CompanyListViewModel createViewModel() {
        return new ViewModelProvider(this, viewModelFactory).get(CompanyListViewModel.class);
    }

    @Override
    public void onBackPressed() {
        final AssetStatus assetStatus = userConfig.getAssetStatus();
        NotificationHandler.navigateByAssetStatus(this, assetStatus);
    }

    @Override
    protected void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getLanguageValue("corporateList"));

        binding = getBinding();
        viewModel = createViewModel();

        // The view model calls back into this activity through the navigator, so it is set before
        // the adapter listener is attached and before any loading starts.
        viewModel.setNavigator(this);

        RecyclerView list = binding.list;
        list.setLayoutManager(new LinearLayoutManager(this));
        CompanyListAdapter companyListAdapter = new CompanyListAdapter();
        // Row clicks go straight to the view model's listener; the activity itself never handles
        // them.
        companyListAdapter.setListener(viewModel.getListener());
        list.setAdapter(companyListAdapter);

        // company list is read from the bundled asset off the main thread
        Observable
                .fromCallable(this::loadCompanyListJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        json -> bindCompanyList(companyListAdapter, json),
                        Throwable::printStackTrace
                );
        binding.searchInput.setHint(getLanguageValue("typeToSearch"));
        binding.searchInput.addTextChangedListener(new TextWatcher() {
                                                        @Override
                                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                        }

                                                        @Override
                                                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                        }

                                                        @Override
                                                        public void afterTextChanged(Editable s) {
                                                            // The filter gets the full text after every change,
                                                            // not the delta, so typing "ab" filters first by "a"
                                                            // and then by "ab".
                                                            String enteredText = s.toString();
                                                            companyListAdapter.filterCompanies(enteredText);
                                                        }
                                                    }
        );
    }
}
