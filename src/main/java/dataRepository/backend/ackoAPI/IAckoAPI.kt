/*
 * Declares a Retrofit endpoint that uploads one image as a multipart POST with an authorization
 * header and three text parts, returning an unexecuted call whose body parses into
 * ImageUploadResponse.
 */
package dataRepository.backend.ackoAPI

import dataRepository.backend.ackoAPI.models.ImageUploadResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface IAckoAPI {

    @Multipart
    @POST("api/fleet_ops_image_upload")
    fun fleet_ops_image_upload(
        @Header("Authorization") auth: String,
        @Part file: MultipartBody.Part,
        @Part("field_name") field_name:RequestBody,
        @Part("file_name") file_name:RequestBody,
        @Part("work_id") work_id:RequestBody
    ) : Call<ImageUploadResponse>

}
