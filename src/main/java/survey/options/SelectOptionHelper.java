/*
 * Builds the option list of a select field from entity rows, either by filtering rows the field
 * already holds or by asking the backend for them. Three kinds of rule, parsed from the field's
 * select query JSON, filter the rows. Static filters compare a row value with a fixed list,
 * dynamic filters compare it with data from a parent field's event, and custom filters compare it
 * with values from the form. getFieldOptions and getOptionsOnEvent filter synchronously, while
 * loadOptionsFromApi and loadOptionsOnEvent send a query whose callback fills an ObservableResult.
 */
package survey.options;

import android.content.Context;

import com.google.android.material.snackbar.Snackbar;

import dataRepository.DataRepository;
import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.IBackendAPI;
import dataRepository.backend.IBackendAPICallback;
import dataRepository.backend.templateAPI.SelectBoxFromEntityInput;
import dataRepository.backend.templateAPI.SelectBoxFromEntityInputOutput;
import dataRepository.backend.templateAPI.models.CustomFilter;
import dataRepository.backend.templateAPI.models.DistaEntityInfo;
import dataRepository.backend.templateAPI.models.DynamicFilter;
import dataRepository.backend.templateAPI.models.FieldInfo;
import dataRepository.backend.templateAPI.models.FieldSelectQuery;
import dataRepository.backend.templateAPI.models.SelectFieldInfo;
import dataRepository.backend.templateAPI.models.SelectInfoFilterParams;
import dataRepository.backend.templateAPI.models.StaticFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ma.poi.inject.FormListener;
import ma.poi.models.Event;

import retrofit2.Call;

import app.json.AppConstants;

import utils.BaseApplication;

import views.DistaProgressDialog;

import app.helpers.AndroidHelpers;
import helpers.ObservableResult;

import analytics.CollectionUtils;
import analytics.AnalyticsLogger;
import analytics.SnackbarHelper;

/**
 * Holds only static methods and keeps no state between calls, though several of them write results
 * back into the FieldInfo they are given.
 */
public class SelectOptionHelper {
    /*3 types of data input 1-> static 2->dynamic 3->custom*/
    private static boolean matchesCustomFilters(Map<String, Object> injectedValues, Map<String, String> filterTable, List<CustomFilter> customFilters) {
        // Every slot starts false, so a filter whose key is absent from the row's field map, or
        // whose injected value is missing or blank, fails the whole match.
        boolean[] filtersResult = new boolean[customFilters.size()];
        // For each custom filter, the row's value under the filter name is compared with the form
        // value named by the second dot-separated segment of the Android key; for a key
        // "form.city" the form value "city" is read. The key must contain a dot, or split[1]
        // throws.
        for (int i = 0; i < customFilters.size(); i++) {
            CustomFilter customFilter = customFilters.get(i);
            if (filterTable.containsKey(customFilter.getFilter())) {
                String[] split = customFilter.getCustomFilterKey().getAndroid().split("\\.");
                String fieldName = split[1];
                Object injectedValue= null;
                if(!AndroidHelpers.isNull(injectedValues)) {
                    injectedValue = injectedValues.get(fieldName);
                }

                // The injected value is one value or a list of them (an option select's ids); the
                // row matches when one equals its value. Gson reads a number as a double, so an
                // id 12 comes as 12.0 and is compared as 12.
                for (Object value : injectedValue instanceof Collection ? (Collection<?>) injectedValue : Collections.singletonList(injectedValue)) {
                    String text = value instanceof Number && ((Number) value).doubleValue() == ((Number) value).longValue() ? String.valueOf(((Number) value).longValue()) : String.valueOf(value);
                    // String.valueOf turns a null element into the text "null", so the null check
                    // is what keeps it from matching a row whose value is the string "null".
                    if (value != null && !AndroidHelpers.isNullOrBlankString(text) && text.equals(filterTable.get(customFilter.getFilter()))) {
                        filtersResult[i] = true;
                    }
                }

            }
        }
        // An empty filter list leaves this true, so a row with no custom filters passes.
        boolean allFiltersFields = true;
        for (int i = 0; i < customFilters.size(); i++) {
            allFiltersFields = allFiltersFields&&filtersResult[i];
        }
        return allFiltersFields;
    }

    /**
     * A filter marked immediate parent passes when one of its named row values is among the
     * triggering event's data. Any other filter scans the parent event chain for events whose
     * source is its parent field name and passes when one of them carries a matching value.
     */
    public static boolean matchesDynamicFilters(Map<String, String> filterTable, List<String> immediateParentData ,List<Event> parentEventList,List<DynamicFilter> dynamicFilters) {
        boolean[] filtersResult = new boolean[dynamicFilters.size()];
        for(int i=0;i<dynamicFilters.size();i++){
            DynamicFilter dynamicFilter = dynamicFilters.get(i);
            if(!dynamicFilter.isImmediateParent()){
                // When there are no earlier parent events to check, a filter that is not marked
                // immediate parent passes outright.
                if (!CollectionUtils.isNotEmpty(parentEventList)) {
                    filtersResult[i]=true;
                } else {
                    for(Event event:parentEventList){
                        // Only parent events whose source equals this filter's parent field name
                        // are examined.
                        if (event.getSource().equals(dynamicFilter.getParentFieldName())) {
                            List<String> dynamicFilterList = dynamicFilter.getFilters();
                            // An empty filter name list or empty event data leaves the flag false,
                            // and the break also stops the scan of the remaining parent events.
                            if(!CollectionUtils.isNotEmpty(dynamicFilterList)){
                                break;
                            }
                            List<String> eventDataList =  CollectionUtils.parseStringList(event.getData());
                            if(!CollectionUtils.isNotEmpty(eventDataList)){
                               break;
                            }
                            for(String filterName:dynamicFilterList){
                                if(eventDataList.contains(filterTable.get(filterName))){
                                    // One matching name is enough, and a later parent event never
                                    // resets the flag to false.
                                    filtersResult[i]=true;
                                    break;
                                }
                            }
                        }
                    }

                }
            } else {
                List<String>filters = dynamicFilter.getFilters();
                // A filter with no names keeps its false flag, so the whole dynamic match fails.
                if(CollectionUtils.isNotEmpty(filters)){
                    boolean dynamicFilterResult = false;
                    for (String filter : filters) {
                        if (immediateParentData.contains(filterTable.get(filter))) {
                            dynamicFilterResult = true;
                            break;
                        }
                    }
                    filtersResult[i] = dynamicFilterResult;
                }
            }

        }


        boolean allFiltersFields = true;
        for (int i = 0; i < dynamicFilters.size(); i++) {
            allFiltersFields = allFiltersFields&&filtersResult[i];
        }
        return allFiltersFields;
    }


    /**
     * A static filter passes when the row has the filter's field and its value is one of the
     * filter's listed values; a missing field or an empty list fails it. With values ["A","B"], a
     * row holding "B" passes and one holding "C" fails.
     */
    public static boolean matchesStaticFilters(Map<String, String> filterTable, List<StaticFilter> filters) {
        boolean[] filtersResult = new boolean[filters.size()];
        for (int i = 0; i < filters.size(); i++) {
            StaticFilter staticFilter = filters.get(i);
            if (filterTable.containsKey(staticFilter.getFilter())) {
                List<String> values = staticFilter.getValues();
                if(CollectionUtils.isNotEmpty(values)){
                    filtersResult[i] = values.contains(filterTable.get(staticFilter.getFilter()));
                }
            }
        }
        boolean allFiltersFields = true;
        for (int i = 0; i < filters.size(); i++) {
            allFiltersFields = allFiltersFields&&filtersResult[i];
        }
        return allFiltersFields;
    }


    /**
     * Parses the select query JSON again on every call; each filter kind is read by its own parse.
     */
    private static List<CustomFilter> parseCustomFilters(FieldInfo fieldInfo) {
        String selectQuery = fieldInfo.getSelectQuery();
        FieldSelectQuery fieldSelectQuery = AppConstants.JsonUtils.fromJson(selectQuery, FieldSelectQuery.class);
        return fieldSelectQuery.getCustomFilters();

    }
    private static List<DynamicFilter> parseDynamicFilters(FieldInfo fieldInfo) {
        String selectQuery = fieldInfo.getSelectQuery();
        FieldSelectQuery fieldSelectQuery = AppConstants.JsonUtils.fromJson(selectQuery, FieldSelectQuery.class);
        return fieldSelectQuery.getDynamicFilters();

    }

    /**
     * Builds the filter values sent with a backend query. Each static filter name maps to the
     * field's input value, each dynamic filter's parent field name maps to the first parent value,
     * and each custom filter name maps to the form's injected value. A later kind overwrites an
     * earlier one on a shared key.
     */
    private static Map<String, Object> buildFilterValues(FieldInfo fieldInfo, List<String>immediateParentValues, FormListener listener) {
        Map<String,Object>finalFilterValuesMap = new HashMap<>();
        Map<String, Object> injectedValues = listener.getInjectedValues();
        List<StaticFilter> staticFilters = parseStaticFilters(fieldInfo);

        if(CollectionUtils.isNotEmpty(staticFilters)){
            //make static filter values same as input value
            for(StaticFilter staticFilter:staticFilters){
                // Every static filter gets the same input value under its own filter name, or ""
                // when the field has no input.
                finalFilterValuesMap.put(staticFilter.getFilter(),AndroidHelpers.isNotEmptyString(fieldInfo.getInputValue())?fieldInfo.getInputValue():"");
            }
        }
        List<DynamicFilter> dynamicFilters = parseDynamicFilters(fieldInfo);
        // Only the first parent value is sent, even when the parent event carried several.
        if(CollectionUtils.isNotEmpty(dynamicFilters)&&AndroidHelpers.isNotEmptyList(immediateParentValues)){
            for(DynamicFilter dynamicFilter:dynamicFilters){
                finalFilterValuesMap.put(dynamicFilter.getParentFieldName(),immediateParentValues.get(0));
            }
        }

        List<CustomFilter> customFilters = parseCustomFilters(fieldInfo);
        // Custom values are read under the filter name itself, not under the dotted key that
        // matchesCustomFilters splits.
        if(CollectionUtils.isNotEmpty(customFilters)&&AndroidHelpers.isNotEmptyMap(injectedValues)){
            for(CustomFilter customFilter:customFilters){
                finalFilterValuesMap.put(customFilter.getFilter(),injectedValues.get(customFilter.getFilter()));

            }
        }

        return finalFilterValuesMap;

    }






    //options on complete load
    public static List<SelectFieldInfo> getFieldOptions(FieldInfo fieldInfo,FormListener formListener ) {
        // Filters the entity rows the field already holds. A blank select query, or a field not
        // drawn from an entity, returns the field's current values, and an empty row list returns
        // null.
        boolean isCustomFiltersApplied = false;
        boolean isStaticFiltersApplied = false;

        List<CustomFilter> customFilters=null;
        List<StaticFilter> staticFilters =null;
        String selectQuery = fieldInfo.getSelectQuery();
        List<SelectFieldInfo>selectOptions =new ArrayList<>();
        if (selectQuery != null && !selectQuery.trim().isEmpty()) {

            if (!fieldInfo.isSelectFromEntity()) return fieldInfo.getValues();

            List<DistaEntityInfo> distaEntityInfoList = fieldInfo.getSelectDistaEntityInfoList();
            if (!CollectionUtils.isNotEmpty(distaEntityInfoList)) return null;

            if (!AndroidHelpers.isNullOrBlankString(selectQuery)) {
                FieldSelectQuery fieldSelectQuery = AppConstants.JsonUtils.fromJson(selectQuery, FieldSelectQuery.class);

                staticFilters =fieldSelectQuery.getStaticFilters();
                isStaticFiltersApplied= CollectionUtils.isNotEmpty(staticFilters);

                customFilters = fieldSelectQuery.getCustomFilters();
                isCustomFiltersApplied = CollectionUtils.isNotEmpty(customFilters);


            }


            //select info
            String displayFieldName = fieldInfo.getSelectDisplayFieldName();
            String keyFieldName = fieldInfo.getSelectKeyFieldName();
            Map<String,SelectFieldInfo>selectOptionsmap=new LinkedHashMap<>();
            SelectFieldInfo selectFieldInfo;
            for (DistaEntityInfo distaEntityInfo : distaEntityInfoList) {

                Map<String, String> fieldInfoValuesMap = distaEntityInfo.getFieldsInfo();
                if(fieldInfoValuesMap==null) continue;
                // The name "id" selects the row's own id rather than a field value; string
                // concatenation turns the id into text.
                String value = keyFieldName.equals("id")?"" + distaEntityInfo.getId() : fieldInfoValuesMap.get(keyFieldName);
                String display = displayFieldName.equals("id")?
                        "" + distaEntityInfo.getId() :
                        fieldInfoValuesMap.get(displayFieldName);
                // Rows are deduplicated by display text: the first row with a given label is kept,
                // and the LinkedHashMap keeps the rows' original order. Rows with a null label all
                // share the null key, so only the first of them survives.
                if (selectOptionsmap.containsKey(display)) continue;

                selectFieldInfo=new SelectFieldInfo(value, display,null);
                selectFieldInfo.setFieldInfoMap(fieldInfoValuesMap);

                // Custom filters take precedence here. When any are present, static filters are
                // never checked, and the row is judged only against the listener's current values.
                if(isCustomFiltersApplied){
                    boolean customFiltersResult = matchesCustomFilters(formListener.getValues(), fieldInfoValuesMap, customFilters);
                    if(customFiltersResult){
                        selectOptionsmap.put(display,selectFieldInfo);
                    }
                    continue;
                }

                if(isStaticFiltersApplied) {
                    boolean staticFiltersResult = matchesStaticFilters(fieldInfoValuesMap,
                            staticFilters);

                    if (staticFiltersResult){
                        selectOptionsmap.put(display,selectFieldInfo);
                    }
                    continue;
                }

                // With no filters, every row that has a field map is kept.
                selectOptionsmap.put(display,selectFieldInfo);

            }
            // When no row passes, selectOptions stays the fresh empty list, so the field's values
            // become empty rather than null.
            if(!selectOptionsmap.isEmpty()){
                selectOptions=new ArrayList<>(selectOptionsmap.values());
            }
            // The filtered list is written back into the field as well as returned.
            fieldInfo.setValues(selectOptions);
            return  selectOptions;
        }

        return fieldInfo.getValues();

    }

    /**
     * Returns at once with a holder that is filled later. Only a field whose options come from the
     * API sends a query; any other field gets itself back immediately as the result.
     */
    public static ObservableResult<FieldInfo> loadOptionsFromApi(Context context, FieldInfo fieldInfo, FormListener formListener) {

        ObservableResult<FieldInfo> liveData =new ObservableResult<>();
        DistaProgressDialog progressDialog = AndroidHelpers.createProgressDialog(context, BaseApplication.getLanguageValueFromKey("loading"));
        // Filter values are built without parent values because no parent event is involved here.
        Map<String, Object> filterFieldsBuiltInputValues = buildFilterValues(fieldInfo,null,formListener);

        if (fieldInfo.isSelectOptionsFromApi()) {
            try {
                IBackendAPI backendAPI = DataRepository.getInstance(BaseApplication.getApplication()).getBackendAPI();
                // Filter params come from the field configuration, not from the select query; a
                // blank configuration sends null select info filters.
                SelectInfoFilterParams filterParams = parseFilterParams(fieldInfo.getFieldConfiguration());
                List<SelectBoxFromEntityInput> selectBoxFromEntityInputs=new ArrayList<>();
                SelectBoxFromEntityInput input = new SelectBoxFromEntityInput(fieldInfo.getName(),
                        fieldInfo.getSelectModuleId(),
                        fieldInfo.getSelectEntityId(),
                        fieldInfo.getSelectTemplateId(),
                        fieldInfo.getSelectDisplayFieldId(),
                        fieldInfo.getSelectKeyFieldId(),
                        fieldInfo.getEntityName(),
                        true,
                        false,
                        filterFieldsBuiltInputValues,
                        filterParams!=null?filterParams.getSelectInfoFilters():null);
                selectBoxFromEntityInputs.add(
                        input
                );
                // The dialog is shown only after the query is built, and onOptionsLoaded hides it.
                progressDialog.show();
                SelectBoxFromEntityInputOutput inputOutput = new SelectBoxFromEntityInputOutput(selectBoxFromEntityInputs);
                // The callback is set on the repository's backend API before the request is made,
                // so the response reaches onOptionsLoaded together with this call's dialog, field
                // and result holder.
                backendAPI
                        .setBackendAPICallback((IBackendAPICallback<BackendAPIResponse>) (result, call, responseCode)-> onOptionsLoaded(context, progressDialog, fieldInfo,liveData, result, call, responseCode))
                        .getTemplateAPI()
                        .getSelectBoxesFromEntityByQuery(
                                inputOutput
                        );

            } catch (Exception err) {
                // A setup failure still completes the result with the unchanged field, so
                // observers are not left waiting.
                liveData.setResult(fieldInfo);
                AnalyticsLogger.logErrorWithTag("SurveyUtils", "getOptionValuesByStaticFilterObservable : " + err.getMessage());
            }
        } else {
            liveData.setResult(fieldInfo);
        }
        return liveData;
    }

    /**
     * Filters the field's held rows when a parent field raises an event. It returns the field's
     * values for a non-entity field, and null when the event carries no data, the field holds no
     * rows, the select query is blank, or no dynamic filters are defined.
     */
    public static List<SelectFieldInfo> getOptionsOnEvent(Map<String, Object> injectedValues, Event parentEvent, FieldInfo fieldInfo) {
        boolean isCustomFiltersApplied = false;
        boolean isStaticFiltersApplied = false;
        boolean isDynamicFiltersApplied = false;

        List<CustomFilter> customFilters=null;
        List<StaticFilter> staticFilters =null;
        List<DynamicFilter>dynamicFilters=null;
        List<SelectFieldInfo>selectOptions =new ArrayList<>();

        if (!fieldInfo.isSelectFromEntity()) return fieldInfo.getValues();

        // The parent event's data becomes the list of strings that filters marked immediate parent
        // are matched against.
        List<String>immediateParentValues =  CollectionUtils.parseStringList(parentEvent.getData());
        if (!CollectionUtils.isNotEmpty(immediateParentValues)) return null;

        List<DistaEntityInfo> distaEntityInfoList = fieldInfo.getSelectDistaEntityInfoList();
        if (!CollectionUtils.isNotEmpty(distaEntityInfoList)) return null;

        String selectQuery = fieldInfo.getSelectQuery();
        if(AndroidHelpers.isNullOrBlankString(selectQuery))return null;

        FieldSelectQuery fieldSelectQuery = AppConstants.JsonUtils.fromJson(selectQuery, FieldSelectQuery.class);
        dynamicFilters= fieldSelectQuery.getDynamicFilters();
        isDynamicFiltersApplied=CollectionUtils.isNotEmpty(dynamicFilters);
        if(!isDynamicFiltersApplied){
            return  null;
        }

        staticFilters =fieldSelectQuery.getStaticFilters();
        isStaticFiltersApplied= CollectionUtils.isNotEmpty(staticFilters);

        customFilters = fieldSelectQuery.getCustomFilters();
        isCustomFiltersApplied = CollectionUtils.isNotEmpty(customFilters);


        //datasource info
        String displayFieldName = fieldInfo.getSelectDisplayFieldName();
        String keyFieldName = fieldInfo.getSelectKeyFieldName();
        Map<String,SelectFieldInfo>selectOptionsmap=new LinkedHashMap<>();
        SelectFieldInfo selectFieldInfo;

        for (DistaEntityInfo distaEntityInfo : distaEntityInfoList) {
            Map<String, String> fieldInfoValuesMap = distaEntityInfo.getFieldsInfo();
            if(fieldInfoValuesMap==null) continue;
            String value = keyFieldName.equals("id")?"" + distaEntityInfo.getId() : fieldInfoValuesMap.get(keyFieldName);
            String display = displayFieldName.equals("id")?
                    "" + distaEntityInfo.getId() :
                    fieldInfoValuesMap.get(displayFieldName);
            if (selectOptionsmap.containsKey(display)) continue;

            selectFieldInfo=new SelectFieldInfo(value, display,null);
            selectFieldInfo.setFieldInfoMap(fieldInfoValuesMap);

            // Unlike getFieldOptions, every present filter kind is evaluated for each row, and the
            // results are combined afterwards.
            boolean customFiltersResult =false,staticFiltersResult =false,dynamicFiltersResult=false;

            if(isStaticFiltersApplied) {
                staticFiltersResult= matchesStaticFilters(fieldInfoValuesMap,
                        staticFilters);

            }

            if(isCustomFiltersApplied){
                customFiltersResult = matchesCustomFilters(injectedValues, fieldInfoValuesMap, customFilters);
            }

            // Dynamic filters always run. For example, when both custom and static filters are
            // set, a row that fails the custom filters is still kept if it passes the static and
            // dynamic ones.
            dynamicFiltersResult = matchesDynamicFilters(fieldInfoValuesMap,
                    immediateParentValues,
                    parentEvent.getParentEventList(),
                    dynamicFilters);



            // A row is kept if it passes the dynamic filters together with custom or static
            // filters. With neither custom nor static filters, passing the dynamic filters is
            // enough.
            if((isCustomFiltersApplied&&customFiltersResult&&dynamicFiltersResult)||
                    (isStaticFiltersApplied&&staticFiltersResult&&dynamicFiltersResult)||
                    (!isCustomFiltersApplied&&!isStaticFiltersApplied&&dynamicFiltersResult)){
                selectOptionsmap.put(display,selectFieldInfo);
            }






        }
        // When no row passes, an empty list is returned rather than null.
        if(!selectOptionsmap.isEmpty()){
            selectOptions=new ArrayList<>(selectOptionsmap.values());
        }
        return selectOptions;

    }

    /**
     * Asks the backend for a dependent field's options after a parent field changes, sending the
     * first parent value under each dynamic filter's parent field name.
     */
    public static ObservableResult<List<SelectFieldInfo>> loadOptionsOnEvent(Context context, Event event, FieldInfo fieldInfo, FormListener formListener) {
        DistaProgressDialog progressDialog = AndroidHelpers.createProgressDialog(context, BaseApplication.getLanguageValueFromKey("loading"));
        ObservableResult<List<SelectFieldInfo>> liveData =new ObservableResult<>();

        List<String>immediateParentValues =  CollectionUtils.parseStringList(event.getData());
        // When the event carries no data, the holder is returned and no result is ever set on it,
        // so observers receive nothing.
        if (!CollectionUtils.isNotEmpty(immediateParentValues)) return liveData;
        Map<String, Object> filterValues = buildFilterValues(fieldInfo, immediateParentValues, formListener);
        SelectInfoFilterParams filterParams = parseFilterParams(fieldInfo.getFieldConfiguration());
        if (fieldInfo.isSelectOptionsFromApi()) {
            try {
                IBackendAPI backendAPI = DataRepository.getInstance(BaseApplication.getApplication())
                        .getBackendAPI();

                List<SelectBoxFromEntityInput> selectBoxQueriesToExecute=new ArrayList<>() ;


                SelectBoxFromEntityInput input = new SelectBoxFromEntityInput(fieldInfo.getName(),
                        fieldInfo.getSelectModuleId(),
                        fieldInfo.getSelectEntityId(),
                        fieldInfo.getSelectTemplateId(),
                        fieldInfo.getSelectDisplayFieldId(),
                        fieldInfo.getSelectKeyFieldId(),
                        fieldInfo.getEntityName(),
                        true,
                        false,
                        filterValues,
                        filterParams!=null?filterParams.getSelectInfoFilters():null);

                selectBoxQueriesToExecute.add(input);
                progressDialog.show();
                SelectBoxFromEntityInputOutput inputOutput = new SelectBoxFromEntityInputOutput(
                        selectBoxQueriesToExecute
                );

                backendAPI.setBackendAPICallback((IBackendAPICallback<BackendAPIResponse>) (result, call, responseCode) -> onEventOptionsLoaded(context, progressDialog, fieldInfo, liveData, result, call, responseCode))
                        .getTemplateAPI()
                        .getSelectBoxesFromEntityByQuery(inputOutput);


            } catch (Exception err) {
                // As with a non-API field, a setup failure completes the result with an empty
                // list.
                liveData.setResult(new ArrayList<>());
                AnalyticsLogger.logErrorWithTag("SurveyUtils", "getOptionValuesOnEventByObservable : " + err.getMessage());
            }
        }else {
            liveData.setResult(new ArrayList<>());
        }
        return liveData;
    }
    /**
     * A null or blank configuration yields null, which the load methods pass on as null select
     * info filters.
     */
    public static SelectInfoFilterParams parseFilterParams(String fieldConfiguration) {
        return AndroidHelpers.isNullOrBlankString( fieldConfiguration)?null: AppConstants.JsonUtils.fromJson(
                fieldConfiguration,
                SelectInfoFilterParams.class
        );
    }
    private static List<StaticFilter> parseStaticFilters(FieldInfo fieldInfo) {

        String selectQuery = fieldInfo.getSelectQuery();
        FieldSelectQuery fieldSelectQuery = AppConstants.JsonUtils.fromJson(selectQuery, FieldSelectQuery.class);
        return fieldSelectQuery.getStaticFilters();

    }
    /**
     * On failure a snackbar is shown on the screen that asked (the application context is no
     * screen to show it on) and the field is returned unchanged, as on a setup failure, so
     * observers always receive a result.
     */
    private static void onOptionsLoaded(Context context, DistaProgressDialog progressDialog, FieldInfo fieldInfo, ObservableResult liveData, BackendAPIResponse result, Call call, int responseCode) {
        // The dialog is hidden first so that it closes on both success and failure.
        progressDialog.hide();
        if (result.isFailure()) {

            SnackbarHelper.make(context,result.getMessage(),Snackbar.LENGTH_SHORT).show();
            liveData.setResult(fieldInfo);
        return;
        }

        SelectBoxFromEntityInputOutput responseBody = ((SelectBoxFromEntityInputOutput) result.getData(SelectBoxFromEntityInputOutput.class));

        List<SelectFieldInfo> selectOptions=new ArrayList<>();
        // The options come from the response's map entry under the field's name. A null body or an
        // empty map gives an empty list, and a map without that name gives null.
        fieldInfo.setValues(responseBody!=null&&AndroidHelpers.isNotEmptyMap(responseBody.getSelectFieldInfoMap())?responseBody.getSelectFieldInfoMap().get(fieldInfo.getName()):selectOptions);
        List<DistaEntityInfo> distaEntityInfoList=new ArrayList<>();
        // The entity rows are stored the same way, so a later getFieldOptions call filters these
        // fresh rows.
        fieldInfo.setSelectDistaEntityInfoList(responseBody!=null&&AndroidHelpers.isNotEmptyMap(responseBody.getSelectDistaEntityInfoListMap())?responseBody.getSelectDistaEntityInfoListMap().get(fieldInfo.getName()):distaEntityInfoList);

        liveData.setResult(fieldInfo);
    }


    /**
     * Works like onOptionsLoaded, but the options list itself is the result and the field is left
     * unchanged; after a failure's snackbar the result is an empty list.
     */
    private static void onEventOptionsLoaded(Context context, DistaProgressDialog progressDialog, FieldInfo fieldInfo, ObservableResult liveData, BackendAPIResponse result, Call call, int responseCode) {
        progressDialog.hide();
        if (result.isFailure()) {
            SnackbarHelper.make(context,result.getMessage(),Snackbar.LENGTH_SHORT).show();
            liveData.setResult(new ArrayList<>());
        return;
        }

        SelectBoxFromEntityInputOutput responseBody = ((SelectBoxFromEntityInputOutput) result.getData(SelectBoxFromEntityInputOutput.class));
        List<SelectFieldInfo> selectOptions=new ArrayList<>();
        // Uses the same lookup as onOptionsLoaded: an empty list when the body or map is empty,
        // and null when the field's name is absent.
        liveData.setResult(responseBody!=null&&AndroidHelpers.isNotEmptyMap(responseBody.getSelectFieldInfoMap())?responseBody.getSelectFieldInfoMap().get(fieldInfo.getName()):selectOptions);
    }




}
