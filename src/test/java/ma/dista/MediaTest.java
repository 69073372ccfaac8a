package ma.dista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.OutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;

import activity.ImagePreviewActivity;
import app.databinding.EditFormBinding;
import activity.SignatureActivity;
import activity.scanner.ScannerActivity;
import app.resources.ids.ViewIds;
import app.widgets.MediaAdapter;
import backend.StandInBackend;
import backend.PaymentRoutes;
import base.activities.PermissionBaseHelperActivity;
import camera.CameraMode;
import ma.dista.activities.barcodeActivity.BarcodeGeneratorActivity;
import ma.dista.activities.camera.CameraActivity;
import ma.dista.activities.fileRederActivity.FileReaderActivity;
import ma.dista.activities.loginV2.LoginActivityV2;
import ma.dista.activities.poi.DynamicFormActivity;
import ma.dista.activities.poi.surveyForms.SurveyFormsActivity;
import ma.dista.activities.splash.CustomerSplashActivity;
import ma.dista.fragments.loginView.LoginViewFragment;
import ma.dista.fragments.pdfRender.PdfRenderFragment;
import ma.dista.fragments.sharingButtonView.ShareButtonFragment;
import ma.dista.fragments.viewWeb.WebViewFragment;
import ma.dista.jobs.jobDetails.JobDetailActivity;
import ma.dista.jobs.listing.JobListingActivity;
import ma.dista.utils.DistaApplication;
import ma.poi.activities.ImageSiderActivity;
import dataRepository.backend.templateAPI.enums.CameraFacing;
import tracking.FileType;

/**
 * dave's shop visit form has a signature field and a photo field: each opens its capture screen
 * through PermissionBaseHelperActivity and the captured image file comes back to the form; the
 * signature is uploaded to the storage API at once, the photo with the submitted form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceLocation.class)
public class MediaTest {

    /** The screens a test opened are closed, so that no picture load or upload it started answers into the next test. */
    @After
    public void closeScreens() {
        StandInRun.closeScreens();
    }

    @Test
    public void aDrawnSignatureComesBackToTheFormAsAnImageTheStandInStores() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication.setProcessName(app.getApplicationInfo().processName); // WorkManager runs the uploader there
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO");
        DynamicFormActivity form = openShopVisit(backend, app);

        FormTest.click(form, "Take signature");
        PermissionBaseHelperActivity helper = FormTest.next(app, PermissionBaseHelperActivity.class);
        ShadowActivity.IntentForResult asked = shadowOf(helper).getNextStartedActivityForResult();
        assertEquals(SignatureActivity.class.getName(), asked.intent.getComponent().getClassName());
        SignatureActivity signature = StandInRun.opened(Robolectric.buildActivity(SignatureActivity.class, asked.intent));

        // Submit with nothing drawn is refused; a drawn stroke is saved as an image file.
        signature.findViewById(ViewIds.btn_submit).performClick();
        assertTrue(!signature.isFinishing());
        draw(signature.findViewById(ViewIds.signature_pad));
        signature.findViewById(ViewIds.btn_submit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(signature).getResultCode());
        shadowOf(helper).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(signature).getResultIntent());

        StandInRun.until(() -> backend.storedFiles().keySet().stream().anyMatch(name -> name.contains("Dista_Signature_")));
        byte[] stored = backend.storedFiles().entrySet().stream().filter(file -> file.getKey().contains("Dista_Signature_")).findFirst().get().getValue();
        Bitmap image = android.graphics.BitmapFactory.decodeByteArray(stored, 0, stored.length);
        assertNotNull(image);
        // The field holds its one signature: its label now offers to edit it.
        StandInRun.until(() -> StandInRun.find(form.getWindow().getDecorView(), "Edit signature") != null);
    }

    @Test
    public void aRefusedCameraPermissionOpensNoCameraAndACancelledCaptureLeavesTheFieldEmpty() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        installCameraApp(app);
        DynamicFormActivity form = openShopVisit(backend, app);

        FormTest.click(form, "Shop front photo");
        PermissionBaseHelperActivity helper = FormTest.next(app, PermissionBaseHelperActivity.class);
        assertEquals(Manifest.permission.CAMERA, shadowOf(helper).getLastRequestedPermission().requestedPermissions[0]);
        String[] asked = shadowOf(helper).getLastRequestedPermission().requestedPermissions;
        int[] refused = new int[asked.length];
        java.util.Arrays.fill(refused, android.content.pm.PackageManager.PERMISSION_DENIED);
        helper.onRequestPermissionsResult(shadowOf(helper).getLastRequestedPermission().requestCode, asked, refused);
        assertNull(cameraStartedBy(helper));

        // Granted, the camera opens; the user backs out of it: nothing comes back to the field.
        shadowOf(app).grantPermissions(asked);
        FormTest.click(form, "Shop front photo");
        helper = FormTest.next(app, PermissionBaseHelperActivity.class);
        Intent camera = cameraStartedBy(helper);
        assertNotNull(camera);
        shadowOf(helper).receiveResult(camera, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(helper.isFinishing());
        assertNull(PermissionBaseHelperActivity.mediaLiveData.getValue());
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) form.findViewById(R.id.rv_captured_images)).getAdapter().getItemCount());
    }

    /**
     * dave's job detail offers to collect the job's payment: the barcode generator asks the payment
     * API for the payment's QR string and shows it as a QR code, which ZXing reads back to that string.
     */
    @Test
    public void theJobsPaymentShowsAQrCodeThatReadsBackToTheStringThePaymentApiHandedOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        BarcodeGeneratorActivity generator = StandInRun.opened(Robolectric.buildActivity(BarcodeGeneratorActivity.class, collectPayment(app)));

        ImageView code = generator.findViewById(R.id.iv_barcode);
        StandInRun.until(() -> code.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        String read = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(shown.getWidth(), shown.getHeight(), pixels)))).getText();
        JsonObject payment = backend.part(PaymentRoutes.class).transactions().get(backend.part(PaymentRoutes.class).transactions().size() - 1);
        assertEquals(payment.get("qrString").getAsString(), read);
        // The configured amount of 25 is sent in hundredths, for dave's job.
        assertEquals(2500, payment.get("amount").getAsLong());
        assertEquals(7201, payment.get("entityId").getAsLong());
        assertEquals("dave", payment.get("requestedBy").getAsString());
    }

    /**
     * leo's configuration asks for the terms on login, naming their PDF; the app keeps the
     * configuration his login downloaded when he logs out, so the login form then shows the terms:
     * login waits for them to be accepted, and their link opens the reader, which downloads the PDF
     * the stand-in holds and hands it to the PDF view (the rendered pages only show on a device:
     * the view's renderer is a native library).
     */
    @Test
    public void theTermsLinkOnTheLoginScreenOpensTheirPdfInTheReader() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((DistaApplication) app).purge(); // whoever an earlier test logged in logs out
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        reach(app, JobListingActivity.class, "leo");
        ((DistaApplication) app).purge();
        LoginActivityV2 login = reach(app, LoginActivityV2.class, null);

        EditFormBinding form = (EditFormBinding) ((LoginViewFragment) login.getSupportFragmentManager().getFragments().get(0)).getViewDataBinding();
        form.secondInput.setText("leo");
        form.actionButton.performClick();
        StandInRun.until(() -> form.footerText.getVisibility() == View.VISIBLE);
        assertTrue(!form.actionButton.isEnabled());
        form.footerText.performClick();
        FileReaderActivity reader = FormTest.next(app, FileReaderActivity.class);

        java.io.File cached = new java.io.File(app.getCacheDir(), "terms.pdf");
        StandInRun.until(cached::exists);
        assertTrue(java.util.Arrays.equals(backend.storedFiles().get("documents/terms.pdf"), java.nio.file.Files.readAllBytes(cached.toPath())));
        PdfRenderFragment shown = (PdfRenderFragment) reader.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof PdfRenderFragment).findFirst().get();
        assertEquals(View.VISIBLE, shown.getView().findViewById(R.id.pdfView).getVisibility());
    }

    /** The helper screen serving a signature, brought back to the front by the location request, serves that request. */
    @Test
    public void theHelperScreenBroughtBackByTheLocationRequestServesIt() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(false);
        ActivityController<PermissionBaseHelperActivity> helper = Robolectric.buildActivity(PermissionBaseHelperActivity.class,
                new Intent(app, PermissionBaseHelperActivity.class).putExtra("required_permission_type", 6003));
        StandInRun.opened(helper);
        assertEquals(SignatureActivity.class.getName(), shadowOf(helper.get()).getNextStartedActivityForResult().intent.getComponent().getClassName());
        while (shadowOf(app).getNextStartedActivity() != null) ;

        PermissionBaseHelperActivity.startLocationPermission(app, true);
        helper.newIntent(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNotNull(StandInRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "GPS is disabled on your device. Enable it ?"));
    }

    /**
     * The document picker (the app's permissions granted) waits for the pick; a picked document
     * that cannot be read (its provider fails) closes it with nothing handed to the form.
     */
    @Test
    public void theDocumentPickerWaitsForThePickAndHandsBackNothingForADocumentItCannotRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        String[] storage = {"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"};
        PermissionBaseHelperActivity.mediaLiveData = new androidx.lifecycle.MutableLiveData<>();
        ActivityController<PermissionBaseHelperActivity> helper = Robolectric.buildActivity(PermissionBaseHelperActivity.class,
                new Intent(app, PermissionBaseHelperActivity.class).putExtra("required_permission_type", 6004)
                        .putExtra(PermissionBaseHelperActivity.PERMISSION_ARRAY_EXTRA, storage));
        StandInRun.opened(helper);
        assertTrue(!helper.get().isFinishing());
        android.net.Uri picked = android.net.Uri.parse("content://com.example.documents/document/report.pdf");
        shadowOf(app.getContentResolver()).registerInputStream(picked, new java.io.InputStream() {
            @Override
            public int read() throws java.io.IOException {
                throw new java.io.IOException("the document is not on the device");
            }
        });
        Intent picker = shadowOf(helper.get()).getNextStartedActivityForResult().intent;
        shadowOf(helper.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(helper.get().isFinishing());
        assertNull(PermissionBaseHelperActivity.mediaLiveData.getValue());
    }

    /** The form's media picker hands the form nothing for a cancelled pick, nor for a picked file it cannot copy. */
    @Test
    @SuppressWarnings("unchecked")
    public void theFormsMediaPickerHandsBackNothingForACancelledPickOrAFileItCannotCopy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        androidx.appcompat.app.AppCompatActivity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        ma.dista.activities.poi.fragment.DynamicFormFragmentV2 fragment = new ma.dista.activities.poi.fragment.DynamicFormFragmentV2();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "form").commitNow();
        PermissionBaseHelperActivity.mediaLiveData = new androidx.lifecycle.MutableLiveData<>();
        java.lang.reflect.Field launcher = fragment.getClass().getDeclaredField("mediaPickerLauncher");
        launcher.setAccessible(true);
        androidx.activity.result.ActivityResultLauncher<String> picker = (androidx.activity.result.ActivityResultLauncher<String>) launcher.get(fragment);
        picker.launch("image/*");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        Uri picked = Uri.parse("content://com.example.documents/document/shop.jpg");
        shadowOf(app.getContentResolver()).registerInputStream(picked, new java.io.InputStream() {
            @Override
            public int read() throws java.io.IOException {
                throw new java.io.IOException("the picture is not on the device");
            }
        });
        picker.launch("image/*");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertNull(PermissionBaseHelperActivity.mediaLiveData.getValue());
    }

    /**
     * A picked document's content URI has no extension, as is usual: the provider names its type,
     * and the picker hands the copy back with that type and its extension.
     */
    @Test
    public void aPickedDocumentWhoseUriHasNoExtensionIsHandedBackWithItsProvidersType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PermissionBaseHelperActivity.mediaLiveData = new androidx.lifecycle.MutableLiveData<>();
        PermissionBaseHelperActivity helper = StandInRun.opened(Robolectric.buildActivity(PermissionBaseHelperActivity.class,
                new Intent(app, PermissionBaseHelperActivity.class).putExtra("required_permission_type", 6004)));
        Uri picked = Uri.parse("content://com.example.documents/document/4711");
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("com.example.documents", new android.content.ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public String getType(Uri uri) { return "application/pdf"; }
            @Override public android.database.Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
            @Override public Uri insert(Uri uri, android.content.ContentValues v) { return null; }
            @Override public int delete(Uri uri, String s, String[] a) { return 0; }
            @Override public int update(Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
        });
        shadowOf(app.getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream("%PDF-1.4".getBytes()));
        Intent picker = shadowOf(helper).getNextStartedActivityForResult().intent;
        shadowOf(helper).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(helper.isFinishing());
        assertEquals("application/pdf", PermissionBaseHelperActivity.mediaLiveData.getValue().getMimeType());
        assertEquals("pdf", PermissionBaseHelperActivity.mediaLiveData.getValue().getMediaCaption());
    }

    /** A video taken after an OCR picture was asked for is previewed as a video. */
    @Test
    public void aVideoTakenAfterAnOcrPictureIsPreviewedAsAVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO");
        installCameraApp(app);
        IntentFilter video = new IntentFilter(MediaStore.ACTION_VIDEO_CAPTURE);
        video.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("com.example.camera", "com.example.camera.Capture"), video);
        androidx.appcompat.app.AppCompatActivity form = StandInRun.opened(Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class));
        PermissionBaseHelperActivity.startCameraCapture(form, CameraFacing.BACK, true);
        while (shadowOf(app).getNextStartedActivity() != null) ;
        PermissionBaseHelperActivity.startVideoCapture(form, CameraFacing.BACK);
        PermissionBaseHelperActivity helper = StandInRun.opened(Robolectric.buildActivity(PermissionBaseHelperActivity.class, shadowOf(app).getNextStartedActivity()));
        Intent recording = shadowOf(helper).getNextStartedActivityForResult().intent;
        shadowOf(helper).receiveResult(recording, Activity.RESULT_OK, null);
        assertNotNull(shadowOf(helper).getNextStartedActivityForResult().intent.getStringExtra("VIDEO_PATH"));
    }

    /** The capture screen recreated while the camera app is open (a rotation) previews the picture taken, with no second camera. */
    @Test
    public void aCaptureScreenRecreatedWhileTheCameraIsOpenPreviewsThePictureTaken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        installCameraApp(app);
        ActivityController<PermissionBaseHelperActivity> helper = Robolectric.buildActivity(PermissionBaseHelperActivity.class,
                new Intent(app, PermissionBaseHelperActivity.class).putExtra("required_permission_type", 6010)
                        .putExtra(PermissionBaseHelperActivity.PERMISSION_ARRAY_EXTRA, new String[]{Manifest.permission.CAMERA}));
        StandInRun.opened(helper);
        Intent camera = cameraStartedBy(helper.get());
        helper.recreate();
        assertNull(cameraStartedBy(helper.get()));
        shadowOf(helper.get()).receiveResult(camera, Activity.RESULT_OK, null);
        Intent preview = shadowOf(helper.get()).getNextStartedActivityForResult().intent;
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString(), preview.getStringExtra("IMAGE_PATH"));
    }

    /** The in-app camera recreated while the video capture app records (a rotation) hands on the video recorded, with no second capture. */
    @Test
    public void theInAppCameraRecreatedWhileAVideoIsRecordedHandsOnThatVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        installCameraApp(app);
        ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class,
                new Intent(app, CameraActivity.class).putExtra("cameraMode", CameraMode.VIDEO));
        StandInRun.opened(camera);
        Intent recording = shadowOf(camera.get()).getNextStartedActivityForResult().intent;
        Uri output = recording.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        java.io.File file = new java.io.File(app.getFilesDir(), output.getPath().substring("/files/".length()));
        camera.recreate();
        assertNull(shadowOf(camera.get()).getNextStartedActivityForResult());
        try (OutputStream out = new java.io.FileOutputStream(file)) {
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        shadowOf(camera.get()).receiveResult(recording, Activity.RESULT_OK, null);
        assertTrue(camera.get().isFinishing());
        assertEquals(file.getAbsolutePath(), CameraActivity.mediaResult.getValue().getLocalPath());
    }

    /** A share panel shares its own file, also when another panel was made after it. */
    @Test
    public void aSharePanelSharesItsOwnFileWhenAnotherWasMadeAfterIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installCameraApp(app); // clears the file provider's roots of an earlier test
        FileReaderActivity reader = StandInRun.opened(Robolectric.buildActivity(FileReaderActivity.class, new Intent(app, FileReaderActivity.class)));
        ShareButtonFragment panel = ShareButtonFragment.Companion.createFragment("7201", "JOB", "jobs", "demo", "mine.pdf", FileType.PDF,
                new java.io.File(app.getFilesDir(), "mine.pdf"), null, false, false, false, "", "", "", "", "mine.pdf", "PDF");
        ShareButtonFragment.Companion.createFragment("7202", "JOB", "jobs", "demo", "other.pdf", FileType.IMAGE,
                new java.io.File(app.getFilesDir(), "other.pdf"), null, false, false, false, "", "", "", "", "other.pdf", "PDF");
        reader.getSupportFragmentManager().beginTransaction().add(R.id.fl_container, panel).commitNow();
        panel.requireView().findViewById(R.id.share_fl_child).performClick();
        Intent share = shadowOf(reader).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/mine.pdf"));
        assertEquals(FileType.PDF, ShareButtonFragment.Companion.getContentType());
    }

    /** A web page the reader shows hands back its result; a page of another site it went on to does not. */
    @Test
    public void onlyAPageOfTheReadersWebPageSiteHandsBackItsResult() {
        String page = "https://docs.example.com/guide";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileReaderActivity.class)
                .putExtra("viewEventType", "viewWeb").putExtra("entityIdFieldName", page);
        FileReaderActivity reader = StandInRun.opened(Robolectric.buildActivity(FileReaderActivity.class, intent));
        WebView view = reader.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(view).getWebViewClient();
        WebViewFragment.JsBridge bridge = (WebViewFragment.JsBridge) shadowOf(view).getJavascriptInterface("appInterface");
        client.onPageStarted(view, "https://www.example.org/help", null);
        bridge.postMessage("done");
        assertTrue(!reader.isFinishing());
        client.onPageStarted(view, page + "/end", null);
        bridge.postMessage("done");
        assertEquals(100, shadowOf(reader).getResultCode());
    }

    /** An amount with cents ("25.50"; the action takes whole units) is refused before any payment is asked for. */
    @Test
    public void aPaymentAmountThatIsNotWholeUnitsIsRefusedAndNoPaymentIsAskedFor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        int before = backend.part(PaymentRoutes.class).transactions().size();
        Intent intent = collectPayment(app).putExtra("paymentAmount", "25.50");
        org.robolectric.android.controller.ActivityController<BarcodeGeneratorActivity> opening = Robolectric.buildActivity(BarcodeGeneratorActivity.class, intent);
        shadowOf(opening.get()).setIsTaskRoot(false); // it was opened from the job detail
        BarcodeGeneratorActivity generator = StandInRun.opened(opening);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(generator.isFinishing());
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("Invalid payment details"));
        assertNull(((ImageView) generator.findViewById(R.id.iv_barcode)).getDrawable());
        assertEquals(before, backend.part(PaymentRoutes.class).transactions().size());
    }

    /** dave opens his job 7201 from home and taps its "Collect payment" entry: the intent the app starts. */
    private static Intent collectPayment(Application app) throws Exception {
        reachHome(app);
        JobDetailActivity detail = StandInRun.opened(Robolectric.buildActivity(JobDetailActivity.class, JobDetailActivity.createIntent(app, 7201L)));
        while (shadowOf(app).getNextStartedActivity() != null) ;
        JobDetailTest.tap(detail, "Collect payment");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(BarcodeGeneratorActivity.class.getName(), opened.getComponent().getClassName());
        return opened;
    }

    /** The camera app's intent the helper started for a result, or null. */
    private static Intent cameraStartedBy(PermissionBaseHelperActivity helper) {
        for (ShadowActivity.IntentForResult started; (started = shadowOf(helper).getNextStartedActivityForResult()) != null; ) {
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(started.intent.getAction())) return started.intent;
        }
        return null;
    }

    @Test
    public void aPictureFromTheCameraShowsInThePreviewAndIsUploadedWithTheForm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication.setProcessName(app.getApplicationInfo().processName); // WorkManager runs the uploader there
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        DynamicFormActivity form = formWithAPicture(backend, app);

        JsonObject values = submit(backend, form);
        // The field's value names the picture the storage API now holds (under the user's asset).
        assertTrue(values.get("shopFront").toString(), values.get("shopFront").toString().contains("POI/101/5004/MA_"));
        assertTrue(backend.storedFiles().keySet().stream().anyMatch(name -> name.startsWith("POI/101/5004/MA_")));
    }

    /**
     * The shop visit's barcode field opens the scanner through PermissionBaseHelperActivity; the
     * scanner view hands its decoded frame to the screen's result handler (the camera frames are
     * the device's), and the text reaches the field and the uploaded form.
     */
    @Test
    public void aScannedBarcodeFillsTheFieldAndIsUploadedWithTheForm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication.setProcessName(app.getApplicationInfo().processName); // WorkManager runs the uploader there
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        DynamicFormActivity form = openShopVisit(backend, app);

        form.findViewById(R.id.iv_scan_barcode).performClick();
        PermissionBaseHelperActivity helper = FormTest.next(app, PermissionBaseHelperActivity.class);
        ShadowActivity.IntentForResult asked = shadowOf(helper).getNextStartedActivityForResult();
        assertEquals(ScannerActivity.class.getName(), asked.intent.getComponent().getClassName());
        ScannerActivity scanner = StandInRun.opened(Robolectric.buildActivity(ScannerActivity.class, asked.intent));
        scanner.handleResult(new Result("SHOP-0042", null, null, BarcodeFormat.QR_CODE));
        shadowOf(helper).receiveResult(asked.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(helper.isFinishing());
        assertEquals("SHOP-0042", FormTest.editTextNear(StandInRun.find(form.getWindow().getDecorView(), "Shop barcode")).getText().toString());
        // Submitted, the form uploads with the scanned value.
        assertEquals("SHOP-0042", submit(backend, form).get("shopBarcode").getAsString());
    }

    /** A picture in the photo field, tapped, opens in the image slider showing that picture. */
    @Test
    public void aPictureTappedInThePhotoFieldOpensInTheImageSlider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        DynamicFormActivity form = formWithAPicture(backend, app);

        while (shadowOf(app).getNextStartedActivity() != null) ;
        androidx.recyclerview.widget.RecyclerView pictures = form.findViewById(R.id.rv_captured_images);
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_image).performClick();
        ImageSiderActivity slider = FormTest.next(app, ImageSiderActivity.class);
        ImageView page = slider.findViewById(R.id.iv_image);
        // The page loads the field's picture file (its pixels only show with native graphics).
        String picture = ((MediaAdapter) pictures.getAdapter()).getMedia().get(0).getLocalPath();
        assertEquals(picture, ImageSiderActivity.images.get(0).getLocalPath());
        assertTrue(new java.io.File(picture).length() > 0);
        StandInRun.until(() -> page.getDrawable() instanceof BitmapDrawable);
        assertEquals("1/1", ((android.widget.TextView) slider.findViewById(R.id.tv_item_count)).getText().toString());
    }

    /**
     * dave's shop visit whose photo field took a picture: the camera app writes a blue picture where it
     * was asked to and answers OK, and the preview's next hands it to the field.
     */
    private static DynamicFormActivity formWithAPicture(StandInBackend backend, Application app) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO");
        installCameraApp(app);
        DeviceLocation.at(app, 33.5731, -7.5898, 5f);
        DynamicFormActivity form = openShopVisit(backend, app);

        FormTest.click(form, "Shop front photo");
        PermissionBaseHelperActivity helper = FormTest.next(app, PermissionBaseHelperActivity.class);
        Intent camera = cameraStartedBy(helper);
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        java.io.File file = new java.io.File(app.getFilesDir(), output.getPath().substring("/files/".length()));
        try (OutputStream out = new java.io.FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(helper).receiveResult(camera, Activity.RESULT_OK, null);

        ShadowActivity.IntentForResult preview = shadowOf(helper).getNextStartedActivityForResult();
        assertEquals(ImagePreviewActivity.class.getName(), preview.intent.getComponent().getClassName());
        ImagePreviewActivity previewScreen = StandInRun.opened(Robolectric.buildActivity(ImagePreviewActivity.class, preview.intent));
        assertEquals(View.VISIBLE, previewScreen.findViewById(ViewIds.iv_image).getVisibility());
        previewScreen.findViewById(ViewIds.btn_next).performClick();
        StandInRun.until(() -> shadowOf(previewScreen).getResultIntent() != null);
        shadowOf(helper).receiveResult(preview.intent, shadowOf(previewScreen).getResultCode(), shadowOf(previewScreen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    private static DynamicFormActivity openShopVisit(StandInBackend backend, Application app) throws Exception {
        JobListingActivity home = reachHome(app);
        // The media list reads the organisation discovery stored (the login's password step clears it).
        StandInRun.discoverDemoOrg(backend);
        View drawer = home.findViewById(R.id.nav_view);
        ((DrawerLayout) drawer.getParent()).openDrawer(drawer, false);
        shadowOf(Looper.getMainLooper()).idle();
        FormTest.click(home, "Shop visits");
        SurveyFormsActivity surveys = FormTest.next(app, SurveyFormsActivity.class);
        surveys.findViewById(R.id.fab_create).performClick();
        DynamicFormActivity form = FormTest.next(app, DynamicFormActivity.class);
        shadowOf(form).setIsTaskRoot(false); // it was opened from the survey list
        StandInRun.until(() -> StandInRun.find(form.getWindow().getDecorView(), "Shop name") != null);
        return form;
    }

    /** dave logs in through the app's own screens from the launcher (a later test finds him still logged in). */
    private static JobListingActivity reachHome(Application app) throws Exception {
        return reach(app, JobListingActivity.class, "dave");
    }

    /** The app's own screens from the launcher up to the given one; the login form logs the user in on the way. */
    private static <T extends Activity> T reach(Application app, Class<T> target, String user) throws Exception {
        StandInRun.opened(Robolectric.buildActivity(CustomerSplashActivity.class));
        for (int i = 0; i < 8; i++) {
            StandInRun.until(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next.getComponent() == null) continue;
            Activity screen = StandInRun.opened(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next));
            if (target.isInstance(screen)) return target.cast(screen);
            if (screen instanceof LoginActivityV2) {
                EditFormBinding binding = (EditFormBinding) ((LoginViewFragment) ((LoginActivityV2) screen).getSupportFragmentManager().getFragments().get(0)).getViewDataBinding();
                binding.secondInput.setText(user);
                binding.actionButton.performClick();
                StandInRun.until(() -> (binding.firstInput.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0);
                binding.firstInput.setText(user + "-pass-1");
                binding.actionButton.performClick();
            }
        }
        throw new AssertionError(target.getSimpleName() + " was not reached");
    }

    /** Fills the required fields, submits, and answers the values the stand-in stored. */
    private static JsonObject submit(StandInBackend backend, DynamicFormActivity form) {
        int before = backend.formRecords().size();
        FormTest.click(form, "Retail");
        FormTest.editTextNear(StandInRun.find(form.getWindow().getDecorView(), "Shop name")).setText("Corner Store");
        FormTest.click(form, "Submit");
        FormTest.networkValidated(RuntimeEnvironment.getApplication());
        // The form is saved in the background, closes after its delay and starts the uploader.
        StandInRun.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return backend.formRecords().size() > before;
        });
        return backend.formRecords().get(backend.formRecords().size() - 1).getAsJsonObject("values");
    }

    private static void installCameraApp(Application app) throws Exception {
        // Each test has its own files directory; the file provider keeps the first one it read.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, filter);
    }

    private static void draw(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 140, 30, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 140, 30, 0));
    }
}
