/*
 * Declares the Retrofit endpoints for uploading images and files, and StorageAPI runs each Call
 * these methods return.
 */
package dataRepository.backend.storageAPI;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.storageAPI.models.FileDetails;
import dataRepository.backend.storageAPI.models.FileUploadRequest;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface IStorageAPI {
    /**
     * Sends path as a query parameter without URL-encoding it, so any reserved characters reach
     * the server unchanged.
     */
    @POST("storageApi/v1/imageUploadWithPath")
    Call<BackendAPIResponse> uploadImage(@Query(encoded = true, value = "path") String path, @Body FileDetails image);

    /**
     * Posts to the same endpoint as uploadImage, but with no query parameter; here the path
     * travels inside the request body.
     */
    @POST("storageApi/v1/imageUploadWithPath")
    Call<BackendAPIResponse> uploadImageV2(@Body FileUploadRequest request);

    @Multipart
    @POST("file/upload")
    Call<BackendAPIResponse<String>> fileUpload(@Part MultipartBody.Part file);
}
