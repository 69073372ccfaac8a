package ma.dista.activities.dashboard_bottom_navigation

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.navigation.NavigationBarView
import com.google.gson.internal.LinkedTreeMap
import app.BR
import app.databinding.BottomNavBinding
import dataRepository.beans.NavParentBean
import app.helpers.AndroidHelpers
import app.forms2.JobLaunchBuilder
import ma.dista.R
import ma.dista.activities.navigation.NavigationActivity
import ma.dista.activities.poi.fragment.DynamicFormFragmentV2
import ma.dista.activities.reports.ReportFragment
import ma.dista.fragments.bottom_navigation_more.MoreOptionFragment
import ma.dista.fragments.job.JobListingFragment
import ma.dista.fragments.notification.NotificationFragment
import ma.dista.fragments.profile.ProfileFragment
import ma.dista.fragments.setting.SettingFragment
import ma.poi.controllers.IFormControllerNavigator
import ma.poi.enums.LaunchType
import app.viewmodel6.DashBoardViewModel

/**
 * Hosts the main dashboard for the app.
 * It builds the bottom navigation bar from the branding configuration and
 * swaps the fragment that belongs to the selected menu item.
 *
 * @see DashboardMenuItem:  enum defining available navigation menu items
 * @see DashBoardViewModel: handles dashboard data and UI state
 * @see BottomNavBinding: view binding for bottom navigation layout
 */
class DashBoardActivityV2 : NavigationActivity<BottomNavBinding, DashBoardViewModel>(), NavigationBarView.OnItemSelectedListener, IFormControllerNavigator, DynamicFormFragmentV2.TemplateSubmitListener {

    private lateinit var viewModel: DashBoardViewModel
    private lateinit var binding: BottomNavBinding

    //fragment
    private lateinit var profileFragment: ProfileFragment
    private lateinit var settingFragment: SettingFragment
    private lateinit var notificationFragment: NotificationFragment
    private lateinit var reportFragment: ReportFragment
    private lateinit var jobListingFragment: JobListingFragment
    private lateinit var dynamicFormFragment: DynamicFormFragmentV2
    private lateinit var moreOptionFragment: MoreOptionFragment

    private lateinit var byDefaultSelectedMenu: String
    private var initiallyDisplayMenuItemCount: Int? = null

    //hold more option item
    private var moreOptionList: List<NavParentBean>? = null

    private var selectedMenuItem: MenuItem? = null

    // Map to store the extended params for each menu item
    private var menuExtendedParams: HashMap<MenuItem, Any> = HashMap()

    // Map to store the icon name for each menu item
    private var menuIcons: HashMap<MenuItem, String?> = hashMapOf()

    /**
     * Displays the Navigation bottom menu
     * This includes:
     * - sorting by "sequence"
     * - splitting into primary/secondary items based on
     *      "initiallyDisplayMenuItemCount"
     * - adding a "More" menu item if necessary
     * - attaching extended parameters (like custom titles)
     * - initializing icons; items other than the default-selected one get the inactive color.
     *
     * @see menuExtendedParams map for storing additional data for each menu item.
     * @see menuIcons map for caching icon URLs for menu item.
     * @see createMoreNavBean() creates a default "more" tab when needed
     *
     */
    private fun populateBottomMenu() {
        val brandingConfig = this.brandingConfig ?: return
        var displayItems = brandingConfig.drawerMenu ?: return

        //sort by sequence, in place
        if(displayItems.size > 1) {
            // Sorting happens in place on the branding configuration's list, so every later reader
            // of drawerMenu sees the sorted order.
            displayItems.sortWith(SequenceComparator())
        }


        // initiallyDisplayMenuItemCount is set in readIntentExtras, which runs before onCreate
        // calls this method, so the non-null assertion relies on that order. With the default of 3
        // and six configured items, the bar shows the first three plus "More", and the last three
        // go to moreOptionList.
        if (displayItems.size > initiallyDisplayMenuItemCount!!) {
            //add more item
            val initialItems = displayItems.subList(0, initiallyDisplayMenuItemCount!!) as MutableList<NavParentBean>
            // toList() copies the overflow items, so the later insertion into the backing list
            // does not change moreOptionList.
            moreOptionList = displayItems.subList(
                initiallyDisplayMenuItemCount!!,
                displayItems.size
            ).toList()
            initialItems.add(initialItems.size, createMoreNavBean())
            displayItems = initialItems
        }

        //iterate to each item from array list and add to bottom navigation
        for (parent in displayItems) {
            val menuItem =
                binding.navigationBar.menu.add(Menu.NONE, parent.id.toInt(), parent.sequence ?: DEFAULT_MENU_SEQUENCE, parent.name)

            // Only non-default items are tinted here. The default item gets its colors when
            // onCreate sets selectedItemId, which goes through selectMenuItem.
            if (menuItem.itemId != DashboardMenuItem.fromName(byDefaultSelectedMenu)) {

                styleMenuItem(menuItem, parent.icon, resources.getString(R.color.gray_light))
            }

            //store the "extendedParams" to load on fragment click too
            storeExtendedParams(menuItem, parent)
            // The icon is cached even when it is null, so selectMenuItem can re-tint the item
            // later without the bean.
            storeIcon(menuItem, parent.icon)
        }
    }

    /**
     * Stores the "extendedParams" of a menu item.
     * They are read again when the item's fragment is opened, to build its arguments and title.
     */
    private fun storeExtendedParams(item: MenuItem, bean: NavParentBean) {
        bean.extendedParams?.let {
            menuExtendedParams[item] = it
        }
    }


    private fun storeIcon(item: MenuItem, icon: String?) {
        menuIcons[item] = icon
    }

    /**
     * Opens fragment on bottom navigation menu click
     * Resolves params for the fragment from:
     * - selected bottom menu item on click  OR
     * - NavParentBean on click in side navigation
     * @param item if clicked on side navigation then will be null
     */
    private fun showFragment(menuItemId: Int, isSideNav: Boolean, bean: NavParentBean?, item: MenuItem?) {

        val tag: String
        val fragment: Fragment

        if (menuItemId == DashboardMenuItem.PROFILE.menuItemId) {
            //profile fragment
            profileFragment = ProfileFragment().setViewCreatedListener(object :
                ProfileFragment.ViewCreatedListener {
                override fun onViewReady() {
                    profileFragment.initViews()
                }
            })
            val extendedParams =
                if(isSideNav)
                    getExtendedParams(null, bean)
                else
                    getExtendedParams(item, null)
            profileFragment.arguments = buildProfileArgs(extendedParams)
            tag = "PROFILE"
            fragment = profileFragment
        }
        else if (menuItemId == DashboardMenuItem.SETTING.menuItemId) {
            //setting fragment
            settingFragment = SettingFragment().setListener(object :
                SettingFragment.SettingListener {
                override fun onReady() {
                    settingFragment.setupView()
                }
            })
            val extendedParams =
                if(isSideNav)
                    getExtendedParams(null, bean)
                else
                    getExtendedParams(item, null)

            // The setting branch replaces the fragment itself and returns early. The title is set
            // after the replace, unlike the other branches, whose argument builders set it before.
            replaceFragmentWithBackStack(binding.container.id, settingFragment, "SETTING", null)
            setTitle(extendedParams["activityTitle"] ?: "")
            return
        }
        else if (menuItemId == DashboardMenuItem.NOTIFICATION.menuItemId) {
            //notification fragment
            notificationFragment = NotificationFragment().setListener(object :
                NotificationFragment.NotificationListener {
                override fun onReady() {
                    notificationFragment.initViews()
                }
            })
            val extendedParams =
                if(isSideNav)
                    getExtendedParams(null, bean)
                else
                    getExtendedParams(item, null)
            notificationFragment.arguments = buildNotificationArgs(extendedParams)
            tag = "NOTIFICATION"
            fragment = notificationFragment
        }
        else if (menuItemId == DashboardMenuItem.JOB_LISTING.menuItemId) {
            jobListingFragment = JobListingFragment().setListener(object :
                JobListingFragment.OnViewCreatedListener {
                override fun onViewCreated() {
                    jobListingFragment.initViews()
                }
            })
            val extendedParams =
                if(isSideNav)
                    getExtendedParams(null, bean)
                else
                    getExtendedParams(item, null)

            jobListingFragment.arguments =  buildJobListingArgs(extendedParams)
            tag = "JOB_LISTING"
            fragment = jobListingFragment
        }
        else if (menuItemId == DashboardMenuItem.TEMPLATE.menuItemId) {


            dynamicFormFragment = DynamicFormFragmentV2().setViewCreatedListener(object : DynamicFormFragmentV2.ViewCreatedListener {
                override fun onReady() {
                   dynamicFormFragment.setupViews()
                }
            })

            //check tnc enabled flag and value
            val enrolledAssetInfo = sharedPref?.getAssetInfo()
            val tncTemplateIdentifier: String? =
                if (sharedPref!!.enabledViewsContains("APP_TERMS_AND_CONDITIONS")
                    && AndroidHelpers.isNotNull(enrolledAssetInfo?.tncAgreed)
                    && !enrolledAssetInfo?.tncAgreed!!)
                    "APP_TERMS_AND_CONDITIONS"
                else
                    null

            val extendedParams =
                if(isSideNav)
                    getExtendedParams(null, bean)
                else
                    getExtendedParams(item, null)

            val templateIdentifier: String? =
                (
                        if (AndroidHelpers.isNotEmptyString(tncTemplateIdentifier))
                            tncTemplateIdentifier
                        else
                            extendedParams["templateIdentifier"]
                        )

            // A null event leaves the fragment without a launch intent. The fragment is still
            // shown.
            val event = sharedPref!!.getEventByToCustomEvent(templateIdentifier)


            dynamicFormFragment.setTemplateSubmitListener(this)

            //create intent with Launch TYPE, only when we have a valid "Event"
            if(event != null){
                val intent = JobLaunchBuilder.create()
                    .setLaunchType(LaunchType.CREATE)
                    .setEvent(event)
                    .buildIntent()

                dynamicFormFragment.setIntent(intent)
            }

            // The template fragment reuses the job-listing argument builder, so it receives only
            // activityListingType and the title.
            dynamicFormFragment.arguments = buildJobListingArgs(extendedParams)
            tag = "TEMPLATE"
            fragment = dynamicFormFragment
        }
        else if (menuItemId == DashboardMenuItem.REPORT.menuItemId) {
            reportFragment = ReportFragment().setListener(object : ReportFragment.ReportListener {
                override fun onReady() {
                    reportFragment.setupViews()
                }
            })
            val extendedParams =
                if(isSideNav)
                    getExtendedParams(null, bean)
                else
                    getExtendedParams(item, null)

            reportFragment.arguments = buildReportArgs(extendedParams)
            tag = "REPORT"
            fragment = reportFragment
        }
        else if (menuItemId == DashboardMenuItem.MORE.menuItemId) {
            moreOptionFragment  = MoreOptionFragment().setListener(object :
                MoreOptionFragment.OnViewReadyListener {
                override fun onViewReady() {
                    moreOptionFragment.setupList()
                }
            })

            val bundle = Bundle()
            bundle.putString("MORE_OPTION_VIEW","MORE_OPTION")
            // moreOptionList is non-null only when populateBottomMenu added the "More" item. The
            // "More" branch is reachable only through that item's id, or through a side-navigation
            // bean that carries the same id.
            bundle.putSerializable("moreOptionList", ArrayList(moreOptionList!!))
            moreOptionFragment.arguments = bundle
            tag = "MORE"
            fragment = moreOptionFragment
        } else {
            // Ids that match no known item leave the current fragment and title unchanged.
            return
        }

        replaceFragmentWithBackStack(binding.container.id, fragment, tag, null)
    }


    //region fragment arguments build
    private fun buildProfileArgs(extendedParams:LinkedTreeMap<String,String>): Bundle {
        var bundle = Bundle()

        extendedParams["viewInfoName"]?.let {
            bundle.putString("viewInfoName", it)
        }

        setTitle(extendedParams["activityTitle"] ?: "")

        return bundle
    }

    private fun buildJobListingArgs(extendedParams:LinkedTreeMap<String,String>): Bundle {
        val bundle = Bundle()

        extendedParams["activityListingType"]?.let {
            bundle.putString("activityListingType", it)
        }

        setTitle(extendedParams["activityTitle"] ?: "")

        return bundle
    }


    private fun buildReportArgs(extendedParams:LinkedTreeMap<String,String>): Bundle {
        val bundle = Bundle()

        // dashboardId is always put, even as null when inputKey is absent. The remaining report
        // options are read only when orientationType is present.
        bundle.putString("dashboardId", extendedParams["inputKey"])

        extendedParams["orientationType"]?.let {

            bundle.putString("orientationType", it)
            extendedParams["reportDuration"]?.let {
                // The duration and cache-validity strings must be plain integers, otherwise toInt
                // or toLong throws.
                bundle.putInt("reportDuration", it.toInt())
            }

            extendedParams["pastReportDuration"]?.let {
                bundle.putInt("pastReportDuration", it.toInt())
            }

            extendedParams["futureReportDuration"]?.let {
                bundle.putInt("futureReportDuration", it.toInt())
            }

            extendedParams["dataSource"]?.let {
                bundle.putString("dataSource", it)
            }

            extendedParams["dashboardCacheValidity"]?.let {
                bundle.putLong("dashboardCacheValidity", it.toLong())
            }

            extendedParams["questionCacheValidity"]?.let {
                bundle.putLong("questionCacheValidity", it.toLong())
            }

            extendedParams["additionalIdentifiers"]?.let {
                // A comma-separated value becomes a list, for example "a,b" gives [a, b]. Entries
                // are not trimmed.
                bundle.putStringArrayList("additionalIdentifiers", ArrayList(if(it.contains(",")) it.split(",") else listOf(it)))
            }

            extendedParams["reportSearchViewEnabled"]?.let {
                // toBoolean is true only for "true", ignoring case. Any other text gives false.
                bundle.putBoolean("reportSearchViewEnabled", it.toBoolean())
            }
        }

        setTitle(extendedParams["activityTitle"] ?: "")

        return bundle
    }

    private fun buildNotificationArgs(extendedParams:LinkedTreeMap<String,String>): Bundle {
        val bundle = Bundle()


        extendedParams["notificationEvent"]?.let {
            bundle.putString("notificationEvent", it)
        }


        setTitle(extendedParams["activityTitle"] ?: "")

        return bundle
    }


    //endregion


    //region utils
    //create more bottom nav item
    private fun createMoreNavBean(): NavParentBean {
        // The fixed id and sequence have to map to DashboardMenuItem.MORE, or clicks on this item
        // fall through to the no-op branch in showFragment.
        return NavParentBean("1000","More","https://firebasestorage.googleapis.com/v0/b/sample-project.appspot.com/o/testing_images%2Fmore-fill.png?alt=media&token=YOUR_STORAGE_TOKEN","", 10020)
    }

    private fun setTitleColor(
        itemTitle: SpannableString,
        menuItem: MenuItem,
        color: Int
    ) {
        itemTitle.setSpan(
            ForegroundColorSpan(color),
            0,
            itemTitle.length,
            0
        )
        menuItem.title = itemTitle
    }

    /**
     * Bottom-bar clicks read the params cached per MenuItem. Side-navigation clicks read them
     * straight from the bean. With neither, an empty map is returned, so every title lookup falls
     * back to "".
     */
    fun getExtendedParams(menuItem: MenuItem?, navParentBean: NavParentBean?) : LinkedTreeMap<String, String> {
        return if(menuItem != null)
            // The cast to LinkedTreeMap matches how the JSON library keeps nested objects. If an
            // item had no extendedParams, the lookup yields null and an empty map is used, because
            // storeExtendedParams skips null params.
            menuExtendedParams[menuItem] as LinkedTreeMap<String, String>? ?: LinkedTreeMap()
        else if(navParentBean != null)
            navParentBean.extendedParams as LinkedTreeMap<String, String>? ?: LinkedTreeMap()
        else
            LinkedTreeMap()

    }

    private fun styleMenuItem(item: MenuItem, icon: String?, iconColor: String?) {
        //style it
        AndroidHelpers.loadMenuIcon(
            this, item, icon, iconColor
        )
    }

    //endregion


    //region listeners
    /**
     * Bottom menu selection listener
     */
    private fun selectMenuItem(item: MenuItem) {
        // Revert title font color of the previously selected menu item
        selectedMenuItem?.let {
            val previousTitle = SpannableString(it.title.toString())

            //change title color to default
            setTitleColor(previousTitle, it, Color.GRAY)

            //change the icon color too
            val iconName: String? = menuIcons[it]
            // A null cached icon is passed as "" to the icon loader.
            styleMenuItem(it, iconName?:"", resources.getString(R.color.gray_light))

        }

        // Update title font color of the currently selected menu item
        selectedMenuItem = item
        val selectedTitle = SpannableString(selectedMenuItem?.title.toString())

        val color : String? = sharedPref?.getBrandingConfig()?.colorPrimary
        // colorPrimary must be a color string that Color.parseColor accepts. A null or malformed
        // value throws IllegalArgumentException.
        setTitleColor(selectedTitle, selectedMenuItem!!, Color.parseColor(color))

        //change icon color
        val iconName: String? = menuIcons[selectedMenuItem!!]
        styleMenuItem(selectedMenuItem!!, iconName?:"", color)

        //show respective fragment
        showFragment(selectedMenuItem!!.itemId, false, null, item)
    }

    /**
     * Side navigation listener
     */
    fun openNavParent(navParentBean: NavParentBean) {

        //remove more fragment if any

        if (supportFragmentManager.findFragmentByTag("MORE") != null) {
            // The "More" list fragment is removed first, so the side-navigation fragment is not
            // stacked over it.
            supportFragmentManager.beginTransaction().remove(supportFragmentManager.findFragmentByTag("MORE")!!)
                .commit()
        }

        val menuItemId = navParentBean.id
        // Side navigation does not change the bottom bar's selection or tint. Only the fragment
        // and title change.
        showFragment(menuItemId.toInt(), true, navParentBean, null)
    }

    /**
     * Selects the default menu item again.
     */
    override fun onDismiss() {
        // Setting selectedItemId fires onNavigationItemSelected again, which recreates and shows
        // the default fragment.
        binding.navigationBar.selectedItemId = DashboardMenuItem.fromName(byDefaultSelectedMenu)
    }

    /**
     * Bottom navigation menu items selection
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        selectMenuItem(item)
        // Returning true lets the bar mark the item as selected.
        return true
    }
    //endregion


    //Override Method
    override fun createViewModel(): DashBoardViewModel {
        return ViewModelProvider(this, mViewModelFactory).get(DashBoardViewModel::class.java)
    }

    override fun getViewModelVariableId(): Int {
        return BR.viewModel
    }

    override fun getScreenName(): String {
        return "DASHBOARD_V2_ACTIVITY"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_dash_board_v2
    }

    override fun readIntentExtras() {
        super.readIntentExtras()
        // A missing extra becomes the string "null" through toString, which fromName then
        // receives.
        byDefaultSelectedMenu = intent.getStringExtra("byDefaultSelectedMenu").toString()
        // A non-numeric value throws NumberFormatException. An absent value falls back to 3
        // visible items.
        initiallyDisplayMenuItemCount = intent.getStringExtra("initiallyDisplayMenuItemCount")?.toInt() ?: 3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = createViewModel()
        binding = getBinding()
        viewModel.setNavigator(this)

        // The listener is attached before the menu is filled and the default is selected, so the
        // selection at startup goes through selectMenuItem and shows the default fragment.
        binding.navigationBar.setOnItemSelectedListener(this)
        populateBottomMenu()
        binding?.let {
            // This runs after populateBottomMenu, so the menu item with this id already exists
            // when it is selected.
            it.navigationBar.selectedItemId = DashboardMenuItem.fromName(byDefaultSelectedMenu)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return  super.onOptionsItemSelected(item)
    }


    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * The settings tab asks for its permissions through this screen; a granted request is handed
     * back to the tab while it is shown.
     */
    override fun onPermissionGranted(requestCode: Int) {
        super.onPermissionGranted(requestCode)
        if (::settingFragment.isInitialized && settingFragment.isAdded)
            settingFragment.onRequestPermissionsResult(requestCode, arrayOf(), intArrayOf())
    }


    /**
     * used to add or remove the repeatable section on fragment
     */
    override fun addRepeatableSectionView(identifier: String) {
        // This needs the template fragment to have been created through showFragment first.
        // Otherwise the lateinit access throws UninitializedPropertyAccessException.
        dynamicFormFragment.addRepeatableSectionView(identifier)
    }

    override fun removeRepeatableSectionView(identifier: String) {
        dynamicFormFragment.removeRepeatableSectionView(identifier)
    }


    companion object {
        private const val DEFAULT_MENU_SEQUENCE = 0
    }
}
