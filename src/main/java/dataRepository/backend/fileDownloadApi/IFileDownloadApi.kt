/*
 * Declares Retrofit endpoints to fetch a file from any URL or download a private file.
 */
package dataRepository.backend.fileDownloadApi

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface IFileDownloadApi {

    @GET
    fun getFileData(@Url url : String?): Call<ResponseBody>

    /**
     * With encoded = true Retrofit sends fileName exactly as given, so callers must pre-encode it.
     */
    @POST("file/content/download")
    fun getPrivateFileData(@Query(value = "fileName", encoded = true) fileName : String, @Query(value = "clientId") clientId : Long?): Call<ResponseBody>
}
