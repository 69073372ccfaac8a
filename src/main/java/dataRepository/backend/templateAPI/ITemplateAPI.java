/*
 * Declares the Retrofit endpoints of the template service: entity search, template fields and
 * template lists, pseudo-template fields, select-box lookups, and shop and wall create and update.
 * Every path starts with VERSION, which Retrofit resolves against the client's base URL. Each
 * method only builds a Call; TemplateAPI decides whether to run it synchronously or enqueue it.
 */
package dataRepository.backend.templateAPI;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.templateAPI.models.DistaEntityCreateInputs;
import dataRepository.backend.templateAPI.models.FilterDashBoardInputs;
import dataRepository.backend.templateAPI.models.FormOutput;
import dataRepository.backend.templateAPI.models.PseudoTemplateResponse;
import dataRepository.backend.templateAPI.models.TemplateInfo;
import dataRepository.backend.templateAPI.models.WallCreateInputs;
import dataRepository.backend.templateAPI.models.WallUpdateInputs;
import dataRepository.backend.templateAPI.models.search.CreateSectionInputs;
import dataRepository.backend.templateAPI.models.search.PaginatedDetails;
import dataRepository.backend.templateAPI.models.shop.ShopCreateInputs;
import dataRepository.backend.templateAPI.models.shop.ShopDetails;
import dataRepository.backend.templateAPI.models.shop.ShopUpdateInputs;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface ITemplateAPI {
    /**
     * Shared path prefix; it can be concatenated inside the annotations because it is a
     * compile-time constant.
     */
    String VERSION = "templateApi/v1/";

    /**
     * entitySearchDS and entitySearchBQ take the same inputs and return the same paged result;
     * they differ only in the path they post to.
     */
    @POST(VERSION + "entity/search")
    Call<BackendAPIResponse<PaginatedDetails>> entitySearchDS(@Body CreateSectionInputs inputs);

    @POST(VERSION + "entity/searchBQ")
    Call<BackendAPIResponse<PaginatedDetails>> entitySearchBQ(@Body CreateSectionInputs inputs);

    @GET(VERSION + "template/distaFields/list")
    Call<BackendAPIResponse<FormOutput>> getTemplateDistaFields(
            @Query("entityName") String entityName,
            @Query("templateId") Long templateId
    );

    @GET(VERSION + "template/field/list")
    Call<BackendAPIResponse<FormOutput>> getTemplateFields(
            @Query("moduleId") Long moduleId,
            @Query("templateId") Long templateId,
            @Query("entityName") String entityName
    );

    @POST(VERSION + "pseudoTemplate/fields/list")
    Call<BackendAPIResponse<FormOutput>> getPseudoTemplateFieldList(@Body FilterDashBoardInputs filterDashBoardInputs);

    /**
     * The response payload is a list of lists of PseudoTemplateResponse, so callers must unwrap
     * two levels.
     */
    @POST(VERSION + "saveTemplateToBq")
    Call<BackendAPIResponse<List<List<PseudoTemplateResponse>>>> savePseudoTemplateFieldList(@Body DistaEntityCreateInputs distaEntityCreateInputs);

    @GET(VERSION + "template/list")
    Call<BackendAPIResponse<List<TemplateInfo>>> getTemplateList(
            @Query("clientId") Long clientId,
            @Query("moduleId") Long moduleId,
            @Query("entityName") String entityName
    );

    /**
     * isTemplateInActive is a primitive, so it is always sent, as true or false.
     */
    @GET(VERSION + "template/listByStatus")
    Call<BackendAPIResponse<List<TemplateInfo>>> getTemplateListByStatus(
            @Query("clientId") Long clientId,
            @Query("moduleId") Long moduleId,
            @Query("entityName") String entityName,
            @Query("isTemplateInActive") boolean isTemplateInActive
    );

    @GET(VERSION + "shop/list/level")
    Call<BackendAPIResponse<List<ShopDetails>>> getShopsByLevelId(
            @Query("id") Long id
    );

    /**
     * The same type serves as both the request body and the response payload.
     */
    @POST(VERSION + "template/getSelectBoxesFromEntityByQuery")
    Call<BackendAPIResponse<SelectBoxFromEntityInputOutput>> getSelectBoxesFromEntityByQuery(@Body SelectBoxFromEntityInputOutput selectBoxFromEntityInputOutput);

    /**
     * Create and update calls for shops and walls use the raw BackendAPIResponse, so their payload
     * is untyped; the update calls use PUT.
     */
    @POST(VERSION + "shop/create")
    Call<BackendAPIResponse> createShop(@Body ShopCreateInputs shopCreateInputs);

    @PUT(VERSION + "shop/update")
    Call<BackendAPIResponse> updateShop(@Body ShopUpdateInputs shopUpdateInputs);

    @POST(VERSION +"wall/create")
    Call<BackendAPIResponse> createWall(@Body WallCreateInputs wallCreateInputs);

    @PUT(VERSION+"wall/update")
    Call<BackendAPIResponse> updateWall(@Body WallUpdateInputs wallUpdateInputs);


}
