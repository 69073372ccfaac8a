/*
 * Builds the leaderboard dashboard. When userConfig has a leaderboard view, its sections go into a
 * vertical PaginatedSectionAdapter and one or more question ids are read from configuration. The
 * id at selectedIndex is loaded through the view model as LiveData, and each emitted list is
 * stored on the view model before the adapter is redrawn. onRequestCountChanged changes
 * selectedIndex and reloads, so questionIds and selectedIndex are the state these paths share.
 * Unless the DISABLE_DASHBOARD_MENU flag is set, a three-column grid of child menu entries from
 * the theme appears below, and a tap on one goes through onNavChildSelected.
 */
package ma.dista.activities.dashboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.common.reflect.TypeToken;

import dataRepository.backend.coreAPI.configurations.viewConfig.SectionView;
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewInfo;
import dataRepository.beans.NavChildBean;

import intentFactory.IntentFactory;

import java.util.Arrays;
import java.util.List;

import ma.dista.R;
import ma.dista.activities.navigation.NavigationActivity;

import app.BR;
import app.databinding.ScrollListBindingBase;

import app.config.ViewConfigurator;

import app.callback2.PaginatedSectionAdapter;

import app.json.AppConstants;

import dashboard.DashboardView;
import dashboard.DashboardViewModel;
import dashboard.SpacingItemDecoration;

import app.helpers.AndroidHelpers;

public class DashboardActivity extends NavigationActivity<ScrollListBindingBase, DashboardViewModel>
        implements DashboardView {
    private ScrollListBindingBase binding;
    private DashboardViewModel viewModel;


    /**
     * Created only in onCreate when a leaderboard view is configured; showItems redraws it after
     * each load.
     */
    private PaginatedSectionAdapter adapter;
    /**
     * Ids of the selectable questions, filled once in onCreate; selectedIndex picks which one
     * loadQuestion fetches.
     */
    private List<String> questionIds;
    private int selectedIndex;


    // ===============================
    // LOAD QUESTION
    // ===============================
    private void loadQuestion(List<String> ids) {

        // An index past the end, for example 2 with two ids, loads nothing and leaves the current
        // items on screen.
        if (selectedIndex >= ids.size()) return;

        String id = ids.get(selectedIndex);

        // Observed with the activity as lifecycle owner, so updates stop when it is destroyed;
        // each call attaches a new observer to whatever LiveData the view model returns.
        viewModel
                .loadEntities(selectedIndex, id)
                .observe(this, this::showItems);
    }

    // ===============================
    // INTENT
    // ===============================
    public static Intent createIntent(
            Context context
    ) {

        return IntentFactory.INSTANCE.getIntent(
                context,
                DashboardActivity.class,
                null
        );
    }

    // ===============================
    // SHOW
    // ===============================
    private void showItems(List list) {

        // The new rows are stored on the view model, and then the whole adapter is redrawn because
        // no changed ranges are tracked.
        viewModel.setEntityEAVList(list);

        adapter.notifyDataSetChanged();
    }

    // ===============================
    // CHILD CLICK
    // ===============================
    private void openChild(
            NavChildBean item
    ) {

        onNavChildSelected(item);
    }


    // ===============================
    // START
    // ===============================
    public static void start(AppCompatActivity activity) {
        // Starts the dashboard and finishes the calling activity once its transition ends.
        Intent intent = new Intent(activity, DashboardActivity.class);
        activity.startActivity(intent);
        activity.supportFinishAfterTransition();
    }

    @Override
    public void onRequestCountChanged(int position) {

        // The position is stored first because loadQuestion reads the field, not an argument.
        selectedIndex = position;

        loadQuestion(questionIds);
    }

    @Override
    protected String getScreenName() {
        return "DASHBOARD_SCREEN";
    }

    @Override
    protected int getViewModelVariableId() {
        return BR.viewModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dashboard;
    }

    @Override
    protected DashboardViewModel createViewModel() {
        return new ViewModelProvider(this, viewModelFactory).get(DashboardViewModel.class);
    }

    // ============================================================
    // LIFECYCLE
    // ============================================================
    @Override
    protected void onCreate(
            Bundle savedInstanceState
    ) {

        super.onCreate(savedInstanceState);

        binding = getBinding();
        viewModel = createViewModel();

        setTitle(getLocalizedText("leaderBoard"));

        ViewInfo leaderBoardViewInfo = userConfig.getLeaderBoardView();
        // The solid theme color is set first, and the white-tinted drawable below then replaces it
        // as the scroll view's background.
        binding.scrollView.setBackgroundColor(Color.parseColor(themeColors.getColorbackground()));

        // mutate() gives this drawable its own state, so tinting it white does not change other
        // users of the same resource.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.drawble_dashboard).mutate();
        DrawableCompat.setTint(DrawableCompat.wrap(drawable), Color.WHITE);
        binding.scrollView.setBackgroundDrawable(drawable);

        // Without a leaderboard view, the section list, question loading and the missing-id check
        // are all skipped, and only the menu below may appear.
        if (AndroidHelpers.isNotNull(leaderBoardViewInfo)) {
            ViewConfigurator.applyViewProperties(
                    binding.topList,
                    leaderBoardViewInfo,
                    null,
                    viewModel
            );
            List<SectionView> sectionList = leaderBoardViewInfo.getSectionViews();
            binding.topList.setVisibility(AndroidHelpers.isNull(sectionList) ? View.GONE : View.VISIBLE);
            binding.topList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            binding.topList.setHasFixedSize(false);
            adapter = new PaginatedSectionAdapter(
                    this,
                    null,
                    viewModel
            );
            binding.topList.setAdapter(adapter);
            // Sections are submitted right away; question data arrives later through loadQuestion
            // and showItems.
            adapter.submitList(sectionList);

            // a single question id takes precedence over the JSON list of ids
            String questionId = getConfigValue("dashboardQuestionId");
            List<String> questionIds;
            if (AndroidHelpers.isNotEmptyString(questionId)) {

                questionIds = Arrays.asList(questionId);
            } else {

                // Used only when no single id is set. A value such as ["a","b"] gives two ids, and
                // selectedIndex 0 then loads "a".
                questionIds = AppConstants.gson.fromJson(getConfigValue("dashboardQuestionIds"), new TypeToken<List<String>>() {
                }.getType());
            }

            this.questionIds = questionIds;
            // Loading always begins with the first question, whatever index was selected earlier.
            this.selectedIndex = 0;

            if (AndroidHelpers.isNullOrEmptyList(questionIds)) {

                // Returning here also skips the child menu setup below, so a missing id leaves the
                // screen without its menu.
                onError("dashboardIdNotFound");
                return;
            }

            loadQuestion(questionIds);
        }
        // The menu is set up only when this flag is not set on the view model; otherwise the grid
        // keeps the visibility its layout defines.
        if (!viewModel.isFlagSet("DISABLE_DASHBOARD_MENU")) {
            // ===============================
            // CHILD LIST
            // ===============================

            List<NavChildBean> navChilds = themeColors.getChildMenus();

            binding.bottomList.setVisibility(View.VISIBLE);

            // Three columns, filled row by row from the top.
            binding.bottomList.setLayoutManager(
                    new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
            );

            NavChildAdapter childAdapter =
                    new NavChildAdapter(this, themeColors.getColorPrimary())
                            .setClickListener(
                                    item -> openChild(item)
                            );


            binding.bottomList.setAdapter(childAdapter);
            binding.bottomList.addItemDecoration(new SpacingItemDecoration(1));

            // Items are set after the adapter is attached; a null list from the theme leaves the
            // grid empty, because setItems skips null.
            childAdapter.setItems(navChilds);
        }
    }
}
