package theme;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import callbacks.ActivityMessageView;

import dataRepository.DataRepository;
import dataRepository.IDataRepository;
import dataRepository.backend.BackendAPI;
import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.IBackendAPI;
import dataRepository.backend.IBackendAPICallback;
import dataRepository.backend.assetAPI.models.AssetInfo;
import dataRepository.backend.assetAPI.models.EntityEAV;
import dataRepository.backend.coreAPI.configurations.brandingConfig.BrandingConfig;
import dataRepository.preferences.configurations.IBrandingConfigPref;
import dataRepository.database.IDatabaseDao;
import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.encryptedPreferences.IEncryptedSharedPref;

import app.helpers.AndroidHelpers;
import app.helpers.ContextHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import utils.BaseApplication;

/**
 * Root view model of every screen. It holds the attached view (the navigator, of type N), the
 * loader state the screen observes, the data repository (preferences, backend, database), and
 * resolves branding values by key for the layouts.
 */
public class ThemeResolver<N> extends AndroidViewModel implements IBackendAPICallback<BackendAPIResponse> {

    protected final Application application;

    protected final ContextHelper locationProvider;

    /**
     * The context helper a subclass keeps for its own use; null until the subclass sets it.
     */
    protected ContextHelper contextHelper;

    private final IDataRepository dataRepository;

    private final MutableLiveData<Boolean> loaderStatus = new MutableLiveData<>(false);

    private String loaderMessage = "pleaseWait";

    private N navigator;

    private CountDownTimer countDownTimer;

    private Long connectTimeoutSeconds;

    private Long readTimeoutSeconds;

    public ThemeResolver(@NonNull Application application) {
        super(application);
        this.application = application;
        this.dataRepository = DataRepository.getInstance(application);
        this.locationProvider = ContextHelper.getInstance(application);
    }

    // ---- the attached view ----

    public void attachView(N navigator) {
        this.navigator = navigator;
    }

    public void attach(N navigator) {
        this.navigator = navigator;
    }

    public void setNavigator(N navigator) {
        this.navigator = navigator;
    }

    public N getNavigator() {
        return navigator;
    }

    public N getView() {
        return navigator;
    }

    public N view() {
        return navigator;
    }

    public N getListener() {
        return navigator;
    }

    public N listener() {
        return navigator;
    }

    public ContextHelper getLocationHelper() {
        return locationProvider;
    }

    public N getMessageView() {
        return navigator;
    }

    public N callback() {
        return navigator;
    }

    public Context getContext() {
        return application.getApplicationContext();
    }

    public Context getAppContext() {
        return application.getApplicationContext();
    }

    // ---- loader ----

    public LiveData<Boolean> getLoaderStatus() {
        return loaderStatus;
    }

    /**
     * The message key the screen localizes and shows in its progress dialog.
     */
    public String getLoaderMessage() {
        return loaderMessage;
    }

    public void showLoading() {
        loaderStatus.postValue(true);
    }

    public void showLoading(String message) {
        loaderMessage = message;
        loaderStatus.postValue(true);
    }

    /**
     * Sets the message key the next progress dialog shows, without showing it.
     */
    public void setProgressMessage(String message) {
        loaderMessage = message;
    }

    public void showLoadingMessage(String message) {
        showLoading(message);
    }

    public void showProgress() {
        showLoading();
    }

    public void showProgress(String message) {
        showLoading(message);
    }

    public void showProgressMessage(String message) {
        showLoading(message);
    }

    public void showProgressDialog() {
        showLoading();
    }

    public void showLoader() {
        showLoading();
    }

    public void showLoader(String message) {
        showLoading(message);
    }

    public void setViewState(String message) {
        showLoading(message);
    }

    public void setLoginState(String message) {
        showLoading(message);
    }

    public void hideLoading() {
        loaderStatus.postValue(false);
    }

    public void hideProgress() {
        hideLoading();
    }

    public void hideProgressDialog() {
        hideLoading();
    }

    public void hideLoader() {
        hideLoading();
    }

    public void dismissProgress() {
        hideLoading();
    }

    /**
     * Starts a timeout for a pending request: when it runs out before cancelCountDownTimer, the
     * loader is hidden and the poor-network message is shown.
     */
    public void startCountDownTimer(long millisInFuture, long countDownInterval) {
        cancelCountDownTimer();
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                countDownTimer = null;
                hideLoading();
                Toast.makeText(getContext(), BaseApplication.getLanguageValueFromKey("poorNetworkConnection"), Toast.LENGTH_SHORT).show();
            }
        };
        countDownTimer.start();
    }

    /**
     * Attaches the screen that shows this model (its callbacks go to it) and colours its status and
     * navigation bars with the branding colours that are given.
     */
    @SuppressWarnings("unchecked")
    public void applyTheme(Activity activity) {
        navigator = (N) activity;
        BrandingConfig branding = getSharedPref().getBrandingConfig();
        if (branding == null) return;
        if (branding.getColorPrimaryDark() != null && !branding.getColorPrimaryDark().isEmpty()) {
            activity.getWindow().setStatusBarColor(Color.parseColor(branding.getColorPrimaryDark()));
        }
        if (branding.getColorNavBar() != null && !branding.getColorNavBar().isEmpty()) {
            activity.getWindow().setNavigationBarColor(Color.parseColor(branding.getColorNavBar()));
        }
    }

    /** Clears what an earlier request left: its pending timeout and its loader. */
    public void reset() {
        cancelCountDownTimer();
        hideLoading();
    }

    public void cancelCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    // ---- data repository ----

    public IDataRepository getDataRepository() {
        return dataRepository;
    }

    public IBackendAPI getBackendAPI() {
        if (connectTimeoutSeconds == null) {
            return dataRepository.getBackendAPI();
        }
        return new BackendAPI.Builder(application)
                .setConnectTimeout(connectTimeoutSeconds)
                .setReadTimeOut(readTimeoutSeconds)
                .build();
    }

    /**
     * Timeouts in milliseconds for the requests this view model sends from now on; they stay in
     * force until set again. The backend counts whole seconds, 10 at least.
     */
    public void setTimeouts(long connectTimeoutMillis, long readTimeoutMillis) {
        this.connectTimeoutSeconds = Math.max(10L, connectTimeoutMillis / 1000L);
        this.readTimeoutSeconds = Math.max(10L, readTimeoutMillis / 1000L);
    }

    public IBackendAPI getBackendApi() {
        return getBackendAPI();
    }

    public IBackendAPI getBackend() {
        return getBackendAPI();
    }

    public IBackendAPI getApiClient() {
        return getBackendAPI();
    }

    public IBackendAPI apiClient() {
        return getBackendAPI();
    }

    public IBackendAPI getApiManager() {
        return getBackendAPI();
    }

    public IBackendAPI getBackendAPIManager() {
        return getBackendAPI();
    }

    public IBackendAPI backendManager() {
        return getBackendAPI();
    }

    /** The asset signed in on this device, as stored in the shared preferences. */
    public AssetInfo currentAsset() {
        return getSharedPref().getAssetInfo();
    }

    public ISharedPref getSharedPref() {
        return dataRepository.getSharedPref();
    }

    public ISharedPref getPreferences() {
        return getSharedPref();
    }

    public ISharedPref getSession() {
        return getSharedPref();
    }

    public ISharedPref session() {
        return getSharedPref();
    }

    public ISharedPref getUserSession() {
        return getSharedPref();
    }

    public ISharedPref getSessionData() {
        return getSharedPref();
    }

    public ISharedPref getAssetSession() {
        return getSharedPref();
    }

    public ISharedPref getUserInfo() {
        return getSharedPref();
    }

    public ISharedPref getActiveAccount() {
        return getSharedPref();
    }

    public ISharedPref getAsset() {
        return getSharedPref();
    }

    /** The preferences also hold the view configuration (ISharedPref extends IViewConfigPref). */
    public ISharedPref getViewConfigPref() {
        return getSharedPref();
    }

    public ISharedPref getAssetEntity() {
        return getSharedPref();
    }

    public ISharedPref getHostActivity() {
        return getSharedPref();
    }

    public ISharedPref getConfigManager() {
        return getSharedPref();
    }

    public ISharedPref getConfiguration() {
        return getSharedPref();
    }

    public ISharedPref getConfig() {
        return getSharedPref();
    }

    public ISharedPref getViewConfig() {
        return getSharedPref();
    }

    public ISharedPref getSettings() {
        return getSharedPref();
    }

    public ISharedPref getEnvironment() {
        return getSharedPref();
    }

    public IEncryptedSharedPref getAuthSession() {
        return dataRepository.getEncryptedSharedPref();
    }

    public IEncryptedSharedPref loginSession() {
        return getAuthSession();
    }

    public IDatabaseDao getDatabase() {
        return dataRepository.getDatabase();
    }

    public IDatabaseDao getLocalCache() {
        return getDatabase();
    }

    public IDatabaseDao getDataCache() {
        return getDatabase();
    }

    public IDatabaseDao getCacheManager() {
        return getDatabase();
    }

    public IDatabaseDao dataManager() {
        return getDatabase();
    }

    public IDatabaseDao getDataManager() {
        return getDatabase();
    }

    public IDatabaseDao getRepository() {
        return getDatabase();
    }

    // ---- theme values for the layouts ----

    /**
     * Resolves a branding value by key, converted to the given type: "int" gives the colour as an
     * Integer (null when the value is not a colour), anything else the raw String. A key that the
     * branding config does not hold is taken as the raw value itself (e.g. "#fafafa").
     */
    public Object resolve(String key, String type) {
        String raw = getBrandingValue(key);
        if ("int".equalsIgnoreCase(type)) {
            Integer color = toColor(raw);
            if (color == null && raw != null) {
                // No branding colour set: the app's own colour resource of that name.
                int id = application.getResources().getIdentifier(raw, "color", application.getPackageName());
                color = id == 0 ? null : application.getColor(id);
            }
            return color;
        }
        return raw;
    }

    public Object getValue(String key, String type) {
        return resolve(key, type);
    }

    public Object getThemeValue(String key, String type) {
        return resolve(key, type);
    }

    public Object resolveResource(String key, String type) {
        return resolve(key, type);
    }

    /**
     * The saved branding settings the layouts bind to (accent colour, section headings ...).
     */
    public IBrandingConfigPref getBrandingConfig() {
        return getSharedPref();
    }

    /**
     * Whether the app config lists the key among its enabled views (e.g. "SEND_APP_LOGS").
     */
    public boolean isFeatureEnabled(String key) {
        return getSharedPref().enabledViewsContains(key);
    }

    /**
     * The text for a language key in the user's language.
     */
    public String getString(String key) {
        return BaseApplication.getLanguageValueFromKey(key);
    }

    /**
     * Whether the app config disables the view the key names (e.g. "DISABLE_POWERED_BY").
     */
    public boolean isFlagSet(String key) {
        return getSharedPref().disabledViewsContains(key);
    }

    /**
     * Whether this build is the named white-label variant: its app name or package name holds it.
     */
    public boolean isVariant(String name) {
        return AndroidHelpers.packageNameContains(name);
    }

    private String getBrandingValue(String key) {
        if (key == null) {
            return null;
        }
        BrandingConfig brandingConfig = getSharedPref().getBrandingConfig();
        if (brandingConfig != null) {
            JsonObject values = new Gson().toJsonTree(brandingConfig).getAsJsonObject();
            JsonElement value = values.get(key);
            if (value != null && value.isJsonPrimitive()) {
                return value.getAsString();
            }
        }
        return key;
    }

    private static Integer toColor(String value) {
        if (value == null || !value.startsWith("#")) {
            return null;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // ---- entity values of the record a screen shows ----

    /** The EAV entries of the record on screen; empty until a list sets them. */
    private List<EntityEAV> entityEAVList = new ArrayList<>();

    public List<EntityEAV> getEntityEAVList() {
        return entityEAVList;
    }

    /** A null list is kept as an empty one. */
    public void setEntityEAVList(List<EntityEAV> entityEAVList) {
        this.entityEAVList = entityEAVList != null ? new ArrayList<>(entityEAVList) : new ArrayList<>();
    }

    /** Drops the record values held for the screen. */
    public void clearData() {
        entityEAVList = new ArrayList<>();
    }

    // ---- backend callbacks ----

    /**
     * Default handling for a backend answer the subclass does not handle itself: the loader is
     * hidden and a failure's message goes to the attached view.
     */
    @Override
    public void onBackendAPICallback(BackendAPIResponse response, Call call, int requestCode) {
        cancelCountDownTimer();
        hideLoading();
        if (response != null && response.isFailure() && navigator instanceof ActivityMessageView) {
            ((ActivityMessageView) navigator).onError(response.getMessage());
        }
    }

    @Override
    protected void onCleared() {
        cancelCountDownTimer();
        navigator = null;
        super.onCleared();
    }
}
