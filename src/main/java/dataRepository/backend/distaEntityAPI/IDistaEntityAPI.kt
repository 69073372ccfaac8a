/*
 * Declares the Retrofit endpoints that DistaEntityAPI calls, each path being the shared VERSION
 * prefix plus a suffix. Create and both list calls POST a JSON body, info is a GET with query
 * parameters, and update uses PUT. Every method returns an untyped BackendAPIResponse<Any?>, so
 * whoever receives the response converts the payload itself.
 */
package dataRepository.backend.distaEntityAPI

import dataRepository.backend.BackendAPIResponse
import dataRepository.backend.distaEntityAPI.models.DistaEntityCreateInputs
import dataRepository.backend.distaEntityAPI.models.DistaEntityUpdateInputs
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface IDistaEntityAPI {
    @POST(DISTA_ENTITY_CREATE)
    fun createDistaEntity(@Body input: DistaEntityCreateInputs?): Call<BackendAPIResponse<Any?>?>

    @POST(LEVEL_DISTA_ENTITES_BY_LEVEL)
    fun distaEntitiesByLevel(
            @Body distaEntityListInputs: DistaEntityListInputs?,
    ): Call<BackendAPIResponse<Any?>?>

    @GET(DISTA_ENTITY_GET_BY_ID)
    fun distaEntityInfo(
            @Query("distaEntityId") distaEntityId: Long?,
            @Query("distaEntitiesId") distaEntitiesId: Long?,
            @Query("distaEntitiesName") distaEntitiesName: String?,
    ): Call<BackendAPIResponse<Any?>?>

    /**
     * Takes the same DistaEntityListInputs as distaEntitiesByLevel but posts to the status-details
     * path.
     */
    @POST(DISTA_ENTITY_LIST_WITH_STATUS_DETAILS)
    fun getDistaEntitiesListWithStatusDetails(
            @Body distaEntitiesListInputs: DistaEntityListInputs?,
    ): Call<BackendAPIResponse<Any?>?>

    @PUT(DISTA_ENTITY_UPDATE)
    fun updateDistaEntity(@Body input: DistaEntityUpdateInputs?): Call<BackendAPIResponse<Any?>?>

    companion object {
        // The paths have no leading slash, so Retrofit appends them to the path of the base URL
        // instead of replacing it.
        const val VERSION = "distaEntityApi/v1/"
        private const val DISTA_ENTITY_CREATE = VERSION + "distaEntity/create"
        private const val LEVEL_DISTA_ENTITES_BY_LEVEL = VERSION + "level/distaEntity/list"
        private const val DISTA_ENTITY_LIST_WITH_STATUS_DETAILS = VERSION + "distaEntityList/statusDetails"
        private const val DISTA_ENTITY_UPDATE = VERSION + "distaEntity/update"
        private const val DISTA_ENTITY_GET_BY_ID = VERSION + "distaEntity/info"
    }
}
