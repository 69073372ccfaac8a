/*
 * Sends an image upload as one blocking multipart request. The file bytes, field name, file name
 * and work id from ImageUploadInputs are each wrapped as multipart/form-data bodies. They are
 * passed to IAckoAPI.fleet_ops_image_upload together with an auth token read from the app's
 * mapping values.
 */
package dataRepository.backend.ackoAPI;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.ackoAPI.models.ImageUploadInputs;
import dataRepository.backend.ackoAPI.models.ImageUploadResponse;
import dataRepository.enums.MappingConstants;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Callback;
import retrofit2.Response;

import app.json.AppConstants;

import utils.BaseApplication;

import analytics.AnalyticsLogger;

public class AckoAPI {

    private final IAckoAPI mIAckoAPI;
    private final Callback<BackendAPIResponse> mCallback;
    private static final String TAG = "AckoAPI";


    public AckoAPI(IAckoAPI mIAckoAPI, Callback callback) {
        this.mIAckoAPI = mIAckoAPI;
        this.mCallback = callback;
    }

    /**
     * Runs the upload synchronously through execute, so the calling thread waits for the response.
     * Any network failure reaches the caller as an IOException.
     */
    public Response<ImageUploadResponse> execute_fleet_ops_image_upload(ImageUploadInputs inputs) throws IOException{
        AnalyticsLogger.logVerboseWithTag(TAG, "execute_fleet_ops_image_upload : inputs : " + AppConstants.JsonUtils.toJson(inputs));



        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), inputs.getFile());

        // The part is named "file" on the wire and carries the file name from inputs, so the
        // server sees both the bytes and the name in one part.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", inputs.getFile_name(), requestFile);

        // The field name, file name and work id parts, in that order for the interface call.
        RequestBody fieldName = RequestBody.create(MediaType.parse("multipart/form-data"), inputs.getField_name());
        RequestBody fileName = RequestBody.create(MediaType.parse("multipart/form-data"), inputs.getFile_name());
        RequestBody workId = RequestBody.create(MediaType.parse("multipart/form-data"), inputs.getWork_id());


        // The token is looked up on every call by the ACKO_MEDIA_API_AUTH_TOKEN mapping key and
        // goes first, ahead of the four multipart parts.
        return mIAckoAPI.fleet_ops_image_upload(BaseApplication.getMappingValueByKey(MappingConstants.INSTANCE.getACKO_MEDIA_API_AUTH_TOKEN()), body, fieldName, fileName, workId).execute();
    }

}
