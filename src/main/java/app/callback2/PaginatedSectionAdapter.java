/*
 * Shows a full list of sections one page at a time. submitList stores the whole list and shows its
 * first page, and onNextPage and onPreviousPage move a window of pageSize items over that list,
 * each after a one-second delay posted on a Handler. currentPage, hasMore and loading are shared
 * by all these paths. After any page is shown, currentPage is one past that page's index, so
 * currentPage * pageSize is where the next page starts. Each row binder is built from the model,
 * controller, parameters and listeners passed to the chained setters.
 */
package app.callback2;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import app.search.SearchItemListener;

import dataRepository.backend.assetAPI.models.EntityEAV;
import dataRepository.backend.coreAPI.configurations.appConfig.EnabledAppFeatures;
import dataRepository.backend.coreAPI.configurations.viewConfig.SectionView;
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewProperties;

import app.adapters.SectionViewBinder;

import app.adapter.BaseBindingAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import ma.dista.R;

import app.databinding.ReportListBindingBase;

import app.config.JobEventViewModel;
import app.config.ViewConfigurator;

import app.databinding2.CardListBinding2;

import analytics.PaginationListener;
import analytics.RecyclerScrollListener;

import app.callbacks.ViewStateCallback;

import app.json.AppConstants;

import app.helpers.AndroidHelpers;

public class PaginatedSectionAdapter<T> extends BaseBindingAdapter<SectionView, CardListBinding2, SectionViewBinder<T>>
        implements PaginationListener {
    private final T model;
    private final JobEventViewModel controller;
    private IndexCallback presenter;
    /**
     * Passed to each new row binder as its report input parameters.
     */
    private HashMap<String, Object> params = null;
    /**
     * When non-null, also passed to each new binder as selected filter data.
     */
    private HashMap<String, Object> extraParams = null;
    private SearchItemListener sectionListener;
    /**
     * Takes button visibilities: onItemSelected for next and onItemDeselected for previous. Its
     * state also decides in submitList whether paging applies.
     */
    private ViewStateCallback footer;

    /**
     * One past the index of the shown page; it is zero only before the first page is shown or
     * after resetPaging.
     */
    private int currentPage = 0;
    /**
     * True from a page request until its delayed load runs; other requests are refused in the
     * meantime.
     */
    private boolean loading = false;

    private boolean hasMore = true;
    /**
     * Items per page: 36 unless the app's pagination batch size overrides it. submitList replaces
     * it with the list size when the footer's pagination is hidden.
     */
    private int pageSize = 36;
    private RecyclerScrollListener pageListener;

    /**
     * The full list; the adapter's own displayed list holds only the current page.
     */
    private List<SectionView> items;

    public PaginatedSectionAdapter(Context context, T model,
                                   JobEventViewModel controller) {
        super(context);
        this.model = model;
        this.controller = controller;
        items = new ArrayList<>();
        // A missing feature block, pagination parameter or batch size keeps the default of 36.
        applyPaginationFeatures(controller.getConfiguration().getAppConfig().getEnabledAppFeatures());
        resetPaging();

        // The model's entityEAVList field holds JSON for an EntityEAV array. A blank value, or one
        // equal to the field name itself, clears the controller's data instead.
        String entityEAVJson = AndroidHelpers.getFieldValue(model, "entityEAVList", null);
        if (AndroidHelpers.isNullOrBlankString(entityEAVJson) || entityEAVJson.equals("entityEAVList")) {
            controller.clearData();
        } else {
            try {
                controller.setEntityEAVList(
                Arrays.asList(AppConstants.gson.fromJson(entityEAVJson, EntityEAV[].class)));
            } catch (Exception ex) {
                // A value that fails to parse is logged, and the controller's list is left
                // unchanged.
                ex.printStackTrace();
            }
        }
     }

    private void applyPaginationFeatures(EnabledAppFeatures enabledAppFeatures) {
        this.pageSize =  enabledAppFeatures != null &&
                enabledAppFeatures.getPaginationParams() != null &&
                enabledAppFeatures.getPaginationParams().getBatchSize()!= null ?
                enabledAppFeatures.getPaginationParams().getBatchSize() : this.pageSize;
    }

    /**
     * Next is shown only when items remain and the range reached a full pageSize end; previous is
     * shown unless the range starts at 0. Example with pageSize 36 and 50 items: range 0 to 36
     * shows next only, and range 36 to 50 shows previous only.
     */
    private void updateFooter(int startIndex, int currentPageEnd, boolean hasMore) {
        if (footer != null) {
            int footerNextVisibility =  hasMore && pageSize <= currentPageEnd ? View.VISIBLE: View.GONE;
            int footerPrevVisibility =  startIndex != 0 ? View.VISIBLE: View.GONE;

            footer.onItemSelected(footerNextVisibility);
            footer.onItemDeselected(footerPrevVisibility);

        }
    }


    private SectionView getFullListItem(int position) {
        return  items.get(position);
    }

    /**
     * True only when the footer's state is a ReportListBindingBase whose pagination layout is
     * visible.
     */
    private boolean isFooterVisible() {
        return (this.footer != null &&
                this.footer.getState() instanceof ReportListBindingBase &&
                ((ReportListBindingBase) this.footer.getState()).
                        paginationLayout.getVisibility() == View.VISIBLE);

    }

    @Override
    public void onNextPage() { // next
        // A negative page restarts at 1, the value left once the first page is shown.
        if(currentPage < 0){
            resetPaging();
            currentPage++;
        }
        // Example with pageSize 36 and 80 items, after the first page is shown (currentPage 1):
        // the range is 36 to 72, and the next request gives 72 to 80.
        int startIndex = currentPage * pageSize;
        int endIndex = startIndex + pageSize;
        int currentPageEnd = Math.min(endIndex, items.size());

        // A pending delayed load blocks a second request; no paging state has changed yet at this
        // point.
        if (loading) {
            ((callbacks.ActivityMessageView) controller.getMessageView()).showSnackbarMessage("Please wait!... Loading data...");
            return;
        }

        // The pageSize < endIndex term holds whenever startIndex is above 0.
        if (!hasMore && pageSize < endIndex) {
            ((callbacks.ActivityMessageView) controller.getMessageView()).showSnackbarMessage("No more data available");
            return;
        }

        // Set before the post so that a second tap within the delay is refused; onNextPageLoaded
        // clears it.
        loading = true;
        loadNextPage(startIndex, currentPageEnd);
    }

    @Override
    public void onPreviousPage() { // previous
        int startIndex;
        // The page state is saved so that a refused move can be rolled back below.
        int pageBefore = currentPage;
        boolean hasMoreBefore = hasMore;
        if (--currentPage < 0){
            resetPaging();
        } else {
            // Going back always leaves items ahead, so hasMore is set again; onPreviousPageLoaded
            // does not recompute it.
            hasMore = true;
        }
        // After the decrement, currentPage * pageSize is the end of the page before the shown one.
        // Example with pageSize 36: with the second page shown (currentPage 2) the range becomes 0
        // to 36. With the first page shown the start becomes -36, and the move is refused.
        int previousPage = currentPage * pageSize;
        int currentPageEnd = Math.min(previousPage, items.size());
        startIndex = previousPage - pageSize;
        boolean noEarlierPage = startIndex <= 0;
        boolean hasLaterItems = items.size() > currentPageEnd;

        // The buttons are set for the target page before the checks below, so they change even
        // when the move is then refused.
        if (footer != null) {
            footer.onItemDeselected(noEarlierPage? View.GONE: View.VISIBLE);
            footer.onItemSelected(hasLaterItems && pageSize <= currentPageEnd? View.VISIBLE: View.GONE);
        }

        if (loading) {
            currentPage = pageBefore;
            hasMore = hasMoreBefore;
            ((callbacks.ActivityMessageView) controller.getMessageView()).showSnackbarMessage("Please wait!... Loading data...");
            return;
        }

        if (startIndex < 0) {
            currentPage = pageBefore;
            hasMore = hasMoreBefore;
            ((callbacks.ActivityMessageView) controller.getMessageView()).showSnackbarMessage("No previous data available");
            return;
        }

        // currentPage already points one past the target page, so onPreviousPageLoaded leaves it
        // as is and only clears this flag.
        loading = true;

        loadPreviousPage(startIndex, currentPageEnd);
    }

    @Override
    public DiffUtil.ItemCallback<SectionView> createDiffCallback() {
        return new SectionDiffCallback();
    }

    public PaginatedSectionAdapter<T> setFooter(ViewStateCallback footer) {
        this.footer = footer;
        return this;
    }

    public PaginatedSectionAdapter<T> setPresenter(IndexCallback presenter){
        this.presenter = presenter;
        return this;
    }

    public PaginatedSectionAdapter<T> setPageListener(RecyclerScrollListener pageListener){
        this.pageListener = pageListener;
        return this;
    }


    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_type_list_view;
    }

    public void setParams(HashMap<String, Object> params) {
        this.params= params;
    }

    public PaginatedSectionAdapter<T> setSectionListener(SearchItemListener sectionListener) {
        this.sectionListener = sectionListener;
        return this;
    }


    public void setExtraParams(HashMap<String, Object> params) {
        this.extraParams = params;
    }


    /**
     * Two sections count as the same item, and as unchanged, exactly when their item lists are
     * equal. A section whose items change is therefore diffed as one removed item and one inserted
     * item.
     */
    public class SectionDiffCallback extends DiffUtil.ItemCallback<SectionView> {
        @Override
        public boolean areContentsTheSame(@NonNull SectionView oldItem, @NonNull SectionView newItem) {
            return oldItem.getItems().equals(newItem.getItems());
        }

        @Override
        public boolean areItemsTheSame(@NonNull SectionView oldItem, @NonNull SectionView newItem) {
            return oldItem.getItems().equals(newItem.getItems());
        }
    }

    public void loadNextPage(int from, int until) {
        if (from != 0) {
            controller.showProgress();
        }
        // new Handler() binds to the calling thread's looper, so this must run on a looper thread
        // such as the main thread. Progress is shown for every page except the one starting at 0.
        new Handler().postDelayed(() -> onNextPageLoaded(from, until), 1000);
    }

    private void onNextPageLoaded(int from, int until) {
        appendRange(from, until);
        loading = false;
        // The page listener is notified only when from is past the first pageSize, that is, from
        // the third page on.
        if (pageSize < from) {
            if (pageListener != null) {
                pageListener.onProgress(0);
            }
        }

        controller.hideProgress();
    }

    public void loadPreviousPage(int from, int until){
        // Always true when called from onPreviousPage, which refuses negative starts.
        if (from >= 0) {
            controller.showProgress();
        }
        new Handler().postDelayed(
                () -> onPreviousPageLoaded(from, until), 1000);
    }

    private void onPreviousPageLoaded(int from, int until) {
            // Handle the data loaded from the previous page
        List<SectionView> pageItems =  new ArrayList<>();
        if  (from >= 0) {
            // Copies items[from, until) and skips nulls. An empty result leaves the shown page and
            // the listener untouched.
            for (int i = from; i < until; i++) {
                SectionView section = getFullListItem(i);
                if (section != null) {
                    pageItems.add(section);
                }
            }
            if (!pageItems.isEmpty()) {
                // super.submitList is used because this class's override would replace the full
                // list and restart paging.
                super.submitList(pageItems);
                if (pageListener != null) {
                    pageListener.onProgress(0);
                }
            }
        }
        loading = false;
        controller.hideProgress();
    }

    @Override
    public void submitList(List<? extends SectionView> list) {
        // The given list itself becomes the full list, not a copy, and paging restarts.
        this.items = (List<SectionView>) list;

        resetPaging();
        // With the footer's pagination hidden, the whole list forms one page. This overwrites
        // pageSize, so the configured batch size stays replaced for this adapter.
        pageSize = isFooterVisible() ? pageSize : items.size();
        int startIndex = currentPage * pageSize;
        int endIndex = startIndex + pageSize;
        int currentPageEnd = Math.min(endIndex, items.size());
        appendRange(startIndex, currentPageEnd);
    }

    private void appendRange(int from, int to) {
        // Only items[from, to) is shown, as a subList view backed by the full list.
        List<SectionView> subList = AndroidHelpers.isNotEmptyList(items) ?items.subList(from, to): items;
        super.submitList(subList);
        // Advancing here keeps currentPage one past the shown page, for both submitList and
        // onNextPageLoaded.
        currentPage++;
        // Example with 80 items: to 72 gives true, and to 80 gives false.
        hasMore =  items.size() > to;
        updateFooter(from, to, hasMore);
    }

    public void resetPaging() {
        currentPage = 0;
        hasMore = true;
    }

    @Override
    protected SectionViewBinder<T> createViewHolder(CardListBinding2 binding, int viewType) {
        SectionViewBinder<T> binder;
        // Binders read params, extraParams, the listener and the presenter only when created, so
        // later setter calls reach only rows created afterwards.
        if(extraParams != null) {
            binder = new SectionViewBinder<T>(binding, controller).
                    setSearchFilter(this.sectionListener).
                    setData(this.model).
                    setReportInputParameter(this.params).
                    setSelectedFilterData(extraParams);
        } else {
            binder = new SectionViewBinder<T>(binding, controller).setSearchFilter(this.sectionListener).
                    setData(this.model).
                    setReportInputParameter(this.params);
        }
        return  binder.setSectionClickListener(this.presenter);
    }


    @Override
    public void onBindViewHolder(SectionViewBinder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewProperties item = getItem(position);
        ViewConfigurator.applyViewProperties(holder.itemView, item, model, controller);
        // A click handler is attached only when a presenter is set and the row has no action
        // params. The position is the row within the shown page, not its index in the full list.
        if (AndroidHelpers.isNotNull(this.presenter) && AndroidHelpers.isNotNull(item) &&
                AndroidHelpers.isNull(item.getActionParams()) ) {
            holder.itemView.setOnClickListener( v -> {
                onItemClick(position, v);
            });
        }
    }

    private void onItemClick(int position, View v) {
        this.presenter.onIndexSelected(position);
    }
}
