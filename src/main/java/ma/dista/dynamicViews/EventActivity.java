/*
 * Abstract base for screens that react to configured actions and job callbacks. It shows a
 * location pin on a map, turns action clicks into refresh broadcasts, login handling, trigger
 * objects or dynamic form launches, and builds toolbar menus from branding settings. Action clicks
 * and menu clicks both go through onActionClicked. For template and unmatched actions that step
 * resolves an Event, then handleCustomEvent optionally loads a survey on a background thread, and
 * the form is finally started through launchDynamicForm. The map fields are filled only inside the
 * asynchronous map callback and are read later by onDestroy and onPermissionGranted.
 */
package ma.dista.dynamicViews;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import base.activities.BaseActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.coreAPI.configurations.brandingConfig.MenuItemParam;
import dataRepository.backend.coreAPI.configurations.eventConfig.Event;
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams;
import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.backend.jobsAPI.models.JobStatusDetails;
import dataRepository.backend.jobsAPI.models.JobStatusInfo;
import dataRepository.beans.LastLocation;
import dataRepository.database.models.JobTable;
import dataRepository.database.models.SurveyFormTable;

import app.notification.NotificationHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ma.dista.R;
import ma.dista.activities.authenticate.AuthenticateActivity;
import ma.dista.activities.poi.fragment.DynamicFormFragment;
import ma.dista.activities.poi.template.models.PseudoTemplate;
import ma.poi.enums.LaunchType;

import processors.coreProcessors.ProcessorResponse;
import processors.coreProcessors.eventReceivers.EventBroadcast;

import app.config.MapActionHelper;
import app.config.ReportingViewCallback;
import app.config.JobEventViewModel;
import app.forms2.JobLaunchBuilder;
import app.helpers.AndroidHelpers;
import analytics.AnalyticsLogger;

import triggers.EventTrigger;
import triggers.EventTriggerFactory;

import views.CustomMapView;

/**
 * Subclasses supply the binding and a JobEventViewModel subtype; createViewModel() is called
 * afresh at each point that needs the view model rather than being cached here.
 */
public abstract class EventActivity<VB extends ViewDataBinding, VM extends JobEventViewModel> extends BaseActivity<VB, VM> implements ReportingViewCallback {

    /**
     * Set only once getMapAsync has delivered the map, so it stays null until then and
     * onPermissionGranted skips it.
     */
    private GoogleMap map;
    /**
     * Kept so onDestroy can forward the destroy lifecycle call to the same view that received
     * onCreate and onResume.
     */
    private CustomMapView mapView;
    private static final String TAG = "EventActivity";

    protected String pageName;

    /**
     * Runs on the map-ready callback. It stores the map and its view, hides the compass and
     * my-location buttons, then centres the camera at zoom level 13.
     */
    private void setupMap(CustomMapView mapView, Coordinate coordinate, AppCompatImageView navigateIcon, GoogleMap googleMap) {
        this.mapView = mapView;
        this.map = googleMap;
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);

        // With a coordinate, the camera goes there and a pin is added, and only then is the
        // navigate icon wired. Without one, the camera falls back to the last stored location if
        // any, and the icon gets no click listener.
        if (coordinate != null) {
            LatLng latLng = AndroidHelpers.coordinateToLatLng(coordinate);
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
            BitmapDescriptor markerIcon = AndroidHelpers.drawableToMarkerIcon(this, R.drawable.ic_location_pin);
            MarkerOptions marker = new MarkerOptions().position(latLng).icon(markerIcon);
            googleMap.addMarker(marker);

            // Only for package names containing this text is the navigate icon replaced by a
            // remote image tinted with the branding accent colour.
            if (AndroidHelpers.packageNameContains("acko")) {

                String imagePath = "https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET.appspot.com/o/default%2Fic_navigate.png?alt=media&token=YOUR_TOKEN";
                AndroidHelpers.loadTintedImage(navigateIcon, imagePath, brandingConfig.getColorAccent());
            }

            navigateIcon.setOnClickListener(view -> openNavigation(coordinate, view));
        } else {
            LastLocation lastLocation = dataManager.getLastLocation();
            if (lastLocation != null) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(lastLocation.getLatLng(), 13));
            }
        }
        setSubtitle(subtitle);
    }

    private void openNavigation(Coordinate coordinate, View view) {
        AndroidHelpers.navigateToCoordinate(EventActivity.this, coordinate);
    }

    /**
     * Null-tolerant lookup that turns an attribute into text. A null map, an absent key or a null
     * value all give "", so callers can parse the result without null checks.
     */
    private static String attributeString(Map<String, Object> attributes, String key) {
        Object value = attributes != null ? attributes.get(key) : null;
        return value != null ? value.toString() : "";
    }

    @Override
    public void showMapLocation(CustomMapView mapView, AppCompatImageView navigateIcon, Coordinate coordinate) {
        // The map view must get onCreate and onResume before getMapAsync, because the view does
        // not render or deliver its map until these lifecycle calls reach it.
        mapView.onCreate(savedState);
        mapView.onResume();

        MapsInitializer.initialize(this);
        mapView.getMapAsync((googleMap) -> {
            setupMap(mapView, coordinate, navigateIcon, googleMap);
        });
    }

    @Override
    public void onJobStarted(Event event, SurveyFormTable surveyFormTable, JobTable jobTable, JobStatusInfo jobStatusInfo, HashMap<String, Object> extras) {
        Map<String, Object> extraFields;
        // Extras reach the form builder only as a real map; null extras are passed on as null.
        if ((Object) extras instanceof String || extras == null) {
            extraFields = null;
        } else {
            extraFields = extras;
        }

        boolean isAdwall = AndroidHelpers.packageNameContains("ma.dista.adwallz");

        // Asset master entities use the request code from NotificationHandler for their event.
        // Otherwise the code depends on the package: 10214 when the name contains the adwallz
        // text, 10 for any other.
        int requestCode = event.isAssetMasterEntity() ?
                NotificationHandler.getEventResultCode(event) : isAdwall ? 10214 : 10;

        String addTitle = isAdwall ? "Create Wall" : getLocalizedString("statusUpdate");
        String editTitle = isAdwall ? "Edit Wall" : getLocalizedString("statusUpdate");

        JobLaunchBuilder jobLaunchBuilder =
                JobLaunchBuilder.createWithContext(EventActivity.this)
                        .setJobStatus(jobStatusInfo)
                        .setJobTable(jobTable)
                        .setExtras(extraFields)
                        .setLaunchType(LaunchType.CREATE)
                        .setEvent(event);

        // With no survey form this is treated as a new entry with no timestamp. With an existing
        // form its creation date becomes the timestamp. Both branches use the job id as the level
        // when a job table exists.
        if (surveyFormTable == null) {
            jobLaunchBuilder.setLevel(jobTable != null ? jobTable.getJobId() : null)
                    .setJobId(addTitle);
        } else {
            jobLaunchBuilder.setTimestampFromDate(surveyFormTable.getCreatedAt())
                    .setLevel(jobTable != null ? jobTable.getJobId() : null)
                    .setJobId(editTitle);
        }
        Intent intent = jobLaunchBuilder.setJobId(event.getTitle()).buildIntent();
        DynamicFormFragment.Launcher.startForResult(this, intent, requestCode);
    }

    @Override
    public void onJobInfoUpdated(Event event, JobInfo jobInfo, JobStatusInfo jobStatusInfo) {
        // A null event passes a null action. The job info is flattened to a field map before it is
        // handed over.
        AuthenticateActivity.startForResult(EventActivity.this, event == null ? null : event.getAction(), AndroidHelpers.getFieldsAsMap(jobInfo), jobStatusInfo);
    }

    @Override
    public void onJobStatusDetails(SurveyFormTable surveyFormTable, ProcessorResponse<JobStatusDetails> processorResponse) {
        // Only the response payload is broadcast; the survey form argument is not used here.
        EventBroadcast.sendJobStatusUpdateBroadcast(this, processorResponse.getData());
    }

    @Override
    public List getEnabledActions() {
        return MapActionHelper.getActionList(this);
    }

    @Override
    public void onEvent(Event event) {
    }

    @Override
    public void onJobStatusChanged(JobStatusInfo jobStatusInfo) {
        MapActionHelper.handleJobStatus(this, jobStatusInfo);
    }

    @Override
    public void onActionClicked(View view, ActionParams actionParams, Object eventMetaData) {
        // The custom event name decides the branch below. Null is mapped to "" so the switch
        // cannot throw and falls to the default branch.
        String customEvent = actionParams.getCustomEvent();
        Map<String, String> extendedParams = actionParams.getExtendedParams();
        Map<String, Object> assetAttributes;
        Object template;
        JobInfo mergedEvent;
        Event event;

        AnalyticsLogger.logWarning(TAG, "CustomEvent : " + customEvent);
        switch (customEvent != null ? customEvent : "") {

            case "REFRESH_SCREEN":
                EventBroadcast.sendRefreshScreenBroadcast(this, true, 0L);
                break;

            case "SOCIAL_MEDIA_LOGIN":
                // Only the chosen provider name is used here: it is shown as the subtitle.
                String loginWith = extendedParams.get("loginWith");
                setSubtitle(loginWith);
                break;

            case "SAML_LOGIN":
                String loginUrl = extendedParams.get("loginURL");
                String logoutUrl = extendedParams.get("logoutURL");
                String authProviderForm = extendedParams.get("loginWith");
                onOptionalEvent(authProviderForm, loginUrl, logoutUrl);
                break;

            case "REFRESH_QUESTIONS":
                HashMap<String, Object> extraParamsV2 = actionParams.getExtendedParamsV2();
                EventBroadcast.sendRefreshDashboardBroadcast(this, extraParamsV2);
                break;

            // The view's tag, when it is not a String, is taken as the asset's attribute map.
            // Metadata counts as the merged job only when it is a JobInfo.
            case "TEMPLATE": // Launch Pseudo Template Form
                template = view != null ? view.getTag() : null;
                assetAttributes = template instanceof String || template == null ? null : (Map<String, Object>) template;
                mergedEvent = eventMetaData instanceof JobInfo ? (JobInfo) eventMetaData : null;
                event = dataManager.getEventByToCustomEvent(customEvent);

                if (AndroidHelpers.isNotEmptyMap(extendedParams)) {

                    // These extended params hold attribute keys, not values. Each one is looked up
                    // in assetAttributes. Example: params {isPseudoTemplate:"p", questionId:"q"}
                    // with attributes {p:"true", q:"42"} give isPseudo true and questionIdValue
                    // 42.
                    String isPseudoTemplate = extendedParams.get("isPseudoTemplate");
                    String questionId = extendedParams.containsKey("questionId") ? extendedParams.get("questionId") : "";
                    String datasetId = extendedParams.containsKey("datasetId") ? extendedParams.get("datasetId") : "";
                    String tableId = extendedParams.containsKey("tableId") ? extendedParams.get("tableId") : "";
                    // From here on, a null assetAttributes or a missing value for a looked-up key
                    // reads as "".
                    String datasetValue = attributeString(assetAttributes, datasetId);
                    String tableValue = attributeString(assetAttributes, tableId);

                    boolean isPseudo = Boolean.parseBoolean(attributeString(assetAttributes, isPseudoTemplate));
                    String questionIdString = attributeString(assetAttributes, questionId);
                    // An empty string becomes 0, which the isNonZero check below turns into the
                    // "questionIdNotFound" toast instead of a launch.
                    Long questionIdValue = AndroidHelpers.isNotEmptyString(questionIdString)
                            ? Long.parseLong(questionIdString)
                            : 0L;

                    // isPseudo can only be true when assetAttributes is non-null, because a null
                    // map reads as "" and parseBoolean("") is false. That is why copying the map
                    // below is sound. A pseudo template always ends the case here, whether or not
                    // it launches.
                    if (isPseudo) {
                        if (AndroidHelpers.isNonZero(questionIdValue)) {
                            launchPseudoTemplateForm(isPseudo, questionIdValue, new HashMap<>(assetAttributes), datasetValue, tableValue, actionParams, event, mergedEvent);
                        } else {
                            Toast.makeText(this, getLocalizedString("questionIdNotFound"), Toast.LENGTH_LONG).show();
                        }
                        break;
                    }
                }
                // Reached when there are no extended params or the template is not pseudo; the
                // action then takes the same path as an unmatched custom event.
                handleCustomEvent(view, actionParams, customEvent, eventMetaData, template, mergedEvent, assetAttributes, event);
                break;

            default:
                // A trigger is looked up by event name first. Only when the factory returns null
                // does the action fall back to the form path below.
                EventTrigger eventTrigger = new EventTriggerFactory().create(this, AndroidHelpers.isNotEmptyString(actionParams.getCustomEvent()) ? actionParams.getCustomEvent() : "", eventMetaData);

                if (eventTrigger != null) {
                    // With no metadata, the view's tag is passed as the trigger's data, so views
                    // can carry their payload in the tag.
                    if (eventMetaData == null && AndroidHelpers.isNotNull(view))
                        eventTrigger.handle(createViewModel(), view, actionParams, view.getTag());
                    else
                        eventTrigger.handle(createViewModel(), view, actionParams, eventMetaData);
                } else {
                    template = view != null ? view.getTag() : null;
                    mergedEvent = eventMetaData instanceof JobInfo ? (JobInfo) eventMetaData : null;
                    assetAttributes = template instanceof String || template == null ? null : (Map<String, Object>) template;
                    event = dataManager.getEventByToCustomEvent(customEvent);
                    handleCustomEvent(view, actionParams, customEvent, eventMetaData, template, mergedEvent, assetAttributes, event);
                }
                break;
        }
    }

    /**
     * Success path of the survey lookup. The asset model id string, passed in as eventMetaData, is
     * parsed into the form level.
     */
    private void launchFormWithTable(String eventMetaData, ActionParams actionParams, JobInfo jobInfo,
                                     Map<String, Object> assetAttributes, Event event, SurveyFormTable surveyFormTable) throws Exception {
        launchDynamicForm(surveyFormTable, Long.parseLong(eventMetaData), actionParams, jobInfo, assetAttributes, event);
    }

    /**
     * Error path of the survey lookup. The failure is logged and the form still opens, only
     * without a survey form and so without a timestamp.
     */
    private void onTemplateLoadFailed(String eventMetaData, ActionParams actionParams, JobInfo jobInfo, Map<String, Object> assetAttributes,
                                      Event event, Throwable error) throws Exception {
        AnalyticsLogger.logErrorWithTag(TAG, getLocalizedString("unableToLoadTheTemplate"));
        launchDynamicForm(null, Long.parseLong(eventMetaData), actionParams, jobInfo, assetAttributes, event);
    }

    /**
     * Both branches build the same launch intent and differ only in whether a result is expected.
     * event must be non-null because its title is read; handleCustomEvent checks this before
     * calling.
     */
    private void launchDynamicForm(SurveyFormTable surveyFormTable, Long level, ActionParams actionParams, JobInfo jobInfo, Map<String, Object> assetAttributes, Event event) {
        if (actionParams.isActivityResultRequired()) {
            DynamicFormFragment.Launcher.startForResult(this,
                    JobLaunchBuilder.createWithContext(EventActivity.this)
                            .setLaunchType(LaunchType.CREATE)
                            .setTimestampFromDate(surveyFormTable != null ? surveyFormTable.getCreatedAt() : null)
                            .setJobTable(jobInfo != null ? new JobTable(jobInfo) : null)
                            .setLevel(level)
                            .setJobId(event.getTitle())
                            .setExtras(assetAttributes)
                            .setEvent(event)
                            .buildIntent(), actionParams.getActivityResultRequestCode() != null && actionParams.getActivityResultRequestCode() != 0
                            ? actionParams.getActivityResultRequestCode() : 2);
        } else {
            DynamicFormFragment.Launcher.start(this,
                    JobLaunchBuilder.createWithContext(EventActivity.this)
                            .setLaunchType(LaunchType.CREATE)
                            .setTimestampFromDate(surveyFormTable != null ? surveyFormTable.getCreatedAt() : null)
                            .setJobTable(jobInfo != null ? new JobTable(jobInfo) : null)
                            .setLevel(level)
                            .setJobId(event.getTitle())
                            .setExtras(assetAttributes)
                            .setEvent(event)
                            .buildIntent());
        }
    }

    // Uses the "entityId" extended param, or else the job id, as the form's level
    private void launchPseudoTemplateForm(boolean isPseudoTemplate, Long questionId, HashMap<String, Object> assetAttributes, String datasetValue, String tableValue, ActionParams actionParams, Event event, JobInfo mergedEvent) {
        // extendedParams is checked for emptiness before containsKey, so a null map is not
        // dereferenced.
        Map<String, String> extendedParams = actionParams.getExtendedParams();
        String entityId = AndroidHelpers.isNotEmptyMap(extendedParams) && extendedParams.containsKey("entityId")
                ? extendedParams.get("entityId") :
                mergedEvent != null ? mergedEvent.getJobId().toString() : null;

        // The pseudo template carries the question id and looked-up dataset and table values into
        // the form through the builder.
        PseudoTemplate pseudoTemplate = new PseudoTemplate(isPseudoTemplate, questionId, assetAttributes, datasetValue, tableValue);

        Intent intent = JobLaunchBuilder.createWithContext(EventActivity.this)
                .setLaunchType(LaunchType.CREATE)
                .setTimestamp("")
                .setJobTable(mergedEvent != null ? new JobTable(mergedEvent) : null)
                .setLevel(entityId != null ? Long.parseLong(entityId) : 0L)
                .setJobId(event.getTitle())
                .setExtras(assetAttributes)
                .setEvent(event)
                .setPseudoTemplate(pseudoTemplate)
                .buildIntent();
        // Same request code rule as launchDynamicForm: a null or zero code becomes 2.
        if (actionParams.isActivityResultRequired())
            DynamicFormFragment.Launcher.startForResult(this, intent, actionParams.getActivityResultRequestCode() != null && actionParams.getActivityResultRequestCode() != 0
                    ? actionParams.getActivityResultRequestCode() : 2);
        else
            DynamicFormFragment.Launcher.start(this, intent);
    }

    private void handleCustomEvent(View view, ActionParams actionParams, String customEvent, Object eventMetaData, Object template, JobInfo mergedEvent, Map<String, Object> assetAttributes, Event event) {
        // A blank name ends the path with only a warning, which covers the "" passed in when the
        // default branch had no event name.
        if (AndroidHelpers.isNullOrBlankString(customEvent)) {
            AnalyticsLogger.logWarning(TAG, "Invalid CustomEvent : " + customEvent);
            return;
        }

        // The event was resolved from the custom event name. Without it no form can be titled, so
        // the user gets the "eventNotFound" toast instead.
        if (AndroidHelpers.isNotNull(event)) {
            String assetModelId = null;
            String status = null;
            Map<String, String> extendedParams = actionParams.getExtendedParams();
            // Both the id and the status prefer the extended params "entityId" and "entityStatus",
            // and fall back to the merged job's id and status.
            if (AndroidHelpers.isNotEmptyMap(extendedParams) && extendedParams.containsKey("entityId"))
                assetModelId = extendedParams.get("entityId");
            else {
                if(mergedEvent != null)
                    assetModelId = mergedEvent.getJobId().toString();
            }
            if (AndroidHelpers.isNotEmptyMap(extendedParams) && extendedParams.containsKey("entityStatus"))
                status = extendedParams.get("entityStatus");
            else {
                if (mergedEvent != null){
                    status = mergedEvent.getJobStatus();
                }
            }

            // Only with an id is a stored survey looked up first. Without one the form opens
            // directly, with no survey and no level.
            if (AndroidHelpers.isNotEmptyString(assetModelId)) {

                String finalAssetModelId = assetModelId;
                String finalStatus = status;

                JobEventViewModel<?> jobEventViewModel = createViewModel();
                // The lookup runs on the io scheduler and its result is delivered on the main
                // thread. Either callback then launches the form from the UI thread.
                jobEventViewModel.getSurveyObservable(Long.valueOf(finalAssetModelId), event.getTemplateParams(), finalStatus)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                        (SurveyFormTable surveyFormTable) -> launchFormWithTable(finalAssetModelId, actionParams, mergedEvent, assetAttributes, event, surveyFormTable),
                        (Throwable error) -> onTemplateLoadFailed(finalAssetModelId, actionParams, mergedEvent, assetAttributes, event, error));

            } else
                launchDynamicForm(null, null, actionParams, mergedEvent, assetAttributes, event);

        } else
            Toast.makeText(this, getLocalizedString("eventNotFound"), Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean hasPendingActions() {
        // Pending actions are reported purely from whether the map feature is enabled.
        return MapActionHelper.isMapEnabled(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent requestData) {
        AnalyticsLogger.logError("OnActivity result : Event activity");
        super.onActivityResult(requestCode, resultCode, requestData);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Map<String, List<MenuItemParam>> menuMap = brandingConfig.getToolbarInfo().getMenuItems();
        // Items for this screen come first, then any "ALL_SCREENS" items. Example: two screen
        // items plus one global item give ids 1 to 3, in order 0 to 2.
        boolean allScreens = AndroidHelpers.isNotEmptyMap(menuMap) && menuMap.containsKey("ALL_SCREENS");

        // A screen-specific entry alone is enough, even when the map has no ALL_SCREENS key.
        if (AndroidHelpers.isNotEmptyMap(menuMap) && (allScreens || menuMap.containsKey(getScreenName()))) {
            List<MenuItemParam> menuForThisScreen = menuMap.get(getScreenName());
            List<MenuItemParam> menuItems = AndroidHelpers.isNotEmptyList(menuForThisScreen) ? new ArrayList<>(menuForThisScreen) : new ArrayList<>();
            if (allScreens) menuItems.addAll(menuMap.get("ALL_SCREENS"));

            for (int i = 0; i < menuItems.size(); i++) {
                MenuItemParam menuItemParam = menuItems.get(i);

                // Item ids start at 1 and the loop index gives the display order. The listener
                // captures its own MenuItemParam.
                MenuItem item = menu.add(0, i + 1, i, menuItemParam.getMenuName());
                item.setShowAsAction(menuItemParam.getMenuItemProperty());
                AndroidHelpers.loadMenuIcon(this, item, menuItemParam.getMenuIcon(), null);

                item.setOnMenuItemClickListener(menuItem -> onMenuItemClicked(menuItemParam, menuItem));
            }
        }
        return true;
    }

    /**
     * Menu clicks reuse the action pipeline with null metadata, so a trigger receives the
     * looked-up view's tag instead. Items without action params are still consumed by returning
     * true.
     */
    private boolean onMenuItemClicked(MenuItemParam menuItemParam, MenuItem menuItem) {
        ActionParams actionParams = menuItemParam.getActionParams();

        if (actionParams != null) {
            onActionClicked(findViewById(menuItem.getItemId()), actionParams, null);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // mapView is null when showMapLocation never ran or its map callback never fired; destroy
        // is forwarded only when it is set.
        if (mapView != null) mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();

        VM viewModel = createViewModel();
        // The refresh flag is used once: the status broadcast is sent and the flag cleared, so the
        // next onStart does not broadcast again unless it is set again.
        if (viewModel.getScreenState().getRefreshUI()) {
            EventBroadcast.sendAssetStatusChangedBroadcast(this);
            viewModel.getScreenState().setRefreshUI(false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onEventReceived(String action, Object value) {
        super.onEventReceived(action, value);

        switch (action) {
            case ConnectivityManager.CONNECTIVITY_ACTION:
                // A true connectivity value with the asset sync status "UNSYNCED" (in any case)
                // replays the stored asset status as a custom event name.
                if (value instanceof Boolean && (boolean) value) {
                    String status = dataManager.getAssetSyncStatus();
                    if (AndroidHelpers.isNotEmptyString(status) && status.equalsIgnoreCase("UNSYNCED")) {
                        createViewModel().handleCustomEventName(dataManager.getAssetStatus().getValue());
                    }
                }
                break;
        }
    }

    // Re-enables the map's location layer once one of the location permissions is granted
    @Override
    protected void onPermissionGranted(int permissionId) {
        switch (permissionId) {
            case LOCATION_PERMISSION_REQUEST:
            case BACKGROUND_LOCATION_REQUEST:
                // The map may not be ready yet. In that case the grant does nothing here and the
                // location layer stays off.
                if (map != null)
                    //noinspection MissingPermission
                    map.setMyLocationEnabled(true);
                break;
        }
    }
}
