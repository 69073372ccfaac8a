/*
 * Hosts the search filter screen as a full-window activity. It reads the filter data, the current
 * selections and a configuration name from the launching intent, looks up layout info for that
 * name in shared preferences, and places and sizes the fragment container to match. It then adds a
 * SearchFilterFragment that reports back through the two listener interfaces. Either callback
 * packs its list into a result intent with RESULT_OK and finishes the activity. The fields filled
 * in readIntentExtras feed both the lookup and the fragment, so they must be set before onCreate's
 * own steps run.
 */
package ma.dista.activities.searchFilters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.search.SearchDataListener;
import app.search.SearchFilterDataHolder;
import app.search.SearchFilterResultListener;

import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterViewInfo;

import presenters.Presenter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import ma.dista.R;
import ma.dista.dynamicViews.EventActivity;
import ma.dista.fragments.searchfilter.SearchFilterFragment;

import app.BR;
import app.databinding.FrameListBinding;

import app.helpers.AndroidHelpers;

import analytics.ScreenUtils;

public class SearchFilterActivity extends EventActivity<FrameListBinding, Presenter> implements SearchFilterResultListener, SearchDataListener {

  private FrameListBinding binding;
  private Presenter viewModel;

  private HashMap<String, Object> selectedFilters;
  private HashMap<String, Object> searchFiltersData;
  private SearchFilterDataHolder dataHolder;
  private String searchFilterInfoName;
  private SearchFilterViewInfo viewInfo;

  /**
   * These are compared with getWhichModeToOpen(). Because they are final and have constant
   * initializers, they can serve as switch case labels.
   */
  private final String sliderMode = "slider";
  private final String dialogMode = "dialog";
  private final String bottomSheetMode = "bottomSheet";

  private SearchFilterFragment searchFilterFragment;

  /**
   * Assigns the viewInfo field as a side effect and returns the same value.
   */
  private SearchFilterViewInfo fetchViewInfo() {
    return viewInfo = viewModel.getSharedPref().getSearchFilterInfoByName(searchFilterInfoName);
  }

  /**
   * The gravity on content decides where the container sits inside the full window. Sizes other
   * than the two special constants are converted from dp. For example, a width of 300 becomes
   * dpToPx(300), while MATCH_PARENT (-1) passes through unchanged. Any other number, zero
   * included, is treated as dp.
   */
  private void applyGravityAndSize(int gravity, int width, int height) {
    binding.content.setGravity(gravity);
    View container = binding.container;
    // Values other than MATCH_PARENT and WRAP_CONTENT are dp
    width = width != LinearLayout.LayoutParams.MATCH_PARENT && width != LinearLayout.LayoutParams.WRAP_CONTENT ? ScreenUtils.dpToPx(width) : width;
    height = height != LinearLayout.LayoutParams.MATCH_PARENT && height != LinearLayout.LayoutParams.WRAP_CONTENT ? ScreenUtils.dpToPx(height) : height;
    // Replaces the container's existing layout params outright.
    container.setLayoutParams(new LinearLayout.LayoutParams(
        width,
        height
    ));
  }

  /**
   * Both listeners are this activity. They are set on the instance after commit(), which only
   * schedules the transaction, so they are in place before the fragment's views are created.
   */
  private void showFilterFragment() {
    View container = binding.container;
    FragmentTransaction supportFragmentTransaction = getSupportFragmentManager().beginTransaction();
    searchFilterFragment = SearchFilterFragment.newInstance(dataHolder, searchFiltersData, selectedFilters, searchFilterInfoName);
    supportFragmentTransaction.add(container.getId(), searchFilterFragment, SearchFilterActivity.class.getSimpleName());
    supportFragmentTransaction.commit();
    searchFilterFragment.setFilterAppliedListener(this);
    searchFilterFragment.setFilterClearedListener(this);
  }

  /**
   * Only slider mode changes the layout. Any other mode keeps the layout as defined in XML. For
   * example, slider with ENTER_RIGHT, width 300 and height MATCH_PARENT gives a 300dp-wide,
   * full-height panel on the right. A null info only shows a toast, and onCreate still adds the
   * fragment afterwards.
   */
  private void applyViewInfo(SearchFilterViewInfo viewInfo) {
    if (AndroidHelpers.isNotNull(viewInfo)) {
      int gravity;
      int width = viewInfo.getWidth();
      int height = viewInfo.getHeight();

      switch (viewInfo.getWhichModeToOpen()) {
        case sliderMode:
          String howToOpen = viewInfo.getHowToOpen();
          switch (howToOpen) {
            case "ENTER_BOTTOM":
              gravity = Gravity.BOTTOM; break;
            case "ENTER_RIGHT":
              gravity = Gravity.RIGHT; break;
            case "ENTER_TOP":
              gravity = Gravity.TOP; break;
            case "ENTER_LEFT":
              gravity = Gravity.LEFT; break;
            default:
              // An unrecognised howToOpen skips applyGravityAndSize entirely, so the layout keeps
              // its XML defaults.
              return;
          }
          applyGravityAndSize(gravity, width, height);
          break;
      }
    } else {
      Toast.makeText(this, "Search filter viewInfo not found!", Toast.LENGTH_LONG).show();
    }
  }

  @Override protected String getScreenName() { return "SEARCH_FILTER_SCREEN"; }
  @Override protected int getViewModelVariableId() { return BR.viewModel; }
  @Override protected Presenter createViewModel() { return new ViewModelProvider(this , viewModelFactory).get(Presenter.class); }

  /**
   * Closes the screen the same way a back press does.
   */
  public void dismissPopup(View view) {
    onBackPressed();
  }

  @Override protected void readIntentExtras() {
    super.readIntentExtras();
    // Each extra comes back null when the launching intent did not supply it.
    dataHolder = (SearchFilterDataHolder) getIntent().getSerializableExtra("SearchFilterDataHolder");
    selectedFilters = (HashMap<String, Object>) getIntent().getSerializableExtra("SelectedHashMap");
    searchFiltersData = (HashMap<String, Object>) getIntent().getSerializableExtra("searchFiltersData");
    searchFilterInfoName = getIntent().getStringExtra("searchFilterInfoName");
  }

  @Override protected int getLayoutId() { return R.layout.activity_search_filter; }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Called before super.onCreate because window features must be requested before any content is
    // added.
    supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    // A tap outside finishes the activity without setResult, so the caller receives
    // RESULT_CANCELED.
    setFinishOnTouchOutside(true);

    viewModel = createViewModel();
    binding = getBinding();
    viewInfo = fetchViewInfo();
    applyViewInfo(viewInfo);
    showFilterFragment();
  }

  /**
   * The caller can tell the outcomes apart by the extra key: "SearchedList" here, or
   * "FilteredList" and "FilteredHashMap" from onFilterResult. The list must be a Serializable
   * implementation or the cast throws.
   */
  @Override
  public void onDataLoaded(List<Object> list) {
    Intent intent = new Intent();
    intent.putExtra("SearchedList", (Serializable) list);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  @Override
  public void onFilterResult(List<Object> list, HashMap<String, Object> selectedFilters) {
    Intent intent = new Intent();
    intent.putExtra("FilteredList", (Serializable) list);
    intent.putExtra("FilteredHashMap", selectedFilters);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }
}
