/*
 * Abstract base for data-bound screens: it reads stored settings and launch extras, inflates the
 * subclass's layout through data binding, binds the subclass's view model and drives a progress
 * dialog from that model's loader status. There are two creation paths: the normal onCreate makes
 * the subclass layout the whole window, while initActivity, called in place of onCreate, nests it
 * inside a drawer shell with a branded toolbar, navigation menu, banner and offline footer. Only
 * initActivity fills activityBinding, toolbar and drawerLayout, so most toolbar and drawer helpers
 * return early on the plain path. App events reach onEventReceived from observers registered in
 * onStart and drive the offline footer, background upload workers, a mock-location shutdown and
 * screen refreshes. The error, warning, message and confirm helpers hide the loader before showing
 * their dialog, and Back closes the drawer, follows a configured back intent or asks before
 * leaving the task.
 */
package base.activities;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import dataRepository.backend.coreAPI.configurations.brandingConfig.Dimensions;
import dataRepository.backend.coreAPI.configurations.brandingConfig.ToolbarInfo;
import dataRepository.backend.coreAPI.configurations.brandingConfig.BrandingConfig;
import dataRepository.beans.NavChildBean;
import dataRepository.DataRepository;
import dataRepository.database.IDatabaseDao;
import dataRepository.preferences.SharedPref;
import dataRepository.preferences.configurations.IAppConfigPref;
import dataRepository.beans.NavParentBean;

import java.util.ArrayList;
import java.util.List;

import processors.coreProcessors.eventReceivers.AbstractEventObserver;
import processors.coreProcessors.eventReceivers.IEventObserver;

import app.adapter.NavExpandableAdapter;
import app.databinding2.ActivityBaseBinding;
import app.helpers.AndroidHelpers;
import app.helpers.ContextHelper;
import app.helpers.DialogHelper;

import app.resources.ids.BindingIds;
import app.resources.ids.DrawableIds;
import app.resources.ids.LayoutIds;
import app.resources.ids.StringRes;

import utils.BaseApplication;

import views.DistaProgressDialog;

import callbacks.ActivityMessageView;
import theme.ThemeResolver;

import analytics.AnalyticsLogger;
import analytics.NetworkUtils;
import analytics.ScreenUtils;
import analytics.SnackbarHelper;

/**
 * Base Activity for all feature-level activities.
 */
public abstract class BaseActivity<VB extends ViewDataBinding, VM extends ThemeResolver>
        extends PermissionBaseActivity implements NavExpandableAdapter.ParentToggleListener, NavExpandableAdapter.ChildClickListener, ActivityMessageView, IEventObserver {

    /**
     * Bound to the shell's checkInSwitch in initActivity; it stays null for screens created
     * through the plain onCreate path.
     */
    protected SwitchCompat toggleSwitch;

    /**
     * The drawer shell's binding, set only by initActivity; every helper that touches
     * toolbarLayout, imageView or the footer checks it for null first.
     */
    private ActivityBaseBinding activityBinding;

    /**
     * The subclass's own layout binding: onCreate makes it the window's content, while initBinding
     * inflates it and adds its root into the shell's frameLayout.
     */
    private VB binding;

    /**
     * Created at most once per path through createViewModel, because both paths only build it
     * while it is still null.
     */
    private VM viewModel;

    private Toolbar toolbar;

    private DrawerLayout drawerLayout;

    private ActionBarDrawerToggle drawerToggle;

    /**
     * Built once the view model exists, because its message comes from
     * viewModel.getLoaderMessage(); onLoaderStatusChanged shows and cancels it.
     */
    private DistaProgressDialog progressDialog;

    /**
     * Holds the most recent alert or confirm dialog so that showAlert can dismiss the previous one
     * and onDestroy can close it.
     */
    private AlertDialog alertDialog;

    /**
     * Read from the "activity_back_press_intent" extra; when present, onBackPressed starts it
     * before the normal back handling.
     */
    protected Intent backPressIntent;

    /**
     * Animation resource resolved from the "activityEnterAnimation" extra; onCreate applies it
     * when the screen opens, and finish and finishAfterTransition apply it again on close.
     */
    protected int enterAnimation;

    protected int exitAnimation;

    protected ContextHelper contextHelper;

    /**
     * Application-scoped factory, created anew on each create path and exposed to subclasses
     * through getMViewModelFactory.
     */
    protected ViewModelProvider.AndroidViewModelFactory viewModelFactory;

    /**
     * The stored settings, set first in onCreate: screens read them as pref, dataManager,
     * sessionManager, sharedPref, userConfig, viewConfigPref, appConfig, configHelper and appConfigPref, and their branding
     * section as brandingConfig and themeColors.
     */
    protected SharedPref pref;

    protected SharedPref sharedPref;

    protected SharedPref userConfig;

    protected SharedPref viewConfigPref;

    protected SharedPref appConfig;

    protected SharedPref configHelper;

    /** The app's database, for the cached job states. */
    protected IDatabaseDao appState;

    protected SharedPref dataManager;

    protected IAppConfigPref appConfigPref;

    protected BrandingConfig brandingConfig;

    protected BrandingConfig themeColors;

    protected SharedPref sessionManager;

    /**
     * readIntentExtras overwrites this with the "activityTitle" extra, or with an empty string
     * when that extra is blank, before either path builds the toolbar.
     */
    protected String title = "Fieldwise";

    protected String subtitle;

    /**
     * Defaults to true when the launch intent has no "activityDrawer" extra.
     */
    protected boolean drawerEnabled;

    /**
     * Defaults to false when the launch intent has no "activityUpEnabled" extra.
     */
    protected boolean upEnabled;

    /**
     * Bundle can be used in the derived classes
     */
    protected Bundle savedState;

    /**
     * Read from the launch intent only while viewInfoType is still null; see readIntentExtras.
     */
    protected String viewInfoName;

    protected String viewInfoType;

    /** The entity (job) the screen was opened for, from the "entityId" extra. */
    protected String entityId;

    protected String detailsActivityTitle;

    private String howToOpen;

    /**
     * This field and the three noDataFound fields below are copied straight from string extras of
     * the same names and are null when an extra is absent.
     */
    protected String loaderText;

    protected String noDataFoundText;

    protected String noDataFoundTextColor;

    protected String noDataFoundImage;

    private String enterAnimationName;

    private final String sliderType = "slider";

    private final String dialogType = "dialog";

    private final String bottomSheetType = "bottomSheet";

    /**
     * Empty by default; subclasses override it to react to a granted permission.
     */
    @Override
    protected void onPermissionGranted(int permission) {
    }

    /**
     * Id of the binding variable that receives the view model; both creation paths call
     * setVariable with it.
     */
    protected abstract int getViewModelVariableId();

    /**
     * Layout resource of the subclass screen, inflated by both creation paths.
     */
    protected abstract int getLayoutId();

    /**
     * Called only when viewModel is still null, so an instance built earlier is reused.
     */
    protected abstract VM createViewModel();

    /** Kotlin screens read the content binding as binding and the factory as mViewModelFactory. */
    protected VB getBinding() {
        return binding;
    }

    /**
     * Loads settings before anything reads pref: all the SharedPref aliases are the same instance,
     * so a write through any one of them is visible through the others. brandingConfig and
     * themeColors also point to one object, which is fetched once here.
     */
    private void readSettings() {
        pref = (SharedPref) SharedPref.getInstance(this);
        dataManager = pref;
        appConfigPref = pref;
        sessionManager = pref;
        sharedPref = pref;
        userConfig = pref;
        viewConfigPref = pref;
        appConfig = pref;
        configHelper = pref;
        appState = DataRepository.getInstance(this).getDatabase();
        brandingConfig = pref.getBrandingConfig();
        themeColors = brandingConfig;
    }

    /**
     * Returns the same binding as getBinding.
     */
    protected VB getViewBinding() {
        return binding;
    }

    /**
     * Both this and getLanguageValue return exactly what getLocalizedText gives for the key.
     */
    protected String getTranslation(String key) {
        return getLocalizedText(key);
    }

    protected String getLanguageValue(String key) {
        return getLocalizedText(key);
    }

    /** Screens load their data here once the permissions they need are handled. */
    public void onPermissionsSetupComplete() {
    }

    /** A pull-to-refresh loads the screen's data again. */
    public void onRefresh() {
        // By default a refresh simply repeats the screen's initial data load.
        onPermissionsSetupComplete();
    }

    /** The kind of navigation a screen uses; screens with their own override it. */
    protected int getNavigationType() {
        return 0;
    }

    /** A launch input of this screen (the configuration's inputParams arrive as string extras). */
    protected String getConfigValue(String key) {
        // getStringExtra gives null when the key is absent or when its value is not a String.
        return getIntent().getStringExtra(key);
    }

    protected ViewModelProvider.AndroidViewModelFactory getMViewModelFactory() {
        return viewModelFactory;
    }


    /**
     * The gradient is painted over any solid colour that setToolbarColor has already applied,
     * because setupToolbar calls this step last.
     */
    private void applyToolbarGradient(List<String> colors) {

        GradientDrawable gradientDrawable = createGradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                colors
        );

        // A null or empty colour list produces no drawable, so the solid toolbar colour remains in
        // place.
        if (AndroidHelpers.isNull(toolbar) ||
                AndroidHelpers.isNull(gradientDrawable)) {
            return;
        }

        // Zero radius keeps the toolbar's corners square.
        gradientDrawable.setCornerRadius(0);

        toolbar.setBackground(gradientDrawable);
    }

    private void showAlertOnUiThread(
            final String title,
            final String message
    ) {
        // runOnUiThread runs the work at once when already on the main thread and posts it
        // otherwise, so background callers such as onError can still raise dialogs.
        runOnUiThread(() -> showAlert(title, message));
    }

    private void showExitDialog(String messageKey) {

        // The confirm action sends the user to the launcher home screen and finishes this screen,
        // and cancel only closes the dialog; both title and message pass through
        // BaseApplication.getLanguageValueFromKey.
        alertDialog = DialogHelper.showConfirmDialog(
                this,
                BaseApplication.getLanguageValueFromKey(
                        "exit"
                ),
                BaseApplication.getLanguageValueFromKey(
                        messageKey
                ),
                new DialogHelper.ConfirmDialogListener() {

                    @Override
                    public void onCancel() {
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {

                        Intent startMain =
                                new Intent(Intent.ACTION_MAIN);

                        startMain.addCategory(
                                Intent.CATEGORY_HOME
                        );

                        // FLAG_ACTIVITY_NEW_TASK is needed so the home intent opens the launcher
                        // in its own task rather than stacking it on this one.
                        startMain.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK
                        );

                        startActivity(startMain);

                        finish();
                    }
                }
        );
    }

    /**
     * Nests the subclass layout inside the drawer shell; it needs activityBinding already set,
     * because the root is added into toolbarLayout.frameLayout.
     */
    private void initBinding() {

        // Inflating with a null parent produces a detached view that DataBindingUtil.bind can wrap
        // before it is attached to the shell.
        View content = View.inflate(
                this,
                getLayoutId(),
                null
        );

        binding = DataBindingUtil.bind(content);

        View parent = binding.getRoot();

        activityBinding.toolbarLayout.frameLayout.addView(parent);

        if (viewModel == null)
            viewModel = createViewModel();

        // The view model gets this activity as its view before the layout reads it, so its
        // callbacks can reach the message helpers.
        viewModel.attachView(this);

        binding.setVariable(
                getViewModelVariableId(),
                viewModel
        );

        // Applies the bindings immediately, so the first frame already shows view-model values
        // rather than empty views.
        binding.executePendingBindings();
    }

    /**
     * Turns colour strings into a gradient drawable: for example, ["#FF0000", "#0000FF"] with
     * LEFT_RIGHT runs from red on the left to blue on the right. Color.parseColor accepts #RRGGBB
     * or #AARRGGBB and throws IllegalArgumentException for any other text, and nothing here
     * catches that.
     */
    private GradientDrawable createGradientDrawable(
            GradientDrawable.Orientation orientation,
            List<String> colors
    ) {

        if (AndroidHelpers.isNullOrEmptyList(colors)) {
            return null;
        }

        int colorCount = colors.size();

        int[] colorArray =
                new int[colorCount];

        for (int i = 0; i < colorCount; i++) {

            colorArray[i] = Color.parseColor(
                    colors.get(i)
            );
        }

        return buildGradientDrawable(
                orientation,
                colorArray
        );
    }

    /**
     * Wraps the parsed colour array in a GradientDrawable with the given orientation.
     */
    private GradientDrawable buildGradientDrawable(
            GradientDrawable.Orientation orientation,
            int[] colors
    ) {

        if (AndroidHelpers.isNull(colors)) {
            return null;
        }

        return new GradientDrawable(
                orientation,
                colors
        );
    }

    private void closeAllActivities() {
        // finishAffinity closes this activity and the activities below it in the task that share
        // its affinity; it is the acknowledgement action for the mock-location error.
        finishAffinity();
    }

    private void onNavigationClick(View view) {
        // Routes the toolbar's up arrow through onBackPressed, so drawer closing, the back intent
        // and the exit prompt all apply to it.
        onBackPressed();
    }

    /**
     * Only one alert is tracked at a time: any earlier one is dismissed before the new one
     * replaces it in alertDialog. If showing fails, the error is logged and whatever dialog is
     * still held is dismissed.
     */
    private void showAlert(
            String title,
            String message
    ) {

        try {

            if (AndroidHelpers.isNotNull(alertDialog)) {
                alertDialog.dismiss();
            }

            alertDialog = DialogHelper.showAlert(
                    this,
                    title,
                    message
            );

        } catch (Exception exception) {

            AnalyticsLogger.logErrorWithTag(
                    BaseActivity.class.getSimpleName(),
                    "showAlertMessage : "
                            + exception.getMessage()
            );

            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        }
    }

    private void showSnackBar(String message) {

        // Shows a short snackbar on the content view; showToastMessage below does exactly the
        // same, so both showSnackbarMessage and showToast produce a snackbar.
        SnackbarHelper.primarySnackbarOnContent(
                this,
                message,
                Snackbar.LENGTH_SHORT
        ).show();
    }

    private void showToastMessage(String message) {

        SnackbarHelper.primarySnackbarOnContent(
                this,
                message,
                Snackbar.LENGTH_SHORT
        ).show();
    }

    /**
     * Wires the drawer to the toolbar and fills the menu list from ThemeColors, leaving out items
     * disabled for this screen; it needs toolbar to be set, so setupToolbar must run first.
     */
    private void setupNavigationDrawer() {

        drawerLayout = activityBinding.drawerLayout;

        drawerToggle =
                new ActionBarDrawerToggle(
                        this,
                        drawerLayout,
                        toolbar,
                        StringRes.navigation_drawer_open,
                        StringRes.navigation_drawer_close
                );

        drawerLayout.addDrawerListener(drawerToggle);

        // Makes the hamburger icon match the drawer's current open or closed state.
        drawerToggle.syncState();

        RecyclerView recyclerView =
                activityBinding.rvNavMenus;

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration divider =
                new DividerItemDecoration(
                        this,
                        layoutManager.getOrientation()
                );

        // Tints the divider drawable with the branding divider colour, using DARKEN blending.
        divider.getDrawable()
                .setColorFilter(
                        Color.parseColor(
                                ThemeColors.getDividerColor()
                        ),
                        PorterDuff.Mode.DARKEN
                );

        recyclerView.addItemDecoration(divider);

        try {

            List<NavParentBean> menuList =
                    ThemeColors.getDrawerMenu();

            List<NavParentBean> updatedMenuList =
                    new ArrayList<>();

            // An item is dropped when its extended params and screen id are both present and the
            // string form of "isDisabledForScreen" contains this screen's name. Because this is a
            // substring test, a value of "[Home, Jobs]" hides the item on a screen named "Jobs"
            // and also on one named "Job".
            for (NavParentBean item : menuList) {

                if (AndroidHelpers.isNotNull(
                        item.getExtendedParamsV2()
                )
                        && AndroidHelpers.isNotNull(
                        item.getScreenId()
                )) {

                    Object disabledScreens =
                            item.getExtendedParamsV2()
                                    .get("isDisabledForScreen");

                    if (disabledScreens != null
                            && disabledScreens.toString()
                            .contains(getScreenName())) {
                        continue;
                    }
                }

                updatedMenuList.add(item);
            }

            // Both listener roles are this activity, so parent toggles and child clicks come back
            // to onParentToggled and onChildSelected.
            NavExpandableAdapter adapter =
                    new NavExpandableAdapter(
                            this,
                            updatedMenuList,
                            ThemeColors.getColorPrimary()
                    ).setListeners(
                            this,
                            this
                    );

            recyclerView.setAdapter(adapter);

        } catch (Exception exception) {

            // Any failure while building the menu is only logged, and the drawer is left with no
            // adapter.
            AnalyticsLogger.logVerboseWithTag(
                    BaseActivity.class.getSimpleName(),
                    exception.getMessage()
            );
        }
    }

    /**
     * Sets the shell toolbar as the action bar and applies branding in a fixed order: title,
     * elevation, solid colour, then gradient, so a gradient always wins over the solid colour.
     */
    private void setupToolbar() {

        toolbar =
                activityBinding.toolbarLayout.toolbar;

        setSupportActionBar(toolbar);

        ToolbarInfo toolbarInfo =
                ThemeColors.getToolbarInfo();

        setTitle(
                getLocalizedText(title)
        );

        setToolbarElevationEnabled(
                toolbarInfo.getElevation()
        );

        setToolbarColor(
                toolbarInfo.getColor()
        );

        applyToolbarGradient(
                toolbarInfo.getGradientColor()
        );
    }

    /**
     * Paints the banner image view's background; a missing shell or a blank colour leaves the
     * current background unchanged.
     */
    private void setContainerColor(String color) {

        if (AndroidHelpers.isNull(activityBinding)
                || AndroidHelpers.isNullOrBlankString(
                color
        )) {
            return;
        }

        activityBinding.imageView
                .setBackgroundColor(
                        AndroidHelpers.parseColorOrWhite(
                                color
                        )
                );
    }

    /**
     * On the plain onCreate path drawerLayout is never set, so this returns without effect.
     * Otherwise LOCK_MODE_LOCKED_CLOSED keeps the drawer shut against swipes while the indicator
     * is hidden.
     */
    protected void setDrawerEnabled(boolean enabled) {

        if (AndroidHelpers.isNull(drawerLayout)) {
            return;
        }

        drawerToggle.setDrawerIndicatorEnabled(
                enabled
        );

        drawerLayout.setDrawerLockMode(
                enabled
                        ? DrawerLayout.LOCK_MODE_UNLOCKED
                        : DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        );
    }

    /**
     * Colours the frame that hosts the subclass layout; a null or blank value keeps the existing
     * background.
     */
    protected void setContentBackground(String background) {

        if (AndroidHelpers.isNull(activityBinding)
                || AndroidHelpers.isNullOrBlankString(
                background
        )) {
            return;
        }

        activityBinding.toolbarLayout.frameLayout
                .setBackgroundColor(
                        AndroidHelpers.parseColorOrWhite(
                                background
                        )
                );
    }

    /**
     * The toolbar only exists on the drawer path, so on the plain path this returns without doing
     * anything.
     */
    protected void setToolbarColor(String color) {

        if (AndroidHelpers.isNull(toolbar)
                || AndroidHelpers.isNullOrBlankString(
                color
        )) {
            return;
        }

        toolbar.setBackgroundColor(
                AndroidHelpers.parseColorOrWhite(
                        color
                )
        );
    }

    /**
     * Passing true changes nothing and keeps the layout's own elevation; only false acts, dropping
     * the app bar's target elevation to 0.
     */
    protected void setToolbarElevationEnabled(
            boolean enabled
    ) {

        if (AndroidHelpers.isNull(activityBinding)) {
            return;
        }

        if (!enabled) {

            activityBinding.toolbarLayout
                    .appBar
                    .setTargetElevation(0f);
        }
    }

    /**
     * GONE removes the app bar from layout entirely, so the content moves up into its space.
     */
    protected void setToolbarVisible(boolean visible) {

        if (AndroidHelpers.isNull(activityBinding)) {
            return;
        }

        activityBinding.toolbarLayout
                .appBar.setVisibility(
                        visible
                                ? View.VISIBLE
                                : View.GONE
                );
    }

    /**
     * Despite the parameter name, the text goes into the subtitle view, styled with the colour and
     * gravity from ToolbarInfo.
     */
    protected void setToolbarTitleFromInfo(String title) {

        ToolbarInfo toolbarInfo =
                ThemeColors.getToolbarInfo();

        setToolbarTitleStyle(
                title,
                toolbarInfo.getTextColor(),
                toolbarInfo.getToolbarTextGravity()
        );
    }

    /**
     * A blank text hides the subtitle and makes the main title 18dp; any other text shows the
     * subtitle and sets the title to 16dp. For example, "Details" yields a 16dp title above a
     * localized "Details" subtitle coloured toolbarTextColor, or white when that colour is blank.
     */
    protected void setToolbarTitleStyle(
            String title,
            String toolbarTextColor,
            int toolbarTextGravity
    ) {

        if (AndroidHelpers.isNull(activityBinding)) {
            return;
        }

        boolean alignLeft =
                AndroidHelpers.isNullOrBlankString(
                        title
                );

        float textSize =
                alignLeft
                        ? ScreenUtils.dpToPx(18f)
                        : ScreenUtils.dpToPx(16f);

        activityBinding.toolbarLayout.tvToolbarTitle
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        activityBinding.toolbarLayout.tvToolbarSubTitle
                .setVisibility(
                        alignLeft
                                ? View.GONE
                                : View.VISIBLE
                );

        if (alignLeft) {
            return;
        }

        activityBinding.toolbarLayout.tvToolbarSubTitle.setText(
                getLocalizedText(title)
        );

        activityBinding.toolbarLayout.tvToolbarSubTitle.setGravity(
                toolbarTextGravity
        );

        activityBinding.toolbarLayout.tvToolbarSubTitle.setTextColor(
                Color.parseColor(
                        AndroidHelpers.isNullOrBlankString(
                                toolbarTextColor
                        ) ? "#FFFFFF" : toolbarTextColor
                )
        );
    }

    /**
     * This is an overload of the platform's setTitle(CharSequence), not an override, so only calls
     * typed as String come here. It fills in gravity, then colour, from ToolbarInfo on its way to
     * setTitleAndColor.
     */
    protected void setTitle(String title) {

        setTitleGravity(
                title,
                ThemeColors.getToolbarInfo()
                        .getToolbarTextGravity()
        );
    }

    protected void setTitleGravity(
            String title,
            int gravity
    ) {

        setTitleAndColor(
                title,
                ThemeColors.getToolbarInfo()
                        .getTextColor(),
                gravity
        );
    }

    /**
     * A blank title or a missing shell changes nothing. Otherwise the localized title goes both to
     * the action bar and to the custom title view, coloured titleColor, or white when that is
     * blank.
     */
    protected void setTitleAndColor(
            String title,
            String titleColor,
            int gravity
    ) {

        if (AndroidHelpers.isNull(activityBinding)
                || AndroidHelpers.isNullOrBlankString(
                title
        )) {
            return;
        }

        ActionBar actionBar = getSupportActionBar();

        if (AndroidHelpers.isNotNull(actionBar)) {

            actionBar.setTitle(
                    getLocalizedText(title)
            );
        }

        activityBinding.toolbarLayout.tvToolbarTitle.setText(
                getLocalizedText(title)
        );

        activityBinding.toolbarLayout.tvToolbarTitle.setGravity(
                gravity
        );

        activityBinding.toolbarLayout.tvToolbarTitle.setTextColor(
                Color.parseColor(
                        AndroidHelpers.isNullOrBlankString(
                                titleColor
                        ) ? "#FFFFFF" : titleColor
                )
        );
    }

    /**
     * Adds the fragment into the container without removing any fragment already there, and keeps
     * the transaction off the back stack, so Back does not undo it.
     */
    protected void replaceFragment(
            int containerId,
            Fragment fragment,
            String tag
    ) {

        getSupportFragmentManager()
                .beginTransaction()
                .add(
                        containerId,
                        fragment,
                        tag
                )
                .disallowAddToBackStack()
                .commit();
    }

    /**
     * The arrow colour follows the branding's back-navigation colour: "#000000", in any letter
     * case, gives the black arrow, and every other value, including a blank one that is treated as
     * "#FFFFFF", gives the white arrow.
     */
    protected int getBackNavigationIcon() {

        String backNavigationColor =
                ThemeColors.getToolbarInfo()
                        .getBackNavigationColor();

        if ("#000000".equalsIgnoreCase(
                AndroidHelpers.isNullOrBlankString(
                        backNavigationColor
                ) ? "#FFFFFF"
                        : backNavigationColor
        )) {

            return DrawableIds.ic_arrow_back_black_24dp;

        } else {

            return DrawableIds.ic_arrow_back_white_24dp;
        }
    }

    /**
     * Alternative to onCreate for screens hosted inside the navigation drawer layout.
     */
    protected void initActivity(
            Bundle savedInstanceState
    ) {

        // Clears the opening transition for drawer-hosted screens, unlike onCreate, which applies
        // the animations taken from the extras.
        overridePendingTransition(
                0,
                0
        );

        // Calls the parent class's onCreate directly and skips this class's own onCreate, so the
        // exact-alarm prompt and the full-window content binding do not happen on this path.
        super.onCreate(
                savedInstanceState
        );

        readSettings();

        readIntentExtras();

        savedState =
                savedInstanceState;

        int orientation =
                getScreenOrientation();

        // A subclass that returns SCREEN_ORIENTATION_UNSPECIFIED leaves the orientation up to the
        // system.
        if (orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {

            setRequestedOrientation(
                    orientation
            );
        }

        contextHelper =
                ContextHelper.getInstance(
                        this
                );

        activityBinding = DataBindingUtil.setContentView(this, LayoutIds.activity_nav_base);

        // The asset info is loaded here, which is why readSettings has to run first.
        activityBinding.setAssetInfo(pref.getAssetInfo());

        toggleSwitch = activityBinding.checkInSwitch;

        viewModelFactory =
                new ViewModelProvider.AndroidViewModelFactory(
                        getApplication()
                );

        // The shell's own theme view model comes from the ViewModelProvider, so it is kept across
        // configuration changes, unlike the subclass view model, which createViewModel builds.
        ThemeResolver themeViewModel =
                new ViewModelProvider(
                        this,
                        viewModelFactory
                ).get(
                        ThemeResolver.class
                );

        activityBinding.setVariable(
                BindingIds.viewModel,
                themeViewModel
        );

        activityBinding.executePendingBindings();

        themeViewModel.attachView(
                this
        );

        // The toolbar must exist before the drawer is set up, because the drawer toggle is built
        // around it.
        setupToolbar();

        setupNavigationDrawer();

        setStatusBarColor(
                ThemeColors.getColorPrimaryDark()
        );

        Dimensions dimensions = ThemeColors.getNavBanner();

        if (dimensions != null) {
            // Tablets load the banner's seven-inch image and other devices load the default one;
            // without banner dimensions the container keeps its current colour.
            String imageUrl = AndroidHelpers.isTablet(this) ? dimensions.getSevenInch() : dimensions.getDefaultInch();
            setNavBannerColor(imageUrl);
        }

        setNavigationBarColor(
                ThemeColors.getColorNavBar()
        );

        setContentBackground(
                ThemeColors.getColorbackground()
        );

        // Runs after the shell is bound, because it adds the subclass layout into the shell's
        // frame and creates the view model that the progress dialog reads.
        initBinding();

        progressDialog =
                AndroidHelpers.createProgressDialog(
                        this,
                        getLocalizedText(
                                viewModel.getLoaderMessage()
                        )
                );

        // Every loader status change from the view model shows or hides the progress dialog while
        // this activity is at least started.
        viewModel
                .getLoaderStatus()
                .observe(
                        this,
                        loading -> onLoaderStatusChanged((Boolean) loading)
                );

        // Sends the current connectivity state through the normal event path once, so the offline
        // footer is correct and, when online, the upload workers start before any broadcast
        // arrives.
        onEventReceived(
                ConnectivityManager.CONNECTIVITY_ACTION,
                NetworkUtils.isNetworkConnected(
                        this
                )
        );
    }

    /**
     * Copies launch extras into fields; both creation paths call it right after readSettings.
     * getTransitionAnimRes turns the animation names into resource ids.
     */
    protected void readIntentExtras() {

        enterAnimation =
                AndroidHelpers.getTransitionAnimRes(
                        getIntent()
                                .getStringExtra(
                                        "activityEnterAnimation"
                                )
                );

        exitAnimation =
                AndroidHelpers.getTransitionAnimRes(
                        getIntent()
                                .getStringExtra(
                                        "activityExitAnimation"
                                )
                );

        enterAnimationName =
                getIntent()
                        .getStringExtra(
                                "activityEnterAnimation"
                        );

        howToOpen =
                getIntent()
                        .getStringExtra(
                                "howToOpen"
                        );

        loaderText =
                getIntent()
                        .getStringExtra(
                                "loaderText"
                        );

        noDataFoundText =
                getIntent()
                        .getStringExtra(
                                "noDataFoundText"
                        );

        noDataFoundTextColor =
                getIntent()
                        .getStringExtra(
                                "noDataFoundTextColor"
                        );

        noDataFoundImage =
                getIntent()
                        .getStringExtra(
                                "noDataFoundImage"
                        );

        drawerEnabled =
                getIntent()
                        .getBooleanExtra(
                                "activityDrawer",
                                true
                        );

        upEnabled =
                getIntent()
                        .getBooleanExtra(
                                "activityUpEnabled",
                                false
                        );

        // The back-press intent is read as a Parcelable extra and is null when absent.
        backPressIntent =
                getIntent()
                        .getParcelableExtra(
                                "activity_back_press_intent"
                        );

        title =
                getIntent()
                        .getStringExtra(
                                "activityTitle"
                        );

        if (AndroidHelpers.isNullOrBlankString(title)) {

            title = "";
        }

        // On the first call viewInfoType is still null, so viewInfoName is always read;
        // viewInfoType is assigned only afterwards, so a later call keeps the earlier name.
        if (viewInfoType == null) {

            viewInfoName =
                    getIntent()
                            .getStringExtra(
                                    "viewInfoName"
                            );
        }

        viewInfoType =
                getIntent()
                        .getStringExtra(
                                "viewInfoType"
                        );

        entityId = getIntent().getStringExtra("entityId");
    }

    /**
     * Applies the animations from the extras to the closing transition; the call has to come after
     * super.finish() to affect it.
     */
    @Override
    public void finish() {

        super.finish();

        overridePendingTransition(
                enterAnimation,
                exitAnimation
        );
    }

    @Override
    public void finishAfterTransition() {

        super.finishAfterTransition();

        overridePendingTransition(
                enterAnimation,
                exitAnimation
        );
    }

    /**
     * Only stores the value; nothing in this class writes it to the toolbar views.
     */
    public void setSubtitle(String subtitle) {

        this.subtitle = subtitle;
    }

    /**
     * Empty hook for named optional events; subclasses that need them override it.
     */
    public void onOptionalEvent(
            String eventName,
            String firstValue,
            String secondValue
    ) {
    }

    /**
     * The developer-options setting is read with a default of 1 on "eng" builds and 0 otherwise,
     * so a missing setting counts as enabled only on such builds. When enabled, an alert is shown,
     * and acknowledging it sends the user home and finishes this screen.
     */
    public Boolean isDeveloperOptionsEnabled() {

        boolean enabled =
                Settings.Secure.getInt(
                        getContentResolver(),

                        Settings.Global.DEVELOPMENT_SETTINGS_ENABLED,

                        Build.TYPE.equals(
                                "eng"
                        ) ? 1 : 0
                ) != 0;

        if (enabled) {

            alertDialog = DialogHelper.showAlertWithCallback(
                    this,
                    BaseApplication.getLanguageValueFromKey(
                            "actionNotAllowed"
                    ),
                    BaseApplication.getLanguageValueFromKey(
                            "developerOptionEnabled"
                    ),
                    new DialogHelper.DialogListener() {

                        @Override
                        public void onAcknowledged() {

                            Intent startMain =
                                    new Intent(Intent.ACTION_MAIN);

                            startMain.addCategory(
                                    Intent.CATEGORY_HOME
                            );

                            startMain.setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                            );

                            startActivity(startMain);

                            finish();
                        }
                    }
            );
        }

        return enabled;
    }

    public void checkDeveloperOptions() {

        // Runs on every onStart; the returned value is discarded, so only the blocking dialog
        // matters here.
        isDeveloperOptionsEnabled();
    }

    @Override
    public void showSnackbarMessage(String message) {

        runOnUiThread(() ->
                showSnackBar(message)
        );
    }

    @Override
    public void showToast(String message) {

        runOnUiThread(() ->
                showToastMessage(message)
        );
    }

    @Override
    protected boolean isAssetInfoAvailable() {
        // True once the stored settings hold asset info; that same value also decides whether
        // onCreate prompts for exact-alarm permission.
        return AndroidHelpers.isNotNull(pref.getAssetInfo());
    }

    @Override
    protected void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data
    ) {

        super.onActivityResult(
                requestCode,
                resultCode,
                data
        );

        // Passes each result to the fragments held by this activity's fragment manager; nested
        // child fragments are not reached by this loop.
        List<Fragment> fragments =
                getSupportFragmentManager().getFragments();

        for (Fragment fragment : fragments) {

            fragment.onActivityResult(
                    requestCode,
                    resultCode,
                    data
            );
        }
    }

    /**
     * Back is handled in order: an open drawer is closed; otherwise a configured back intent is
     * started and the screen then pops as usual; otherwise, at the task root, an exit prompt is
     * shown instead of leaving.
     */
    @Override
    public void onBackPressed() {

        if (AndroidHelpers.isNotNull(drawerLayout)
                && drawerLayout.isDrawerOpen(
                GravityCompat.START
        )) {

            drawerLayout.closeDrawer(
                    GravityCompat.START
            );

        } else {

            if (AndroidHelpers.isNotNull(
                    backPressIntent
            )) {

                startActivity(
                        backPressIntent
                );

            } else if (isTaskRoot()) {

                showExitDialog(
                        BaseApplication.getLanguageValueFromKey(
                                "doYouWantToExit?"
                        )
                );

                // Returning here stops the super call, so the screen stays open until the user
                // answers the prompt.
                return;
            }

            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(
            Configuration configuration
    ) {

        super.onConfigurationChanged(
                configuration
        );

        if (AndroidHelpers.isNotNull(drawerToggle)) {

            // Keeps the drawer indicator in step with the new configuration; on the plain path
            // there is no toggle, so the call is skipped.
            drawerToggle.onConfigurationChanged(
                    configuration
            );
        }
    }

    /**
     * The plain creation path: it mirrors initActivity's settings, extras, orientation and
     * view-model steps, but makes the subclass layout the whole window, without any toolbar or
     * drawer shell.
     */
    @Override
    protected void onCreate(
            @Nullable Bundle savedInstanceState
    ) {

        super.onCreate(
                savedInstanceState
        );

        readSettings();

        readIntentExtras();

        // Called after readIntentExtras, because the animation ids come from the extras.
        overridePendingTransition(
                enterAnimation,
                exitAnimation
        );

        savedState =
                savedInstanceState;

        int orientation =
                getScreenOrientation();

        if (orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {

            setRequestedOrientation(
                    orientation
            );
        }

        binding =
                DataBindingUtil.setContentView(
                        this,
                        getLayoutId()
                );

        viewModelFactory =
                new ViewModelProvider.AndroidViewModelFactory(
                        getApplication()
                );

        if (viewModel == null)
            viewModel = createViewModel();

        binding.setVariable(
                getViewModelVariableId(),
                viewModel
        );

        binding.executePendingBindings();

        progressDialog =
                AndroidHelpers.createProgressDialog(
                        this,
                        getLocalizedText(
                                viewModel.getLoaderMessage()
                        )
                );

        viewModel
                .getLoaderStatus()
                .observe(
                        this,
                        loading -> onLoaderStatusChanged((Boolean) loading)
                );

        AlarmManager alarmManager =
                (AlarmManager)
                        getSystemService(
                                Context.ALARM_SERVICE
                        );

        // The SDK check comes first so that canScheduleExactAlarms is only called on Android 12
        // and later, where it exists. Devices with asset info and without exact-alarm permission
        // are sent to the system settings screen on every creation.
        boolean alarmIssue =
                AndroidHelpers.isNotNull(
                        pref.getAssetInfo()
                )
                        && android.os.Build.VERSION.SDK_INT >=
                        android.os.Build.VERSION_CODES.S
                        && !alarmManager.canScheduleExactAlarms();

        if (alarmIssue) {

            Intent alarmIntent =
                    new Intent(
                            Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                    );

            startActivity(
                    alarmIntent
            );
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(
                menu
        );
    }

    /**
     * Closes the drawer before handing the chosen item to the subclass hook; without a drawer
     * nothing happens.
     */
    @Override
    public void onChildSelected(
            int parentIndex,
            int childIndex,
            NavChildBean navChild
    ) {

        if (AndroidHelpers.isNull(drawerLayout)) {
            return;
        }

        drawerLayout.closeDrawer(
                GravityCompat.START
        );

        onNavChildSelected(
                navChild
        );
    }

    /**
     * Empty by default; drawer screens override it to navigate to the selected item.
     */
    protected void onNavChildSelected(
            NavChildBean navChild
    ) {
    }

    /** A drawer item with a custom event and no configured event: screens that handle one override this. */
    protected void onNavChildClick(View view, NavChildBean navChild, Object tag) {
    }

    /**
     * Dialogs are closed and the connectivity observer unregistered before the window goes away,
     * so they do not outlive the activity.
     */
    @Override
    protected void onDestroy() {

        if (AndroidHelpers.isNotNull(
                alertDialog
        )) {

            alertDialog.dismiss();
        }

        if (progressDialog != null
                && progressDialog.isShowing()) {

            progressDialog.cancel();
        }

        AbstractEventObserver.unregisterConnectivityChangeObserver(
                this,
                this
        );

        super.onDestroy();
    }

    /**
     * Hides the loader, logs under the screen name, then shows a localized "error" alert on the UI
     * thread with the message looked up as a key; "+ \"\"" turns a null message into "null" for
     * the log.
     */
    @Override
    public void onError(String message) {

        viewModel.hideLoader();

        AnalyticsLogger.logErrorWithTag(
                getScreenName(),
                message + ""
        );

        showAlertOnUiThread(
                getLocalizedText(
                        "error"
                ),
                getLocalizedText(
                        message
                )
        );
    }

    /**
     * Global implementation of Event Receiver of application
     *
     * @param eventName      : Specific Event Name to match with the event
     * @param optionalsParam :    Optional argument based on the event
     */

    @Override
    public void onEventReceived(
            String eventName,
            Object optionalsParam
    ) {

        AnalyticsLogger.logVerboseWithTag(
                BaseActivity.class.getSimpleName(),
                "onEventReceived : EventName : "
                        + eventName
                        + " : Data : "
                        + optionalsParam
        );

        // Event names not listed here are only logged.
        switch (eventName) {

            case "ma.dista.action.MOCK_LOCATION_DETECTED":

                // Skipped while the activity is finishing or destroyed, so no dialog is attached
                // to a dead window. Acknowledging the dialog runs finishAffinity.
                if (!isFinishing() && !isDestroyed()) {

                    AnalyticsLogger.logErrorWithTag(
                            BaseActivity.class.getSimpleName(),
                            "BaseActivity : Ignoring mock location."
                    );

                    showErrorDialog(
                            "mockLocationNotAllowed",
                            this::closeAllActivities
                    );
                }

                break;

            case ConnectivityManager.CONNECTIVITY_ACTION:

                AnalyticsLogger.logVerboseWithTag(
                        BaseActivity.class.getSimpleName(),
                        "onEventReceived : EventName : "
                                + eventName
                                + " : Online : "
                                + optionalsParam
                );

                // The payload must be a Boolean: null unboxes into a NullPointerException, and any
                // other type throws ClassCastException.
                boolean isOnline =
                        (boolean) optionalsParam;

                if (isOnline) {

                    // Regaining the network restarts the survey uploader and the pending job
                    // transaction worker.
                    BaseApplication
                            .getBaseApplication()
                            .initializeSurveyUploaderWorker(
                                    true
                            );

                    BaseApplication
                            .getBaseApplication()
                            .initializePendingJobTransactionsWorker();
                }

                // The offline footer exists only in the drawer shell, so plain screens stop here
                // once the workers are started.
                if (AndroidHelpers.isNull(
                        activityBinding
                )) {

                    return;
                }

                // The footer is shown while offline and hidden while online.
                activityBinding.toolbarLayout.footerTextView.setVisibility(
                        isOnline
                                ? View.GONE
                                : View.VISIBLE
                );

                break;
            case "REFRESH_SCREEN":
                // A "REFRESH_SCREEN" event hands off to refreshScreen.
                refreshScreen();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(
            MenuItem item
    ) {

        return super.onOptionsItemSelected(
                item
        );
    }

    /**
     * Only a parent that has children closes the drawer and is passed to onNavChildSelected, which
     * accepts a NavParentBean where a NavChildBean is expected; a parent with no children, or a
     * missing drawer, does nothing here.
     */
    @Override
    public void onParentToggled(
            int parentIndex,
            NavParentBean parent
    ) {

        if (!parent.hasChild()
                || AndroidHelpers.isNull(
                drawerLayout
        )) {

            return;
        }

        drawerLayout.closeDrawer(
                GravityCompat.START
        );

        onNavChildSelected(
                parent
        );
    }

    @Override
    protected void onPostCreate(
            Bundle savedInstanceState
    ) {

        super.onPostCreate(
                savedInstanceState
        );

        if (AndroidHelpers.isNotNull(
                drawerToggle
        )) {

            // Syncs again after state restore, so a drawer reopened after recreation shows the
            // matching indicator.
            drawerToggle.syncState();
        }
    }

    /**
     * When the loader dialog exists but is not showing, it is rebuilt so that it carries the view
     * model's current loader message.
     */
    @Override
    protected void onPostResume() {

        super.onPostResume();

        if (AndroidHelpers.isNotNull(
                progressDialog
        )
                && !progressDialog.isShowing()) {

            progressDialog =
                    AndroidHelpers.createProgressDialog(
                            this,
                            getLocalizedText(
                                    viewModel.getLoaderMessage()
                            )
                    );
        }
    }

    @Override
    protected void onRestoreInstanceState(
            @Nullable Bundle savedInstanceState
    ) {

        super.onRestoreInstanceState(
                savedInstanceState
        );

        // Keeps savedState pointing at the latest restored bundle rather than only the one passed
        // to onCreate.
        savedState =
                savedInstanceState;
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    /**
     * Observers are registered on every start; onStop unregisters the mock-location and
     * auto-checkout observers, onDestroy the connectivity observer.
     */
    @Override
    protected void onStart() {

        // The developer-options check runs before the observers are registered, so its dialog can
        // appear on every return to the screen.
        super.onStart();

        checkDeveloperOptions();

        AbstractEventObserver.registerConnectivityChangeObserver(
                this,
                this
        );

        AbstractEventObserver.registerMockLocationDetectorObserver(
                this,
                this
        );

        AbstractEventObserver.registerAutoCheckoutObserver(
                this,
                this
        );
    }

    @Override
    protected void onStop() {

        // The connectivity observer stays registered past onStop and is removed in onDestroy, so
        // connectivity changes still reach a stopped screen.
        AbstractEventObserver.unregisterMockLocationDetectorObserver(
                this,
                this
        );

        AbstractEventObserver.unregisterAutoCheckoutObserver(
                this,
                this
        );

        super.onStop();
    }

    /**
     * Like onError, but the dialog is shown directly on the calling thread with a caller-supplied
     * acknowledgement listener; it is not posted to the UI thread.
     */
    public void showErrorDialog(
            String message,
            DialogHelper.DialogListener listener
    ) {

        viewModel.hideLoader();

        AnalyticsLogger.logErrorWithTag(
                getScreenName(),
                message + ""
        );

        DialogHelper.showAlertWithCallback(
                this,
                getLocalizedText(
                        "error"
                ),
                getLocalizedText(
                        message
                ),
                listener
        );
    }

    /**
     * A true status cancels any dialog already showing, refreshes the localized message and shows
     * it again; false cancels it. A null status fails when unboxed, and the catch then cancels the
     * dialog and logs.
     */
    protected void onLoaderStatusChanged(Boolean loading) {

        try {

            if (loading) {

                if (progressDialog.isShowing()) {

                    progressDialog.cancel();
                }

                progressDialog.setDialogMessage(getLocalizedText(viewModel.getLoaderMessage()));

                progressDialog.show();

            } else {

                progressDialog.cancel();
            }

        } catch (Exception exception) {

            if (progressDialog != null) {

                progressDialog.cancel();
            }

            AnalyticsLogger.logVerboseWithTag(
                    BaseActivity.class.getSimpleName(),
                    "onLoaderStatusChanged : "
                            + exception.getMessage()
            );
        }
    }

    /**
     * Here message is used as the dialog title and tag as its body, both looked up as translation
     * keys.
     */
    @Override
    public void showConfirmDialog(
            String message,
            String tag,
            DialogHelper.DialogListener listener
    ) {

        viewModel.hideLoader();

        DialogHelper.showAlertWithCallback(
                this,
                getLocalizedText(
                        message
                ),
                getLocalizedText(
                        tag
                ),
                listener
        );
    }

    /**
     * Same flow as onError, with a localized "warning" title and no logging.
     */
    public void showWarning(String message) {

        viewModel.hideLoader();

        showAlertOnUiThread(
                getLocalizedText(
                        "warning"
                ),
                getLocalizedText(
                        message
                )
        );
    }

    @Override
    public void showMessage(
            String tag,
            String message
    ) {

        // Hides the loader first so that the spinner does not sit over the alert, whose title
        // comes from tag and whose body comes from message.
        viewModel.hideLoader();

        showAlertOnUiThread(
                getLocalizedText(tag),
                getLocalizedText(message)
        );
    }

    /**
     * Replaces whatever is in the container and records the transaction under backStackTag, so
     * popping that entry brings back the earlier fragment.
     */
    protected void replaceFragmentWithBackStack(
            int containerId,
            Fragment fragment,
            String tag,
            String backStackTag
    ) {

        getSupportFragmentManager()
                .beginTransaction()
                .replace(
                        containerId,
                        fragment,
                        tag
                )
                .addToBackStack(
                        backStackTag
                )
                .commit();
    }

    /**
     * Swaps the hamburger for a back arrow: the drawer is locked closed, the home-as-up arrow is
     * enabled, and clicks go through onBackPressed.
     */
    protected void setupBackNavigation() {

        setDrawerEnabled(
                false
        );

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(true);

        if (toolbar == null) {
            return;
        }

        // When the package name contains the literal given here, a fixed white left-back icon is
        // used; otherwise the arrow colour follows getBackNavigationIcon.
        toolbar.setNavigationIcon(

                getResources().getDrawable(

                        AndroidHelpers.packageNameContains("acko")
                                ? DrawableIds.ic_left_back_white_24dp
                                : getBackNavigationIcon()

                )

        );

        toolbar.setNavigationOnClickListener(
                this::onNavigationClick
        );
    }

    /**
     * Sets the banner container to black first, so a missing shell or a blank URL leaves a black
     * strip; otherwise the image at navBanner is loaded over it.
     */
    protected void setNavBannerColor(String navBanner) {

        setContainerColor("#000000");

        if (AndroidHelpers.isNull(
                activityBinding
        )) {
            return;
        }

        if (AndroidHelpers.isNullOrBlankString(
                navBanner
        )) {
            return;
        }

        AndroidHelpers.loadImage(
                activityBinding.imageView
                , navBanner
        );
    }
}
