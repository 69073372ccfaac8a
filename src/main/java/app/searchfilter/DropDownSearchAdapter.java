/*
 * Dropdown adapter whose rows can render a configured section, with text filtering over the items
 * it was given. The constructor keeps its own copy of the items, and the filter always searches
 * that copy. The filter then writes the matches into the adapter's displayed list through clear
 * and addAll. Each row builds a one-section paginated list, and a selection inside it reports the
 * row's item to the SearchItemListener.
 */
package app.searchfilter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import dataRepository.backend.coreAPI.configurations.viewConfig.SectionView;

import java.util.ArrayList;
import java.util.List;

import ma.dista.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.databinding.LayDropDownItemBinding;

import app.config.JobEventViewModel;
import app.config.ViewConfigurator;

import app.callback2.PaginatedSectionAdapter;

import app.search.SearchItemListener;

import static app.helpers.AndroidHelpers.isNotNull;
import static app.helpers.AndroidHelpers.isNull;

public class DropDownSearchAdapter extends ArrayAdapter<Object> {
    private final Context context;
    private final SectionView sectionView;
    private final String filterKey;
    /**
     * Full, unfiltered source for filtering. Filtering replaces the displayed list, not this one,
     * so earlier filters never shrink later searches.
     */
    private final List<Object> items;
    /**
     * Holds only the most recently inflated row, since getView overwrites it on every call.
     */
    private LayDropDownItemBinding binding;
    private final SearchItemListener listener;
    private final JobEventViewModel viewModel;
    /**
     * Matching is a case-insensitive substring test on one field. For example, with filterKey
     * "name" and constraint "ab", an item serialized as {"name":"Cabin"} gives "cabin", which
     * contains "ab", so it is kept.
     */
    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            final List<Object> filteredList = new ArrayList<>();
            Gson gson = new Gson();
            // A null or empty constraint restores every item.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(items);
            } else {
                try {
                    for (final Object object : items) {
                        // Each item is turned into JSON with Gson so that filterKey can be read
                        // from any object type.
                        JSONObject json = new JSONObject(gson.toJson(object));
                        // If the key is absent, optString yields an empty string. That only
                        // matches an empty constraint, which never reaches this branch, so such
                        // items are dropped.
                        String fieldValue = json.optString(filterKey);

                        if (fieldValue.toLowerCase().contains(constraint.toString().toLowerCase())) {
                            filteredList.add(object);
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure ends the loop early and keeps the matches found so far.
                    e.printStackTrace();
                }
            }
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // An empty result leaves the dropdown empty rather than showing all items.
            clear();
            if (results != null && results.count > 0) addAll((List<Object>) results.values);
            notifyDataSetChanged();
        }
    };

    public DropDownSearchAdapter(Context context, int resource, List<Object> items, SectionView sectionView, JobEventViewModel viewModel, String filterKey, SearchItemListener listener) {
        super(context, resource, items);
        this.context = context;
        // Copied so that later clear and addAll calls on the displayed list leave this source
        // intact.
        this.items = new ArrayList<>();
        this.items.addAll(items);
        this.sectionView = sectionView;
        this.viewModel = viewModel;
        this.filterKey = filterKey;
        this.listener = listener;
    }

    /**
     * With no sectionView the row shows nothing, because the RecyclerView stays hidden and gets no
     * adapter.
     */
    private void bindView(Object filterData) {
        binding.recyclerView.setVisibility(sectionView == null ? View.GONE : View.VISIBLE);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        if (isNotNull(sectionView)) {
            ViewConfigurator.applyViewProperties(binding.recyclerView, sectionView, filterData, viewModel);
            List<SectionView> sectionViewList = new ArrayList<>();
            sectionViewList.add(sectionView);
            binding.recyclerView.setVisibility(!isNull(sectionView) ? View.VISIBLE : View.GONE);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            binding.recyclerView.setHasFixedSize(true);

            // The selection callback passes the row's own data to the listener, not the item
            // chosen inside the nested list.
            PaginatedSectionAdapter adapter = new PaginatedSectionAdapter<>(context, filterData, viewModel).setSectionListener(item -> onItemSelected(filterData, item));
            binding.recyclerView.setAdapter(adapter);
            adapter.submitList(sectionViewList);
        }
    }

    private void onItemSelected(Object filterData, Object selectedData) {
        listener.onItemSelected(filterData);
    }

    /**
     * Changes only the filter source. The displayed list is updated on the next filter pass.
     */
    public void replaceItems(List<Object> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh binding is inflated for every row and convertView is not reused, so each call
        // also repeats the RecyclerView setup in bindView.
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.lay_drop_down_item,
                parent,
                false);
        bindView(getItem(position));
        return binding.getRoot();
    }
}
