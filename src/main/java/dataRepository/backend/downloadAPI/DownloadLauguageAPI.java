/*
 * Manages one language file under the app's external `languages` folder. `setFileName` records the
 * name and checks that folder. For the language list, when no local copy exists, it seeds
 * preferences from the bundled asset and resets the app's language settings. An existing copy is
 * deleted instead. `startDownload` then asks the system `DownloadManager` to fetch the file into
 * that same folder under the recorded name. This means `setFileName` must be called before
 * `startDownload`.
 */
package dataRepository.backend.downloadAPI;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import dataRepository.backend.downloadAPI.models.LanguageInfo;
import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.SharedPref;

import java.io.File;
import java.util.Map;
import java.util.Objects;

import app.json.AppConstants;

import utils.BaseApplication;

import app.helpers.AndroidHelpers;

public class DownloadLauguageAPI {
    private final Context context;
    private final ISharedPref mSharedPref;
    private String fileName;

    /**
     * Each instance reads and writes preferences through the `SharedPref` instance obtained for
     * this context.
     */
    public DownloadLauguageAPI(Context context) {
        this.context = context;
        mSharedPref = SharedPref.getInstance(context);
    }

    public static DownloadLauguageAPI getInstance(Context context) {
        return new DownloadLauguageAPI(context);
    }

    /**
     * Any exception here is only printed, and the instance is still returned, so a chained
     * `startDownload` runs even if seeding failed.
     */
    public DownloadLauguageAPI setFileName(String fileName) {
        this.fileName = fileName;
        try {
            File file = new File(context.getExternalFilesDir("/languages"), fileName);
            if (!file.exists()) {
                // Seeding runs only for `language-list.json`, matched case-insensitively, and only
                // when no downloaded copy exists. It loads the list asset and the `<selected
                // language code>.json` mapping asset, plus the client mapping for that code. It
                // stores all three, then calls `BaseApplication.resetLanguageSetting`.
                if ("language-list.json".equalsIgnoreCase(fileName)) {
                    String json = AndroidHelpers.loadJsonFromAsset(context, fileName);
                    mSharedPref.setLanguageInfo(AppConstants.gson.fromJson(json, LanguageInfo.class));

                    String languageCode = mSharedPref.getSelectedLanguage();
                    String languageFileName = languageCode + ".json";
                    String languageMapping = AndroidHelpers.loadJsonFromAsset(context, languageFileName);
                    mSharedPref.setLanguageMapping(languageMapping);
                    Map<String, String> clientLanguages = mSharedPref.getClientLanguages(languageCode);
                    mSharedPref.setClientLanguageMapping(clientLanguages);
                    BaseApplication.resetLanguageSetting();
                }
            } else {
                // A file already present is removed, and its return value is ignored. Other file
                // names fall through with no action when absent.
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public void startDownload() {
        String languageFileUrl = mSharedPref.getLanguageFileUrl();
        // The base URL from preferences and the file name are joined with no separator, so the
        // stored base must already end where the name begins, e.g. with a trailing slash.
        String url = languageFileUrl + this.fileName;
        startDownload(url);
    }

    public void startDownload(String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setVisibleInDownloadsUi(false);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        // Saves into the same `/languages` folder and `fileName` that `setFileName` checked.
        // `fileName` must have been set, since a null name has no destination.
        request.setDestinationInExternalFilesDir(context, "/languages", fileName);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Throws `NullPointerException` if no download service is available. Otherwise it queues
        // the request, and the download then proceeds in the background with no visible
        // notification.
        Objects.requireNonNull(downloadManager).enqueue(request);
    }
}
