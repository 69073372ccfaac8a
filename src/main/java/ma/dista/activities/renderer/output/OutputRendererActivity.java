/*
 * Renders the JSON view description handed over by the input screen as a vertical list of
 * sections. readIntentExtras parses the extra into a ViewInfo and sets the title. onCreate then
 * applies the view's properties to the RecyclerView and feeds its section list to a paginated
 * adapter. When viewInfo is null, the list is hidden and nothing else is set up.
 */
package ma.dista.activities.renderer.output;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dataRepository.backend.coreAPI.configurations.viewConfig.SectionView;
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewInfo;

import java.util.List;

import ma.dista.R;
import ma.dista.activities.navigation.NavigationActivity;

import app.BR;
import app.databinding.ListBinding2;

import app.callback2.PaginatedSectionAdapter;

import app.config.ViewConfigurator;

import app.json.AppConstants;

import sections.ListViewModel;

public class OutputRendererActivity extends NavigationActivity<ListBinding2, ListViewModel> {

    /**
     * Null until readIntentExtras assigns it; onCreate treats null as nothing to render.
     */
    private ViewInfo viewInfo;

    @Override
    protected String getScreenName() {
        return "OUTPUT_RENDERER";
    }

    @Override
    protected int getViewModelVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        String viewInfoString = getIntent().getStringExtra("INPUT_VIEW_INFO");
        viewInfo = AppConstants.JsonUtils.fromJson(viewInfoString, ViewInfo.class);
        title = "Result Screen";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_output_render;
    }

    @Override
    protected ListViewModel createViewModel() {
        return new ViewModelProvider(this, viewModelFactory).get(ListViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupBackNavigation();
        // Visibility is set before the early return so a missing viewInfo still leaves the list
        // hidden.
        getBinding().rvSections.setVisibility(viewInfo == null ? View.GONE : View.VISIBLE);
        if (viewInfo == null) return;
        ViewConfigurator.applyViewProperties(getBinding().rvSections, viewInfo, null, createViewModel());
        List<SectionView> sections = viewInfo.getSectionViews();
        // A ViewInfo with no sections also hides the list, but the adapter is still attached below
        // and receives the null list.
        getBinding().rvSections.setVisibility(sections == null ? View.GONE : View.VISIBLE);
        getBinding().rvSections.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        getBinding().rvSections.setHasFixedSize(false);
        // The same activity-scoped view model is shared by the view configurator and the adapter.
        PaginatedSectionAdapter ad = new PaginatedSectionAdapter<>(this, null, createViewModel());
        getBinding().rvSections.setAdapter(ad);
        ad.submitList(sections);
    }
}
