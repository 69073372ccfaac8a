/*
 * Shows each item as a card whose inner vertical list is driven by a view configuration.
 * onCreateViewHolder inflates the card layout and wraps its binding. onBindViewHolder passes the
 * item at that position to bindCard, which picks a ViewInfo, applies its properties to the card's
 * list, and fills that list through a new PaginatedSectionAdapter with section views derived from
 * the item. The item list and configSource are shared by all cards, and setItems swaps the list
 * and refreshes every row.
 */
package app.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dataRepository.backend.coreAPI.configurations.viewConfig.SectionView;
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ma.dista.R;

import app.databinding.CardListBinding;

import app.config.JobEventViewModel;
import app.config.ViewConfigurator;

import app.callback2.PaginatedSectionAdapter;

import utils.BaseApplication;

import app.helpers.AndroidHelpers;

public class NearbyCardsAdapter extends RecyclerView.Adapter<NearbyCardsAdapter.CardViewHolder> {

    private final Context context;
    private final JobEventViewModel configSource;
    private final ViewInfo defaultViewInfo;

    /**
     * Held by reference, not copied, and must be non-null because getItemCount calls size on it.
     */
    private List<Object> items;


    public NearbyCardsAdapter(Context context, JobEventViewModel configSource, ViewInfo defaultViewInfo, List<Object> items) {
        this.context = context;
        this.configSource = configSource;
        this.items = items;
        this.defaultViewInfo = defaultViewInfo;
    }


    /*
     * -----------------------------------------------------------------------------------------------------------------
     *                                    INTERNAL HELPERS FUNCTIONS
     */



    private void bindCard(CardListBinding binding, Object itemModel)
    {
        ViewInfo viewInfo = null;

        if (itemModel instanceof Map) {
            // Map items must be HashMaps whose value, under the key name that getMappingValueByKey
            // returns for "nearByCardConfig", is a String or null. Other types make these casts
            // throw ClassCastException.
            String key = (String) ((HashMap) itemModel).get(BaseApplication.getMappingValueByKey("nearByCardConfig"));

            // When isNotEmptyString rejects the key, defaultViewInfo is used instead of a
            // configuration lookup.
            if (AndroidHelpers.isNotEmptyString(key))
                viewInfo = this.configSource.getConfiguration().getViewInfoByKey(key);
            else {
                viewInfo = this.defaultViewInfo;
            }
        } else {
            viewInfo = this.defaultViewInfo;
        }



        binding.list.setVisibility(viewInfo != null ? View.VISIBLE : View.GONE);
        // With no ViewInfo the list stays hidden and nothing else is bound for this item.
        if (!AndroidHelpers.isNotNull(viewInfo))
            return;


        // Bind parent config
        {
            ViewConfigurator.applyViewProperties(binding.list, viewInfo, itemModel, this.configSource);
        }

        // Bind childs config
        {
            List<SectionView> childsConfig = viewInfo.getSectionViews();

            // Replaces the visibility set above. A null section list hides the list even though a
            // ViewInfo exists, while an empty one leaves it visible with no rows.
            binding.list.setVisibility(!AndroidHelpers.isNull(childsConfig) ? View.VISIBLE : View.GONE);

            List<SectionView> clonedChildsConfig = new ArrayList<>();

            if (AndroidHelpers.isNotEmptyList(childsConfig)) {
                for (SectionView item : childsConfig) {
                    // Map items supply their own entries as values. Any other item is first turned
                    // into a map of its fields by getFieldsAsMap.
                    SectionView clonedView = ViewConfigurator.cloneWithValues( item, itemModel instanceof Map ? (HashMap)itemModel : AndroidHelpers.getFieldsAsMap(itemModel));

                    clonedChildsConfig.add(clonedView);
                }
            }


            binding.list.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
            binding.list.setHasFixedSize(false);

            PaginatedSectionAdapter adapter;
            // A fresh layout manager and adapter are set on every bind, so a recycled holder shows
            // rows only from the current item's adapter and item model.
            binding.list.setAdapter((adapter = new PaginatedSectionAdapter<>(context, itemModel, this.configSource)));
            adapter.submitList(clonedChildsConfig);
        }
    }


    /*
     * -----------------------------------------------------------------------------------------------------------------
     *                                    HELPERS FUNCTIONS
     */



    public void setItems(List<Object> items) {
        this.items = items;
        // Rebinds every card, since no per-item change information is computed.
        notifyDataSetChanged();
    }


    /*
     * -----------------------------------------------------------------------------------------------------------------
     *                                    ADAPTER
     */


    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        bindCard(holder.getBinding(), this.items.get(position));
    }



    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        // Not attached to parentView here, because RecyclerView adds the holder's root view
        // itself.
        CardListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.item_nearby_points_card, parentView, false);

        return new CardViewHolder(binding);
    }



    @Override
    public int getItemCount() { return this.items.size(); }




    /*
     * -----------------------------------------------------------------------------------------------------------------
     *                                    HOLDERS
     */



    static class CardViewHolder extends RecyclerView.ViewHolder {

        private final CardListBinding binding;

        public CardViewHolder(CardListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public CardListBinding getBinding() {
            return binding;
        }
    }
}
