package dataRepository.backend

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Generic endpoint calls for configured endpoints (EndPointConfigs): the path is passed as a full
 * or relative URL and the parameters go either into the query string or the JSON body.
 */
interface IAPIService {

    @GET
    fun fetchDataByGetMethodByQueryMap(
        @HeaderMap headers: HashMap<String, String>?,
        @Url url: String?,
        @QueryMap queryParams: HashMap<String, Any>
    ): Call<BackendAPIResponse<Any>>

    @POST
    fun fetchDataByPostMethodByQueryMap(
        @HeaderMap headers: HashMap<String, String>?,
        @Url url: String?,
        @QueryMap body: HashMap<String, Any>
    ): Call<BackendAPIResponse<Any>>

    @POST
    fun fetchDataByPostMethodByBody(
        @HeaderMap headers: HashMap<String, String>?,
        @Url url: String?,
        @Body body: HashMap<String, Any>
    ): Call<BackendAPIResponse<Any>>

    @PUT
    fun fetchDataByPutMethodByBody(
        @HeaderMap headers: HashMap<String, String>?,
        @Url url: String?,
        @Body body: HashMap<String, Any>
    ): Call<BackendAPIResponse<Any>>

    @DELETE
    fun fetchDataByDeleteMethodByQueryMap(
        @HeaderMap headers: HashMap<String, String>?,
        @Url url: String?,
        @QueryMap queryParams: HashMap<String, Any>
    ): Call<BackendAPIResponse<Any>>
}
