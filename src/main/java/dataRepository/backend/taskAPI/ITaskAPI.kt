/*
 * Declares a Retrofit endpoint that posts a JSON body for entity state chain info and returns an
 * untyped backend response call.
 */
package dataRepository.backend.taskAPI

import com.google.gson.JsonObject
import dataRepository.backend.BackendAPIResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ITaskAPI {

    @POST("moduleConfigApi/v1/entityStateChain/info")
    fun jobStatusChain(@Body reqObject: JsonObject): Call<BackendAPIResponse<Any>>
}
