/*
 * Serves as the process-wide application object. On creation it sets up the data repository and
 * shared preferences, picks a bundled configuration file from the package name, and schedules the
 * app's background work through WorkManager. Static fields hold the application, this instance,
 * the preferences and lazily loaded language and mapping tables, so the static helpers only work
 * after initialiseBaseApplication has run. Each worker method enqueues only while asset info is
 * stored, and most also skip enqueueing while unfinished work with their tag exists. After login,
 * setClientUserDataOutput stores the new data and reruns the same chain, and
 * isAssetStatusPresentInCurrentTimeSlot sets exact alarms for configured time slots that are not
 * currently active.
 */
package utils;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.multidex.MultiDexApplication;
import androidx.work.Configuration;
import androidx.work.Data;

import app.work.WorkManagerHelper;

import dataRepository.DataRepository;
import dataRepository.IDataRepository;
import dataRepository.backend.assetAPI.models.AssetDetails;
import dataRepository.backend.assetAPI.models.AssetInfo;
import dataRepository.backend.coreAPI.configurations.assetConfig.AutoStatusMgmt;
import dataRepository.backend.coreAPI.configurations.assetConfig.TimeSlots;
import dataRepository.backend.coreAPI.models.ClientAppVersionOutput;
import dataRepository.backend.coreAPI.models.ClientHierarchyOutput;
import dataRepository.backend.coreAPI.models.ClientModuleOutput;
import dataRepository.backend.coreAPI.models.ClientOutput;
import dataRepository.backend.coreAPI.models.ClientUserDataOutput;
import dataRepository.backend.coreAPI.models.ClientUserOutput;
import dataRepository.backend.downloadAPI.DownloadLauguageAPI;
import dataRepository.backend.firebaseAPI.FirebaseAPI;
import dataRepository.database.dao_Impl.interfaces.ILogCache;
import dataRepository.enums.DateWrapper;
import dataRepository.preferences.ISharedPref;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkRequest;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import processors.coreProcessors.assetTracker.AssetTracker;

import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;

import utils.workManagerUtils.AlarmReceiver;
import utils.workManagerUtils.workers.AssetLocationTrackerForegroundWorker;
import utils.workManagerUtils.workers.AssetLocationTrackerWorker;
import utils.workManagerUtils.workers.AssetTrackerWakeupWorkManager;
import utils.workManagerUtils.workers.AutoCheckinCheckoutWorker;
import utils.workManagerUtils.workers.FetchBasicInfoWorker;
import utils.workManagerUtils.workers.HeartBeatInfoWorker;
import utils.workManagerUtils.workers.PendingJobTransactionsWorker;
import utils.workManagerUtils.workers.SurveyUploaderWorker;

import app.helpers.AndroidHelpers;

import app.json.AppConstants;
import app.json.AppSignatureHasher;

import analytics.AnalyticsLogger;
import analytics.NetworkUtils;

import initializer.AppInitializer;

/**
 * Implementing Configuration.Provider lets WorkManager take its configuration from this class when
 * it initialises on demand, and OnMapsSdkInitializedCallback receives the renderer requested in
 * onCreate; subclasses supply event logging, dashboard launch and purge.
 */
public abstract class BaseApplication extends MultiDexApplication implements OnMapsSdkInitializedCallback, Configuration.Provider {

    public static boolean CRASH_REPORT;
    /**
     * Holds the same name as the default branch of configureConfigJsonByPackage, and keeps it when
     * debugEnabled is set, because that method is then skipped.
     */
    public static String mConfigJSON = "dista-central_dista_configs.json";
    public static ILogCache mILogCache;
    public static Long mClientId;
    /**
     * Set by initialiseBaseApplication; with the one-argument constructor it is the wrapped
     * Application, while instance below is this wrapper.
     */
    protected static Application application;
    /**
     * Null until initialiseBaseApplication runs, so getBaseApplication returns null if it is
     * called earlier.
     */
    protected static BaseApplication instance;
    /**
     * Taken from the data repository during initialisation; every static lookup below that reads
     * it throws NullPointerException if called before that.
     */
    private static ISharedPref sharedPref;
    /**
     * Lazy cache of the language table; null means the next lookup reloads it from preferences,
     * which resetLanguageSetting forces.
     */
    private static HashMap<String, String> languageMapping;
    /**
     * Lazy cache of mapping constants; null forces a reload on the next lookup, set by
     * resetMappingValues and by initializeLanguageDownload.
     */
    private static Map<String, String> mappingConstants;
    /**
     * Assigned during initialisation as a folder under the app's private files directory;
     * getDirectoryLocation dereferences it without a null check.
     */
    private static File directory;
    private IDataRepository dataRepository;

    /**
     * The platform creates the application through this no-argument constructor, and all setup
     * then happens in onCreate.
     */
    public BaseApplication() {
    }

    /**
     * Attaching the given application as base context must come first, because
     * initialiseBaseApplication calls getFilesDir and getPackageName, which a ContextWrapper
     * delegates to its base context.
     */
    public BaseApplication(Application application) {
        attachBaseContext(application);
        initialiseBaseApplication(application);
    }

    public static Application getApplication() {
        return application;
    }

    public static BaseApplication getBaseApplication() {
        return instance;
    }

    /**
     * Creates the folder and its parents on first use; the mkdirs result is not checked, so the
     * same File comes back whether or not creation succeeded.
     */
    public static File getDirectoryLocation() {
        if (!directory.exists()) directory.mkdirs();
        return directory;
    }

    /**
     * Resolves the path under the base folder and creates it on demand, so
     * getDirectoryLocationByName("logs") yields the base folder's logs child, created along with
     * the base folder if either is missing.
     */
    public static File getDirectoryLocationByName(String relativeLocation) {
        File dir = getDirectoryLocation();
        File child = new File(dir, relativeLocation);
        if (!child.exists()) child.mkdirs();
        return child;
    }

    /**
     * Returns the translated text for a key, falling back to the key itself whenever no
     * translation is found.
     */
    public static String getLanguageValueFromKey(String key) {
        // Loads the table from preferences only while the cache is null; if preferences also
        // return null, the next call tries again.
        if (languageMapping == null) languageMapping = sharedPref.getLanguageMapping();
        // With no table the key stands in as its own value; with a table, a missing key gives null
        // here.
        String result = languageMapping == null ? key : languageMapping.get(key);
        String resolved = AndroidHelpers.resolvePlaceholders(result, null);
        // A found value comes back with placeholders resolved; for a missing key the resolved text
        // is discarded and the key is returned, so "greeting" absent from the table returns
        // "greeting".
        return result != null ? resolved : key;
    }

    /**
     * Unlike the language lookup, a missing table or key returns null rather than the key, so
     * callers must handle null.
     */
    public static String getMappingValueByKey(String key) {
        if (mappingConstants == null) mappingConstants = sharedPref.getMappingConstants();
        return mappingConstants == null ? null : mappingConstants.get(key);
    }

    /**
     * Only clears the cache; the table is reloaded from preferences on the next
     * getLanguageValueFromKey call.
     */
    public static void resetLanguageSetting() {
        languageMapping = null;
    }

    /**
     * Clears the cached constants so getMappingValueByKey reloads them from preferences.
     */
    public static void resetMappingValues() {
        mappingConstants = null;
    }

    /**
     * Removes the preference entry keyed by each configured slot's start time, for every slot
     * regardless of the current time; with no auto-status config or an empty slot list nothing is
     * removed.
     */
    private void clearExpiredTimeSlots() {
        AutoStatusMgmt autoStatusMgmt = sharedPref.getAutoStatusMgmt();
        if (AndroidHelpers.isNotNull(autoStatusMgmt)) {
            List<TimeSlots> timeSlots = autoStatusMgmt.getTimeSlots();
            if (AndroidHelpers.isNotEmptyList(timeSlots)) {
                for (TimeSlots t : timeSlots) {
                    sharedPref.remove(t.getStartTime());
                }
            }
        }
    }

    /**
     * Maps the running package name to a bundled configuration file name, with release and debug
     * package ids mostly sharing one file. The default label sits in the middle of the switch, but
     * Java tries every case label before default, so ids listed after it still get their own file
     * and only unlisted names take the default.
     */
    protected void configureConfigJsonByPackage() {
        String packageName = getPackageName();
        // Survives only for the case labels below that break without assigning; every other path
        // overwrites it.
        String selectedJson = "dista_icici-ca-dev_configs.json";
        switch (packageName) {
            case "ma.dista.sigma":
            case "ma.dista.sigma.debug":
                selectedJson = "sigma_electric_configs.json";
                break;
            case "ma.dista.yuluBikes":
            case "ma.dista.yuluBikes.debug":
                selectedJson = "dista_ai_india1_yulu_bikes_configs.json";
                break;
            case "ma.dista.bajajfinance":
            case "ma.dista.bajajfinance.debug":
                selectedJson = "bajaj_finance_default_configs.json";
                break;
            case "ma.dista.monexo":
            case "ma.dista.monexo.debug":
                selectedJson = "dista_ai_india1_monexo_configs.json";
                break;
            case "ma.dista.adwallz":
            case "ma.dista.adwallz.debug":
                selectedJson = "dista_ai_staging_adwallz_configs.json";
                break;
            case "ma.dista.sigma.driver":
            case "ma.dista.sigma.driver.debug":
                selectedJson = "dista_ai_staging_sigma_driver_configs.json";
                break;
            case "ma.dista.pepperfry":
            case "ma.dista.pepperfry.debug":
                selectedJson = "dista_ai_india1_pepperfry_configs.json";
                break;
            case "ma.dista.sikkaBroadband":
            case "ma.dista.sikkaBroadband.debug":
                selectedJson = "dista_ai_india_sikka_broadband_configs.json";
                break;
            case "ma.dista.dish.operation.demomx":
            case "ma.dista.dish.operation.demomx.debug":
                selectedJson = "dista_dish_operation_demomx_configs.json";
                break;
            case "ma.dista.icici":
            case "ma.dista.icici.debug":
                selectedJson = "icici-ca-config-for-bottom-navigation.json";
                break;
            // These two ids break without assignment, keeping the initial value chosen above.
            case "ma.dista.icici.ca":
            case "ma.dista.icici.ca.dev":
                break;
            case "ma.dista.icicihfc":
            case "ma.dista.icicihfc.debug":
                selectedJson = "dista_dista-cms-uat_icici-hfc-fd_configs.json";
                break;
            case "ma.dista.icicihfc.managementuser":
            case "ma.dista.icicihfc.managementuser.debug":
                selectedJson = "dista_icicihfc_management_configs.json";
                break;
            case "ma.dista.icicihfc.salesuser":
            case "ma.dista.icicihfc.salesuser.debug":
                selectedJson = "dista_icicihfc_sales_configs.json";
                break;
            case "ma.dista.cms":
            case "ma.dista.cms.debug":
                selectedJson = "cms_cit_default_configs.json";
                break;
            case "ma.dista.econduce":
            case "ma.dista.econduce.debug":
                selectedJson = "dista_ai_mx_econduce_configs.json";
                break;
            case "ma.dista.hfc":
            case "ma.dista.hfc.debug":
                selectedJson = "cms_cit_hfc_configs.json";
                break;
            case "ma.dista.hfc.uat":
            case "ma.dista.hfc.uat.debug":
                selectedJson = "dista_cms_uat_configs.json";
                break;
            case "ma.dista.axtel":
            case "ma.dista.axtel.debug":
                selectedJson = "dista_ai_mx_axtel_configs.json";
                break;
            case "ma.dista.swadhaarfinserve":
            case "ma.dista.swadhaarfinserve.debug":
                selectedJson = "dista_ai_staging_swadhaarfinserve_configs.json";
                break;
            case "ma.dista.icicipru":
            case "ma.dista.icicipru.debug":
                selectedJson = "dista_icici_pru_configs.json";
                break;
            case "ma.dista.icicibank":
            case "ma.dista.icicibank.debug":
                selectedJson = "dista_icici_bank_india_configs.json";
                break;
            case "ma.dista.icicibank.dsmg":
            case "ma.dista.icicibank.dsmg.debug":
                selectedJson = "dista_icici_bank_dsmg_configs.json";
                break;
            case "ma.dista.nivara":
                selectedJson = "dista-dista_nivara_prod_configs.json";
                break;
            case "ma.dista.garibaldi":
            case "ma.dista.garibaldi.debug":
                selectedJson = "dista_ai_india2_garibaldi_configs.json";
                break;
            case "ma.dista.reliance.insurance":
            case "ma.dista.reliance.insurance.debug":
                selectedJson = "dista_ai_mx_reliance_insurance_configs.json";
                break;
            case "ma.dista.distaAxis":
            case "ma.dista.distaAxis.debug":
            case "ma.dista.microsoftgraphapi.axisbank":
                selectedJson = "dista-axis-configs.json";
                break;
            case "ma.dista.ami":
                selectedJson = "dista_cms_uat_AxisMyIndia_configs.json";
                break;
            case "ma.dista.doorstepbanking":
            case "ma.dista.doorstepbanking.debug":
                selectedJson = "cms-cit_doorstepbanking_configs.json";
                break;
            // The two explicit ids share the default file; any package name not matched anywhere
            // in the switch also ends here.
            case "ma.dista":
            case "ma.dista.debug":
            default:
                selectedJson = "dista-central_dista_configs.json";
                break;
            case "ma.dista.doorstepbanking.uat":
            case "ma.dista.doorstepbanking.uat.debug":
                selectedJson = "dista_cms_uat_doorstepbanking_configs.json";
                break;
            case "ma.dista.melrara":
            case "ma.dista.melrara.debug":
                selectedJson = "dista_melrara_configs.json";
                break;
            case "ma.dista.cashcollection":
            case "ma.dista.cashcollection.debug":
                selectedJson = "dista_ai_us1_cashcollection_default_configs.json";
                break;
            case "ma.dista.droplet":
            case "ma.dista.droplet.debug":
                selectedJson = "dista_ai_india1_droplet_configs.json";
                break;
            case "ma.dista.yum.dev":
            case "ma.dista.yum":
            case "ma.dista.yum.debug":
            case "ma.dista.yum.dev.debug":
                selectedJson = "dista_yum_dev_configs.json";
                break;
            case "ma.dista.dish.operation.sandbox":
            case "ma.dista.dish.operation.sandbox.debug":
            case "dish.pdm":
            case "dish.listaordenes":
            case "dish.cierreodt":
                selectedJson = "dista_dish_operation_sandbox_configs.json";
                break;
            case "ma.dista.dish.operation.qa":
            case "ma.dista.dish.operation.qa.debug":
                selectedJson = "dista_dish_qa_operation_configs.json";
                break;
            case "ma.dista.dish.operation.dev":
            case "ma.dista.dish.operation.dev.debug":
                selectedJson = "dista_dish_dev_operation_configs.json";
                break;
            case "ma.dista.dish.operation":
            case "ma.dista.dish.operation.debug":
                selectedJson = "dista_dish_operation_configs.json";
                break;
            case "ma.dista.dish.training":
            case "ma.dista.dish.training.debug":
                selectedJson = "dista_dish_training_configs.json";
                break;
            case "ma.dista.dish.collection":
            case "ma.dista.dish.collection.debug":
                selectedJson = "dista_dish_collection_configs.json";
                break;
            case "ma.dista.dish.collection.sandbox":
            case "ma.dista.dish.collection.sandbox.debug":
                selectedJson = "dista_dish_collection_sandbox_configs.json";
                break;
            case "ma.dista.needly":
                selectedJson = "needly-dista-fb-test_configs.json";
                break;
            case "ma.dista.delhidoorstep":
            case "ma.dista.delhidoorstep.debug":
                selectedJson = "dista_delhi_doorstep_configs.json";
                break;
            case "ma.dista.fullerton":
            case "ma.dista.fullerton.debug":
                selectedJson = "dista-fullerton_configs.json";
                break;
            case "ma.dista.ssfl":
                selectedJson = "dista-spandan_sphoorty_configs.json";
                break;
            case "ma.dista.jiopbg":
                selectedJson = "dista-jio-pbg-configs.json";
                break;
            case "ma.dista.jiojmd":
                selectedJson = "dista-jio-jmd-configs.json";
                break;
            case "ma.dista.abasfrut":
            case "ma.dista.abasfrut.debug":
                selectedJson = "dista_ai_mx_abasfrut_configs.json";
                break;
            case "ma.dista.test1":
            case "ma.dista.test1.debug":
                selectedJson = "dista_ai_dev_test1_configs.json";
                break;
            case "ma.dista.bharatFinance":
            case "ma.dista.bharatFinance.debug":
            case "ma.dista.mx":
            case "ma.dista.mx.debug":
                selectedJson = "dista_bfil_bharat_finance_configs.json";
                break;
            case "com.capitalfirst.so":
            case "com.capitalfirst.so.debug":
                selectedJson = "idfc_first_dev_config.json";
                break;
            case "ma.dista.bajajfinance.docpickup":
                selectedJson = "dista_ai_india2_bajaj_finance_docpickup_configs.json";
                break;
            case "ma.dista.bajajfinance.docpickup.debug":
                selectedJson = "dista_ai_india2_bajaj_finance_docpickup_dev_configs.json";
                break;
            case "ma.dista.kinara.capital":
            case "ma.dista.kinara.capital.debug":
                selectedJson = "dista_ai_staging_kinara_configs.json";
                break;
            case "ma.dista.unilever":
            case "com.hul.fieldforce":
            case "ma.dista.unilever.debug":
                selectedJson = "dista_ai_dev_unilever_configs.json";
                break;
            case "ma.dista.ccrm":
            case "ma.dista.ccrm.debug":
                selectedJson = "dista_ai_staging_ccrm_configs.json";
                break;
            case "ma.dista.goget":
            case "ma.dista.goget.debug":
                selectedJson = "dista_ai_us1_goget_config.json";
                break;
            case "ma.dista.rentamigo":
            case "ma.dista.rentamigo.debug":
                selectedJson = "dista_ai_mx_rentamigo_configs.json";
                break;
            case "ma.dista.onnyx":
            case "ma.dista.onnyx.debug":
                selectedJson = "dista_ai_india_onnyx_configs.json";
                break;
            case "ma.dista.corelogic":
            case "ma.dista.corelogic.debug":
                selectedJson = "dista_ai_us1_corelogic_config.json";
                break;
            case "ma.dista.sfpl":
            case "ma.dista.sfpl.debug":
                selectedJson = "dista_ai_staging_sfpl_configs.json";
                break;
            case "ma.dista.baxter":
            case "ma.dista.baxter.debug":
                selectedJson = "dista_ai_mx_baxter_configs.json";
                break;
            case "ma.dista.fieldserviceinc.dev":
            case "ma.dista.fieldserviceinc":
            case "ma.dista.fieldserviceinc.debug":
                selectedJson = "dista_ai_us1_fieldserviceinc.json";
                break;
            case "ma.dista.kemi":
            case "ma.dista.kemi.debug":
                selectedJson = "dista_ai_mx_kemi_configs.json";
                break;
            case "ma.dista.kemi.salesforce":
            case "ma.dista.kemi.salesforce.debug":
                selectedJson = "dista_ai_mx_kemi_salesforce_configs.json";
                break;
            case "ma.dista.acko":
            case "ma.dista.acko.debug":
                selectedJson = "acko_prod_configs.json";
                break;
            case "ma.dista.acko.dev":
            case "ma.dista.acko.dev.debug":
                selectedJson = "acko_dev_configs.json";
                break;
            case "ma.dista.acko.uat":
            case "ma.dista.acko.uat.debug":
                selectedJson = "acko_uat_configs.json";
                break;
            case "ma.dista.impresario":
            case "ma.dista.impresario.debug":
                selectedJson = "dista_ai_india2_impresario_configs.json";
                break;
            case "ma.dista.molq":
                selectedJson = "dista_molq_mgmt_user_configs.json";
                break;
            case "ma.dista.logisure":
            case "ma.dista.logisure.debug":
                selectedJson = "dista_ai_india_logisure.json";
                break;
            case "ma.dista.wellness":
            case "ma.dista.wellness.debug":
                selectedJson = "dista_ai_wellness_configs.json";
                break;
            case "ma.dista.distademo":
            case "ma.dista.distademo.debug":
                selectedJson = "dista-ai-staging_distademo_configs.json";
                break;
            case "ma.dista.ai.india":
            case "ma.dista.ai.india.debug":
                selectedJson = "dista_ai_india_default_configs.json";
                break;
            case "hp.ezygas.sanhita.conversionsmartlpg":
            case "hp.ezygas.sanhita.conversionsmartlpg.debug":
                selectedJson = "dista_ai_india1_sdk_configs.json";
                break;
            case "ma.dista.surebet247":
            case "ma.dista.surebet247.debug":
                selectedJson = "dista_ai_india_surebet247_configs.json";
                break;
            case "ma.dista.multired":
            case "ma.dista.multired.debug":
                selectedJson = "dista_ai_mx_multired_configs.json";
                break;
            case "ma.dista.nestle":
            case "ma.dista.nestle.debug":
                selectedJson = "dista_ai_mx_nestle_configs.json";
                break;
            case "ma.dista.madev":
                selectedJson = "dista_ai_india_madev_configs.json";
                break;
        }
        // Written to the static field that the rest of the app reads; this runs only when
        // initialiseBaseApplication sees debugEnabled off.
        mConfigJSON = selectedJson;
    }

    /**
     * Called after setup and after login, but only while preferences report that event logging is
     * required.
     */
    protected abstract void initializeEventLogging();

    /**
     * Despite the name, returns true when no work under the tag is still pending, meaning a caller
     * may schedule, and false as soon as one unfinished request is found.
     */
    public Boolean getActiveWorkers(String tag) throws ExecutionException, InterruptedException {
        // The get call blocks the calling thread until WorkManager answers; its checked exceptions
        // propagate to the scheduling methods, which print them and skip scheduling.
        List<WorkInfo> resultList = WorkManagerHelper.INSTANCE.getWorkManager().getWorkInfosByTag(tag).get();
        Boolean workerState = false;
        // An empty or missing list means nothing is queued, so scheduling is allowed.
        if (AndroidHelpers.isNullOrEmptyList(resultList)) {
            return true;
        }
        // Tag list [SUCCEEDED, RUNNING] sets true on the first entry, then returns false on the
        // second; [SUCCEEDED, CANCELLED] ends with true because both states are finished.
        for (WorkInfo workInfo : resultList) {
            if (AndroidHelpers.isNull(workInfo) || workInfo.getState().isFinished()) {
                workerState = true;
            } else {
                return false;
            }
        }
        return workerState;
    }

    public IDataRepository getDataRepository() {
        return dataRepository;
    }

    /**
     * Uses a platform drawable; subclasses can override it to supply their own notification icon.
     */
    public int getNotificationIcon() {
        return android.R.drawable.ic_menu_mylocation;
    }

    /**
     * WorkManager asks for this when it initialises on demand; only the minimum log level is
     * changed, set to INFO.
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder()
                .setMinimumLoggingLevel(Log.INFO)
                .build();
    }

    /**
     * Order matters here: static fields and the repository come first because every later step
     * reads sharedPref or the directory, and the workers are scheduled only after preferences
     * exist.
     */
    public void initialiseBaseApplication(Application application) {
        AppInitializer.initialize(this);
        BaseApplication.application = application;
        instance = this;
        // Assigned before any worker could call getDirectoryLocation, which dereferences it.
        directory = new File(getFilesDir(), "DISTA");
        dataRepository = DataRepository.getInstance(application);
        // Preferences come from the repository, so the repository must be created on the line
        // before.
        sharedPref = dataRepository.getSharedPref();
        // When debugEnabled is set, mConfigJSON keeps the value it already has instead of the
        // package-based choice.
        if (!AppConstants.debugEnabled) configureConfigJsonByPackage();
        // Creates the instance that initializeFirebase later reaches through getInstance, so it
        // must run before that call.
        FirebaseAPI.newInstance(this);
        // Initialize the Download Manager for Language
        DownloadLauguageAPI.getInstance(this).setFileName("language-list.json");
        // Set up before any setAssetDetails call, which goes through AssetTracker.getInstance.
        AssetTracker.initialize(application);
        // Initialize the Basic Info Downloads.
        initializeBasicInfoWorker();
        // Initialize the HeartBeat Info Downloads.
        initializeHeartBeatWorker();
        // Initialize the Survey Uploader Worker.
        initializeSurveyUploaderWorker(false);
        // Initialize the Auto CheckIn Checkout Worker.
        initializeAutoCheckinCheckoutWorker();
        // Initialize the AssetTrackerWakeupWorker Worker.
        initializeAssetTrackerWakeupWorker();
        // Initialize the PendingJobTransactions Worker.
        initializePendingJobTransactionsWorker();
        // Sets the same file name again and also clears the cached mapping constants.
        initializeLanguageDownload();
        //initialize Firebase API
        initializeFirebase();
        // Initialize the AI Event Logger
        if (sharedPref.isEventLoggingRequired()) {
            initializeEventLogging();
        }
    }

    /**
     * Unlike the other scheduling methods this one makes no getActiveWorkers check, so every call
     * with asset info stored replaces any queued or running tracker request.
     */
    public void initializeAssetLocationTrackerWorker() {
        if (sharedPref.getAssetInfo() != null) {
            // The app configuration decides between the foreground and the plain tracker worker;
            // both are enqueued under the same unique name and tag.
            Class klass = sharedPref.getAppConfig().getForegroundService() ? AssetLocationTrackerForegroundWorker.class : AssetLocationTrackerWorker.class;
            WorkManagerHelper workManagerHelper = WorkManagerHelper.INSTANCE;
            Constraints.Builder constraintsBuilder = workManagerHelper.createConstraintsBuilder();
            Data data = workManagerHelper.createInputData(
                    "WORK_MANAGER_ACTION",
                    "ActionSchedule"
            );
            WorkRequest workRequest = workManagerHelper.createOneTimeWorkRequestBuilder(klass).setConstraints(constraintsBuilder.build()).addTag("asset_location_tracker").setInputData(data).build();
            // REPLACE cancels whatever is registered under this unique name and enqueues the new
            // request in its place.
            workManagerHelper.getWorkManager().enqueueUniqueWork("asset_location_tracker", ExistingWorkPolicy.REPLACE, (OneTimeWorkRequest) workRequest);
        }
    }

    /**
     * Schedules the wakeup worker once asset info is stored, replacing any request already
     * registered under that name; a failed query prints its stack trace and schedules nothing.
     */
    public void initializeAssetTrackerWakeupWorker() {
        try {
            getActiveWorkers("asset_tracker_wakeup");
            if (sharedPref.getAssetInfo() != null) {
                WorkManagerHelper workManagerHelper = WorkManagerHelper.INSTANCE;
                Constraints.Builder constraintsBuilder = workManagerHelper.createConstraintsBuilder();
                Data data = workManagerHelper.createInputData(
                        "WORK_MANAGER_ACTION",
                        "ActionSchedule"
                );
                WorkRequest workRequest = workManagerHelper.createOneTimeWorkRequestBuilder(AssetTrackerWakeupWorkManager.class).setConstraints(constraintsBuilder.build()).addTag("asset_tracker_wakeup").setInputData(data).build();
                workManagerHelper.getWorkManager().enqueueUniqueWork("asset_tracker_wakeup", ExistingWorkPolicy.REPLACE, (OneTimeWorkRequest) workRequest);
            }
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs both stored asset info and auto-status management enabled, and enqueues only while no
     * unfinished work carries the tag.
     */
    public void initializeAutoCheckinCheckoutWorker() {
        try {
            // The blocking query runs before the preference checks, so it happens even when the
            // checks then fail and nothing is scheduled.
            Boolean result = getActiveWorkers("auto_checkin_checkout");
            if (sharedPref.getAssetInfo() != null && sharedPref.isAutoStatusMgmtEnabled()) {
                if (result) {
                    WorkManagerHelper workManagerHelper = WorkManagerHelper.INSTANCE;
                    Constraints.Builder constraintsBuilder = workManagerHelper.createConstraintsBuilder();
                    Data data = workManagerHelper.createInputData(
                            "WORK_MANAGER_ACTION",
                            "ActionSchedule"
                    );
                    WorkRequest workRequest = workManagerHelper.createOneTimeWorkRequestBuilder(AutoCheckinCheckoutWorker.class).setConstraints(constraintsBuilder.build()).addTag("auto_checkin_checkout").setInputData(data).build();
                    workManagerHelper.getWorkManager().enqueueUniqueWork("auto_checkin_checkout", ExistingWorkPolicy.REPLACE, (OneTimeWorkRequest) workRequest);
                }
            }
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Enqueues the basic-info fetch only with asset info stored and no unfinished fetch pending,
     * so repeated calls from setup and login do not restart a fetch already in progress.
     */
    public void initializeBasicInfoWorker() {
        try {
            Boolean result = getActiveWorkers("fetch_basicInfo");
            if (sharedPref.getAssetInfo() != null && result) {
                WorkManagerHelper workManagerHelper = WorkManagerHelper.INSTANCE;
                Constraints.Builder constraintsBuilder = workManagerHelper.createConstraintsBuilder();
                // This should only Execute when there is a valid Network Connection.
                constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
                Data data = workManagerHelper.createInputData(
                        "WORK_MANAGER_ACTION",
                        "ActionSchedule"
                );
                WorkRequest workRequest = workManagerHelper.createOneTimeWorkRequestBuilder(FetchBasicInfoWorker.class).setConstraints(constraintsBuilder.build()).addTag("fetch_basicInfo").setInputData(data).build();
                workManagerHelper.getWorkManager().enqueueUniqueWork("fetch_basicInfo", ExistingWorkPolicy.REPLACE, (OneTimeWorkRequest) workRequest);
            }
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Follows the same gate as the basic-info worker: asset info stored and no unfinished request
     * under the tag.
     */
    public void initializePendingJobTransactionsWorker() {
        try {
            Boolean result = getActiveWorkers("pending_job_transaction");
            if (sharedPref.getAssetInfo() != null && result) {
                WorkManagerHelper workManagerHelper = WorkManagerHelper.INSTANCE;
                Constraints.Builder constraintsBuilder = workManagerHelper.createConstraintsBuilder().setRequiredNetworkType(NetworkType.CONNECTED);
                Data data = workManagerHelper.createInputData(
                        "WORK_MANAGER_ACTION",
                        "ActionSchedule"
                );
                // The request runs only while a network is connected.
                WorkRequest workRequest = workManagerHelper.createOneTimeWorkRequestBuilder(PendingJobTransactionsWorker.class).setConstraints(constraintsBuilder.build()).addTag("pending_job_transaction").setInputData(data).build();
                workManagerHelper.getWorkManager().enqueueUniqueWork("pending_job_transaction", ExistingWorkPolicy.REPLACE, (OneTimeWorkRequest) workRequest);
            }
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * The flag only changes the input data; scheduling still needs stored asset info and no
     * unfinished upload work.
     */
    public void initializeSurveyUploaderWorker(boolean shouldStartImmediately) {
        try {
            Boolean result = getActiveWorkers("survey_uploader");
            WorkManagerHelper workManagerHelper = WorkManagerHelper.INSTANCE;
            Data.Builder input = workManagerHelper.createInputDataBuilder(
                    "WORK_MANAGER_ACTION",
                    "ActionSchedule"
            );
            // With true the input carries the ACTION key set to start uploading, alongside the
            // pair given to createInputDataBuilder; with false only that pair is present.
            if (shouldStartImmediately)
                input.putString("ACTION", "ActionStartUploading");
            // Built before the gate below, so the data is prepared even when no request is
            // enqueued.
            Data data = input.build();
            if (sharedPref.getAssetInfo() != null && result) {
                Constraints.Builder constraintsBuilder = workManagerHelper.createConstraintsBuilder();
                // This should only Execute when there is a valid Network Connection.
                constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
                OneTimeWorkRequest.Builder workRequestBuilder = workManagerHelper.createOneTimeWorkRequestBuilder(SurveyUploaderWorker.class).setConstraints(constraintsBuilder.build()).addTag("survey_uploader");
                workRequestBuilder.setInputData(data);
                WorkRequest workRequest = workRequestBuilder.build();
                // Because of the gate above, REPLACE here only displaces finished work or work
                // registered under this name without the tag.
                workManagerHelper.getWorkManager().enqueueUniqueWork("survey_uploader", ExistingWorkPolicy.REPLACE, (OneTimeWorkRequest) workRequest);
            }
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reruns the scheduling chain without the heartbeat and survey uploader workers, then
     * evaluates the auto-status time slots.
     */
    public void initializeWorkersAndSecondaryConfigs() {
        // Initialize the Basic Info Downloads.
        initializeBasicInfoWorker();
        // Initialize the Auto CheckIn Checkout Worker.
        initializeAutoCheckinCheckoutWorker();
        // Initialize the AssetTrackerWakeupWorker Worker.
        initializeAssetTrackerWakeupWorker();
        // Initialize the PendingJobTransactions Worker.
        initializePendingJobTransactionsWorker();
        // Initialize the Download Manager for Language
        initializeLanguageDownload();
        //initialize Firebase API
        initializeFirebase();
        // Initialize the AI Event Logger
        if (sharedPref.isEventLoggingRequired()) {
            initializeEventLogging();
        }
        // Execute the Auto Status Config here:
        isAssetStatusPresentInCurrentTimeSlot();
    }

    /**
     * Implemented by subclasses to record one analytics event built from these fields.
     */
    public abstract void invokeEventLogger(String category, String action, String label, String value, HashMap<String, Object> data);

    /**
     * Returns true when the current time of day falls strictly inside any configured slot, and
     * schedules an exact alarm at the start of every slot that does not contain it.
     */
    public boolean isAssetStatusPresentInCurrentTimeSlot() {
        AutoStatusMgmt autoStatusMgmt = sharedPref.getAutoStatusMgmt();
        List<TimeSlots> timeSlots = autoStatusMgmt == null ? null : autoStatusMgmt.getTimeSlots();
        boolean result = false;
        // No config or no slots logs the fact and returns false without scheduling any alarms.
        if (timeSlots == null || timeSlots.isEmpty()) {
            AnalyticsLogger.logVerboseWithTag("BaseApplication", "executeAutoOperations : TimeSlots is Null or Empty");
            return false;
        }
        for (TimeSlots t : timeSlots) {
            // Formatting the current time and parsing it back with the same pattern gives a Date
            // that compares like the parsed slot bounds; it is recomputed for each slot.
            Date now = DateWrapper.getDateFromInput(DateWrapper.HH_mm_ss, DateWrapper.getStringFromFormat(DateWrapper.HH_mm_ss, new Date()));
            Date start = DateWrapper.getDateFromInput(DateWrapper.HH_mm_ss, t.getStartTime());
            Date end = DateWrapper.getDateFromInput(DateWrapper.HH_mm_ss, t.getEndTime());
            // Both comparisons are strict, so the exact start or end second counts as outside.
            // With slots 09:00:00–18:00:00 and 20:00:00–22:00:00 at 10:30:00, the first sets true
            // and the second gets an alarm.
            if (now.after(start) && now.before(end)) {
                result = true;
            } else {
                // A slot whose start is later than its end, such as 22:00:00–02:00:00, never
                // satisfies both comparisons and always reaches this branch.
                scheduleAutoStatusAlarm(t, start);
            }
        }
        return result;
    }

    /**
     * Implemented by subclasses to open the main screen from the given context.
     */
    public abstract void launchDashboard(Context context);

    @Override
    public void onCreate() {
        // The superclass call must run first, as the platform requires for an Application's
        // onCreate.
        super.onCreate();
        // Register for the asyncronous callback
        MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LATEST, this);
        // Passing this makes both the application and instance fields refer to this object.
        initialiseBaseApplication(this);
    }

    /**
     * Only logs which renderer the Maps SDK ended up using; any other renderer value is not
     * logged.
     */
    @Override
    public void onMapsSdkInitialized(MapsInitializer.Renderer renderer) {
        String rendererLabel;
        switch (renderer) {
            case LATEST:
                rendererLabel = "This map uses the latest version of the renderer.";
                AnalyticsLogger.logInfoWithTag(AppSignatureHasher.TAG, rendererLabel);
                break;
            case LEGACY:
                rendererLabel = "This map uses the legacy version of the renderer.";
                AnalyticsLogger.logInfoWithTag(AppSignatureHasher.TAG, rendererLabel);
                break;
        }
    }

    /**
     * Implemented by subclasses to clear app state.
     */
    public abstract void purge();

    /**
     * The swapped parameter order is what tells the two overloads apart; this one also clears the
     * stored time-slot entries after the tracker receives the new details.
     */
    public void setAssetDetails(AssetInfo assetDetails, boolean shouldUse) {
        setAssetDetails(shouldUse, assetDetails);
        clearExpiredTimeSlots();
    }


    /**
     * Hands the details straight to the tracker without touching the stored time-slot entries.
     */
    public void setAssetDetails(boolean shouldUse, AssetInfo assetDetails) {
        AssetTracker.getInstance().setAssetInfo(shouldUse, assetDetails);
    }

    public void setClientUserDataOutput(ClientUserDataOutput clientUserDataOutput) {
        sharedPref.setClientUserDataOutput(clientUserDataOutput);
    }

    /**
     * Stores the login payload and, for an active session, reruns every scheduling step, heartbeat
     * and survey uploader included.
     */
    public void setClientUserDataOutput(ClientUserOutput clientUserOutput,
                                        List<ClientHierarchyOutput> clientHierarchyOutput,
                                        List<ClientModuleOutput> clientModuleOutput,
                                        ClientOutput clientOutput,
                                        AssetDetails assetDetails,
                                        ClientAppVersionOutput clientAppVersionOutput,
                                        AssetInfo assetInfo) {
        sharedPref.setClientUserDataOutput(clientUserOutput, clientHierarchyOutput, clientModuleOutput, clientOutput, assetDetails, clientAppVersionOutput);
        // Asset info is saved before the checks below because each worker method reads it back
        // from preferences to decide whether to schedule.
        sharedPref.setAssetInfo(assetInfo);
        // Null or logged-out asset info is still stored, but no workers, downloads or alarms are
        // started.
        if (AndroidHelpers.isNotNull(assetInfo) && !assetInfo.isLogout()) {
            // Initialize the Download Manager for Language
            initializeLanguageDownload();
            initializeFirebase();
            // Initialize the Basic Info Downloads after login.
            initializeBasicInfoWorker();
            // Initialize the HeartBeat Info Downloads after login.
            initializeHeartBeatWorker();
            // Initialize the Survey Uploader Worker.
            initializeSurveyUploaderWorker(false);
            // Initialize the Auto CheckIn Checkout Worker.
            initializeAutoCheckinCheckoutWorker();
            // Initialize the AssetTrackerWakeupWorker Worker.
            initializeAssetTrackerWakeupWorker();
            // Initialize the PendingJobTransactions Worker.
            initializePendingJobTransactionsWorker();
            // Re-initialize the AI Event Logger
            if (sharedPref.isEventLoggingRequired()) {
                initializeEventLogging();
            }
            isAssetStatusPresentInCurrentTimeSlot();
        }
    }

    /**
     * Clears only the mapping constants; the cached language table stays until
     * resetLanguageSetting is called.
     */
    private void initializeLanguageDownload() {
        DownloadLauguageAPI.getInstance(this).setFileName("language-list.json");
        mappingConstants = null;
    }

    private void initializeFirebase() {
        FirebaseAPI.getInstance().initializeSecondaryApp();
    }

    /**
     * Besides stored asset info and no unfinished request, the preferences must also say heartbeat
     * reporting is required.
     */
    private void initializeHeartBeatWorker() {
        try {
            Boolean result = getActiveWorkers("fetch_heartbeatInfo");
            if (sharedPref.getAssetInfo() != null && result && sharedPref.isAppHeartBeatingRequired()) {
                WorkManagerHelper workManagerHelper = WorkManagerHelper.INSTANCE;
                Constraints.Builder constraintsBuilder = workManagerHelper.createConstraintsBuilder();
                Data data = workManagerHelper.createInputData(
                        "WORK_MANAGER_ACTION",
                        "ActionSchedule"
                );
                OneTimeWorkRequest.Builder workRequestBuilder = workManagerHelper.createOneTimeWorkRequestBuilder(HeartBeatInfoWorker.class).setConstraints(constraintsBuilder.build()).addTag("fetch_heartbeatInfo");
                workRequestBuilder.setInputData(data);
                WorkRequest workRequest = workRequestBuilder.build();
                workManagerHelper.getWorkManager().enqueueUniqueWork("fetch_heartbeatInfo", ExistingWorkPolicy.REPLACE, (OneTimeWorkRequest) workRequest);
            }
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules one exact alarm that delivers the slot's start time to AlarmReceiver at the next
     * occurrence of that time of day.
     */
    private void scheduleAutoStatusAlarm(TimeSlots timeSlot, Date start) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // From Android 12 on, when exact alarms are not permitted, it returns without scheduling
        // and without logging.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            return;
        }
        Intent intent = new Intent(getApplicationContext(), AlarmReceiver.class);
        // Setting the package keeps the explicit broadcast within this app.
        intent.setPackage(getPackageName());
        intent.putExtra("startTimeSlot", timeSlot.getStartTime());
        intent.setAction("auto_checkin_checkout");
        // The start time without colons becomes the request code, so "09:30:00" gives 93000; slots
        // with different start times get separate PendingIntents. Any character other than digits
        // and colons makes parseInt throw NumberFormatException.
        int requestCode = Integer.parseInt(timeSlot.getStartTime().replaceAll(":", ""));
        // From Android 12 the platform requires a mutability flag, so FLAG_IMMUTABLE is added
        // there; FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent with the
        // same request code.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), requestCode, intent, NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.S) ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar now = Calendar.getInstance();
        Calendar alarmTime = Calendar.getInstance();
        // Only hour, minute and second come from the parsed start, through the deprecated Date
        // getters; the date and the milliseconds stay those of the current moment.
        alarmTime.set(Calendar.HOUR_OF_DAY, start.getHours());
        alarmTime.set(Calendar.MINUTE, start.getMinutes());
        alarmTime.set(Calendar.SECOND, start.getSeconds());
        // A start already passed today moves to tomorrow: at 21:00 a slot starting at 20:00:00 is
        // scheduled for 20:00 on the next day.
        if (alarmTime.before(now)) {
            alarmTime.add(Calendar.DATE, 1);
        }
        long difference = alarmTime.getTimeInMillis() - now.getTimeInMillis();
        // Adding the offset to the current wall-clock time gives a trigger close to alarmTime; the
        // same PendingIntent is both fired and used as the alarm's show intent.
        AlarmManager.AlarmClockInfo alarmClockInfo = new AlarmManager.AlarmClockInfo(System.currentTimeMillis() + difference, pendingIntent);
        // setAlarmClock fires exactly, even in device idle modes, and the system shows it as an
        // upcoming alarm.
        alarmManager.setAlarmClock(alarmClockInfo, pendingIntent);
        AnalyticsLogger.logVerboseWithTag("BaseApplication", "*** PendingIntent Added : scheduledTime : " + alarmTime.getTime().toString());
    }
}
