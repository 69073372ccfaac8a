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
import java.util.Map;

/**
 * Shows a record's nested list: the sections of the view info repeated for each item, each copy
 * filled with that item's values. Items that are not maps, and a null list, add nothing.
 */
public class ListAdapter extends PaginatedSectionAdapter<List> {

    public ListAdapter(Activity activity, List items, JobViewModel viewModel, ViewInfo viewInfo) {
        super(activity, items, viewModel);
        List<SectionView> sections = new ArrayList<>();
        if (items != null && viewInfo != null && viewInfo.getSectionViews() != null) {
            for (Object item : items) {
                if (!(item instanceof Map)) continue;
                for (SectionView sectionView : viewInfo.getSectionViews()) {
                    sections.add(ReportingViewUtils.withValues(sectionView,
                            new HashMap<String, Object>((Map<String, Object>) item)));
                }
            }
        }
        submitList(sections);
    }
}
