/*
 * Runs a configured entity search and shows the results as a sectioned list with an optional add
 * button. onCreate picks the view key, uses its search parameters to decide whether the add button
 * appears, wires swipe-to-refresh, then calls onPermissionsSetupComplete. That call asks the view
 * model to search and routes each emitted ViewInfo into updateView. A sync-completed broadcast,
 * listened for only between onStart and onStop, reruns the search. Loader status drives the
 * refresh spinner, and onSelected launches the configured add event.
 */
package ma.dista.activities.searchEntity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback.ClickCallback;
import app.callback2.PaginatedSectionAdapter;
import app.config.ViewConfigurator;
import app.BR;
import app.databinding.SearchEntityBinding;

import analytics.AnalyticsLogger;
import app.helpers.AndroidHelpers;

import dataRepository.backend.coreAPI.configurations.eventConfig.search.SearchInputParams;
import dataRepository.backend.coreAPI.configurations.viewConfig.SectionView;
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewInfo;
import dataRepository.beans.NavChildBean;

import intentFactory.IntentFactory;

import java.util.List;

import ma.dista.R;
import ma.dista.activities.navigation.NavigationActivity;

import processors.coreProcessors.eventReceivers.AbstractEventObserver;
import processors.coreProcessors.eventReceivers.EventBroadcast;

public class SearchEntityActivity extends NavigationActivity<SearchEntityBinding, SearchEntityViewModel> implements ClickCallback,  SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "SearchEntityActivity";
    private SearchEntityBinding binding;
    private SearchEntityViewModel viewModel;
    /**
     * Custom event fired when the add button is tapped; a null or blank value hides the button
     * entirely.
     */
    private String addActionEvent;
    private String addActionName;

    public static Intent createIntent(Context context) {
        return IntentFactory.INSTANCE.getIntent(context, SearchEntityActivity.class, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_entity;
    }

    @Override
    protected int getNavigationType() {
        return 10;
    }

    @Override
    protected String getScreenName() {
        return "SEARCH_ENTITY_SCREEN";
    }

    @Override
    protected int getViewModelVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // Falls back to the localized "searchEntity" string when no title was supplied; the title
        // also feeds the default add-button label built in onCreate.
        title = AndroidHelpers.isNullOrBlankString(title) ? getLocalizedString("searchEntity") : title;
    }

    @Override
    public void onPermissionsSetupComplete() {
        // Every call starts a new search; the view model hands back its single LiveData instance,
        // so results always arrive through updateView.
        viewModel.search(viewInfoType).observe(this, viewInfo -> updateView(viewInfo));
    }

    @Override
    protected SearchEntityViewModel createViewModel() {
        return new ViewModelProvider(this, viewModelFactory).get(SearchEntityViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(title);
        binding = getBinding();
        viewModel = createViewModel();
        viewModel.setNavigator(this);

        // Blank keys default to "SEARCH_ENTITY"; the same key selects the search parameters here
        // and, in the view model, both the request inputs and the view template.
        viewInfoType = AndroidHelpers.isNullOrBlankString(viewInfoType) ? "SEARCH_ENTITY" : viewInfoType;
        if(viewInfoType == null) {
            onError("invalidParams");
            return;
        }

        SearchInputParams inputParams = dataManager.getSearchInputParamsByToCustomEvent(viewInfoType);
        addActionEvent = inputParams == null ? null : inputParams.getAddActionEvent();
        addActionName = inputParams == null ? null : inputParams.getAddActionName();
        // Without a configured name the label is built from the title, so a title of "Customers"
        // gives "Add Customers".
        addActionName = AndroidHelpers.isNullOrBlankString(addActionName) ? "Add " + title : addActionName;

        boolean isAddNewActionAllowed = !AndroidHelpers.isNullOrBlankString(addActionEvent);
        binding.fab.setVisibility(isAddNewActionAllowed ? View.VISIBLE : View.GONE);
        binding.fab.setText(addActionName);
        // The button starts extended with its label and is shrunk to its compact form once
        // updateView renders a result.
        binding.fab.extend();

        if(isAddNewActionAllowed) {
            binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Hides the button while the user drags the list and brings it back on idle or
                    // settling.
                    if(newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        binding.fab.hide();
                    } else {
                        binding.fab.show();
                    }
                }
            });
        }

        binding.swipeRefresh.setOnRefreshListener(this);
        binding.swipeRefresh.setColorSchemeResources(R.color.colorRed, R.color.colorGreen, R.color.colorYellow, R.color.colorBlue, R.color.colorOrange);

        // The first search starts straight from onCreate once the view model, button and refresh
        // control are set up.
        onPermissionsSetupComplete();
    }

    @Override
    public void onEventReceived(String eventName, Object data) {
        switch (eventName) {
            case "ma.dista.action.ENTITY_SYNC_STATUS_UPDATE" :
                Intent intent = (Intent) data;
                String syncStatus = intent.getStringExtra(EventBroadcast.EXTRA_SYNC_STATUS);
                // Only a completed sync reruns the search; other statuses are ignored, and unknown
                // events go to the parent handler.
                if(syncStatus.equalsIgnoreCase("SYNC_COMPLETED")) {
                    onPermissionsSetupComplete();
                }
                break;
            default : super.onEventReceived(eventName, data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and removed in onStop, so sync updates refresh the list only while the
        // screen is visible.
        AbstractEventObserver.registerEntitySyncStatusObserver(this, this);
    }

    @Override
    protected void onStop() {
        AbstractEventObserver.unregisterEntitySyncStatusObserver(this, this);
        super.onStop();
    }

    private void updateView(ViewInfo viewInfo) {
        // A null ViewInfo means no results or no template, so the content layout is shown in place
        // of the list.
        binding.contentLayout.setVisibility(viewInfo == null ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(viewInfo == null ? View.GONE : View.VISIBLE);

        if(viewInfo != null) {
            ViewConfigurator.applyViewProperties(binding.recyclerView, viewInfo, null, viewModel);
            List<SectionView> sectionViews = viewInfo.getSectionViews();
            // The list is hidden again when the view has no section views, even though a ViewInfo
            // arrived.
            binding.recyclerView.setVisibility(sectionViews == null ? View.GONE : View.VISIBLE);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setHasFixedSize(false);

            // A new adapter is created on each render, so every search result fully replaces the
            // previous list.
            PaginatedSectionAdapter homeAdapter = new PaginatedSectionAdapter(this, null, viewModel);
            binding.recyclerView.setAdapter(homeAdapter);
            homeAdapter.submitList(sectionViews);
        }

        binding.fab.shrink();
    }

    @Override
    protected void onLoaderStatusChanged(Boolean showLoader) {
        // The view model shows the loader when a search starts and hides it in the API callback,
        // so the spinner tracks the request.
        binding.swipeRefresh.setRefreshing(showLoader);
    }

    /**
     * Builds a navigation child with id "-1" that carries only the add event and hands it to the
     * shared navigation; the view model's goBack also ends up here.
     */
    @Override
    public void onSelected() {
        NavChildBean navChild = new NavChildBean("-1");
        navChild.setCustomEvent(addActionEvent);

        AnalyticsLogger.logVerboseLocal(TAG, "**** actionEventName : " + addActionEvent );
        onNavChildSelected(navChild);
    }
}
