/*
 * Publishes the available survey templates, preferring a fresh backend response and falling back
 * to the local template cache when the call fails. onBackendAPICallback is the entry point. A
 * successful list first replaces the cache and is published only once that write reports success.
 * A failure shows the error and publishes whatever the cache holds. Both paths set templateList on
 * the main thread.
 */
package app.forms2;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.templateAPI.models.TemplateInfo;
import dataRepository.database.models.TemplateTable;

import mvp.base.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

import analytics.CollectionUtils;

/**
 * Handles fetching of survey forms (templates)
 */
public class TemplateViewModel extends BaseViewModel<TemplateSelectListener> {
    /**
     * Created with the view model, so a callback can always publish to it.
     */
    private MutableLiveData<List<TemplateInfo>> templateList = new MutableLiveData<>();
    private String filter;
    private Long assetId;

    public TemplateViewModel(Application application) {
        super(application);
    }

    /**
     * Rebuilds TemplateInfo objects from cached rows; toTemplateTables does the reverse before a
     * cache write.
     */
    private List<TemplateInfo> toTemplateInfos(List<TemplateTable> tables) {
        List<TemplateInfo> list = new ArrayList<>();
        for (TemplateTable table : tables) {
            list.add(table.getTemplateInfoObject());
        }
        return list;
    }

    private List<TemplateTable> toTemplateTables(List<TemplateInfo> infos) {
        List<TemplateTable> list = new ArrayList<>();
        for (TemplateInfo info : infos) {
            list.add(new TemplateTable(info));
        }
        return list;
    }

    private void publishCachedTemplates(List<TemplateTable> cachedTemplates) throws Exception {
        templateList.setValue(toTemplateInfos(cachedTemplates));
    }

    private void publishFetchedTemplates(List<TemplateInfo> templates, Boolean success) throws Exception {
        // A failed cache write leaves templateList at its previous value, so fresh templates
        // appear only once they are stored.
        if (success) {
            templateList.setValue(templates);
        }
    }

    @Override
    public void onBackendAPICallback(BackendAPIResponse apiResponse, Call call, int requestId) {
        dismissProgress();
        // Successful 9014 responses are handled here only
        if ((apiResponse.isFailure() ? 0 : requestId) != 9014) {
            super.onBackendAPICallback(apiResponse, call, requestId);
        }

        if (apiResponse.isFailure()) {
            getNavigator().onError(apiResponse.getMessage());
            // Try to load cached templates
            getRepository().getTemplateCache().getList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::publishCachedTemplates, Throwable::printStackTrace);
            return;
        }
        // Arrays.asList gives a fixed-size view over the response array.
        List<TemplateInfo> surveyTemplates = Arrays.asList((TemplateInfo[]) apiResponse.getData(TemplateInfo[].class));
        // An empty response neither touches the cache nor publishes, so observers keep the
        // previous list.
        if (CollectionUtils.isNotEmpty(surveyTemplates)) {
            getRepository().getTemplateCache().clearAndInsertAll(toTemplateTables(surveyTemplates))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(success -> publishFetchedTemplates(surveyTemplates, success), Throwable::printStackTrace);
        }
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setAssetId(Long assetId) {
        this.assetId = assetId;
    }
}
