/*
 * Runs one permission-gated task per launch: a location check, a caller-given permission request,
 * a front or back image or video capture, a signature, a document pick or a barcode scan. The task
 * is chosen by the required_permission_type extra that the static start methods set. The capture,
 * signature, document and scanner starters each reset a static LiveData their caller observes, and
 * any result is set there before the screen finishes. Control goes from onCreate or onNewIntent
 * through setupViews to dispatchRequestType, then to onPermissionGranted, and back from other
 * screens through onActivityResult. A capture keeps its target file and MediaBean in fields from
 * the grant to the result, and saves them when the screen is recreated.
 */
package base.activities;

import activity.ImagePreviewActivity;
import activity.SignatureActivity;
import activity.scanner.ScannerActivity;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import analytics.AnalyticsLogger;
import analytics.NetworkUtils;

import app.helpers.AndroidHelpers;
import app.helpers.BitmapLoader;
import app.helpers.CaptureFileManager;
import app.helpers.ContextHelper;

import app.io.ImageFileUtils;
import dataRepository.preferences.configurations.AppConfigUtils;

import app.json.AppConstants;

import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.templateAPI.enums.CameraFacing;
import dataRepository.beans.LastLocation;
import dataRepository.beans.MediaBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.android.gms.location.LocationSettingsResponse;

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

import utils.BaseApplication;

public final class PermissionBaseHelperActivity extends PermissionBaseActivity implements OnFailureListener, OnSuccessListener<LocationSettingsResponse>, View.OnClickListener
{
    /**
     * Static result channel for captures, signatures and documents; each of those starters
     * replaces it, so an observer attached to an earlier instance receives nothing from the next
     * request.
     */
    public static MutableLiveData<MediaBean> mediaLiveData;
    /**
     * Holds the scanned text; startBarcodeScanner replaces it, and onActivityResult sets it only
     * when the scanner returns RESULT_OK.
     */
    public static MutableLiveData<String> scannerResultLiveData;

    // Permissions lists
    private static final List<String> phonePermissions = new ArrayList<>(Arrays.asList("android.permission.READ_PHONE_STATE"));
    private static final List<String> mediaPermissions = new ArrayList<>(Arrays.asList(
            "android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VIDEO",
            "android.permission.READ_MEDIA_AUDIO",
            "android.permission.POST_NOTIFICATIONS"
    ));
    private static final List<String> storagePermissions = new ArrayList<>(Arrays.asList("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"));
    private static final List<String> locationPermissions = new ArrayList<>(Arrays.asList("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"));
    /**
     * Built once at class load from the SDK level by buildPermissions below.
     */
    private static final String[] permissions = buildPermissions();
    /**
     * Extra key under which a starter passes the permission array that dispatchRequestType hands
     * to the request methods.
     */
    public static String PERMISSION_ARRAY_EXTRA = "required_permission_array";

    /**
     * Null until startCameraCapture runs; read only when a capture result arrives, where null
     * counts as false.
     */
    private static Boolean ocrEnabled;
    /**
     * Kept so finish can dismiss the GPS dialog if it is still showing.
     */
    private AlertDialog gpsDialog;
    /**
     * Replaced on each setupViews call; runs the settings check and the location updates.
     */
    private ContextHelper locationRequester;
    /**
     * The capture target or the copied document; for images, the 6002 branch replaces it with the
     * watermarked file.
     */
    private File outputFile;
    private CaptureFileManager captureFileManager;
    /**
     * The bean filled for the current capture: created in onPermissionGranted, completed and
     * published in the 6002 branch.
     */
    private MediaBean mediaBean;

    /**
     * Back does nothing, so the screen closes only through the dismiss button or a finish call in
     * one of the flows.
     */
    @Override
    public void onBackPressed()
    {
        // Don't call super.onBackPressed();
    }

    /**
     * Only the dismiss button registers this listener, in setupViews, so a click closes the screen
     * without publishing anything.
     */
    @Override
    public void onClick(View view)
    {
        finish();
    }

    /**
     * An existing instance brought to the front gets the new request here; setIntent makes
     * getIntent return it, so dispatchRequestType reads the new extras.
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        setIntent(intent);
        setupViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Called before super so the screen opens without a transition animation.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_no_location);
        // Recreated while the camera app is open (a rotation, or its process reclaimed), the
        // screen takes back the capture target and bean it saved and waits for the camera's
        // result: its request is not dispatched again, which would open the camera on a new file.
        if (savedInstanceState != null && savedInstanceState.containsKey("outputFile"))
        {
            outputFile = (File) savedInstanceState.getSerializable("outputFile");
            mediaBean = (MediaBean) AppConstants.JsonUtils.fromJson(savedInstanceState.getString("mediaBean"), MediaBean.class);
            // Type 0 matches no case in dispatchRequestType, so the setupViews call below only
            // binds the views.
            getIntent().putExtra("required_permission_type", 0);
        }
        setupViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The capture in progress, which onActivityResult reads when the camera app returns.
        if (outputFile != null)
        {
            // outputFile goes in as a Serializable and mediaBean as JSON; onCreate reads both back
            // under the same keys.
            outState.putSerializable("outputFile", outputFile);
            outState.putString("mediaBean", AppConstants.JsonUtils.toJson(mediaBean));
        }
    }


    @Override
    public void finish()
    {
        // Dismissed first so the dialog does not outlive the screen.
        if (gpsDialog != null)
            this.gpsDialog.dismiss();
        super.finish();
    }

    @Override
    protected String getScreenTag()
    {
        return PermissionBaseHelperActivity.class.getSimpleName();
    }

    /**
     * Request code 1 is the location settings resolution started in onFailure; every other code is
     * a flow this screen launched, and any of those cancelled closes the screen with nothing
     * published. For example, backing out of the camera under 6000 finishes at once, while
     * declining the settings dialog under 1 runs the settings check again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode != 1 && resultCode == Activity.RESULT_CANCELED)
        {
            finish();
            return;
        }
        if (requestCode != 1)
        {
            switch (requestCode)
            {
                case 9870:
                {
                    if (resultCode == Activity.RESULT_OK)
                        scannerResultLiveData.setValue(data.getStringExtra("scanner_result"));
                    // The screen closes whether or not a result was set.
                    finish();
                    break;
                }
                // Capture results for front/back image (6000/6010) and front/back video
                // (6011/6001). outputFile and mediaBean were prepared in onPermissionGranted
                // before the camera ran (a recreated screen restores them in onCreate).
                case 6010:
                case 6011:
                case 6000:
                case 6001:
                {
                    AnalyticsLogger.logVerboseWithTag("PermissionBaseHelperActivity", "resultCode : Image Captured");
                    // In the acko flavour the preview is skipped: a stored last location, or else
                    // a fresh fix, goes to returnLocation, which feeds the 6002 branch below with
                    // an empty caption.
                    if (AndroidHelpers.isFlavor("acko"))
                    {
                        final LastLocation loc = preferences.getLastLocation();
                        if (loc != null)
                        {
                            returnLocation(loc.getLocation());
                            break;
                        }
                        // Without a stored location the screen stays open until onLocationResult
                        // is called back.
                        locationRequester.setLocationCallback((location, message) -> onLocationResult(location, message)).startLocationUpdates();
                        break;
                    }
                    // Preview mode: OCRIMAGE when the last camera start asked for OCR, else IMAGE
                    // for 6010 and 6000 and VIDEO for 6011 and 6001; the preview's answer comes
                    // back under 6002.
                    ImagePreviewActivity.start(this, AndroidHelpers.isNotNull(ocrEnabled) && ocrEnabled ? "OCRIMAGE" : requestCode == 6010 || requestCode == 6000 ? "IMAGE" : "VIDEO", outputFile, 6002);
                    break;
                }

                case 6002:
                {
                    // Coordinates the preview leaves out default to 0, giving a Coordinate of (0,
                    // 0).
                    final String caption = data.getStringExtra("IMAGE_CAPTION");
                    final double latitude = data.getDoubleExtra("EXTRA_LATITUDE", 0);
                    final double longitude = data.getDoubleExtra("EXTRA_LONGITUDE", 0);

                    // Caption, name, path and length are set from the captured file, before any
                    // watermark below.
                    mediaBean.setMediaCaption(caption);
                    mediaBean.setFileName(outputFile.getName());
                    mediaBean.setLocalPath(outputFile.getAbsolutePath());
                    mediaBean.setLength(outputFile.length());
                    final Coordinate coordinate = new Coordinate(latitude, longitude);
                    mediaBean.setCoordinate(coordinate);

                    if (mediaBean.isImage())
                    {
                        // Watermarking returns the file used from here on, so the bitmap size, the
                        // EXIF write and the PDF step all work on the watermarked image.
                        outputFile = ImageFileUtils.applyWatermark(getApplicationContext(), AppConfigUtils.getWaterMarkInfo(preferences), mediaBean);
                        final Bitmap bitmap = BitmapLoader.loadScaledBitmap(outputFile.getAbsolutePath());
                        // Width and height stay unset when the bitmap cannot be loaded.
                        if (bitmap != null)
                        {
                            mediaBean.setWidth(bitmap.getWidth());
                            mediaBean.setHeight(bitmap.getHeight());
                        }
                        AndroidHelpers.writeGpsExif(mediaBean);
                    }

                    // PDF conversion runs only for images and after the watermark; the bean's type
                    // then becomes PDF.
                    if (AppConfigUtils.isImageUploadAsPdf(preferences) && mediaBean.isImage())
                    {
                        ImageFileUtils.saveAsPdf(this, outputFile);
                        mediaBean.setMediaType("PDF");
                    }

                    AnalyticsLogger.logVerbose("***** MediaBean : " + AppConstants.JsonUtils.toJson(mediaBean));

                    // Static fields start out null in a new process, so the LiveData is created
                    // here before setValue when no starter ran in this process.
                    if (AndroidHelpers.isNull(mediaLiveData))
                        mediaLiveData = new MutableLiveData<MediaBean>();
                    mediaLiveData.setValue(mediaBean);
                    finish();
                    break;
                }

                case 6003:
                {
                    AnalyticsLogger.logVerboseWithTag("PermissionBaseHelperActivity", "SignatureActivity Captured");

                    if (AndroidHelpers.isNull(mediaLiveData))
                        mediaLiveData = new MutableLiveData<MediaBean>();
                    // The signature screen returns its MediaBean as JSON, which is parsed and
                    // published as is.
                    mediaLiveData.setValue((MediaBean) AppConstants.JsonUtils.fromJson(data.getStringExtra("extra_signature_info"), MediaBean.class));
                    finish();
                    break;
                }

                case 6004:
                {
                    AnalyticsLogger.logVerboseWithTag("PermissionBaseHelperActivity", "DOCUMENT_DIRECTORY_OPEN_INTENT");
                    // With no data nothing is published, and the screen still closes below.
                    if (data != null)
                    {
                        Uri uri = data.getData();
                        try
                        {
                            // The picked document is copied to a local file, and the bean's name
                            // and path point at that copy.
                            outputFile = AndroidHelpers.copyUriToDocumentsFile(this, uri);
                        }
                        catch (IOException e)
                        {
                            // A document that cannot be copied is not published: the picker
                            // closes as if nothing was picked.
                            e.printStackTrace();
                            finish();
                            return;
                        }
                        // The MIME type is inferred from the URI's extension; content URIs seldom
                        // have one, and then the provider names the type, and the extension (the
                        // caption the upload field checks against its allowed types) is that
                        // type's. A type neither gives shows the toast and closes the picker.
                        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                        if (mimeType == null)
                            mimeType = getContentResolver().getType(uri);
                        if (mimeType == null)
                        {
                            Toast.makeText(this, "please Select Proper Directory Internal/External Storage", Toast.LENGTH_LONG).show();
                            finish();
                            return;
                        }
                        // For example, a URI ending in report.pdf gives pdf and application/pdf
                        // from the map; one with no extension whose provider reports image/png
                        // gets png as its caption.
                        if (extension.isEmpty() && MimeTypeMap.getSingleton().hasMimeType(mimeType))
                            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                        String[] mimeParts = mimeType.split("/");

                        // The media type is the upper-cased part before the slash: image/png gives
                        // IMAGE, application/pdf gives APPLICATION.
                        MediaBean bean = new MediaBean(mimeParts[0].toUpperCase());
                        bean.setMediaCaption(extension);
                        bean.setFileName(outputFile.getAbsoluteFile().getName());
                        bean.setLocalPath(outputFile.getAbsolutePath());
                        bean.setMimeType(mimeType);

                        if (AndroidHelpers.isNull(mediaLiveData))
                            mediaLiveData = new MutableLiveData<MediaBean>();
                        mediaLiveData.setValue(bean);


                    }
                    finish();

                    break;
                }

                default:
                    // Codes without a case here go to the base class.
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
        else
        {
            //User chose not to make required location settings changes.
            if (resultCode == Activity.RESULT_CANCELED)
            {
                AnalyticsLogger.logVerboseWithTag("PermissionBaseHelperActivity", "onActivityResult : REQUEST_CHECK_SETTINGS : User chose not to make required location settings changes.");
                // While settings still fail, this reaches onFailure again and the resolution
                // dialog is offered again.
                startLocationRequest();
            }
            else
            {
                AnalyticsLogger.logVerboseWithTag("PermissionBaseHelperActivity", "onActivityResult : REQUEST_CHECK_SETTINGS : User agreed to make required location settings changes.");
                // Accepting goes on to the location permission request, the same step onSuccess
                // takes.
                requestLocationPermissions();
            }
        }
    }

    /**
     * Called with the code a permission request was made under. Each capture code sets mediaBean
     * to its media type and outputFile to the file CaptureFileManager returns for that code; 6004
     * has no case, as the picker is started without waiting for the grant.
     */
    @Override
    protected void onPermissionGranted(int requestCode)
    {
        switch (requestCode)
        {
            // The location requests. Updates are started and the screen closes at once, without
            // waiting for a fix.
            case LOCATION_PERMISSION_REQUEST:
            case BACKGROUND_LOCATION_REQUEST:
                locationRequester.startLocationUpdates();
                finish();
                break;
            // A caller-given permission set asks for exact-alarm access on the way to background
            // location; openExactAlarmSettings opens a system screen, and the background request is
            // issued straight after.
            case MISSING_PERMISSION_REQUEST:
                // Open the exact alarm settings if scheduling exact alarms is not permitted
                if (!hasExactAlarmPermission(this))
                    openExactAlarmSettings();
                requestBackgroundLocation();
                break;
            case 6011:
                mediaBean = new MediaBean("VIDEO");
                captureFileManager = CaptureFileManager.getInstance(this);
                // The flag is true for the front codes 6011 and 6000 and false for the back codes
                // 6001 and 6010.
                outputFile = captureFileManager.captureVideo(6011, true);
                break;
            case 6000:
                mediaBean = new MediaBean("IMAGE");
                captureFileManager = CaptureFileManager.getInstance(this);
                outputFile = captureFileManager.captureImage(6000, true);
                break;


            case 6001:
                mediaBean = new MediaBean("VIDEO");
                captureFileManager = CaptureFileManager.getInstance(this);
                outputFile = captureFileManager.captureVideo(6001, false);
                break;
            case 6010:
                mediaBean = new MediaBean("IMAGE");
                captureFileManager = CaptureFileManager.getInstance(this);
                outputFile = captureFileManager.captureImage(6010, false);
                break;
        }
    }


    /**
     * Joins the lists in the order given into one new array, keeping duplicates; 1 phone, 2
     * storage and 2 location entries give 5 strings.
     */
    private static String[] concatLists(List<String>... lists)
    {
        List<String> combinedList = new ArrayList<>();
        for (List<String> list : lists)
        {
            combinedList.addAll(list);
        }
        return combinedList.toArray(new String[0]);
    }

    // Build the necessary permissions based on the Android version
    private static String[] buildPermissions()
    {
        // On Android 13 and above: 1 phone, 4 media (notifications included) and 2 location
        // entries, 7 in all; below it the 2 storage entries replace the media ones.
        if(NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.TIRAMISU))
        {
            return concatLists(phonePermissions, mediaPermissions, locationPermissions);
        }
        else
        {
            return concatLists(phonePermissions, storagePermissions, locationPermissions);
        }
    }

    // Helper function to check if exact alarms may be scheduled
    public static boolean hasExactAlarmPermission(Context context)
    {
        // Below Android 12 no grant is needed, so true is returned; from it on, a missing
        // AlarmManager also counts as not permitted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            return alarmManager != null && alarmManager.canScheduleExactAlarms();
        }
        return true;
    }

    // Initialize views and dispatch the requested action
    private void setupViews()
    {
        TextView tvDismiss = this.findViewById(ViewIds.btn_dismiss);
        tvDismiss.setText(BaseApplication.getLanguageValueFromKey("dismiss"));
        tvDismiss.setOnClickListener(this);

        TextView tvPrompt = this.findViewById(ViewIds.tv_grant_permission);
        tvPrompt.setText(BaseApplication.getLanguageValueFromKey("ensureYouHaveGrantedLocationPermission"));

        // A new location helper on every call, so a request re-dispatched by onNewIntent replaces
        // the previous one.
        locationRequester = ContextHelper.create(this);
        dispatchRequestType();
    }

    // Dispatch based on the request type
    private void dispatchRequestType()
    {
        // A type of 0, or any value without a case, dispatches nothing and leaves the screen
        // showing its prompt.
        final Bundle args = getIntent().getExtras();
        int requestCode = args.getInt("required_permission_type");

        switch (requestCode)
        {
            case 1147:
                boolean mode = args.getBoolean("mode", false);
                // The GPS dialog appears only when the caller asked for it through mode and
                // location is off; otherwise the settings check runs, which may itself offer a
                // resolution dialog.
                if (!NetworkUtils.isLocationEnabled(this) && mode)
                {
                    showGpsDialog();
                }
                else
                {
                    startLocationRequest();
                }
                break;
            case 1153:
                requestPermanentPermission(args.getStringArray(PERMISSION_ARRAY_EXTRA));
                break;

            case 6011:
                // Each capture asks for the caller's permissions under its own code, so
                // onPermissionGranted knows which media type and camera to prepare.
                requestCapturePermissions(args.getStringArray(PERMISSION_ARRAY_EXTRA), 6011);
                break;
            case 6000:
                requestCapturePermissions(args.getStringArray(PERMISSION_ARRAY_EXTRA), 6000);
                break;


            case 6001:
                requestCapturePermissions(args.getStringArray(PERMISSION_ARRAY_EXTRA), 6001);
                break;
            case 6010:
                requestCapturePermissions(args.getStringArray(PERMISSION_ARRAY_EXTRA), 6010);
                break;
            case 6003:
                // The signature screen is opened at once with no permission request; its result
                // comes back under 6003.
                final Intent signuarIntent = new Intent(this, SignatureActivity.class);
                startActivityForResult(signuarIntent, 6003);
                break;
            case 6004:
                // require dangerous permissions before opening file dialog; asked under the picker's
                // own code, as the granted caller-given set goes on to background location and
                // closes this screen before the picked document comes back
                requestCapturePermissions(args.getStringArray(PERMISSION_ARRAY_EXTRA), 6004);
                // Use the system file browser where available, otherwise fall back to GET_CONTENT
                Intent intent = new Intent(NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.KITKAT_WATCH) ? Intent.ACTION_OPEN_DOCUMENT : Intent.ACTION_GET_CONTENT);
                // Any document type may be picked; its type is worked out when the result returns.
                intent.setType("*/*");
                // The picker starts in the same call as the permission request, without waiting
                // for the grant.
                startActivityForResult(intent, 6004);
                break;
            case 6005:
                AnalyticsLogger.logVerboseWithTag("PermissionBaseHelperActivity", "prepareActivity : " + "BARCODE_SCANNER_INTENT : Sucess");
                final Intent barcodeScannerIntent = new Intent(this, ScannerActivity.class);
                barcodeScannerIntent.putExtra("job_action_type", "Barcode Scanner");
                // The scanner's answer comes back under 9870, not 6005.
                startActivityForResult(barcodeScannerIntent, 9870);
                break;
        }
    }

    // Start the location request
    private void startLocationRequest()
    {
        // Checks the device settings against the helper's request; onSuccess goes on to the
        // permission request and onFailure may offer the system resolution dialog.
        locationRequester.getSettingsClient()
                .checkLocationSettings(locationRequester.getSettingsRequest())
                .addOnSuccessListener(this)
                .addOnFailureListener(this);
    }

    @Override
    public void onFailure(Exception e)
    {
        int statusCode = ((ApiException) e).getStatusCode();
        // Status codes other than the two below are ignored and leave the screen open.
        switch (statusCode)
        {
            case CommonStatusCodes.RESOLUTION_REQUIRED:
                AnalyticsLogger.logVerboseWithTag("PermissionBaseHelperActivity", "onFailure : RESOLUTION_REQUIRED : Location settings are not satisfied. Attempting to upgrade location settings");
                try
                {
                    // Show the dialog by calling startResolutionForResult(), and check the
                    // result in onActivityResult().
                    ResolvableApiException rae = (ResolvableApiException) e;
                    // Code 1 routes the user's answer to the else branch of onActivityResult.
                    rae.startResolutionForResult(PermissionBaseHelperActivity.this, 1);
                }
                catch (IntentSender.SendIntentException sie)
                {
                    AnalyticsLogger.logErrorWithTag("PermissionBaseHelperActivity", "onFailure : RESOLUTION_REQUIRED : PendingIntent unable to execute request.");
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                String errorMessage = "Location settings are inadequate, and cannot be fixed here. Fix in Settings.";
                AnalyticsLogger.logVerboseWithTag("PermissionBaseHelperActivity", "onFailure : SETTINGS_CHANGE_UNAVAILABLE : " + errorMessage);
                // The screen stays open with its prompt after this toast.
                Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Location settings are satisfied.
    @Override
    public void onSuccess(LocationSettingsResponse response)
    {
        // Settings are met, so only the runtime location permission is left to ask for.
        requestLocationPermissions();
    }

    /**
     * Not cancellable, so back and outside taps leave it showing; its only button re-checks
     * location in onGpsDialogClick. A failure to show is logged and the screen stays.
     */
    private void showGpsDialog()
    {
        try
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(PermissionBaseHelperActivity.this);
            builder.setMessage("GPS is disabled on your device. Enable it ?")
                    .setCancelable(false)
                    .setPositiveButton("CLOSE", (dialog, i) -> onGpsDialogClick(dialog, i));
            gpsDialog = builder.create();
            gpsDialog.show();
        }
        catch (Exception e)
        {
            AnalyticsLogger.logErrorWithTag("PermissionBaseHelperActivity", e.getMessage());
        }
    }

    /**
     * Reads the location state afresh, so the dialog keeps coming back until location is switched
     * on.
     */
    private void onGpsDialogClick(DialogInterface dialog, int id)
    {
        boolean enabled = NetworkUtils.isLocationEnabled(getApplicationContext());
        dialog.dismiss();

        if (enabled)
            finish();
        else
            showGpsDialog();
    }

    private void onLocationResult(Location loc, String message) throws IOException
    {
        // Updates stop at the first callback, with or without a fix, so a null location is not
        // retried and the screen stays open after the toast.
        locationRequester.stopLocationUpdates();
        // Show the error message when no location is available
        if (loc == null)
        {
            Toast.makeText(PermissionBaseHelperActivity.this, message, Toast.LENGTH_LONG).show();
        }
        else
        {
            returnLocation(loc);
        }
    }

    /**
     * Builds the extras the preview screen would return and runs the 6002 branch directly, so the
     * capture is published with an empty caption and the fix's coordinates.
     */
    private void returnLocation(Location loc)
    {
        Intent data = new Intent();
        data.putExtra("IMAGE_CAPTION", "")
                .putExtra("EXTRA_LATITUDE", loc.getLatitude())
                .putExtra("EXTRA_LONGITUDE", loc.getLongitude());
        onActivityResult(6002, Activity.RESULT_OK, data);

    }

    private void openExactAlarmSettings()
    {
        // Only the settings screen is opened; whether access was granted is not read back here.
        Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
        startActivity(intent);
    }

    /**
     * Packs the type, the permission array and the mode flag that dispatchRequestType reads.
     */
    private static void startWithPermissions(Context context, String[] arrays, int type, boolean mode)
    {
        final Intent intent = new Intent(context, PermissionBaseHelperActivity.class);

        // NEW_TASK allows a start from a non-activity context; REORDER_TO_FRONT brings back an
        // existing instance, which then arrives through onNewIntent and dispatches this request.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("required_permission_type", type);
        intent.putExtra(PERMISSION_ARRAY_EXTRA, arrays);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }

    public static void startBarcodeScanner(Context context)
    {
        scannerResultLiveData = new MutableLiveData<String>();
        Intent intent = new Intent(context, PermissionBaseHelperActivity.class);
        intent.putExtra("required_permission_type", 6005);
        context.startActivity(intent);
    }

    public static void startDocumentPicker(AppCompatActivity context)
    {
        mediaLiveData = new MutableLiveData<MediaBean>();
        Intent intent = new Intent(context, PermissionBaseHelperActivity.class);
        intent.putExtra("required_permission_type", 6004);
        // Android 13 and above asks for the three media read permissions, older versions for write
        // storage.
        intent.putExtra(PERMISSION_ARRAY_EXTRA, NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.TIRAMISU) ? new String[]
                {"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"} : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        context.startActivity(intent);
    }

    public static void startCameraCapture(AppCompatActivity context, CameraFacing cameraFacing, Boolean ocr)
    {
        // ocrEnabled is static and stays set until the next camera or video capture, where it
        // decides the OCR preview.
        ocrEnabled = ocr;
        mediaLiveData = new MutableLiveData<MediaBean>();
        Intent intent = new Intent(context, PermissionBaseHelperActivity.class);
        // FRONT maps to 6000 and BACK to 6010; any other value leaves the type unset, so
        // dispatchRequestType reads 0 and nothing runs.
        switch (cameraFacing)
        {
            case FRONT:
                intent.putExtra("required_permission_type", 6000);
                break;
            case BACK:
                intent.putExtra("required_permission_type", 6010);
                break;
            default:
                break;
        }
        // Camera plus the media read permissions on Android 13 and above, camera plus write
        // storage below it.
        intent.putExtra(PERMISSION_ARRAY_EXTRA, NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.TIRAMISU) ? new String[]
                {"android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"} : new String[]{"android.permission.CAMERA", Manifest.permission.WRITE_EXTERNAL_STORAGE});
        context.startActivity(intent);
    }

    public static void startLocationPermission(Context context, boolean location)
    {
        // From Android 10 on only background location is passed; below it, coarse and fine
        // location, both under type 1147.
        if (NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.Q))
        {
            startWithPermissions(context, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 1147, location);
        }
        else
            startWithPermissions(context, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1147, location);
    }

    public static void startSignatureCapture(AppCompatActivity context)
    {
        mediaLiveData = new MutableLiveData<MediaBean>();
        Intent intent = new Intent(context, PermissionBaseHelperActivity.class);
        intent.putExtra("required_permission_type", 6003);
        context.startActivity(intent);
    }

    public static void startVideoCapture(AppCompatActivity context, CameraFacing cameraFacing)
    {
        // A video is never previewed as an OCR image, whatever the last picture asked for.
        ocrEnabled = false;
        mediaLiveData = new MutableLiveData<MediaBean>();
        Intent intent = new Intent(context, PermissionBaseHelperActivity.class);
        // FRONT maps to 6011 and BACK to 6001; any other value leaves the type unset and nothing
        // is dispatched.
        switch (cameraFacing)
        {
            case FRONT:
                intent.putExtra("required_permission_type", 6011);
                break;
            case BACK:
                intent.putExtra("required_permission_type", 6001);
                break;
            default:
                break;
        }
        intent.putExtra(PERMISSION_ARRAY_EXTRA, NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.TIRAMISU) ? new String[]
                {"android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"} : new String[]{"android.permission.CAMERA", Manifest.permission.WRITE_EXTERNAL_STORAGE});
        context.startActivity(intent);
    }
}
