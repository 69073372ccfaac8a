/*
 * Shows the cached survey forms as a list and opens the survey form screen for the form the user
 * picks. start passes an asset id and a filter string as extras. onCreate wires the RecyclerView
 * and adapter, hands both extras to the view model and triggers the first onRefresh. onRefresh
 * observes the survey cache LiveData of the data manager, and each emission goes through
 * showTemplates, which replaces the adapter contents and switches between the list and an empty
 * message. A tap comes back through onTemplateSelected, which builds a TemplateInfo and opens the
 * next screen.
 */
package ma.dista.activities.poi.template;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import dataRepository.backend.templateAPI.models.TemplateInfo;
import dataRepository.database.models.SurveyFormTable;

import app.BR;
import app.notification.NotificationHandler;

import java.util.List;

import ma.dista.R;
import ma.dista.activities.navigation.NavigationActivity;
import ma.dista.activities.poi.surveyForms.SurveyFormsActivity;

import app.databinding.RefreshListBindingBase;

import app.forms2.TemplateListAdapter;
import app.forms2.TemplateViewModel;
import app.forms2.TemplateSelectListener;

import analytics.CollectionUtils;

public class TemplateSelectionActivity extends NavigationActivity<RefreshListBindingBase, TemplateViewModel>
        implements SwipeRefreshLayout.OnRefreshListener, TemplateSelectListener {

    private TemplateListAdapter adapter;
    private RecyclerView recyclerView;
    private RefreshListBindingBase binding;
    private TemplateViewModel viewModel;

    /**
     * Runs on every emission of the survey cache. An empty list, as judged by
     * CollectionUtils.isEmpty, hides binding.root and shows emptyText; otherwise the reverse.
     */
    private void showTemplates(List<SurveyFormTable> surveyForms) {
        adapter.setTemplates(surveyForms);
        boolean isEmpty = CollectionUtils.isEmpty(surveyForms);
        binding.root.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        binding.emptyText.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * onCreate reads both extras back under the same keys, so the key strings must stay in step:
     * the asset id travels under "MODULE_ID" and the filter under "ENTITY_NAME".
     */
    public static void start(AppCompatActivity activity, Long assetId, String filter) {
        Intent intent = new Intent(activity, TemplateSelectionActivity.class);
        intent.putExtra("MODULE_ID", assetId);
        intent.putExtra("ENTITY_NAME", filter);
        activity.startActivity(intent);
    }

    @Override
    protected String getScreenName() {
        return "TEMPLATE_SELECTION_SCREEN";
    }

    @Override
    protected int getViewModelVariableId() {
        return BR.templateViewModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poi_template_selection;
    }

    @Override
    protected void onPermissionGranted(int requestCode) {

    }

    @Override
    public void onRefresh() {
        // createViewModel goes through ViewModelProvider, which returns the same TemplateViewModel
        // for this activity, so this reaches the same data manager as the viewModel field.
        LiveData<List<SurveyFormTable>> liveData = createViewModel()
                .getDataManager()
                .getSurveyCache()
                .getLiveList();
        // Returns early when the LiveData already has active observers, so repeated refreshes do
        // not stack another observer on the same LiveData.
        if (liveData.hasActiveObservers()) {
            return;
        }
        liveData.observe(this, this::showTemplates);
    }

    @Override
    protected TemplateViewModel createViewModel() {
        return new ViewModelProvider(this, viewModelFactory).get(TemplateViewModel.class);
    }

    @Override
    public void onBackPressed() {
        // Back does not just close this screen; where it goes is decided from the asset status
        // held in the view config preferences.
        NotificationHandler.navigateByAssetStatus(this, viewModel.getViewConfigPref().getAssetStatus());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupBackNavigation();
        setTitle("Template Selection");
        binding = getViewBinding();
        viewModel = createViewModel();
        viewModel.setNavigator(this);
        recyclerView = binding.list;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TemplateListAdapter(this);
        adapter.setSelectListener(this);
        recyclerView.setAdapter(adapter);
        // A missing MODULE_ID extra yields 0L rather than null, so the view model always receives
        // a number.
        viewModel.setAssetId(getIntent().getLongExtra("MODULE_ID", 0L));
        viewModel.setFilter(getIntent().getStringExtra("ENTITY_NAME"));
        // The first load happens here. adapter and binding must already be set, because
        // showTemplates uses both.
        onRefresh();
    }

    @Override
    public void onTemplateSelected(SurveyFormTable selectedTemplate) {
        // Only the event config object comes from the chosen form; the client id, module id and
        // level come from stored preferences.
        TemplateInfo templateInfo = new TemplateInfo(selectedTemplate.getEventConfigObject(),
                preferences.getClientId(),
                preferences.getAssetInfo().getModuleId(),
                preferences.getAssetInfo().getLevel()
        );
        SurveyFormsActivity.start(this, templateInfo);
    }

}
