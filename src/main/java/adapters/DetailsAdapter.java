package adapters;

import android.app.Activity;

import app.callback2.PaginatedSectionAdapter;
import app.config.ReportingViewUtils;
import app.viewmodel5.JobViewModel;

import dataRepository.backend.coreAPI.configurations.viewConfig.SectionView;
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows one record: every section of the view info, filled with the record's values. A null view
 * info leaves the list empty.
 */
public class DetailsAdapter extends PaginatedSectionAdapter<HashMap<String, Object>> {

    public DetailsAdapter(Activity activity, HashMap<String, Object> record, JobViewModel viewModel,
                          ViewInfo viewInfo) {
        super(activity, record, viewModel);
        List<SectionView> sections = new ArrayList<>();
        if (viewInfo != null && viewInfo.getSectionViews() != null) {
            for (SectionView sectionView : viewInfo.getSectionViews()) {
                sections.add(ReportingViewUtils.withValues(sectionView, record));
            }
        }
        submitList(sections);
    }
}
