/*
 * Static helpers the rest of the app calls directly. They cover null and emptiness checks, string
 * and number parsing, Glide image loading into views and menu items, dialer, browser and Maps
 * intents, coordinate and polyline conversions, map camera fitting and route animation, cell-tower
 * snapshots, reflective field lookup with placeholder substitution, duration formatting, and
 * bitmap and file utilities. The chained paths are resolvePlaceholders into resolveFieldValue into
 * getFormattedFieldValue and getFieldValue, and the image loaders that funnel into
 * loadImageWithTintAndProgress. Several helpers read app-wide state through BaseApplication and
 * SharedPref rather than through parameters. Many failures are caught and reported as null, an
 * empty or fallback value, or a toast instead of an exception.
 */
package app.helpers;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polyline;
import com.google.firebase.firestore.GeoPoint;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import analytics.AnalyticsLogger;
import analytics.NetworkUtils;

import dataRepository.backend.IBackendAPI;
import dataRepository.backend.assetAPI.models.AssetDetails;
import dataRepository.backend.assetAPI.models.AssetInfo;
import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.assetAPI.models.EntityEAV;
import dataRepository.backend.baseAPI.models.EntityName;
import dataRepository.backend.jobsAPI.models.JobDetails;
import dataRepository.beans.MediaBean;
import dataRepository.beans.macroTracking.Cell;
import dataRepository.beans.macroTracking.CellTowerInfo;
import dataRepository.database.models.JobTable;
import dataRepository.enums.DateWrapper;
import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.SharedPref;
import dataRepository.preferences.configurations.IAppConfigPref;
import dataRepository.preferences.encryptedPreferences.IAuthPref;

import environment.AppEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import app.resources.ids.AnimRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.json.JsonUtils;

import strings.StringChecks;

import utils.BaseApplication;

import views.DistaProgressDialog;

public class AndroidHelpers {

    private static final WeakHashMap<String, Bitmap> bitmapCache = new WeakHashMap<String, Bitmap>();

    public static void sleepMillis(Long timeMillis) {
        try {
            // If the thread is interrupted, the exception is only printed and the method returns
            // early; Thread.sleep clears the interrupt status when it throws, so callers cannot
            // see the interruption afterwards. A null argument throws on unboxing.
            Thread.sleep(timeMillis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean isNotNull(Object object) {
        return !isNull(object);
    }

    public static boolean isNotEmptyString(String value) {
        return isNotNull(value) && !value.isEmpty();
    }

    public static boolean isNullOrBlankString(String value) {
        // Treats the literal text "null" as blank along with null and "". Whitespace-only text
        // such as "   " is not blank here, so callers that need that case trim first, as
        // validateRequiredFields does.
        return isNull(value) || "null".equals(value) || value.isEmpty();
    }

    public static boolean isNotEmptyList(List list) {
        return isNotNull(list) && !list.isEmpty();
    }

    public static boolean isNullOrEmptyList(List list) {
        return isNull(list) || list.isEmpty();
    }

    public static boolean isNotEmptyMap(Map map) {
        return isNotNull(map) && !map.isEmpty();
    }

    public static boolean isNullOrEmptyMap(Map map) {
        return isNull(map) || map.isEmpty();
    }

    public static boolean isNotEmptySet(Set set) {
        return isNotNull(set) && !set.isEmpty();
    }

    public static boolean isNullOrZero(Long value) {
        // Checks null before isZero so the Long is never unboxed when null; calling isZero or
        // isNegative directly with null throws NullPointerException.
        return isNull(value) || isZero(value);
    }

    public static boolean isNegative(Long value) {
        return value < 0L;
    }

    public static boolean isNonZero(long value) {
        return value != 0L;
    }

    public static boolean isZero(Long value) {
        return value == 0L;
    }

    public static boolean isDecimalInteger(String value) {
        return isIntegerInRadix(value, 10);
    }

    public static boolean isBooleanString(String value) {
        // Case-insensitive, so "TRUE" and "False" pass, while "yes", "1" and the empty string do
        // not.
        return (isNotEmptyString(value) && (value.equalsIgnoreCase(Boolean.FALSE.toString()) || value.equalsIgnoreCase(Boolean.TRUE.toString())));
    }

    /**
     * Returns true if {@code value} is a non-empty integer in the given radix. A leading minus
     * sign is allowed.
     */
    public static boolean isIntegerInRadix(String value, int radix) {
        // value must be non-null; an empty string is rejected before the loop.
        if (value.isEmpty()) {
            return false;
        }

        for (int i = 0; i < value.length(); i++) {
            // A minus sign is accepted only at index 0, and only when more characters follow, so
            // "-" is false and "-12" is true. A minus anywhere else falls to the digit check and
            // fails.
            if (i == 0 && value.charAt(i) == '-') {
                if (value.length() == 1) {
                    return false;
                }
            } else if (Character.digit(value.charAt(i), radix) < 0) {
                return false;
            }
        }

        return true;
    }

    public static List<Object> toList(Object object) {
        List<Object> objectList = new ArrayList<>();
        if (isNotNull(object)) {
            // Object arrays are wrapped with Arrays.asList, which gives a fixed-size list backed
            // by the array, so adding to or removing from the result throws. Collections are
            // copied into a new ArrayList. Any other object, and null, yields an empty list.
            if (object.getClass().isArray()) {
                objectList = Arrays.asList((Object[]) object);
            } else if (object instanceof Collection) {
                objectList = new ArrayList<>((Collection<?>) object);
            }
        }
        return objectList;
    }

    /** A build flavour is told by its name in the configured app name or the package name. */
    public static boolean isFlavor(String flavor) {
        return packageNameContains(flavor);
    }

    public static boolean packageNameContains(String containWords) {
        IAppConfigPref configPref = BaseApplication.getBaseApplication().getDataRepository().getSharedPref();
        // A non-empty app name from the configuration takes priority; the package name is used
        // only when that name is null or empty.
        String appName = isNotEmptyString(configPref.getAppConfig().getAppName()) ? configPref.getAppConfig().getAppName() : null;
        String packageName = isNotNull(appName) ? appName : BaseApplication.getApplication().getPackageName();

        // The match is a case-sensitive substring test, so any name containing the word matches,
        // not only an exact flavour name.
        return packageName.contains(containWords);
    }

    public static String capitalize(String value) {
        // value must hold at least one character; an empty string makes substring(0, 1) throw.
        // Only the first character is upper-cased and the rest is left as is.
        return value.substring(0, 1).toUpperCase() + value.substring(1);
    }

    public static boolean isLargeScreen(Context context) {
        // Masks out the size bits and compares them by value, so both large and xlarge layouts
        // count as large screens.
        return (context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean validateRequiredFields(EditText... editTexts) {
        for (EditText editText : editTexts) {
            // Checks the fields in order and stops at the first one that is empty after trimming,
            // or that reads "null". Only that field gets the error text and focus, and later
            // fields are not checked.
            if (isNullOrBlankString(editText.getText().toString().trim())) {
                editText.setError(BaseApplication.getLanguageValueFromKey("requiredField"));
                editText.requestFocus();
                return false;
            }
        }
        return true;
    }

    @SuppressLint("CheckResult")
    public static void loadImageWithErrorToast(ImageView imageView, String url, ProgressBar progressBar) {
        Glide.with(imageView.getContext())
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Toast.makeText(imageView.getContext(), "Failed to load image, please retry again later.", Toast.LENGTH_LONG).show();
                        // Returning false from a Glide listener lets Glide continue its normal
                        // handling, so the target still receives the failure or the resource.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .centerCrop()
                .into(imageView);
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @SuppressLint("CheckResult")
    public static void loadImage(final ImageView imageView, final String imageUrl) {
        loadImageWithTintAndProgress(imageView, imageUrl, null, null);
    }

    @SuppressLint("CheckResult")
    public static MutableLiveData<Bitmap> loadImageAsLiveData(final ImageView imageView, final String imageUrl) {
        // Returns null, not an empty LiveData, when the view or URL is missing, so callers must
        // check for null before observing.
        if (isNull(imageView) || isNull(imageUrl) || imageUrl.isEmpty()) return null;
        final MutableLiveData<Bitmap> bitmapLiveData = new MutableLiveData<>();
        try {
            Glide.with(imageView.getContext())
                    .asBitmap()
                    .load(imageUrl)
                    .override(Integer.MIN_VALUE)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            if (bitmapLiveData != null)
                                bitmapLiveData.setValue(resource);
                            return false;
                        }
                    })

                    .into(imageView);
        } catch (Exception e) {
            AnalyticsLogger.logErrorWithTag("AndroidHelpers", "loadImage : " + e.getMessage());
        }
        return bitmapLiveData;
    }

    @SuppressLint("CheckResult")
    public static void loadImageWithProgress(final ImageView imageView, final String imageUrl, final ProgressBar progressBar) {
        loadImageWithTintAndProgress(imageView, imageUrl, progressBar, null);
    }

    @SuppressLint("CheckResult")
    public static void loadTintedImage(final ImageView imageView, final String imageUrl, final String color) {
        loadImageWithTintAndProgress(imageView, imageUrl, null, color);
    }

    @SuppressLint("CheckResult")
    public static void loadImageWithTintAndProgress(final ImageView imageView, final String imageUrl, final ProgressBar progressBar, final String color) {
        // Shared by loadImage, loadImageWithProgress and loadTintedImage, which pass null for the
        // parts they do not use. A null progress bar or colour skips that step in both callbacks.
        if (isNull(imageView) || isNull(imageUrl) || imageUrl.isEmpty()) return;
        try {
            Glide.with(imageView.getContext())
                    .load(imageUrl)
                    .override(Integer.MIN_VALUE)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (progressBar != null)
                                progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (color != null)
                                resource
                                        .getCurrent()
                                        .setColorFilter(parseColorOrWhite(color), PorterDuff.Mode.SRC_ATOP);
                            // The progress bar is hidden on both success and failure, so a spinner
                            // shown by the caller is cleared whatever the outcome.
                            if (progressBar != null)
                                progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(imageView);
        } catch (Exception e) {
            AnalyticsLogger.logErrorWithTag("AndroidHelpers", "loadImage : " + e.getMessage());
        }
    }

    public static void loadMenuIcon(final Context context, final MenuItem menuItem, final String imageUrl, final String tintColor) {
        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(new SimpleTarget<Bitmap>(45, 45) {
                    @Override
                    public void onResourceReady(
                            Bitmap resource,
                            Transition<? super Bitmap> transition) {
                        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), resource);
                        if (isNotEmptyString(tintColor)) {
                            // mutate() gives this drawable its own state, so the colour filter
                            // does not carry over to other drawables that share it.
                            drawable.mutate();
                            // Unlike the tinted image loaders, this calls Color.parseColor
                            // directly, so a non-empty colour that cannot be parsed throws
                            // IllegalArgumentException inside the Glide callback.
                            drawable.setColorFilter(Color.parseColor(tintColor), PorterDuff.Mode.SRC_ATOP);
                        }
                        menuItem.setIcon(drawable);
                    }
                });
    }

    public static int parseColorOrWhite(String color) {
        // Any value without '#' falls back to white, including colour names that Color.parseColor
        // would accept, such as "red". A value like "#ZZZ" still reaches parseColor and throws
        // IllegalArgumentException.
        if (color == null || color.isEmpty() || !color.contains("#")) {
            color = "#FFFFFF";
        }
        return Color.parseColor(color);
    }

    public static void callPhoneNumber(Context context, Long phoneNumber) {
        String phone = null;
        // A null number stays null, so dialOrCallNumber shows the "number not available" toast
        // instead of starting an intent.
        if (isNotNull(phoneNumber))
            phone = String.valueOf(phoneNumber);

        callPhone(context, phone);
    }

    public static void callPhone(Context context, String phoneNumber) {
        dialOrCallNumber(context, phoneNumber, "CALL");
    }

    public static void dialOrCallNumber(Context context, String phoneNumber, String action) {
        if (isNullOrBlankString(phoneNumber)) {
            Toast.makeText(context, BaseApplication.getLanguageValueFromKey("mobileNoNotAvailable"), Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            // Any non-empty action switches to ACTION_DIAL, which opens the dialer with the number
            // filled in. ACTION_CALL is used only for a blank or null action. callPhone passes
            // "CALL", so it opens the dialer.
            if (StringChecks.hasText(action)) {
                intent = new Intent(Intent.ACTION_DIAL);
            }
            // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity, for example
            // the application context, or startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            context.startActivity(intent);
        }
    }

    public static DistaProgressDialog createProgressDialog(Context context, String hintMessage) {
        // Builds a dialog that neither the back key nor a touch outside can dismiss, so the caller
        // must dismiss it explicitly. The title is a localised "please wait" text and the message
        // is the given hint.
        return DistaProgressDialog.newIntsance(context)
                .setDialogCancelable(false)
                .setDialogCanceledOnTouchOutside(false)
                .setDialogWindowBackground(0)
                .setDialogTitle(BaseApplication.getLanguageValueFromKey("pleaseWait"))
                .setDialogMessage(hintMessage);
    }

    public static Coordinate parseCoordinate(String value) {
        Coordinate coordinate;
        try {
            // Accepts either the JSON form of Coordinate or a plain "lat,lng" pair.
            coordinate = JsonUtils.gson.fromJson(value, Coordinate.class);
        } catch (JsonSyntaxException e) {
            // Fallback when Gson throws JsonSyntaxException: "12.5,77.1" gives latitude 12.5 and
            // longitude 77.1. Text with no comma or a non-number part throws an
            // ArrayIndexOutOfBounds or NumberFormatException that is not caught here.
            String[] latLong = value.split(",");
            coordinate = new Coordinate(Double.parseDouble(latLong[0]), Double.parseDouble(latLong[1]));
        }
        return coordinate;
    }

    public static boolean hasHtmlTags(String text) {
        // Requires a matching opening and closing tag pair: "<b>x</b>" matches, but "<br/>",
        // "<b>x</i>" and a bare "<p>" do not. Because '.' does not match line breaks, a pair whose
        // content spans lines is not found.
        final String HTML_PATTERN = "<([A-Za-z][A-Za-z\\d]*)\\b[^>]*>(.*?)</\\1>";
        Pattern pattern = Pattern.compile(HTML_PATTERN);
        Matcher matcher = pattern.matcher(text);
        return matcher.find();
    }

    public static String formatTimestamp(Long timestamp, String format) {
        // Uses the device's default locale and time zone. A null timestamp throws on unboxing.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date timestampDate = new Date(timestamp);
        return simpleDateFormat.format(timestampDate);
    }

    public static String toIsoDateString(String dateText) {
        Date date;
        try {
            // Parses the Date.toString() shape. The default locale is tried first, then Locale.US,
            // so English day and month names still parse on devices set to other languages.
            date = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.getDefault()).parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
            try {
                date = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).parse(dateText);
            } catch (ParseException ex) {
                ex.printStackTrace();
                date = null;
            }
        }
        // The 'Z' is a literal, and formatting uses UTC, so the output matches its UTC label.
        DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        outputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        if (isNotNull(date)) {
            return outputFormat.format(date);
        }
        // When neither parse works the current time is returned instead of null, so callers cannot
        // tell a parse failure from a real timestamp.
        return outputFormat.format(new Date());
    }

    public static boolean isPackageInstalled(String packagename, Activity context) {
        try {
            // Any installed package answers; NameNotFoundException is the only signal of absence.
            // The GET_ACTIVITIES flag only adds activity data to the lookup.
            context.getPackageManager().getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isMockLocation(Context context, Location location) {
        return location.isFromMockProvider();
    }

    public static String getFieldValue(Object entity, String fieldName) {
        return getFieldValue(entity, fieldName, null);
    }

    public static String getFieldValue(Object entity, String fieldName, String dateFormat) {
        // Falls back to the field name itself. That happens for a null entity, a missing map key,
        // a missing field or a null value, and resolveFieldValue relies on it to detect an
        // unresolved field.
        String fieldValue = fieldName;
        try {
            if (isNotNull(entity)) {
                if (entity instanceof HashMap) {
                    HashMap map = (HashMap) entity;
                    if (map.get(fieldName) != null) {
                        fieldValue = map.get(fieldName).toString();
                    } else if ("entityEAVList".equalsIgnoreCase(fieldName)) {
                        fieldValue = toEavJson(entity);
                    }
                } else {
                    // getDeclaredField finds only fields declared on the runtime class itself. An
                    // inherited field throws NoSuchFieldException, which the catch below turns
                    // into the field-name fallback.
                    Field field = entity.getClass().getDeclaredField(fieldName);
                    field.setAccessible(true);
                    if (isNotNull(field)) {
                        Type fieldType = field.getGenericType();
                        Object value = field.get(entity);
                        if (isNotNull(value)) {
                            if (fieldType.equals(Date.class)) {
                                String format = dateFormat != null ? dateFormat : DateWrapper.MMM_d_yyyy_hh_mm_a.getValue();
                                // The Date is printed with toString() and parsed back with the
                                // matching pattern before being formatted. With no format given,
                                // the MMM_d_yyyy_hh_mm_a pattern is used.
                                Date inputDate = DateWrapper.getDateFromInput(DateWrapper.EEE_MMM_dd_HH_mm_ss_zzz_yyyy, value.toString());
                                return DateWrapper.getStringFromFormat(format, inputDate);
                            } else if (fieldType.equals(Coordinate.class)) {
                                return JsonUtils.gson.toJson(value);
                            } else if (fieldType.toString().equals("java.util.List<dataRepository.backend.assetAPI.models.EntityEAV>")) {
                                return JsonUtils.gson.toJson(value);
                            }
                        }
                        fieldValue = isNotNull(value) ? value + "" : fieldValue;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fieldValue;
    }

    public static String getFormattedFieldValue(Object entity, String fieldName) {
        // Passes the enum constant's pattern value as the format string; getFieldValue
        // treats whatever arrives as the format.
        return getFieldValue(entity, fieldName, DateWrapper.MMM_d_yyyy_HH_mm_a.getValue());
    }

    public static Map<String, Object> getEntityFieldValues(JobTable jobTable, Map<String, Map<String, String>> entityFieldMap) {
        ISharedPref sharedPref = SharedPref.getInstance(BaseApplication.getApplication());
        Map<String, Object> fieldValues = new HashMap<>();
        AssetDetails assetDetails = sharedPref.getAssetDetails();
        AssetInfo assetInfo = sharedPref.getAssetInfo();
        if (isNotEmptyMap(entityFieldMap)) {
            String assetEntity = EntityName.AssetMaster.name();
            if (entityFieldMap.containsKey(assetEntity) && assetDetails != null) {
                // The asset entity wins: when the map asks for AssetMaster fields and asset
                // details are stored, that result is returned at once and job fields are never
                // read.
                return sharedPref.getFieldNameValues(assetInfo, assetDetails.getSectionList(), entityFieldMap.get(assetEntity));
            }
        }
        if (isNotEmptyMap(entityFieldMap)) {
            String jobEntity = EntityName.JobMaster.name();
            // jobTable must be non-null when the map has a JobMaster entry. A job without details
            // still resolves, with a null section list.
            if (entityFieldMap.containsKey(jobEntity)) {
                JobDetails jobDetails = jobTable.getJobDetailsObject();
                Map<String, String> jobFields = entityFieldMap.get(jobEntity);
                List sectionList = jobDetails == null ? null : jobDetails.getSectionList();
                fieldValues = sharedPref.getFieldNameValues(jobTable.getJobInfoObject(), sectionList, jobFields);
            }
        }
        // Empty when the map is null or empty, or names neither entity, or asks only for asset
        // fields while no asset details are stored.
        return fieldValues;
    }

    public static String toEavJson(Object fieldValue) {
        // Expects a HashMap; any other type throws ClassCastException. Each entry becomes one
        // EntityEAV in HashMap iteration order, with String.valueOf so a null value becomes the
        // text "null".
        HashMap<String, Object> entityEAVFieldMap = (HashMap) fieldValue;
        List<EntityEAV> entityEAVList = new ArrayList<>();
        for (Map.Entry<String, Object> entry : entityEAVFieldMap.entrySet()) {
            EntityEAV entityEAV = new EntityEAV();
            entityEAV.setFieldName(entry.getKey());
            entityEAV.setValue(String.valueOf(entry.getValue()));
            entityEAVList.add(entityEAV);
        }
        return JsonUtils.gson.toJson(entityEAVList);
    }

    public static Object mergeEavListIntoMap(Object entity, String listKey) {
        HashMap map;
        if (isNotNull(entity) && entity instanceof HashMap) {
            map = (HashMap) entity;
            // Mutates the given map in place: each EAV entry in the list is copied up as a
            // top-level key, overwriting an existing key of the same name. The list itself stays
            // under listKey. Any non-map entity returns null.
            if (map.get(listKey) != null) {
                new ArrayList<>();
                for (EntityEAV eav : (ArrayList<EntityEAV>) map.get(listKey)) {
                    map.put(eav.getFieldName(), eav.getValue());
                }
            }
        } else {
            map = null;
        }
        return map;
    }

    public static HashMap<String, Object> toHashMap(Object object) {
        // Strings and null become a null map. Gson then writes it as JSON "null" and reads that
        // back as null, so the result is null for those inputs. Any other non-Map object throws
        // ClassCastException.
        Map map = !(object instanceof String) && object != null ? (Map) object : null;
        Gson gson = JsonUtils.gson;
        // The JSON round trip gives a fresh HashMap<String, Object> detached from the source map,
        // with nested values rebuilt by Gson.
        return gson.fromJson(gson.toJson(map), new TypeToken<HashMap<String, Object>>() {}.getType());
    }

    public static String getPathWithoutBucket(String url) {
        String path = "";
        String[] pathSplit;
        try {
            URL urlObj = new URL(url);
            // Drops the first path segment: for a URL with path "/bucket/a/b.jpg", substring(1)
            // gives "bucket/a/b.jpg", the limit-2 split gives ["bucket", "a/b.jpg"], and "a/b.jpg"
            // is returned. A path with a single segment, or a malformed URL, returns "".
            pathSplit = urlObj.getPath().substring(1).split("/", 2);
            if (pathSplit.length > 1) {
                path = pathSplit[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    public static String toDmsString(Double degrees) {

        String ret = null;
        // The sign is dropped with Math.abs; writeGpsExif records the hemisphere separately.
        String positive = Location.convert(Math.abs(degrees), Location.FORMAT_SECONDS);
        String parts[] = positive.split(":");
        String secondsDecimal[] = parts[2].split("\\.");
        // Keeps only the whole seconds. Degrees "12:30:15.4" become "12/1,30/1,15/1", the rational
        // numerator/denominator triple that EXIF GPS tags take.
        String secondsReal = secondsDecimal.length == 0 ? parts[2] : secondsDecimal[0];
        StringBuilder builder = new StringBuilder();
        builder.append(parts[0])
                .append("/")
                .append("1")
                .append(",")
                .append(parts[1])
                .append("/")
                .append("1")
                .append(",")
                .append(secondsReal)
                .append("/")
                .append("1");
        ret = builder.toString();
        return ret;
    }

    public static MutableLiveData<Bitmap> downloadPrivateImage(String imageName, IBackendAPI backendAPI, ISharedPref sharedPref) {
        final MutableLiveData<Bitmap> bitmap = new MutableLiveData<>();
        // Asynchronous: the LiveData is returned empty at once and filled later. A null body,
        // which Retrofit gives for a non-success response, throws inside the try and is only
        // printed.
        backendAPI.getFileDownloadApi(true).
                getPrivateFileData(imageName, sharedPref.getClientId()).
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            byte[] imageBytes = response.body().bytes();
                            Bitmap imageBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                            bitmap.setValue(imageBitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Network failure leaves the LiveData without a value, so observers get no
                    // callback at all.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
        return bitmap;
    }

    public static String resolvePlaceholders(String text, Object entity) {
        // Only text holding both an opening "${" and a closing "}$" is processed; anything else is
        // returned unchanged.
        if (isNullOrBlankString(text) || !text.contains("${") || !text.contains("}$"))
            return text;
        StringBuilder textBuilder = new StringBuilder(text);
        boolean canProcess = true;

        while (canProcess) {
            String replacement = null;
            // Takes the first "${" and the first "}$" after it. With "Hi ${AssetMaster.name}$",
            // the placeholder is the whole "${AssetMaster.name}$".
            String placeholder = textBuilder.substring(textBuilder.indexOf("${"), textBuilder.indexOf("}$") + "}$".length());

            if (placeholder.startsWith("${") && placeholder.endsWith("}$")) {
                String fieldName = placeholder.replace("${", "").replace("}$", "");

                String entityName = "default";
                String fieldNameActual = fieldName;
                String[] fieldNameSplit = fieldName.split("\\.");
                // A dotted name with exactly two parts selects the entity, so "AssetMaster.name"
                // resolves field "name" from the stored asset. A name with no dot, or more than
                // one, uses "default", which reads from the entity passed in.
                if (fieldNameSplit.length == 2) {
                    entityName = fieldNameSplit[0];
                    fieldNameActual = fieldNameSplit[1];
                }
                replacement = resolveFieldValue(entity, entityName, fieldNameActual, null, null, null, null);

                // A single unresolved placeholder makes the whole result null rather than leaving
                // partial text.
                if (replacement == null) return null;

                // String.replace swaps every occurrence of the same placeholder, so repeated
                // placeholders are resolved once. The loop then repeats while either marker
                // remains.
                textBuilder = new StringBuilder(textBuilder.toString().replace(placeholder, replacement));
            }

            canProcess = textBuilder.toString().contains("${") || textBuilder.toString().contains("}$");
        }
        return textBuilder.toString();
    }

    public static String resolveFieldValue(Object entity, String entityName, String fieldName, String defaultValue, String placeholder, String prependedText, String appendedText) {
        // Starts empty, so JobMaster placeholders and unmatched cookie keys fall through with an
        // empty or default-branch value.
        String fieldValue = "";

        ISharedPref sharedPref = SharedPref.getInstance(BaseApplication.getApplication());
        IAuthPref encryptedSharedPref = SharedPref.getEncryptedInstance(BaseApplication.getApplication());

        switch (entityName) {
            case "JobMaster":
                // Job fields resolve to an empty value
                break;
            case "AssetMaster":
                fieldValue = getFormattedFieldValue(sharedPref.getAssetInfo(), fieldName);
                break;
            case "UsersMaster":
                fieldValue = getFormattedFieldValue(sharedPref.getClientUserOutput(), fieldName);
                break;
            case "Cookie":
                // Known cookie keys are read from the encrypted preferences.
                switch (fieldName) {
                    case "key_dusi":
                        fieldValue = encryptedSharedPref.getDUSI();
                        break;
                    case "key_ulst":
                        fieldValue = encryptedSharedPref.getULST();
                        break;
                    case "key_dst":
                        fieldValue = encryptedSharedPref.getDST();
                        break;
                    case "key_udi":
                        fieldValue = encryptedSharedPref.getUDI();
                        break;
                    case "key_fs_token":
                        fieldValue = encryptedSharedPref.getFirebaseToken();
                        break;
                }
                // A cookie key with a stored non-empty value stops here. Unknown keys and empty
                // stored values fall through into the default branch.
                if (isNotEmptyString(fieldValue))
                    break;
                // Other cookie fields are read from the entity like any other field
            default:
                fieldValue = getFormattedFieldValue(entity, fieldName);
                // getFieldValue returns the field name when it cannot resolve the field, so a
                // result equal to the name means "not found" and the given placeholder text is
                // used instead.
                if (fieldValue.equals(fieldName) && placeholder != null)
                    fieldValue = placeholder;
                break;
        }
        // Prefix and suffix are joined with a single space, and only when non-empty, so "ID"
        // around "42" gives "ID 42".
        if (isNotEmptyString(prependedText))
            fieldValue = prependedText + " " + fieldValue;
        if (isNotEmptyString(appendedText))
            fieldValue += " " + appendedText;
        return fieldValue;
    }

    public static String joinStrings(List<String> str, String delimiter) {
        String joinedString = null;

        if (isNotEmptyList(str)) {
            // Both branches give the same result. Before Android O the delimiter is put before
            // every item and then the first one is cut off: ["a","b"] with "," builds ",a,b" and
            // returns "a,b". A null or empty list returns null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                joinedString = String.join(delimiter, str);
            } else {
                StringBuilder sb = new StringBuilder();
                for (String s : str) {
                    sb.append(delimiter);
                    sb.append(s);
                }
                joinedString = sb.substring(delimiter.length());
            }
        }

        return joinedString;
    }

    public static void fitMapToRoute(AppCompatActivity activity, GoogleMap map, List<LatLng> path) {
        // Fits the whole route with a 1-pixel padding.
        fitMapBounds(activity, map, path, 1);
    }

    public static void fitMapBounds(AppCompatActivity activity, GoogleMap map, List<LatLng> path, int padding) {
        // An empty path returns early because LatLngBounds.Builder.build() throws when no point
        // has been included.
        if (path.isEmpty()) {
            return;
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : path) {
            builder.include(latLng);
        }

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = activity.getResources().getDisplayMetrics().density;
        // Screen pixels are divided by density and reduced by 20. A 1080 by 2160 pixel screen at
        // density 3 gives width 340 and height 700, which are passed as the bounds width and
        // height.
        int height = (int) (outMetrics.heightPixels / density) - 20;
        int width = (int) (outMetrics.widthPixels / density) - 20;

        map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), width, height, padding));
    }

    public static void openUrl(Context context, String url) {
        final String intentAction = Intent.ACTION_VIEW;
        final Intent intent = new Intent(intentAction, Uri.parse(url));
        try {
            // A URL no installed app can open throws ActivityNotFoundException, which is caught
            // here and shown as an "invalid URL" toast.
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, BaseApplication.getLanguageValueFromKey("invalidUrl"), Toast.LENGTH_LONG).show();
        }
    }

    public static Intent createViewIntent(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The new-task flag is set only when some activity resolves the intent. The intent is
        // returned either way, so callers still need to handle a URL nothing can open.
        if (isNotNull(context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY))) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static List<LatLng> decodePolyline(final String encodedPath) {
        // Decodes the encoded polyline format. Each value is sent as 5-bit chunks offset by '?'
        // (63); bit 0x20 marks that another chunk follows. The lowest bit of the joined value
        // carries the sign, and each value is a delta added to the running latitude or longitude,
        // in units of 1e-5 degrees.
        int len = encodedPath.length();
        final List<LatLng> path = new ArrayList<LatLng>();
        int index = 0;
        int lat = 0;
        int lng = 0;
        while (index < len) {
            int result = 0;
            int shift = 0;
            int b;
            do {
                b = encodedPath.charAt(index++) - '?';
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // Zigzag decoding: result 2 gives 1, and result 1 gives ~0 = -1. So a single 'A' (65 -
            // 63 = 2) adds +0.00001 degrees, and '@' (1) adds -0.00001.
            int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lat += dlat;
            shift = 0;
            result = 0;
            do {
                b = encodedPath.charAt(index++) - '?';
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lng += dlng;
            // Every latitude delta must be followed by a longitude delta. A string that ends
            // mid-pair throws StringIndexOutOfBoundsException.
            path.add(new LatLng((((double) lat / 1E5)), (((double) lng / 1E5))));
        }
        return path;
    }

    public static LatLng coordinateToLatLng(Coordinate coordinate) {
        if (isNull(coordinate))
            return null;

        return new LatLng(coordinate.getLatitude(), coordinate.getLongitude());
    }

    public static LatLng locationToLatLng(Location location) {
        if (isNull(location)) return null;

        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    public static Location geoPointToLocation(GeoPoint geoPoint) {
        if (isNull(geoPoint)) return null;

        // The provider name is only a label on the Location. Accuracy, time and speed are left
        // unset.
        Location location = new Location("fused");
        location.setLatitude(geoPoint.getLatitude());
        location.setLongitude(geoPoint.getLongitude());
        return location;
    }

    public static Location latLngToLocation(LatLng latLng) {
        Location location = new Location("gps");

        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);
        // A synthetic fix: fixed 25 m accuracy and the current wall-clock and elapsed-realtime
        // times, so code that checks the age of a fix sees it as fresh.
        location.setAccuracy(25);
        location.setTime(System.currentTimeMillis());

        if (NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        }

        return location;
    }

    public static Location coordinateToLocation(Coordinate coordinate) {
        Location location = null;

        if (isNotNull(coordinate)) {
            location = new Location("fused");
            location.setLatitude(coordinate.getLatitude());
            location.setLongitude(coordinate.getLongitude());
        }

        return location;
    }

    public static void navigateToCoordinate(Context context, Coordinate coordinate) {
        if (isNull(coordinate)) {
            Toast.makeText(context, BaseApplication.getLanguageValueFromKey("invalidCoordinates"), Toast.LENGTH_LONG).show();
            return;
        }
        // The google.navigation scheme asks the Maps app to start turn-by-turn navigation to the
        // "lat,lng" destination.
        String header = "google.navigation:q=";
        String parameters = coordinate.getLatitude() + "," + coordinate.getLongitude();
        Uri navigationIntentUri = Uri.parse(header + parameters);
        openInGoogleMaps(context, navigationIntentUri);
    }

    public static void openDirections(Context context, String destination) {
        // Not limited to the Maps app and not checked for a handler first; startActivity throws
        // ActivityNotFoundException when nothing can open the URL.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?daddr=" + destination)));
    }

    public static void openInGoogleMaps(Context context, Uri intentUri) {
        if (intentUri == null) return;
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, intentUri);
        // Limiting the intent to the Maps package means resolveActivity finds nothing when that
        // app is missing, so the toast is shown instead of a crash.
        mapIntent.setPackage("com.google.android.apps.maps");
        if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(mapIntent);
        } else {
            Toast.makeText(context, BaseApplication.getLanguageValueFromKey("googleMapsAppNotAvailable"), Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isTablet(Activity context) {
        if (context == null) {
            return false;
        }
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Physical size is pixels divided by dots per inch on each axis. A 1200 by 1920 pixel
        // screen at 213 dpi is 5.63 by 9.01 inches, about 10.6 inches across, so it counts as a
        // tablet at the 7-inch threshold.
        float x = dm.widthPixels / dm.xdpi;
        float y = dm.heightPixels / dm.ydpi;
        double screenInches = Math.sqrt(x * x + y * y);
        return screenInches >= 7.0;
    }

    public static CellTowerInfo getCellTowerInfo(Context context) {
        NetworkTypeHelper typeHelper = NetworkTypeHelper.getInstance(context);
        List<CellInfo> cellInfoList = typeHelper.getCellInfos();
        CellTowerInfo cellTowerInfo = new CellTowerInfo();
        // A null list, for example when cell information is unavailable, gives a CellTowerInfo
        // with no cell list set.
        if (cellInfoList == null) {
            return cellTowerInfo;
        }
        try {
            List<Cell> cellList = new ArrayList<Cell>();
            for (CellInfo cellInfo : cellInfoList) {
                Cell cell = new Cell();

                // Every cell, of any type, gets the current network type, so unmatched types still
                // produce an entry that carries only that value.
                cell.setNetType(typeHelper.getNetworkType());
                if (cellInfo instanceof CellInfoGsm) {
                    CellSignalStrengthGsm strength = ((CellInfoGsm) cellInfo).getCellSignalStrength();
                    CellIdentityGsm identity = ((CellInfoGsm) cellInfo).getCellIdentity();
                    cell.setDbm(strength.getDbm());
                    cell.setCid(identity.getCid());
                    cell.setMcc(identity.getMcc());
                    cell.setMnc(identity.getMnc());
                    cell.setLac(identity.getLac());
                } else if (cellInfo instanceof CellInfoCdma) {

                    CellSignalStrengthCdma strength = ((CellInfoCdma) cellInfo).getCellSignalStrength();
                    CellIdentityCdma identity = ((CellInfoCdma) cellInfo).getCellIdentity();
                    cell.setDbm(strength.getDbm());
                    // CDMA has no cell ID, MCC or LAC, so base station ID fills cid, network ID
                    // fills lac, and system ID fills both mnc and sid.
                    cell.setCid(identity.getBasestationId());
                    cell.setMnc(identity.getSystemId());
                    cell.setLac(identity.getNetworkId());
                    cell.setSid(identity.getSystemId());
                } else if (cellInfo instanceof CellInfoLte) {
                    CellSignalStrengthLte strength = ((CellInfoLte) cellInfo).getCellSignalStrength();
                    CellIdentityLte identity = ((CellInfoLte) cellInfo).getCellIdentity();
                    cell.setDbm(strength.getDbm());
                    // Only the LTE branch records timing advance, and it records no LAC.
                    cell.setTimingAdvance(strength.getTimingAdvance());
                    cell.setMcc(identity.getMcc());
                    cell.setMnc(identity.getMnc());
                    cell.setCid(identity.getCi());
                } else if (NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR2) && cellInfo instanceof CellInfoWcdma) {
                    CellSignalStrengthWcdma strength = ((CellInfoWcdma) cellInfo).getCellSignalStrength();
                    CellIdentityWcdma identity = ((CellInfoWcdma) cellInfo).getCellIdentity();
                    cell.setDbm(strength.getDbm());
                    cell.setLac(identity.getLac());
                    cell.setMcc(identity.getMcc());
                    cell.setMnc(identity.getMnc());
                    cell.setCid(identity.getCid());
                    cell.setPsc(identity.getPsc());
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(": Unknown type of cell signal!\n ClassName: ");
                    stringBuilder.append(cellInfo.getClass().getSimpleName());
                    stringBuilder.append("\n ToString: ");
                    stringBuilder.append(cellInfo.toString());
                }
                cellList.add(cell);
            }
            // A NullPointerException anywhere in the loop skips this line, so the result then has
            // no cell list at all, not a partial one.
            cellTowerInfo.setCellList(cellList);
        } catch (NullPointerException e) {

        }
        return cellTowerInfo;
    }

    public static Spanned fromHtmlText(String text) {
        Spanned spannedText;
        if (NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.N)) {
            // Null text becomes an empty Spanned. From Android N the legacy mode flag is passed to
            // keep the older paragraph spacing; earlier versions use the single-argument overload.
            spannedText = Html.fromHtml(isNull(text) ? "" : text, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spannedText = Html.fromHtml(isNull(text) ? "" : text);
        }
        return spannedText;
    }

    public static int getTransitionAnimRes(String transitionAnim) {
        // Returns 0 for blank text or any unlisted name. Matching is case-sensitive, so
        // "enter_left" returns 0.
        if (isNullOrBlankString(transitionAnim))
            return 0;
        switch (transitionAnim) {
            case "ENTER_LEFT":
                return AnimRes.enter_left;
            case "ENTER_RIGHT":
                return AnimRes.enter_right;
            case "ENTER_TOP":
                return AnimRes.enter_top;
            case "ENTER_BOTTOM":
                return AnimRes.enter_bottom;
            case "EXIT_LEFT":
                return AnimRes.exit_left;
            case "EXIT_RIGHT":
                return AnimRes.exit_right;
            case "EXIT_TOP":
                return AnimRes.exit_top;
            case "EXIT_BOTTOM":
                return AnimRes.exit_bottom;
            default:
                return 0;
        }
    }

    public static void animateRouteSwap(Polyline routePathSwapRouteLTR,
                                        Polyline routePathPrimaryRouteRTL,
                                        List<LatLng> path) {

        // Animates a percentage from 0 to 100 over 3 seconds at constant speed. Each frame extends
        // the left-to-right polyline along path.
        ValueAnimator ltrValueAnimator = ValueAnimator.ofInt(0, 100);
        ltrValueAnimator.setDuration(3000);
        ltrValueAnimator.setInterpolator(new LinearInterpolator());
        ltrValueAnimator.addUpdateListener(animation -> updateRoutePoints(routePathSwapRouteLTR, path, animation));
        ltrValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // At each repeat the drawn swap route is copied into the primary route and the
                // swap route is cleared so it can regrow from the start. Z-index 2 keeps the
                // growing line above the primary one.
                List<LatLng> swapRoutePoints = routePathSwapRouteLTR.getPoints();
                List<LatLng> primaryRoutePoints = routePathPrimaryRouteRTL.getPoints();
                primaryRoutePoints.clear();
                primaryRoutePoints.addAll(swapRoutePoints);
                swapRoutePoints.clear();

                routePathSwapRouteLTR.setPoints(swapRoutePoints);
                routePathPrimaryRouteRTL.setPoints(primaryRoutePoints);
                routePathSwapRouteLTR.setZIndex(2.0f);
            }
        });

        // Three repeats mean four passes in total, and the copy and clear step runs between passes
        // but not after the last one.
        ltrValueAnimator.setRepeatCount(3);
        ltrValueAnimator.start();


    }

    private static void updateRoutePoints(Polyline polyline, List path, ValueAnimator animation) {
        List<LatLng> animatedPoints = polyline.getPoints();
        // The value from ofInt is boxed as an Integer, hence the cast.
        int animatedInt =  (Integer) animation.getAnimatedValue();
        int initialRightPoints = animatedPoints.size();
        // Multiplying before dividing keeps precision with integer maths: at 30% of a 50-point
        // path, 30 * 50 / 100 = 15 points should show. If 10 are already drawn, path[10..15) is
        // appended.
        int pointsToShow = animatedInt * path.size();
        pointsToShow = pointsToShow/100;
        // The polyline's points must be a prefix of path, since new points are taken from the
        // index equal to its current size.
        if (initialRightPoints < pointsToShow) {//ensures no duplicate points
            animatedPoints.addAll(path.subList(initialRightPoints, pointsToShow));
            polyline.setPoints(animatedPoints);
        }
    }

    public static AppEnvironment getAppEnvironment(String selectedEnv) {
        // Matching is case-sensitive, and every listed name maps to the same environment. Any
        // other name returns null, and a null name throws NullPointerException in the switch.
        switch (selectedEnv) {
            case "WHJR":
            case "WHJRTEST":
            case "axisdev":
            case "axisdevsso":
            case "AXISDEVSSO":
                return AppEnvironment.AXIS_MAB;
            default:
                return null;
        }
    }

    public static String getCertificateThumbprint(X509Certificate certificate, String hashingAlgorithm) {
        if (certificate == null) return null;

        try {
            MessageDigest md = MessageDigest.getInstance(hashingAlgorithm);
            byte[] der = null;

            // The digest is taken over the DER encoding of the whole certificate. With "SHA-256"
            // the result is 64 lowercase hex characters.
            der = certificate.getEncoded();

            md.update(der);
            byte[] digest = md.digest();
            return bytesToHex(digest);
        } catch (Exception e) {
            AnalyticsLogger.logError("AndroidHelpers getCertificateThumbPrint() : " + e.getMessage());
            e.printStackTrace();

            // Any failure, such as an unknown algorithm name or an encoding error, is logged and
            // returns null.
            return null;
        }
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder msg = new StringBuilder();
        for (byte b : bytes)
            msg.append(String.format("%02x", b & 0xFF));
        return msg.toString();
    }

    public static String lastPathSegment(String url) {
        String segment = "";
        if (url != null) {
            String[] parts;
            String s = "/";
            parts = url.split(s);
            // Returns the text after the last '/': "a/b/c.png" gives "c.png". String.split drops
            // trailing empty parts, so "a/b/" gives "b". Null input gives "".
            segment = url.split(s)[parts.length - 1];
        }
        return segment;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // The drawable must report a positive intrinsic size. Drawables with no intrinsic size
        // report -1, and createBitmap then throws.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static BitmapDescriptor drawableToMarkerIcon(Context context, int id) {
        // id must name a drawable resource. The bitmap is drawn at the drawable's intrinsic size
        // and wrapped for use as a Google Maps marker icon.
        Drawable drawable = ContextCompat.getDrawable(context, id);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    public static String formatDurationMinutes(int minutes) {

        int hours = minutes / 60;
        int leftOverMinutes;

        // Under 15 minutes the exact count is kept, so 7 gives "7 minutes" and 1 gives "1 minute".
        // Values of 0 and below also land here.
        if (minutes < 15)
            return pluralizeDuration(minutes, "minute", "minutes");

        if (minutes < 30) {
            // From 15 to 29 minutes the value is rounded down to 5: 22 gives "20 minutes".
            leftOverMinutes = roundDownToMultiple(minutes, 5);
            return pluralizeDuration(leftOverMinutes, "minute", "minutes");
        }

        if (minutes < 60) {
            // From 30 to 59 minutes the value is rounded down to 15: 47 gives "45 minutes".
            leftOverMinutes = roundDownToMultiple(minutes, 15);
            return pluralizeDuration(leftOverMinutes, "minute", "minutes");
        }

        if (minutes < (60 * 4)) {
            // From 1 to under 4 hours the leftover minutes are rounded down to 15: 135 gives 2
            // hours and 15 minutes, "2h:15min", while 125 leaves 5, which rounds to 0, so it reads
            // "2 hours".
            leftOverMinutes = roundDownToMultiple(minutes - (hours * 60), 15);

            if (leftOverMinutes == 60) {
                hours = hours + 1;
                leftOverMinutes = 0;
            }

            if (leftOverMinutes == 0) {
                return pluralizeDuration(hours, "hour", "hours");
            } else {
                return String.format(Locale.getDefault(), "%dh:%02dmin", hours, leftOverMinutes);
            }
        }

        if (minutes < (60 * 24)) {
            // From 4 to under 24 hours minutes are dropped: 300 gives "5 hours".
            return pluralizeDuration(hours, "hour", "hours");
        }

        // From 24 hours up, whole days are counted with integer division: 1500 minutes is 25
        // hours, which gives "1 day".
        return pluralizeDuration(hours / 24, "day", "days");
    }

    private static String pluralizeDuration(int value, String singularEntity, String pluralEntity) {
        // Only exactly 1 takes the singular, so 0 and negative values read as plural.
        if (value == 1)
            return String.format("1 %s", singularEntity);

        return String.format(Locale.getDefault(), "%d %s", value, pluralEntity);
    }

    private static int roundDownToMultiple(int value, int multiple) {
        // Divides as double and floors, so 22 with multiple 5 gives 4 * 5 = 20. Negative values
        // round toward minus infinity.
        return multiple * (int) Math.floor(value / (multiple * 1d));
    }

    public static Bitmap cropBitmap(Bitmap bitmap, float top, float bottom, float left, float right) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Percentages are of the bitmap size. For 1000 by 800 with top 10, left 5 and right 5: tvy
        // 80, tvx 50, brx 50, giving a 900 by 640 output copied from source rectangle (50, 80,
        // 950, 720).
        int tvy = (int) (top / 100f * height);
        int tvx = (int) (left / 100f * width);
        int brx = (int) (right / 100f * width);
        int dvx = width - tvx - brx;
        int dvy = (height - tvy) - tvy;
        // Returns null when the margins leave no positive width or height, for example when left
        // and right add up to 100 or more.
        if (dvx > 0 && dvy > 0) {
            Bitmap adjustedBitmap = Bitmap.createBitmap(dvx, dvy, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(adjustedBitmap);
            Rect src = new Rect(tvx, tvy, width - brx, height - tvy);
            Rect dest = new Rect(0, 0, dvx, dvy);
            canvas.drawBitmap(bitmap, src, dest, null);
            return adjustedBitmap;
        }
        return null;
    }

    public static boolean isIgnoringBatteryOptimizations(Context context) {
        PowerManager pwrm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        String name = context.getPackageName();
        // PowerManager.isIgnoringBatteryOptimizations exists only from API 23, so this must not be
        // called on older devices.
        return pwrm.isIgnoringBatteryOptimizations(name);
    }

    public static void writeGpsExif(MediaBean media) {
        try {
            android.media.ExifInterface exif = new ExifInterface(media.getLocalPath());
            Coordinate coordinate = media.getCoordinate();
            Double latitude = coordinate.getLatitude();
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, AndroidHelpers.toDmsString(latitude));
            // A latitude of exactly 0 or below is written as "S", and likewise a longitude of 0 or
            // below as "W"; the magnitude comes from toDmsString.
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, latitude > 0 ? "N" : "S");

            Double longitude = coordinate.getLongitude();
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, AndroidHelpers.toDmsString(longitude));
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, longitude > 0 ? "E" : "W");

            // saveAttributes rewrites the file at the local path. Any failure, such as a missing
            // file or a null coordinate, is logged and the file is left as it was.
            exif.saveAttributes();
        } catch (Exception e) {
            AnalyticsLogger.logError("****** PermissionBaseHelperActivity : attachLocationToFile : " + e.getMessage());
        }
    }

    /**
     * Covers only fields declared on the runtime class, including static ones, and not inherited
     * fields. If one field fails, the fields read before it are kept and returned.
     */
    public static HashMap<String, Object> getFieldsAsMap(Object obj) {
        HashMap<String, Object> fieldsMap = new HashMap<>();

        try {
            // Get all declared fields of the object
            Field[] fields = obj.getClass().getDeclaredFields();

            // Iterate over each field
            for (Field field : fields) {
                // Set the field accessible to access its value
                field.setAccessible(true);

                // Get the value of the field
                Object value = field.get(obj);

                // Put the field name and value into the map
                fieldsMap.put(field.getName(), value);
            }
        } catch (Exception e) {
            // Handle exceptions (e.g., IllegalAccessException)
            e.printStackTrace();
        }

        return fieldsMap;
    }

    public static void speakText(TextToSpeech textToSpeech, String text) {
        try {
            // QUEUE_FLUSH drops any speech still queued or playing, so the newest text starts at
            // once. Errors from the engine are only printed.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the stream in chunks until its end, then closes both streams.
     */
    public static void writeStreamToFile(InputStream inputStream, File outputFile) throws IOException {
        try (InputStream in = inputStream; OutputStream outputStream = new FileOutputStream(outputFile)) {
            // An 8 KB buffer is copied until read returns -1 at end of stream; the last chunk
            // writes only the bytes actually read.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
        }
    }

    public static String readFileToString(File jsonFileForLargeData) {
        try {
            FileInputStream stream = new FileInputStream(jsonFileForLargeData);
            try {
                FileChannel fc = stream.getChannel();
                // Maps the whole file read-only and decodes it with the platform default charset,
                // which is UTF-8 on Android. Any failure returns null.
                MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                return Charset.defaultCharset().decode(bb).toString();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                stream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String loadJsonFromAsset(Context context, String fileName) {
        String errorMessage = null;
        if (!isNull(fileName)) {
            try {
                InputStream is = context.getAssets().open(fileName);

                // The byte count comes from available(), and the whole buffer is filled by a
                // single read call, then decoded as UTF-8.
                int size = is.available();

                byte[] buffer = new byte[size];

                is.read(buffer);

                is.close();

                return new String(buffer, StandardCharsets.UTF_8);

            } catch (IOException ex) {
                errorMessage = ex.getMessage();
            }
        } else {
            errorMessage = "loadJSONFromAsset : fileName : " + fileName;
        }

        // Reached only on failure, so a null file name or an IOException is logged and null is
        // returned.
        AnalyticsLogger.logErrorWithTag("AndroidHelpers", errorMessage);

        return null;
    }

    public static java.io.File copyUriToDocumentsFile(Context context, Uri uri) throws IOException {
        final String fileName = new File(uri.getPath()).getName();
        // The extension is removed from the last path segment and then put back: a URI ending in
        // "report.pdf" becomes DOCUMENTS/report.pdf.
        String fileNameWithoutType = fileName.replace("." + MimeTypeMap.getFileExtensionFromUrl(uri.toString()), "");
        File file = new File(BaseApplication.getDirectoryLocationByName("DOCUMENTS"), fileNameWithoutType + "." + MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        // createNewFile leaves an existing file in place, and FileOutputStream then truncates it,
        // so a file with the same name is overwritten.
        file.createNewFile();
        writeStreamToFile(context.getContentResolver().openInputStream(uri), file);
        return file;
    }

    public static void appendToFile(java.io.File outFile, String valueToAppend) throws IOException {
        FileWriter writer = null;

        try {
            // Opening with append true adds to the end of the file and creates it if missing.
            // Write errors are printed rather than thrown, despite the throws clause.
            writer = new FileWriter(outFile, true);
            writer.write(valueToAppend);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static Integer getPlayServicesStatus() {
        // Returns a ConnectionResult status code, which is ConnectionResult.SUCCESS when Play
        // services are usable.
        return com.google.android.gms.common.GooglePlayServicesUtil.isGooglePlayServicesAvailable(BaseApplication.getApplication());
    }

    public static String getMimeType(java.io.File url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url.toString());
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            // The extension is lower-cased before lookup, so "PDF" and "pdf" give the same type.
            // Unknown extensions fall back to "text/html".
            type = mime.getMimeTypeFromExtension(extension.toLowerCase());
        }
        return type != null ? type : "text/html";
    }

    public static Uri getFileUri(Context context, File file) {
        Uri photoFileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoFileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } else {
            photoFileUri = Uri.fromFile(file);
        }
        return photoFileUri;
    }

    public static String convertToType(Object value, String fieldType) {
        String newObject = null;
        String valueString = isNull(value) ? null : value + "";

        if (isNotNull(valueString)) {
            if (Integer.class.getSimpleName().equalsIgnoreCase(fieldType)) {
                // Type names match case-insensitively against the simple class names. Integer
                // accepts decimal text and rounds it with Math.round: "2.6" gives "3" and "2.5"
                // gives "3".
                newObject = String.valueOf(Math.round(Float.parseFloat(valueString)));
            } else if (Float.class.getSimpleName().equalsIgnoreCase(fieldType)) {
                newObject = String.valueOf(Float.valueOf(valueString));
            } else if (Long.class.getSimpleName().equalsIgnoreCase(fieldType)) {
                // Long.valueOf needs whole-number text, so "2.5" throws NumberFormatException
                // here, unlike the Integer branch.
                newObject = String.valueOf(Long.valueOf(valueString));
            } else if (Double.class.getSimpleName().equalsIgnoreCase(fieldType)) {
                newObject = String.valueOf(Double.valueOf(valueString));
            } else
                newObject = valueString;

        }

        return newObject;
    }


}
