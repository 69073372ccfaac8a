/*
 * Wraps IStorageAPI so callers can upload a local file as a multipart part, or send image details
 * as a JSON body. A call can either block on execute() or hand its Call to the shared callback.
 * Every method logs its inputs first and builds a fresh Call, so one instance can serve repeated
 * uploads.
 */
package dataRepository.backend.storageAPI;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.storageAPI.models.FileDetails;
import dataRepository.backend.storageAPI.models.FileUploadInputs;
import dataRepository.backend.storageAPI.models.FileUploadRequest;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Callback;
import retrofit2.Response;

import analytics.AnalyticsLogger;

public class StorageAPI<T> {
    private static final String TAG = "StorageAPI";

    /**
     * Raw callback; fileUpload delivers its response or failure here.
     */
    private final Callback mCallback;
    private IStorageAPI mStorageAPI;

    public StorageAPI(IStorageAPI storageAPI, Callback callback) {
        this.mCallback = callback;
        this.mStorageAPI = storageAPI;
    }

    public Response<BackendAPIResponse<String>> executeFileUpload(FileUploadInputs fileuploadInputs) throws IOException {
        AnalyticsLogger.logVerboseWithTag(TAG, "executeFileUpload : " + fileuploadInputs.toString());
        File file = fileuploadInputs.getFile();
        // The content type is fixed to multipart/form-data here, whereas fileUpload takes the mime
        // type from the inputs.
        RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is named "file" and carries the file's own name, e.g. /tmp/a.png is sent with
        // filename a.png.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), reqFile);
        // execute() blocks the calling thread and throws IOException on a network failure; a
        // non-2xx reply still comes back as a Response.
        return mStorageAPI.fileUpload(body).execute();
    }

    public Response<BackendAPIResponse> executeUploadImage(String fileName, FileDetails fileDetails) throws IOException {
        AnalyticsLogger.logErrorWithTag(TAG, "executeUploadImage : path : " + fileName + "\n" + fileDetails.toString());
        return mStorageAPI.uploadImage(fileName, fileDetails).execute();
    }
    public Response<BackendAPIResponse> executeUploadImageV2(FileUploadRequest request) throws IOException {
        AnalyticsLogger.logErrorWithTag(TAG, "executeUploadImage : path : " + "\n" + request.toString());
        return mStorageAPI.uploadImageV2(request).execute();
    }

    public void fileUpload(FileUploadInputs fileuploadInputs) {
        AnalyticsLogger.logVerboseWithTag(TAG, "executeFileUpload : " + fileuploadInputs.toString());
        File file = fileuploadInputs.getFile();
        RequestBody reqFile = RequestBody.create(MediaType.parse(fileuploadInputs.getMimeType()), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), reqFile);
        mStorageAPI.fileUpload(body).enqueue(mCallback);
    }
}
