/*
 * Builds an entity search request from stored search parameters, sends it, and turns the reply
 * into a ViewInfo for the activity to render. search records the event key, and buildSearchInputs
 * resolves each input field, taking some values from the current asset. It also stores searchFrom,
 * sortField and orderBy, which later choose the endpoint and the sort. Both endpoints register
 * request number 9051, so onBackendAPICallback parses either reply the same way. buildViewInfo
 * then sorts the results and fills a copy of the template items for each one. The finished view is
 * posted to one shared LiveData.
 */
package ma.dista.activities.searchEntity;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.assetAPI.models.AssetDetails;
import dataRepository.backend.assetAPI.models.AssetInfo;
import dataRepository.backend.coreAPI.configurations.eventConfig.search.SearchFieldConfig;
import dataRepository.backend.coreAPI.configurations.eventConfig.search.SearchInputParams;
import dataRepository.backend.coreAPI.configurations.viewConfig.ItemImageView;
import dataRepository.backend.coreAPI.configurations.viewConfig.ItemInfo;
import dataRepository.backend.coreAPI.configurations.viewConfig.ItemTextView;
import dataRepository.backend.coreAPI.configurations.viewConfig.SectionView;
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewInfo;
import dataRepository.backend.jobsAPI.models.FieldType;
import dataRepository.backend.poiAPI.enums.EAVEntityNames;
import dataRepository.backend.templateAPI.models.FieldInfo;
import dataRepository.backend.templateAPI.models.search.CreateSectionInputs;
import dataRepository.backend.templateAPI.models.search.EntitySearchResult;
import dataRepository.backend.templateAPI.models.search.PaginatedDetails;
import dataRepository.enums.DateWrapper;

import app.callback.ClickCallback;

import mvp.base.BaseViewModel;

import app.helpers.AndroidHelpers;
import helpers.ResponseLiveData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class SearchEntityViewModel extends BaseViewModel<ClickCallback> {
    /**
     * Created on the first search and reused, so repeated searches post to the same LiveData the
     * activity already observes.
     */
    private ResponseLiveData<ViewInfo> resultLiveData;
    private String eventName;
    /**
     * searchFrom, sortField and orderBy are only set by buildSearchInputs, so they hold values
     * from the latest successful input build.
     */
    private String searchFrom;
    private String sortField;
    private String orderBy;

    public SearchEntityViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns null when the event has no search parameters or no field list; search then reports
     * "invalidInput" and sends nothing.
     */
    private CreateSectionInputs buildSearchInputs() {
        SearchInputParams inputParams = getSharedPref().getSearchInputParamsByToCustomEvent(eventName);

        List<SearchFieldConfig> searchInputs = inputParams == null ? null : inputParams.getFields();
        if(searchInputs == null) {
            return null;
        }

        searchFrom = inputParams.getSearchFrom();
        sortField = inputParams.getSortOutputBy();
        orderBy = inputParams.getOrderBy();

        List<SearchFieldConfig> fields = new ArrayList<>();
        for (SearchFieldConfig searchFieldConfig : searchInputs) {
            String valueEntity = searchFieldConfig == null ? null : searchFieldConfig.getInputValueEntity();
            // String concatenation turns a missing input value into the text "null" instead of
            // null.
            String stringValue = AndroidHelpers.isNull(searchFieldConfig) ? null : ("" + searchFieldConfig.getInputValue());
            Object value = stringValue;
            // Without a value entity the literal value is used, with strings the helper recognizes
            // as booleans converted to Boolean.
            if(AndroidHelpers.isNullOrBlankString(valueEntity)) {
                if(AndroidHelpers.isBooleanString(stringValue)) value = Boolean.parseBoolean(stringValue);
                searchFieldConfig.setInputValue(value);
            } else if(EAVEntityNames.AssetMaster.name().equalsIgnoreCase(valueEntity)) {
                // The input value names an asset field whose current value is used
                AssetInfo assetInfo = getSharedPref().getAssetInfo();
                AssetDetails assetDetails = getSharedPref().getAssetDetails();
                List assetSections = assetDetails == null ? null : assetDetails.getSectionList();
                // The input value is read as a field name and looked up in the current asset info
                // and sections; if it is not found, a TEXT field is built whose value is formatted
                // from asset info.
                FieldInfo fieldInfo = getSharedPref().getFieldInfoByFieldName(assetInfo, assetSections, stringValue);
                if(fieldInfo == null) {
                    fieldInfo = new FieldInfo();
                    fieldInfo.setName(stringValue);
                    fieldInfo.setFieldType(FieldType.TEXT.name());
                    fieldInfo.setInputValue(AndroidHelpers.getFormattedFieldValue(getSharedPref().getAssetInfo(), stringValue));
                }

                FieldType fieldType = FieldType.valueOf(fieldInfo.getFieldType());
                if(fieldType != null) {
                    // Option-select fields copy their whole option list; every other type copies a
                    // single value, again converting boolean strings.
                    if(fieldType == FieldType.OPTIONSELECT) {
                        searchFieldConfig.setInputValueList(fieldInfo.getInputValueList());
                    } else {
                        String inputValue = fieldInfo.getInputValue();
                        value = inputValue;
                        if(AndroidHelpers.isBooleanString(inputValue)) value = Boolean.parseBoolean(inputValue);
                        searchFieldConfig.setInputValue(value);
                    }
                }
            }
            // Every config is kept, including ones whose entity is neither blank nor AssetMaster;
            // those pass through unchanged.
            fields.add(searchFieldConfig);
        }

        return new CreateSectionInputs(inputParams.getTemplateId(), fields, inputParams.getLimit(), inputParams.getOffset(),
                inputParams.getEntityName(), inputParams.getDynamicEntity(), inputParams.getDistaEntity(),
                inputParams.getDynamicEntityName(), inputParams.getStartCursor(), inputParams.getFetchOtherDetails(),
                inputParams.getApiMethod());
    }

    /**
     * Compares the string forms of the sort field, so the order is lexicographic: "10" sorts
     * before "9", and a missing value compares as "null". Only "ASC", in any case, sorts
     * ascending; any other orderBy, including null, sorts descending.
     */
    private int compareResults(EntitySearchResult result1, EntitySearchResult result2) {
        String value1 = "" + result1.getEntity().get(sortField);
        String value2 = "" + result2.getEntity().get(sortField);

        return "ASC".equalsIgnoreCase(orderBy) ? value1.compareTo(value2) : value2.compareTo(value1);
    }

    /**
     * Returns null when there are no results or no template for the event, and returns the
     * template untouched when it has no item section.
     */
    private ViewInfo buildViewInfo(List<EntitySearchResult> results) {
        if(results == null) return null;

        ViewInfo rawViewInfo = getSharedPref().getViewInfoByKey(eventName);
        if(AndroidHelpers.isNull(rawViewInfo)) return null;

        // The first section is kept as is, the second is the item template repeated for each result
        List<SectionView> sectionViewList = AndroidHelpers.isNull(rawViewInfo) ? null : rawViewInfo.getSectionViews();
        SectionView filterSection = AndroidHelpers.isNullOrEmptyList(sectionViewList) ? null : sectionViewList.get(0);
        SectionView modelSection  = AndroidHelpers.isNullOrEmptyList(sectionViewList) || sectionViewList.size() < 2 ? null : sectionViewList.get(1);

        List<ItemInfo> modelItems = AndroidHelpers.isNull(modelSection) ? null : modelSection.getItems();
        if(AndroidHelpers.isNull(modelItems)) return rawViewInfo;

        List<SectionView> sectionList = new ArrayList<>();
        sectionList.add(filterSection);

        List<ItemInfo> itemList = new ArrayList<>();

        if (AndroidHelpers.isNotEmptyString(sortField)) {
            // Sorts the reply list in place, and only when a sort field is configured.
            Collections.sort(results, (t1, t2) -> compareResults(t1, t2));
        }

        for (EntitySearchResult result : results) {
            Map<String, Object> entity = result.getEntity();
            // Each result expands every template item, in result order, so 3 results and 2
            // template items give 6 items.
            for (ItemInfo item : modelItems) {
                // The item and each of its views are cloned before editing, so the template items
                // are never changed by a fill.
                ItemInfo model = item.clone();

                ItemTextView label = model.getLabel();
                if(label != null) {
                    label = label.clone();
                    // The label's text holds an entity key; if the entity has no value, the
                    // default text is used, or the key itself when no default exists.
                    Object value = entity.get(label.getText());
                    String defaultText = label.getDefaultText();
                    defaultText = value == null ? (AndroidHelpers.isNullOrBlankString(defaultText) ? label.getText() : defaultText) : ("" + value);
                    String format = label.getFormat();
                    if(AndroidHelpers.isNotEmptyString(format)) {
                        // With a format set, the text is parsed as a server timestamp and
                        // reformatted; if parsing yields null, the text is left as it was.
                        Date localDate = DateWrapper.getLocalDateFromServerInput(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, defaultText);
                        if(localDate != null) defaultText = DateWrapper.getStringFromFormat(format, localDate);
                    }
                    label.setText(defaultText);
                    label.setViewBundle(entity);
                    model.setLabel(label);
                }

                ItemTextView info = model.getInfo();
                if(info != null) {
                    info = info.clone();
                    Object value = entity.get(info.getText());
                    // The info view has no default, so a missing value leaves its text null.
                    String defaultText = AndroidHelpers.isNull(value) ? null : ("" + value);
                    String format = info.getFormat();
                    if(AndroidHelpers.isNotEmptyString(format)) {
                        Date localDate = DateWrapper.getLocalDateFromServerInput(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, defaultText);
                        if(localDate != null) defaultText = DateWrapper.getStringFromFormat(format, localDate);
                    }
                    info.setText(defaultText);
                    info.setViewBundle(entity);
                    model.setInfo(info);
                }

                ItemImageView image = model.getImage();
                if(image != null) {
                    image = image.clone();
                    String imageUrl = image.getImageUrl();
                    // The image URL doubles as an entity key; when the entity has no value for it,
                    // the URL is kept as written.
                    Object value = entity.get(imageUrl);
                    imageUrl = AndroidHelpers.isNull(value) ? imageUrl : ("" + value);
                    image.setImageUrl(imageUrl);
                    image.setViewBundle(entity);
                    model.setImage(image);
                }

                itemList.add(model);
            }
        }

        // The second section's items are replaced by the generated list; the first section and any
        // sections after the second stay in their positions unchanged.
        modelSection.setItems(itemList);
        sectionList.add(modelSection);

        for (int i = 2; i < sectionViewList.size(); i++) {
            sectionList.add(sectionViewList.get(i));
        }

        rawViewInfo.setSectionViews(sectionList);
        return rawViewInfo;
    }

    @Override
    public void onBackendAPICallback(BackendAPIResponse response, Call call, int apiNumber) {
        hideLoader();

        // Failed responses are mapped to -1 so they always fall through to the parent handler.
        int resultApiNumber = response.isFailure() ? -1 : apiNumber;

        switch (resultApiNumber) {
            case 9051 :
                Type type = new TypeToken<PaginatedDetails<EntitySearchResult>>(){}.getType();
                // An unparseable or empty payload gives null results, which buildViewInfo turns
                // into a null view, shown by the activity as the empty layout.
                PaginatedDetails<EntitySearchResult> resultPaginatedDetails = new GsonBuilder().create().fromJson(response.getDataJSON(), type);
                List<EntitySearchResult> results = resultPaginatedDetails == null ? null : resultPaginatedDetails.getItems();
                ViewInfo searchViewInfo = buildViewInfo(results);
                resultLiveData.setValue(searchViewInfo);

                break;

            default: super.onBackendAPICallback(response, call, apiNumber);
        }
    }

    /**
     * Always returns the LiveData; on invalid input it reports the error and posts no new value.
     */
    LiveData<ViewInfo> search(String eventName) {
        this.eventName = eventName;

        if(resultLiveData == null) resultLiveData = new ResponseLiveData<>();

        CreateSectionInputs createSectionInputs = buildSearchInputs();
        if(createSectionInputs == null) {
            getNavigator().onError("invalidInput");
        } else {
            showLoader("Searching...");

            // "BQ", in any case, selects the BQ endpoint; any other value, including null, uses
            // the DS endpoint.
            if("BQ".equalsIgnoreCase(searchFrom)) {
                searchBq(createSectionInputs);
            } else {
                searchDs(createSectionInputs);
            }
        }
        return resultLiveData;
    }

    public void searchDs(CreateSectionInputs createSectionInputs) {
        // Both endpoints register the same request number so onBackendAPICallback handles their
        // replies identically.
        getApiManager().setBackendAPICallback(this, 9051).getTemplateAPI().entitySearchDS(createSectionInputs);
    }

    public void searchBq(CreateSectionInputs createSectionInputs) {
        getApiManager().setBackendAPICallback(this, 9051).getTemplateAPI().entitySearchBQ(createSectionInputs);
    }

    public void goBack() {
        // Routes to the navigator's onSelected, which in the activity launches the configured add
        // event.
        getNavigator().onSelected();
    }
}
