/*
 * Uploads captured media attached to form fields and replaces each local file reference with a
 * remote URL. executeUploading walks the fields and parses the JSON list of MediaBean held by
 * image, video and signature fields. It passes each bean through executeMediaUpload and writes the
 * result back as JSON. executeMediaUpload picks one of three routes by the bean's upload handler
 * and type. Each route either clears the local path and sets the media URL, or records an
 * "api_response" note in the bean's params and leaves the URL blank, which leads to a delayed
 * retry. The attempt counter is an instance field shared by every call on the same instance.
 */
package app.processors;

import android.app.Application;
import android.os.Build;
import android.util.Base64;

import dataRepository.DataRepository;
import dataRepository.IDataRepository;
import dataRepository.ResponseData;
import dataRepository.backend.IBackendAPI;
import dataRepository.backend.ackoAPI.models.ImageUploadInputs;
import dataRepository.backend.assetAPI.models.AssetInfo;
import dataRepository.backend.authAPI.ClientDetails;
import dataRepository.backend.storageAPI.models.FileDetails;
import dataRepository.backend.storageAPI.models.FileUploadRequest;
import dataRepository.backend.storageAPI.models.ImageUploadResponse;
import dataRepository.backend.templateAPI.models.FieldInfo;
import dataRepository.beans.BlobBean;
import dataRepository.beans.MediaBean;
import dataRepository.enums.ElementType;
import dataRepository.preferences.ISharedPref;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.io.SyncFailedException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import processors.coreProcessors.ProcessorResponse;
import processors.coreProcessors.eventProcessor.IMediaUploaderProcessor;

import retrofit2.Response;

import app.json.AppConstants;

import app.helpers.AndroidHelpers;
import app.helpers.MultipartUploader;

import analytics.NetworkUtils;
import analytics.AnalyticsLogger;

import app.io.ImageFileUtils;

public class MediaUploaderProcessor implements IMediaUploaderProcessor<List<FieldInfo>> {

    private final IDataRepository dataRepository;
    private final IBackendAPI backendAPI;
    private final ISharedPref sharedPref;
    private final Application application;

    /**
     * Attempt number for the bean being uploaded; it appears in log lines and failure notes and is
     * reset to 0 when an upload finishes or is stopped by lost connectivity.
     */
    private int uploadRetryCount = 0;
    private String assetPath;
    private final AssetInfo assetInfo;

    private MediaUploaderProcessor(Application application) {
        this.application = application;
        this.dataRepository = DataRepository.getInstance(application);
        this.backendAPI = dataRepository.getBackendAPI();
        this.sharedPref = dataRepository.getSharedPref();

        this.assetInfo = dataRepository.getSharedPref().getAssetInfo();
        if (assetInfo != null) {
            // Storage folder for image uploads, e.g. client 7 and asset 42 give "POI/7/42"; it
            // stays null when no asset info is stored.
            this.assetPath = "POI" + "/" + assetInfo.getClientId() + "/" + assetInfo.getAssetId();
        }
    }

    public static IMediaUploaderProcessor create(Application application) {
        return new MediaUploaderProcessor(application);
    }


    /**
     * Used for file and video media: sends the file as a multipart form to the configured video
     * upload URL, parses the reply as a BlobBean, and builds the media URL from the video download
     * URL followed by the blob key.
     */
    private MediaBean uploadVideo(MediaBean media) {

        // upload to our server
        Map<String, Object> extraParams = media.getParams();
        String serverResponse;
        try {
            File file = new File(media.getLocalPath());
            MultipartUploader multipart = new MultipartUploader(dataRepository, sharedPref.getVideoUploadUrl());
            multipart.addHeader("User-Agent", "CodeJava")
                    .addHeader("Test-Header", "Header-Value")
                    .addFormField("description", "Cool Pictures")
                    .addFormField("keywords", "Java,upload,Spring")
                    .addFilePart("fileUpload", file);
            serverResponse = multipart.finish();
            AnalyticsLogger.logVerbose(serverResponse);
        } catch (IOException e) {
            AnalyticsLogger.logErrorWithTag("MediaUploaderProcessor", "uploadFile : numOfMediaUploadRetry : " + uploadRetryCount + " : Exception : " + e.getMessage());
            // Failure notes start with the attempt number, e.g. "2 - timeout" for an exception on
            // the second attempt.
            extraParams.put("api_response", uploadRetryCount + " - " + e.getMessage());
            return media.setParams(extraParams);
        }

        AnalyticsLogger.logVerboseWithTag("MediaUploaderProcessor", "uploadFile : response " + serverResponse + " : numOfMediaUploadRetry : " + uploadRetryCount);

        if (serverResponse == null) {
            extraParams.put("api_response", uploadRetryCount + " response null");
            return media.setParams(extraParams);
        }

        // check file uploaded or not.

        BlobBean blobBean = AndroidHelpers.isNullOrBlankString(serverResponse) ? null :
                AppConstants.gson.fromJson(serverResponse, BlobBean.class);

        AnalyticsLogger.logErrorWithTag("MediaUploaderProcessor", "uploadFile video upload : blobBean : " + AppConstants.gson.toJson(blobBean));
        // A blank reply is treated like a missing one: no BlobBean is parsed and the attempt is
        // recorded as failed.
        if (blobBean == null) {
            extraParams.put("api_response", uploadRetryCount + " blobBean null");
            return media.setParams(extraParams);
        }


        AnalyticsLogger.logVerboseWithTag("MediaUploaderProcessor", "uploadFile : blobBean : getBlobKey : " + blobBean.getBlobKey());

        // The URL being non-blank is what executeMediaUpload uses both to stop retrying and to
        // skip the bean on later calls.
        media.setLocalPath(null);
        media.setMediaUrl(sharedPref.getVideoDownloadUrl() + blobBean.getBlobKey());

        return media;
    }

    /**
     * Reads the whole file into a Base64 string and sends it to the storage API, then builds the
     * URL from the cloud storage base URL and the stored name in the reply.
     */
    private MediaBean uploadImage(MediaBean media) {

        // upload to our server
        Map<String, Object> extraParams = media.getParams();
        Response response;
        try {
            // java.nio.file.Files and Paths exist only from API level 26 (O), so older devices
            // read the bytes through ImageFileUtils instead.
            String encodedFileString = NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.O) ? Base64.encodeToString(Files.readAllBytes(Paths.get(media.getLocalPath())), Base64.DEFAULT) : Base64.encodeToString(ImageFileUtils.readBytes(media.getFile()), Base64.DEFAULT);
            FileDetails fileDetails = new FileDetails(encodedFileString, media.getMimeType(), media.getFileName());
            FileUploadRequest fileUploadRequest = new FileUploadRequest();
            fileUploadRequest.setPath(assetPath);
            fileUploadRequest.setFile(new FileDetails(encodedFileString, media.getMimeType(), media.getFileName()));
            ClientDetails clientDetails = sharedPref.getClientDetails();
            // The legacy endpoint takes the asset path and the file details separately; it is used
            // when no client details are stored or when they report legacy support, and otherwise
            // the V2 endpoint receives both inside one FileUploadRequest.
            if (AndroidHelpers.isNull(clientDetails) || clientDetails.getLegacyAPISupported()) {
                response = backendAPI.getStorageAPI()
                        .executeUploadImage(assetPath, fileDetails);
            } else {
                response = backendAPI.getStorageAPI().executeUploadImageV2(fileUploadRequest);
            }
            AnalyticsLogger.logVerbose(response.toString());
        } catch (IOException e) {
            AnalyticsLogger.logErrorWithTag("MediaUploaderProcessor", "uploadImage : numOfMediaUploadRetry : " + uploadRetryCount + " : Exception : " + e.getMessage());
            extraParams.put("api_response", uploadRetryCount + " - " + e.getMessage());
            return media.setParams(extraParams);
        }

        AnalyticsLogger.logVerboseWithTag("MediaUploaderProcessor", "uploadImage : response " + response + " : numOfMediaUploadRetry : " + uploadRetryCount);
        ResponseData backendAPIResponse = backendAPI.getResponse(response);
        AnalyticsLogger.logErrorWithTag("MediaUploaderProcessor", "uploadImage : backendAPIResponse :" + backendAPIResponse + " : numOfMediaUploadRetry : " + uploadRetryCount);
        // No parsed response means the attempt failed, and the raw Retrofit response text is kept
        // as the note.
        if (backendAPIResponse == null) {
            extraParams.put("api_response", uploadRetryCount + " - " + response.toString());
            return media.setParams(extraParams);
        }
        ImageUploadResponse imageUploadResponse = (ImageUploadResponse) backendAPIResponse.getData(ImageUploadResponse.class);
        AnalyticsLogger.logVerboseWithTag("MediaUploaderProcessor", "uploadImage :   imageUploadResponse: " + AppConstants.gson.toJson(imageUploadResponse));
        if (imageUploadResponse == null) {
            extraParams.put("api_response", uploadRetryCount + " - " + backendAPIResponse.getMessage());
            return media.setParams(extraParams);
        }

        media.setLocalPath(null);
        media.setMediaUrl(sharedPref.getCloudStorageUrl() + imageUploadResponse.getImgaeCloudStorageName());
        return media;

    }

    /**
     * Sends the file to the partner image endpoint, tagged with the "field_name" and
     * "respectiveId" params; the URL is taken as it stands from the reply body.
     */
    private MediaBean uploadPartnerImage(MediaBean media) {
        Map<String, Object> extraParams = media.getParams();
        // Appending "" turns each param into text, so an absent key is sent as the string "null".
        ImageUploadInputs imageUploadInputs = new ImageUploadInputs(media.getFile(),
                extraParams.get("field_name") + "",
                media.getFileName(),
                extraParams.get("respectiveId") + "");
        Response response;
        try {
            response = backendAPI.getAckoAPI().execute_fleet_ops_image_upload(imageUploadInputs);
            AnalyticsLogger.logVerbose(response.toString());
        } catch (IOException e) {
            AnalyticsLogger.logVerboseWithTag("MediaUploaderProcessor", "uploadMediaForPartner : numOfMediaUploadRetry : " + uploadRetryCount + " : Exception : " + e.getMessage());
            extraParams.put("api_response", uploadRetryCount + " - " + e.getMessage());
            return media.setParams(extraParams);
        }

        AnalyticsLogger.logVerboseWithTag("MediaUploaderProcessor", "uploadMediaForPartner : response " + response + " : numOfMediaUploadRetry : " + uploadRetryCount);
        dataRepository.backend.ackoAPI.models.ImageUploadResponse imageUploadResponse = (dataRepository.backend.ackoAPI.models.ImageUploadResponse) response.body();
        AnalyticsLogger.logVerboseWithTag("MediaUploaderProcessor", "uploadMediaForPartner :   imageUploadResponse: " + AppConstants.gson.toJson(imageUploadResponse));
        if (imageUploadResponse == null) {
            extraParams.put("api_response", uploadRetryCount + " - " + response.toString());
            return media.setParams(extraParams);
        }

        media.setLocalPath(null);
        media.setMediaUrl(imageUploadResponse.getS3_url());
        return media;

    }


    /**
     * Uploads one bean and returns it with either a URL set or a failure note in its params.
     */
    @Override
    public MediaBean executeMediaUpload(MediaBean media) throws SyncFailedException {

        if (AndroidHelpers.isNotEmptyString(media.getMediaUrl())) {
            return media; // uploaded on capture: its local file was let go and its URL is kept
        }
        // A missing local file is marked with the URL "file_deleted", which the check above then
        // treats as done on any later call.
        if (!media.isFileExists()) {
            return media.setMediaUrl("file_deleted");
        }

        // Thrown before this attempt is counted; executeUploading turns it into an error response
        // and stops processing the remaining fields.
        if (!NetworkUtils.isNetworkConnected(application)) {
            throw new SyncFailedException("Sync failed : No Internet Connnection");
        }

        this.uploadRetryCount++;
        AnalyticsLogger.logVerboseWithTag("MediaUploaderProcessor", "Executing image upload for : " + uploadRetryCount + " time, out of " + sharedPref.getNumOfRetryCountFromRetryConstant("MEDIA_UPLOAD", "retryCount"));

        // The handler name is compared ignoring case; file and video media use the multipart
        // route, and everything else goes to the Base64 image route.
        if ("ACKO".equalsIgnoreCase(media.getUploadHandler())) {
            media = uploadPartnerImage(media);
        } else if (media.isFile() || media.isVideo()) {
            media = uploadVideo(media);
        } else {
            media = uploadImage(media);
        }

        // Retries while the URL is blank and the configured retry count is at least the attempt
        // number. With a retry count of 2, attempts 1 and 2 fail and recurse, and attempt 3 fails
        // where 2 >= 3 is false, so at most three attempts run, with the configured delay before
        // each retry.
        if (AndroidHelpers.isNullOrBlankString(media.getMediaUrl()) && sharedPref.getNumOfRetryCountFromRetryConstant("MEDIA_UPLOAD", "retryCount") >= uploadRetryCount) {
           AndroidHelpers.sleepMillis(sharedPref.getMediaUploadRetryDelay("MEDIA_UPLOAD", "delay"));
            executeMediaUpload(media); // Calling recursively
        }
        // Every recursion level resets the counter on the way out, so the next bean starts
        // counting from 1.
        this.uploadRetryCount = 0;
        return media;
    }

    @Override
    public List<MediaBean> executeMediaUpload(List<MediaBean> mediaBeans) throws SyncFailedException {
        List<MediaBean> uploadedMediaBeans = new ArrayList<>();
        for (MediaBean mediaBean : mediaBeans) {
            uploadedMediaBeans.add(executeMediaUpload(mediaBean));
        }
        return uploadedMediaBeans;
    }

    @Override
    public Observable<MediaBean> executeUploadMediaObserver(MediaBean media) {
        // fromCallable defers the upload until subscription and delivers a SyncFailedException
        // through onError.
        return Observable.fromCallable(() -> executeMediaUpload(media));
    }

    @Override
    public ProcessorResponse<List<FieldInfo>> executeUploading(List<FieldInfo> inputs) {
        ProcessorResponse<List<FieldInfo>> processorResponse = new ProcessorResponse<>();
        try {
            for (int i = 0; i < inputs.size(); i++) {
                FieldInfo info = inputs.get(i);

                String inputValue = info.getInputValue();
                // Fields without an input value carry no media and are left as they are.
                if (inputValue == null || inputValue.isEmpty()) continue;

                List<MediaBean> mediaBeans;

                // The field type string must name an ElementType constant; types other than the
                // three media types fall through the default branch unchanged.
                switch (ElementType.valueOf(info.getFieldType())) {
                    case IMAGE:
                    case VIDEO:
                        mediaBeans = Arrays.asList(AppConstants.gson.fromJson(inputValue, MediaBean[].class));
                        if (mediaBeans == null || mediaBeans.isEmpty()) continue;
                        mediaBeans = executeMediaUpload(mediaBeans);
                        inputValue = AppConstants.gson.toJson(mediaBeans);
                        // Image and video fields keep the whole JSON array, e.g. two beans in
                        // gives two processed beans out.
                        info.setInputValue(inputValue);

                        break;
                    case SIGNATURE:
                        mediaBeans = Arrays.asList(AppConstants.gson.fromJson(inputValue, MediaBean[].class));
                        if (mediaBeans == null || mediaBeans.isEmpty()) continue;
                        mediaBeans = executeMediaUpload(mediaBeans);
                        // A signature field stores only its first bean, as a single JSON object
                        // rather than an array.
                        inputValue = AppConstants.gson.toJson(mediaBeans.get(0));
                        info.setInputValue(inputValue);
                        break;

                    default:
                }
                inputs.set(i, info);
            }
            return processorResponse
                    .setResponse(true, "Media Uploadler Executed !!!", inputs);
        } catch (SyncFailedException e) {
            // A thrown SyncFailedException skips the reset inside executeMediaUpload, so the
            // counter is reset here instead.
            this.uploadRetryCount = 0;
            return processorResponse
                    .setErrorMessage(e.getMessage());
        }
    }

    @Override
    public Observable<ProcessorResponse<List<FieldInfo>>> executeUploadingObserver(List<FieldInfo> inputs) {
        return Observable.fromCallable(() -> executeUploading(inputs));
    }

}
