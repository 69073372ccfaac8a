/*
 * Turns template-service requests into Retrofit calls in two styles. Methods that return a
 * Response block the calling thread, while the others enqueue the call and deliver the result to
 * the single callback given at construction. Most methods log their arguments first, serializing
 * request objects to JSON with the shared Gson instance. One callback receives responses of
 * different body types, so a caller that sends several async requests through one instance must
 * tell them apart inside the callback.
 */
package dataRepository.backend.templateAPI;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.templateAPI.models.DistaEntityCreateInputs;
import dataRepository.backend.templateAPI.models.FilterDashBoardInputs;
import dataRepository.backend.templateAPI.models.FormOutput;
import dataRepository.backend.templateAPI.models.WallCreateInputs;
import dataRepository.backend.templateAPI.models.WallUpdateInputs;
import dataRepository.backend.templateAPI.models.search.CreateSectionInputs;
import dataRepository.backend.templateAPI.models.shop.ShopCreateInputs;
import dataRepository.backend.templateAPI.models.shop.ShopUpdateInputs;

import java.io.IOException;

import retrofit2.Callback;
import retrofit2.Response;

import app.json.AppConstants;

import analytics.AnalyticsLogger;

public final class TemplateAPI {
    private static final String TAG = "TemplateAPI";
    private final ITemplateAPI mITemplateAPI;
    /**
     * Raw Callback; its type argument is not checked, so it must handle whichever body type the
     * enqueued call yields.
     */
    private final Callback mCallback;

    public TemplateAPI(ITemplateAPI iTemplateAPI, Callback callback) {
        this.mITemplateAPI = iTemplateAPI;
        this.mCallback = callback;
    }

    /**
     * Sends the filter without logging it, and the field list reaches the callback as a FormOutput
     * payload.
     */
    public void getPseUdoTemplateFields(FilterDashBoardInputs filterDashBoardInputs) {
        mITemplateAPI.getPseudoTemplateFieldList(filterDashBoardInputs).enqueue(mCallback);
    }

    /**
     * enqueue returns at once, so network errors reach the callback's onFailure rather than the
     * declared IOException.
     */
    public void savePseUdoTemplateFields(DistaEntityCreateInputs distaEntityCreateInputs) throws IOException {
        mITemplateAPI.savePseudoTemplateFieldList(distaEntityCreateInputs).enqueue(mCallback);
    }

    public void entitySearchDS(CreateSectionInputs createSectionInputs) {
        // Serializes the whole inputs object to JSON for the log line, so large search inputs make
        // long log entries.
        AnalyticsLogger.logVerboseWithTag(TAG, "entitySearchDS : inputs " + AppConstants.gson.toJson(createSectionInputs));
        mITemplateAPI.entitySearchDS(createSectionInputs).enqueue(mCallback);
    }
    public void entitySearchBQ(CreateSectionInputs createSectionInputs) {
        AnalyticsLogger.logVerboseWithTag(TAG, "entitySearchBQ : inputs " + AppConstants.gson.toJson(createSectionInputs));
        mITemplateAPI.entitySearchBQ(createSectionInputs).enqueue(mCallback);
    }
    /**
     * Blocking twin of getTemplateDistaFields. It runs on the calling thread, throws IOException
     * on a transport failure and returns the Response even for error statuses, so check
     * isSuccessful before reading the body.
     */
    public Response<BackendAPIResponse<FormOutput>> executeTemplateDistaFields(String entityName, Long templateId) throws IOException{
        AnalyticsLogger.logVerboseWithTag(TAG, "executeTemplateDistaFields : entityName : " + entityName + " : templateId : " + templateId);
        return mITemplateAPI.getTemplateDistaFields(entityName, templateId).execute();
    }

    /**
     * The arguments come in the order moduleId, templateId, entityName, as in getTemplateFields;
     * swapping the two Long ids would compile but query the wrong template.
     */
    public Response<BackendAPIResponse<FormOutput>> executeTemplateFields(Long moduleId, Long templateId, String entityName) throws IOException {
        AnalyticsLogger.logVerboseWithTag(TAG, "executeTemplateFields : moduleId : " + moduleId + " : templateId : " + templateId + " : entityName : " + entityName);
        return mITemplateAPI.getTemplateFields(moduleId, templateId, entityName).execute();
    }

    /**
     * Each call builds a new Call from the interface, so the method can be repeated; a single Call
     * cannot be enqueued twice.
     */
    public void getTemplateDistaFields(String entityName, Long templateId) {
        AnalyticsLogger.logVerboseWithTag(TAG, "getTemplateDistaFields : entityName " + entityName + " : templateId : " + templateId);
        mITemplateAPI.getTemplateDistaFields(entityName, templateId).enqueue(mCallback);
    }

    public void getTemplateFields(Long moduleId, Long templateId, String entityName) {
        AnalyticsLogger.logVerboseWithTag(TAG, "getTemplateFields : moduleId : " + moduleId + " : templateId : " + templateId + " : entityName : " + entityName);
        mITemplateAPI.getTemplateFields(moduleId, templateId, entityName).enqueue(mCallback);
    }

    public void getTemplateList(Long clientId, Long moduleId, String entityName) {
        AnalyticsLogger.logVerboseWithTag(TAG, "getTemplateList : clientId: " + clientId + " : moduleId : " + moduleId + " :entityName : " + entityName);
        mITemplateAPI.getTemplateList(clientId, moduleId, entityName).enqueue(mCallback);
    }

    /**
     * isTemplateInActive is passed straight through as the query flag of the same name.
     */
    public void getTemplateListByStatus(Long clientId, Long moduleId, String entityName, boolean isTemplateInActive) {
        AnalyticsLogger.logVerboseWithTag(TAG, "getTemplateListByStatus : clientId : " + clientId + " : moduleId : " + moduleId + " : entityName : " + entityName + " : isTemplateInActive : " + isTemplateInActive);
        mITemplateAPI.getTemplateListByStatus(clientId, moduleId, entityName, isTemplateInActive).enqueue(mCallback);
    }

    /**
     * levelId is sent as the query parameter id.
     */
    public void getShopsByLevelId(Long levelId){
        AnalyticsLogger.logVerboseWithTag(TAG, "getShopsByLevelId : levelId : " + levelId);
        mITemplateAPI.getShopsByLevelId(levelId).enqueue(mCallback);
    }

    public void getSelectBoxesFromEntityByQuery(SelectBoxFromEntityInputOutput selectBoxFromEntityInputOutput) {
        AnalyticsLogger.logVerboseWithTag(TAG, "getSelectBoxesFromEntityByQuery : inputs " + AppConstants.gson.toJson(selectBoxFromEntityInputOutput));
        mITemplateAPI.getSelectBoxesFromEntityByQuery(selectBoxFromEntityInputOutput).enqueue(mCallback);
    }
    /**
     * Makes the same request as getSelectBoxesFromEntityByQuery, but blocks; the response body
     * reuses the input type.
     */
    public Response<BackendAPIResponse<SelectBoxFromEntityInputOutput>> getSelectBoxesFromEntityByQueryExecute(
            SelectBoxFromEntityInputOutput selectBoxFromEntityInputOutput) throws IOException {
        AnalyticsLogger.logVerboseWithTag(TAG, "getSelectBoxesFromEntityByQuery : inputs " + AppConstants.gson.toJson(selectBoxFromEntityInputOutput));
        return mITemplateAPI.getSelectBoxesFromEntityByQuery(selectBoxFromEntityInputOutput).execute();
    }

    /**
     * Every shop and wall create or update here blocks and returns a raw BackendAPIResponse, so
     * callers inspect the payload themselves.
     */
    public Response<BackendAPIResponse> executeCreateShop(
            ShopCreateInputs shopCreateInputs) throws IOException {
        AnalyticsLogger.logVerboseWithTag(TAG, "executeCreateShop : inputs " + AppConstants.gson.toJson(shopCreateInputs));
        return mITemplateAPI.createShop(shopCreateInputs).execute();
    }

    /**
     * Goes out as an HTTP PUT, while executeCreateShop posts.
     */
    public Response<BackendAPIResponse> executeUpdateShop(
            ShopUpdateInputs shopUpdateInputs) throws IOException {
        AnalyticsLogger.logVerboseWithTag(TAG, "executeUpdateShop : inputs : " + AppConstants.gson.toJson(shopUpdateInputs));
        return mITemplateAPI.updateShop(shopUpdateInputs).execute();
    }
    public Response<BackendAPIResponse> executeCreateWall(WallCreateInputs wallCreateInputs) throws IOException{
        AnalyticsLogger.logVerboseWithTag(TAG, "executeCreateWall : inputs : " + AppConstants.gson.toJson(wallCreateInputs));
        return mITemplateAPI.createWall(wallCreateInputs).execute();
    }

    /**
     * Sends a PUT to wall/update after logging the inputs in full as JSON.
     */
    public Response<BackendAPIResponse> executeUpdateWall(WallUpdateInputs wallUpdateInputs) throws IOException{
        AnalyticsLogger.logVerboseWithTag(TAG, "executeUpdateWall : inputs : " + AppConstants.gson.toJson(wallUpdateInputs));
        return mITemplateAPI.updateWall(wallUpdateInputs).execute();
    }

}
