/*
 * Base for drawer screens. It sends each drawer item, by child id, to another screen, a custom
 * event or a template form. For a configured Event it loads the last synced survey table through
 * the presenter on an IO thread, then opens a dynamic form. Results with request codes 9002 to
 * 9004 start the check-in, check-out or logout location and timer flow on the presenter. A
 * check-in toggle and entity-sync broadcasts, observed from onResume to onStop, also drive events.
 * A pending terms-and-conditions event name makes a completed sync restart the app at the customer
 * splash screen.
 */
package ma.dista.activities.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;

import analytics.AnalyticsLogger;

import app.forms2.JobLaunchBuilder;
import app.helpers.AndroidHelpers;
import app.notification.NotificationHandler;

import dataRepository.backend.assetAPI.enums.AssetStatus;
import dataRepository.backend.assetAPI.models.AssetInfo;
import dataRepository.backend.coreAPI.configurations.eventConfig.Event;
import dataRepository.backend.templateAPI.models.TemplateInfo;
import dataRepository.beans.NavChildBean;
import dataRepository.database.models.SurveyFormTable;

import mvp.base.BaseJobListener;
import mvp.base.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import ma.dista.activities.cashInHand.CashInHandActivity;
import ma.dista.activities.chatBot.DistaChatBotActivity;
import ma.dista.activities.checkinV2.CheckinActivityV2;
import ma.dista.activities.companyList.CompanyListActivity;
import ma.dista.activities.dashboard.DashboardActivity;
import ma.dista.activities.helpSupport.HelpSupportActivity;
import ma.dista.activities.poi.DynamicFormActivity;
import ma.dista.activities.poi.entity.EntitySelectionActivity;
import ma.dista.activities.poi.fragment.DynamicFormFragment;
import ma.dista.activities.poi.surveyForms.SurveyFormsActivity;
import ma.dista.activities.poimapsview.POIMapViewActivity;
import ma.dista.activities.profile.ProfileActivity;
import ma.dista.activities.settings.SettingsActivity;
import ma.dista.activities.splash.CustomerSplashActivity;
import ma.dista.dynamicViews.EventActivity;
import ma.dista.jobs.NearbyMapsActivity;
import ma.dista.jobs.listing.JobListingActivity;
import ma.poi.enums.LaunchType;

import processors.coreProcessors.eventReceivers.AbstractEventObserver;
import processors.coreProcessors.eventReceivers.EventBroadcast;

import app.config.JobEventViewModel;

/**
 * Subclasses supply the binding and a view model through createViewModel. The instance made in
 * onCreate is kept as presenter and runs the event flows here.
 */
public abstract class NavigationActivity<VB extends ViewDataBinding, VM extends JobEventViewModel> extends EventActivity<VB, BaseViewModel> implements BaseJobListener {

    /**
     * Assigned in onCreate before initViews, so onEvent, activity results and the check-in toggle
     * all need onCreate to have run first.
     */
    private BaseViewModel presenter;

    /**
     * Holds the terms-and-conditions event name while the asset has not agreed. While it is
     * non-empty, a SYNC_COMPLETED broadcast clears it and restarts at the splash screen.
     */
    private String pendingEventName = null;

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
    }

    /** Shows the screen again with the settings just changed. */
    public void refreshSettings() {
        recreate();
    }

    /**
     * True when the session's disabled-view list holds DISABLE_DRAWER, or when the drawerEnabled
     * flag is already false.
     */
    protected boolean isDrawerDisabled() {
        return sessionManager.disabledViewsContains("DISABLE_DRAWER") || !drawerEnabled;
    }

    /**
     * A null event reports noTemplateConfigurationsFound. Otherwise the survey lookup runs on the
     * IO scheduler and both outcomes are handled on the main thread.
     */
    @Override
    public void onEvent(Event event) {
        if (event == null) {
            onError("noTemplateConfigurationsFound");
            return;
        }
        final String displayName = String.valueOf(event.getTemplateParams().getTemplateId());
        // The form is launched on failure as well, just without a stored table
        presenter.getSurveyObservable(null, event.getTemplateParams(), null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(surveyFormTable -> onFormTableLoaded(event, (SurveyFormTable) surveyFormTable),
                        throwable -> onFormTableLoadError(event, (Throwable) throwable));
    }

    private void onFormTableLoaded(Event event, SurveyFormTable surveyFormTable) throws Exception {
        launchDynamicForm(surveyFormTable, event);
    }

    /**
     * Passing null starts the form with no timestamp. The error message is logged after the
     * launch.
     */
    private void onFormTableLoadError(Event event, Throwable throwable) throws Exception {
        launchDynamicForm(null, event);
        AnalyticsLogger.logErrorWithTag("NavigationActivity", throwable.getMessage());
    }

    /**
     * Builds a CREATE launch: the stored table's creation time is the timestamp (null without a
     * table), the template id is the level and the event title is the job id. The request code
     * comes from NotificationHandler so onActivityResult can map it back.
     */
    private void launchDynamicForm(SurveyFormTable lastSyncedFormTable, Event event) {
        Intent intent = JobLaunchBuilder.createWithContext(this)
                .setLaunchType(LaunchType.CREATE)
                .setTimestampFromDate(lastSyncedFormTable != null ? lastSyncedFormTable.getCreatedAt() : null)
                .setLevel(event.getTemplateParams().getTemplateId())
                .setEvent(event)
                .setJobId(event.getTitle())
                .buildIntent();
        DynamicFormFragment.Launcher.startForResult(this, intent, NotificationHandler.getEventResultCode(event));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The survey table is read from the result extras and is null when the result has no data
        // or no extras.
        SurveyFormTable formTable = data != null && data.getExtras() != null ? (SurveyFormTable) data.getExtras().getSerializable(DynamicFormFragment.Launcher.getSurveyFormTableExtraKey()) : null;
        // A cancelled result becomes -1 so it drops to the default branch. For example, a
        // cancelled 9002 reaches super with request code -1 and starts no check-in.
        if (resultCode == Activity.RESULT_CANCELED) {
            requestCode = -1;
        }
        switch (requestCode) {
            case 9002:
                presenter.fetchLocationAndStartTimer(formTable, AssetStatus.CHECKIN);
                break;
            case 9003:
                presenter.fetchLocationAndStartTimer(formTable, AssetStatus.CHECKOUT);
                break;
            case 9004:
                // The logout-pending flag is set in the session before the logout status flow
                // starts.
                sessionManager.setLogoutPending(true);
                presenter.fetchLocationAndStartTimer(formTable, AssetStatus.LOGOUT);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the drawer and back navigation come first, then the presenter, then
        // initViews, and the toggle is wired last.
        super.initActivity(savedInstanceState);
        setDrawerEnabled(!isDrawerDisabled());
        if (upEnabled) {
            setupBackNavigation();
        }
        this.presenter = createViewModel();
        initViews();
        if (toggleSwitch != null) {
            // The toggle is hidden when DRAWER_CHECKIN is disabled, but its listener is attached
            // whether or not it is shown.
            toggleSwitch.setVisibility(sessionManager.disabledViewsContains("DRAWER_CHECKIN") ? View.GONE : View.VISIBLE);
            toggleSwitch.setOnCheckedChangeListener((compoundButton, checked) -> onCheckinToggled(compoundButton, checked));
        }
    }

    /** Called once the presenter exists; screens with their own views set them up here. */
    protected void initViews() {
    }

    private void onCheckinToggled(CompoundButton compoundButton, boolean checked) {
        // On gives CHECKIN and off gives CHECKOUT, and the presenter handles the event by that
        // name.
        String eventName = checked ? "CHECKIN" : "CHECKOUT";
        presenter.handleCustomEventName(eventName);
    }

    @Override
    public void onEventReceived(String action, Object extra) {
        super.onEventReceived(action, extra);
        switch (action) {
            case "ma.dista.action.ASSET_STATUS_CHANGED":
                // Navigation follows the status now stored in the session, not any data carried by
                // the broadcast.
                NotificationHandler.navigateByAssetStatus(this, sessionManager.getAssetStatus());
                break;
            case "ma.dista.action.ENTITY_SYNC_STATUS_UPDATE":
                // For this action the extra is treated as an Intent that carries the sync status.
                Intent intent = (Intent) extra;
                String status = intent.getStringExtra(EventBroadcast.EXTRA_SYNC_STATUS);
                // A restart happens only while an event is pending. The name is cleared first, so
                // later sync completions do nothing.
                if (status.equalsIgnoreCase("SYNC_COMPLETED") && AndroidHelpers.isNotEmptyString(pendingEventName)) {
                    pendingEventName = null;
                    startActivity(CustomerSplashActivity.getStartIntent(this));
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        // Registered before super.onResume and removed in onStop, so sync updates are heard only
        // between these calls.
        AbstractEventObserver.registerEntitySyncStatusObserver(this, this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        AbstractEventObserver.unregisterEntitySyncStatusObserver(this, this);
        super.onStop();
    }

    @Override
    public void onNavChildSelected(final NavChildBean navChildBean) {
        String childId = navChildBean.getId();
        AnalyticsLogger.logWarning("NavigationActivity", "**** navChildBean : id : " + childId);
        Map<String, String> extendedParams = navChildBean.getExtendedParams();
        // When the user is checked out and the item has no extended params, or its
        // activityAssetStatusCheckinEnabled is "true" in any case, every item except 201 opens
        // check-in instead. For example, tapping 6 with empty params opens CheckinActivityV2, not
        // the dashboard.
        if ((AndroidHelpers.isNullOrEmptyMap(extendedParams) || Boolean.TRUE.toString().equalsIgnoreCase(extendedParams.get("activityAssetStatusCheckinEnabled"))) && sessionManager.isCheckout() && !childId.equals("201")) {
            startActivity(CheckinActivityV2.newIntent(this));
            return;
        }
        switch (childId) {
            case "5": {
                EntitySelectionActivity.start(this, "jobManagement");
                break;
            }
            case "72": {
                // A missing CREATE_SHOP configuration reports an error. Otherwise the TemplateInfo
                // combines that event, the client id and the asset's module and level.
                Event eventShop = sessionManager.getEventByToCustomEvent("CREATE_SHOP");
                if (eventShop == null) {
                    onError("noTemplateConfigurationsFound");
                    break;
                }
                TemplateInfo templateInfo = new TemplateInfo(eventShop, sessionManager.getClientId(), sessionManager.getAssetInfo().getModuleId(), sessionManager.getAssetInfo().getLevel());
                SurveyFormsActivity.start(this, templateInfo);
                break;
            }
            case "6": {
                DashboardActivity.start(this);
                break;
            }
            case "199": {
                // The profile screen replaces this one, because the activity finishes.
                startActivity(ProfileActivity.newIntent(this));
                finish();
                break;
            }
            case "4": {
                HelpSupportActivity.start(this);
                break;
            }
            case "9": {
                AndroidHelpers.openUrl(this, "https://files.example/document-1");
                break;
            }
            case "10":
            case "11":
            case "12": {
                // Items 10 to 12 share one listing screen, told apart by the item name and id, and
                // the current screen is finished.
                startActivity(JobListingActivity.newIntent(this, navChildBean.getName(), childId));
                finish();
                break;
            }
            case "23": {
                AndroidHelpers.openUrl(this, "https://files.example/document-3");
                break;
            }
            case "22": {
                AndroidHelpers.openUrl(this, "https://files.example/document-2");
                break;
            }
            case "13":
            case "14": {
                NearbyMapsActivity.launch(this, childId);
                break;
            }

            case "208": {
                POIMapViewActivity.start(this);
                break;
            }
            case "200": {
                // Fires CHECKOUT on a view model got through createViewModel, not through the
                // presenter field.
                BaseViewModel eventViewModel = createViewModel();
                eventViewModel.handleCustomEventName("CHECKOUT");
                break;
            }
            case "201": {
                sessionManager.setLogoutPending(true);
                BaseViewModel eventViewModel = createViewModel();
                // An already checked-out user goes straight to LOGOUT; otherwise CHECKOUT is fired
                // first. Logout stays pending either way.
                String eventName = sessionManager.isCheckout() ? "LOGOUT" : "CHECKOUT";
                eventViewModel.handleCustomEventName(eventName);
                break;
            }
            case "15": {
                // Needs a CREATE_JOB configuration. The chat bot opens only when the package name
                // holds the given fragment, and otherwise nothing happens.
                if (sessionManager.getEventByToCustomEvent("CREATE_JOB") == null) {
                    onError("noCreateJobConfigurationsFound");
                    break;
                }
                if (AndroidHelpers.packageNameContains("icicipru")) {
                    DistaChatBotActivity.start(this);
                }
                break;
            }
            case "21": {
                CompanyListActivity.start(this);
                break;
            }
            case "202": {
                SettingsActivity.start(this);
                break;
            }
            case "8": {
                Toast.makeText(this, "Coming soon...", Toast.LENGTH_LONG).show();
                break;
            }
            case "198": {
                CashInHandActivity.start(this);
                break;
            }

            case "TEMPLATE": {
                // Returns silently unless the params are non-empty and hold both isPseudoTemplate
                // and questionId.
                if (!AndroidHelpers.isNotEmptyMap(extendedParams)) {
                    return;
                }
                if (!(extendedParams.containsKey("isPseudoTemplate") && extendedParams.containsKey("questionId"))) {
                    return;
                }
                // Boolean.parseBoolean makes any value other than "true", in any case, false.
                boolean isPseudoTemplate = Boolean.parseBoolean(extendedParams.get("isPseudoTemplate"));
                String questionId = extendedParams.get("questionId");
                String activityTitle = extendedParams.get("activityTitle");
                // A null or blank title falls back to "Template".
                if (AndroidHelpers.isNullOrBlankString(activityTitle)) {
                    activityTitle = "Template";
                }
                Intent intent = new Intent(this, DynamicFormActivity.class);
                intent.putExtra("isPseudoTemplate", isPseudoTemplate);
                intent.putExtra("questionId", questionId);
                intent.putExtra("activityTitle", activityTitle);
                DynamicFormFragment.Launcher.start(this, intent);

                break;
            }

            default: {
                AssetInfo assetInfo = sessionManager.getAssetInfo();
                if (assetInfo != null) {
                    // Stays null unless the terms view is enabled and tncAgreed is non-null and
                    // false. For example, enabled with tncAgreed false gives
                    // APP_TERMS_AND_CONDITIONS, and a null tncAgreed gives null. Without asset
                    // info the previous value is kept.
                    pendingEventName = !sessionManager.enabledViewsContains("APP_TERMS_AND_CONDITIONS") || !AndroidHelpers.isNotNull(assetInfo.getTncAgreed()) || assetInfo.getTncAgreed() ? null : "APP_TERMS_AND_CONDITIONS";
                }
                // A pending terms event takes the place of whatever item was tapped; otherwise the
                // child id is used as the event name.
                Event event = sessionManager.getEventByToCustomEvent(AndroidHelpers.isNotEmptyString(pendingEventName) ? pendingEventName : childId);
                if (event != null) {
                    onEvent(event);
                } else {
                    // With no configured event, the item's custom event is used instead. The root
                    // view is tagged with the item name and passed to onNavChildClick, and a null
                    // custom event does nothing.
                    String customEvent = navChildBean.getCustomEvent();
                    AnalyticsLogger.logWarning("NavigationActivity", "**** customEvent : " + customEvent);
                    if (customEvent != null) {
                        View view = getBinding().getRoot();
                        view.setTag(navChildBean.getName());
                        onNavChildClick(view, navChildBean, view.getTag());
                    }
                }
                break;
            }
        }
    }

    @Override
    public void setupBackNavigation() {
        super.setupBackNavigation();
    }

    @Override
    protected void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
    }

}
