/*
 * Turns a map of job states to job counts into a list of leaderboard cards. updateJobCounts
 * replaces the rows with one LabelPair per map entry and redraws the list. Each card binds its
 * pair and the app configuration, and is tinted when an accent colour is set. When the configured
 * leaderboard view exists, the card also fills an inner list with that view's section views
 * through a PaginatedSectionAdapter. The leaderboard view is read once, in the constructor, so a
 * later configuration change does not reach an existing adapter.
 */
package leaderboard2;

import android.graphics.Color;
import android.content.Context;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsLogger;

import app.callback2.PaginatedSectionAdapter;
import app.config.JobEventViewModel;
import app.config.ViewConfigurator;
import app.databinding.SectionsCardBindingBase;
import app.jobs2.LabelPair;

import dataRepository.backend.coreAPI.configurations.viewConfig.SectionView;
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewInfo;
import dataRepository.backend.jobsAPI.models.AssetJobCountOutput;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ma.dista.R;

import holder.BaseViewHolder;
import theme.ColorHelper;

public class LeaderBoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final JobEventViewModel appConfig;
    private final List<LabelPair> items;
    /**
     * Null here hides the inner list on every card.
     */
    private final ViewInfo leaderBoardView;
    /**
     * Starts as an empty ArrayMap and is replaced by the map from the latest output that has a
     * non-empty map.
     */
    private Map<String, String> jobStateCounts;

    private String searchQuery;
    /**
     * TRANSPARENT stands for "no accent", so bind skips tinting; a colour equal to TRANSPARENT
     * therefore can never be applied.
     */
    private int accentColor = Color.TRANSPARENT;
    private AssetJobCountOutput jobCountOutput;

    public LeaderBoardAdapter(Context context, JobEventViewModel appConfig) {
        this.context = context;
        this.appConfig = appConfig;
        this.jobStateCounts = new ArrayMap<>();
        this.items = new ArrayList<>();
        this.leaderBoardView = appConfig.getConfiguration().getLeaderBoardView();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position uses the same view type, so onCreateViewHolder ignores viewType.
        return 11;
    }

    public void updateJobCounts(AssetJobCountOutput jobCountOutput)
    {
        this.jobCountOutput = jobCountOutput;
        // Clearing first means a null output, or one with a null or empty map, leaves an empty
        // list rather than the previous rows.
        items.clear();
        if (jobCountOutput != null && jobCountOutput.getJobStateWiseJobCount() != null && !jobCountOutput.getJobStateWiseJobCount().isEmpty()) {

            jobStateCounts = jobCountOutput.getJobStateWiseJobCount();
            // Row order follows the returned map's iteration order, which depends on the map type
            // the backend model supplies.
            for (Map.Entry<String, String> entry : jobStateCounts.entrySet()) {
                AnalyticsLogger.logVerboseWithTag("LeaderBoardAdapter","clearAndAssetJobCountOutput : KEY :"+entry.getKey()+"VALUE : "+entry.getValue());
                items.add(new LabelPair(entry.getKey(),entry.getValue()));

            }
        }
        // The whole list may have changed, so a full refresh is used rather than per-item
        // notifications.
        notifyDataSetChanged();
    }

    /**
     * The card colour, as a "#rrggbb" string; a value that does not parse leaves the cards as laid
     * out.
     */
    public LeaderBoardAdapter setAccentColor(String accentColor) {
        this.accentColor = ColorHelper.toColorInt(accentColor);
        // Redraws cards that are already bound so they pick up the new colour; returning this lets
        // calls be chained.
        notifyDataSetChanged();
        return this;
    }

    public LeaderBoardAdapter setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
        return this;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        LabelPair item = items.get(position);
        // Only holders created by this adapter are bound, and every holder onCreateViewHolder
        // makes is of this type.
        if (holder instanceof LeaderBoardViewHolder) {
            LeaderBoardViewHolder vh = (LeaderBoardViewHolder) holder;
            vh.bind(item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToParent is false because the RecyclerView adds the item view itself.
        return new LeaderBoardAdapter.LeaderBoardViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_leaderboard, parent, false));
    }

    class LeaderBoardViewHolder extends BaseViewHolder<LabelPair> {

        private final SectionsCardBindingBase binding;

        LeaderBoardViewHolder(SectionsCardBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(LabelPair item) {

            if (accentColor != Color.TRANSPARENT) {
                binding.cardView.setCardBackgroundColor(accentColor);
            }
            binding.setCardListViewModel(item);
            binding.setCardListItem(appConfig);
            binding.executePendingBindings();

            // Hides the inner list when there is no leaderboard view configuration.
            binding.cardList.setVisibility(leaderBoardView == null ? View.GONE : View.VISIBLE);
            if (leaderBoardView != null) {

                ViewConfigurator.applyViewProperties(binding.cardList, leaderBoardView, item, appConfig);
                List<SectionView> sectionViewParentList = leaderBoardView.getSectionViews();
                // Overrides the visibility set above: a configuration with no section views also
                // hides the inner list.
                binding.cardList.setVisibility(sectionViewParentList != null ? View.VISIBLE : View.GONE);
                binding.cardList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                binding.cardList.setHasFixedSize(false);
                // A new inner adapter is built on each bind, from this row's pair, so the sections
                // show this row's values.
                PaginatedSectionAdapter adapter = new PaginatedSectionAdapter(context, item, appConfig);
                binding.cardList.setAdapter(adapter);
                adapter.submitList(sectionViewParentList);
            }
        }
    }
}
