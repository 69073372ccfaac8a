/*
 * Shows ItemInfo rows in a RecyclerView, choosing a holder class and layout from each row's kind,
 * orientation and swap setting. getItemViewType registers each new key and keeps that row as a
 * sample. onCreateViewHolder inflates from the sample, and onBindViewHolder binds the row with the
 * model and controller and attaches a click handler. Presenter, section, listener and parameter
 * setters take effect on rows bound after they are called.
 */
package app.callback2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.search.SearchItemListener;

import dataRepository.backend.coreAPI.configurations.viewConfig.ItemInfo;
import dataRepository.backend.coreAPI.configurations.viewConfig.SectionView;

import app.adapters.ExpandableItemViewHolder;
import app.adapters.GenericItemViewHolder;
import app.adapters.ListViewHolder;
import app.adapters.CoordinateItemHolder;
import app.adapters.RepeatedFieldsHolder;
import app.adapters.ReportViewHolder;
import app.adapters.JobItemViewHolder;
import app.adapters.ImageItemViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ma.dista.R;

import app.config.JobEventViewModel;
import app.config.ViewConfigurator;

import app.helpers.AndroidHelpers;

/**
 * Builds one holder per row and item kind: getItemViewType returns a type of its own for each
 * position and kind/layout, so holders are never shared between rows or differently typed items.
 */
public class SectionAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    /**
     * Rows shown; the adapter owns this list, and only replaceItems refills it.
     */
    private List<ItemInfo> items;
    private Context context;
    private T model;
    private JobEventViewModel controller;
    private IndexCallback presenter;
    private HashMap<String, Object> params;
    private HashMap<String, Object> extraParams;
    private SearchItemListener sectionListener;
    private SectionView section;
    /**
     * Maps a position:kind:orientation:swap key to its view type, which is that key's index in
     * viewTypeSamples. Both grow together, and replaceItems clears neither.
     */
    private HashMap<String, Integer> viewTypes = new HashMap<>();
    private List<ItemInfo> viewTypeSamples = new ArrayList<>();

    private SectionAdapter() {

    }

    int selectedIndex = -1;

    public SectionAdapter(Context context, T model,
                          JobEventViewModel controller) {
        this();
        this.context = context;
        items = new ArrayList<>();
        this.model = model;
        this.controller = controller;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets a type of its own per kind/layout, so holders are still not recycled
        // across rows, and a row whose kind changes gets a new holder; onCreateViewHolder looks
        // up a sample ItemInfo of that kind by the type.
        ItemInfo itemInfo = items.get(position);
        // Example: a horizontal (0) LABEL_INFO row at position 3 with swap 1 gives the key
        // 3:LABEL_INFO:0:1. If five types already exist, this key gets type 5 and its sample is
        // stored at index 5.
        String key = position + ":" + itemInfo.getViewType() + ":" + itemInfo.getOrientation() + ":" + itemInfo.getSwapItemView();
        Integer type = viewTypes.get(key);
        if (type == null) {
            type = viewTypeSamples.size();
            viewTypes.put(key, type);
            viewTypeSamples.add(itemInfo);
        }
        return type;
    }

    /**
     * Copies the new rows into the adapter's own list, treating null as empty, then rebinds every
     * row.
     */
    public void replaceItems(List<ItemInfo> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }


    public SectionAdapter<T> setPresenter(IndexCallback presenter) {
        this.presenter = presenter;
        return this;
    }


    public SectionAdapter<T> setParams(HashMap<String, Object> params) {
        this.params = params;
        return this;
    }


    public SectionAdapter<T> setSectionListener(SearchItemListener sectionListener) {
        this.sectionListener = sectionListener;
        return this;
    }

    public SectionAdapter<T> setSection(SectionView section) {
        this.section = section;
        return this;
    }


    public SectionAdapter<T> setExtraParams(HashMap<String, Object> params) {
        this.extraParams = params;
        return this;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemInfo itemInfo = items.get(position);
        // Holders are matched by class in this order, and the first match binds. A holder of no
        // listed class gets only the click handler and view properties.
        if (holder instanceof GenericItemViewHolder) {
            ((GenericItemViewHolder)holder).bind(itemInfo, model, controller);

        } else if (holder instanceof RepeatedFieldsHolder) {
            ((RepeatedFieldsHolder)holder).bind(itemInfo, model, controller);

        } else if (holder instanceof ListViewHolder) {
            ((ListViewHolder)holder).bind(itemInfo, model, controller);

        } else  if (holder instanceof ImageItemViewHolder) {
            ((ImageItemViewHolder)holder).bind(itemInfo, model, controller);

        }
        else  if (holder instanceof JobItemViewHolder) {
            ((JobItemViewHolder)holder).bind(itemInfo, model, controller);

        }
        else  if (holder instanceof CoordinateItemHolder) {
            ((CoordinateItemHolder)holder).bind(itemInfo, model, controller);

        } else  if (holder instanceof ReportViewHolder) {
            // params always go to a report holder as extra filters; extraParams are added as
            // selected filters only when set.
            if(this.extraParams != null) {
                ((ReportViewHolder)holder).setExtraFilters(this.params);
                ((ReportViewHolder)holder).setSelectedFilters(this.extraParams);
                ((ReportViewHolder)holder).bindReport(itemInfo, model, controller);
            } else {
                ((ReportViewHolder)holder).setExtraFilters(this.params);
                ((ReportViewHolder)holder).bindReport(itemInfo, model, controller);
            }
        } else  if (holder instanceof ExpandableItemViewHolder) {
            ExpandableItemViewHolder expandableHolder = (ExpandableItemViewHolder)holder;
            // The expandable holder is the only one that also gets params as extras and the
            // context.
            expandableHolder.setExtras(params);
            expandableHolder.bind(itemInfo, model, controller, context);
        }

        // The handler is replaced on every bind. A set presenter takes priority and receives the
        // section's position, which is the same for every row, so setSection must be called first.
        // Otherwise the section listener gets the tapped row, and with neither set a tap does
        // nothing.
        holder.itemView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AndroidHelpers.isNotNull(presenter)) {
                    presenter.onIndexSelected(section.getSectionViewPosition());
                } else if(AndroidHelpers.isNotNull(sectionListener)) {
                    sectionListener.onItemSelected(itemInfo);
                }
            }
        });

        // Configured view properties are applied last, after the holder's own binding.
        ViewConfigurator.applyViewProperties(holder.itemView, itemInfo, model, controller);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // viewType indexes a sample item of the kind (see getItemViewType) the holder is
            // created for.
            ItemInfo itemInfo = viewTypeSamples.get(viewType);
        // Kinds outside this switch fall through to return null.
        switch (itemInfo.getViewType()) {
            case "REPEATABLE_FIELD":
                return new RepeatedFieldsHolder<T>(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_type_repeatable_view, parent, false));

            case "LIST":
                return new ListViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_type_list_view, parent, false));

            case "IMAGE":
                return new ImageItemViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_type_image_view, parent, false));
            case "MAP":
                return new CoordinateItemHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_type_map_view, parent, false));
            case "REPORT":
                return new ReportViewHolder<T>(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_report_question, parent, false));
            case "CALL_NAVIGATION":
                return new JobItemViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_type_call_navigation, parent, false));
            case "EXPANDABLE_VIEW":
                return new ExpandableItemViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_expandable_view, parent, false));
            case "LABEL_INFO":
            case "BUTTON":
                // With HORIZONTAL orientation, swap 0 gives label-info, 1 gives info-label and any
                // other value gives image-label-info. With any other orientation only swap 2 picks
                // the image layout, and every other value gives the vertical label-info layout.
                int orientation = itemInfo.getOrientation();
                int swapItemView = itemInfo.getSwapItemView();
                // swapItemView picks the label/info/image arrangement
                int itemRes = orientation == RecyclerView.HORIZONTAL ? (swapItemView == 0 ? R.layout.item_type_label_info_horizontal :
                        (swapItemView == 1 ? R.layout.item_type_info_label_horizontal : R.layout.item_type_image_label_info_horizontal)) :
                        (swapItemView == 2 ? R.layout.item_type_image_label_info_vertical : R.layout.item_type_label_info_vertical);
                // LABEL_INFO and BUTTON share the generic holder; only the layout differs.
                return new GenericItemViewHolder<T>(DataBindingUtil.inflate(LayoutInflater.from(context), itemRes, parent, false));
           }
        return null;
    }

}
