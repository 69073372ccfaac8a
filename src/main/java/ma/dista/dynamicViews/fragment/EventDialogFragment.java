/*
 * Dialog fragment base that passes reporting callbacks to the hosting activity and builds the
 * toolbar menu from branding config. Map location, event, job start, job info and job status
 * detail callbacks are cast to EventActivity and forwarded unchanged, so the host must be an
 * EventActivity. Enabled actions, job status changes and the pending-action check are answered by
 * MapActionHelper using this fragment. Menu items for the current screen name come first, followed
 * by items under "ALL_SCREENS". Clicking an item sends its action params through onActionClicked
 * to the activity.
 */
package ma.dista.dynamicViews.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import base.fragments.BaseDialogFragment;

import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.coreAPI.configurations.brandingConfig.MenuItemParam;
import dataRepository.backend.coreAPI.configurations.eventConfig.Event;
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams;
import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.backend.jobsAPI.models.JobStatusDetails;
import dataRepository.backend.jobsAPI.models.JobStatusInfo;
import dataRepository.database.models.JobTable;
import dataRepository.database.models.SurveyFormTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ma.dista.dynamicViews.EventActivity;

import processors.coreProcessors.ProcessorResponse;

import app.config.MapActionHelper;
import app.config.ReportingViewCallback;
import app.config.JobEventViewModel;

import views.CustomMapView;

import app.helpers.AndroidHelpers;

public abstract class EventDialogFragment<VB extends ViewDataBinding, VM extends JobEventViewModel>
        extends BaseDialogFragment<VB, VM> implements ReportingViewCallback
{


    /**
     * Always returns true, so the click counts as handled even when the item has no action params
     * and nothing is dispatched. The clicked item's action view is passed as the view, with a null
     * extra param.
     */
    private boolean onMenuItemSelected(MenuItemParam menuItem, MenuItem item) {
        ActionParams actionParams = menuItem.getActionParams();
        if (actionParams != null) {
            onActionClicked(item.getActionView(), actionParams, null);
        }
        return true;
    }


    /**
     * Each forwarding callback casts getActivity() directly, so it assumes the fragment is
     * attached to an EventActivity when it is called.
     */
    @Override
    public void showMapLocation(CustomMapView mapView, AppCompatImageView appCompatImageView, Coordinate location) {
        ((EventActivity) getActivity()).showMapLocation(mapView, appCompatImageView, location);
    }

    @Override
    public void onEvent(Event event) {
        ((EventActivity) getActivity()).onEvent(event);
    }

    @Override
    public void onJobStarted(Event event, SurveyFormTable surveyForm, JobTable jobTable, JobStatusInfo statusInfo,
                             HashMap<String, Object> data) {
        ((EventActivity) getActivity()).onJobStarted(event, surveyForm, jobTable, statusInfo, data);
    }

    @Override
    public void onJobInfoUpdated(Event event, JobInfo jobDetails, JobStatusInfo statusInfo) {
        ((EventActivity) getActivity()).onJobInfoUpdated(event, jobDetails, statusInfo);
    }

    @Override
    public void onJobStatusDetails(SurveyFormTable surveyFormTable,
                                   ProcessorResponse<JobStatusDetails> jobInfoResponse) {
        ((EventActivity) getActivity()).onJobStatusDetails(surveyFormTable, jobInfoResponse);
    }

    @Override
    public List getEnabledActions() {
        // The list comes from MapActionHelper, which is given this fragment as its source.
        return MapActionHelper.getActionList(this);
    }

    @Override
    public void onJobStatusChanged(JobStatusInfo jobStatus) {
        MapActionHelper.handleJobStatus(this, jobStatus);
    }

    @Override
    public void onActionClicked(View v, ActionParams actionParams, Object param) {
        // Unlike the other forwards, this one checks the activity first, so a click that arrives
        // while detached is dropped.
        if (AndroidHelpers.isNotNull(this.getActivity())) {
            ((EventActivity) getActivity()).onActionClicked(v, actionParams, param);
        }
    }

    @Override
    public boolean hasPendingActions() {
        // The answer is whatever MapActionHelper.isMapEnabled reports for this fragment.
        return MapActionHelper.isMapEnabled(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Menu lists are keyed by screen name, and the "ALL_SCREENS" key holds items shared by
        // every screen.
        HashMap<String, List<MenuItemParam>> menuItems = brandingConfig.getToolbarInfo().getMenuItems();
        String key = "ALL_SCREENS";
        boolean isMenuAvailableForAllScreens= AndroidHelpers.isNotEmptyMap(menuItems) && menuItems.containsKey(key);

        // The menu is built only when the map is non-empty and has either the shared key or this
        // screen's name. Otherwise no items are added.
        if (AndroidHelpers.isNotEmptyMap(menuItems) && (isMenuAvailableForAllScreens ||
                menuItems.containsKey(this.getScreenName()))) {

            List<MenuItemParam> menuList = new ArrayList<>();
            // This can be null when only the shared "ALL_SCREENS" entry matches. In that case
            // menuList stays the empty list created above.
            List<MenuItemParam> menuListForCurrentScreen = menuItems.get(this.getScreenName());

            if (AndroidHelpers.isNotEmptyList(menuListForCurrentScreen)) {
                // The screen list is copied so that addAll below extends the copy rather than the
                // configured list.
                menuList = new ArrayList<>(menuListForCurrentScreen);
            }
            if(isMenuAvailableForAllScreens)
            {
                // Shared items go after screen items. For example, screen items [A, B] plus shared
                // [C] give A, B, C.
                menuList.addAll(menuItems.get(key));
            }

            for (int i = 0; i < menuList.size(); i++) {
                MenuItemParam menuItem = menuList.get(i);
                // Group 0, id i + 1 and order i keep the list order. In the example above, A, B
                // and C get ids 1, 2 and 3 with orders 0, 1 and 2.
                MenuItem item = menu.add(0, i + 1, i, menuItem.getMenuName());
                item.setShowAsAction(menuItem.getMenuItemProperty());
                AndroidHelpers.loadMenuIcon(getContext(), item, menuItem.getMenuIcon(), null);
                // The lambda captures this iteration's MenuItemParam, so each item dispatches its
                // own action params.
                item.setOnMenuItemClickListener(clickedItem -> onMenuItemSelected(menuItem, clickedItem));


            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onEventReceived(String eventName, Object eventData) {
        super.onEventReceived(eventName, eventData);
    }
}
