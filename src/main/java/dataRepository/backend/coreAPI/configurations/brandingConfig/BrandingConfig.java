/*
 * Holds branding settings: colour strings, per-screen Dimensions image sets, toolbar settings, a
 * two-level drawer menu and a PoiConfig. Most getters return fields directly, but getDividerColor
 * and getToolbarInfo supply fallbacks when their fields are unset. getChildMenus derives a flat
 * list of menu entries from drawerMenu. getDummy yields an instance whose only set field is a
 * three-entry drawer menu, leaving every colour and image field null.
 */
package dataRepository.backend.coreAPI.configurations.brandingConfig;

import dataRepository.backend.coreAPI.configurations.poiConfig.PoiConfig;
import dataRepository.beans.NavChildBean;
import dataRepository.beans.NavParentBean;

import java.util.ArrayList;
import java.util.List;

import app.helpers.AndroidHelpers;

/**
 * Branding configurations like menus and colors.
 */
public class BrandingConfig {
    private String colorPrimary;
    private String colorPrimaryDark;
    private String colorAccent;
    private String colorbackground;
    private String colorToolbarIcon;
    private String colorNavBar;
    private String colorToolbarText;
    private String colorBackNavigation;
    private Dimensions splash;
    private Dimensions navBanner;
    private Dimensions login;
    private Dimensions checkIn;
    private ToolbarInfo toolbarInfo;
    private List<NavParentBean> drawerMenu;
    private String dividerColor;
    private PoiConfig poiConfig;

    public BrandingConfig() {
    }

    /**
     * Builds the drawer menu in order: profile ("199"), then jobs ("1") with children ongoingJobs
     * ("11") and completedJobs ("12"), then settings ("202").
     */
    public static BrandingConfig getDummy() {
        List<NavParentBean> navParentBeans = new ArrayList<>();

        navParentBeans.add(new NavParentBean("199", "profile", "https://storage.example/drawer_icons/ic_menu_profile.png?alt=media&token=YOUR_TOKEN"));

        NavParentBean navParentBean = new NavParentBean("1", "jobs", "https://storage.example/drawer_icons/ic_menu_jobs.png?alt=media&token=YOUR_TOKEN");
        List<NavChildBean> childBeans = new ArrayList<>();
        childBeans.add(new NavChildBean("11", "ongoingJobs", "https://storage.example/drawer_icons/ic_menu_jobs_completed.png?alt=media&token=YOUR_TOKEN"));
        childBeans.add(new NavChildBean("12", "completedJobs", "https://storage.example/drawer_icons/ic_menu_jobs_completed.png?alt=media&token=YOUR_TOKEN"));
        // getChildMenus later puts these two children in place of jobs when flattening.
        navParentBean.setChilds(childBeans);
        navParentBeans.add(navParentBean);

        navParentBeans.add(new NavParentBean("202", "settings", "https://storage.example/drawer_icons/ic_menu_settings.png?alt=media&token=YOUR_TOKEN"));
        return new BrandingConfig(navParentBeans);
    }

    /**
     * Used only by getDummy; every other field keeps its default null.
     */
    private BrandingConfig(List<NavParentBean> drawerMenu) {
        this();
        this.drawerMenu = drawerMenu;
    }

    private BrandingConfig(List<NavParentBean> drawerMenu, Dimensions splash, Dimensions navBanner, Dimensions login,
                           Dimensions checkIn, String colorPrimary, String colorbackground, String colorNavBar,
                           String colorPrimaryDark, String colorAccent) {
        this();
        this.drawerMenu = drawerMenu;
        this.splash = splash;
        this.navBanner = navBanner;
        this.login = login;
        this.checkIn = checkIn;
        this.colorPrimary = colorPrimary;
        this.colorbackground = colorbackground;
        this.colorNavBar = colorNavBar;
        this.colorPrimaryDark = colorPrimaryDark;
        this.colorAccent = colorAccent;

    }

    public Dimensions getCheckIn() {
        return checkIn;
    }

    /**
     * Flattens the menu one level. A parent with children contributes those children in order and
     * is itself left out. A parent whose child list AndroidHelpers.isNull flags contributes
     * itself, which compiles because NavParentBean is assignable to NavChildBean. For the dummy
     * menu this gives profile, ongoingJobs, completedJobs, settings: four entries. A null
     * drawerMenu gives an empty list, and a null element would throw NullPointerException on
     * getChilds. A new list is built on each call, so adding to it leaves drawerMenu unchanged.
     */
    public List<NavChildBean> getChildMenus() {
        List<NavChildBean> navChildBeans = new ArrayList<>();
        if (drawerMenu != null) {
            for (NavParentBean parentBean : drawerMenu) {
                if (AndroidHelpers.isNull(parentBean.getChilds())) {
                    navChildBeans.add(parentBean);
                } else {
                    navChildBeans.addAll(parentBean.getChilds());
                }
            }
        }
        return navChildBeans;
    }

    public String getColorAccent() {
        return colorAccent;
    }

    public String getColorBackNavigation() {
        return colorBackNavigation;
    }

    public String getColorNavBar() {
        return colorNavBar;
    }

    public String getColorPrimary() {
        return colorPrimary;
    }

    public String getColorPrimaryDark() {
        return colorPrimaryDark;
    }

    public String getColorToolbarIcon() {
        return colorToolbarIcon;
    }

    public String getColorToolbarText() {
        return colorToolbarText;
    }

    public String getColorbackground() {
        return colorbackground;
    }

    public String getDividerColor() {
        // Falls back to the fixed string "#b6b6b6" whenever AndroidHelpers.isNull flags the stored
        // value, so even the dummy instance yields a colour string.
        return AndroidHelpers.isNull(dividerColor) ? "#b6b6b6" : dividerColor;
    }

    public List<NavParentBean> getDrawerMenu() {
        // Returns the list itself, so edits to it change what getChildMenus derives on its next
        // call.
        return drawerMenu;
    }

    public Dimensions getLogin() {
        return login;
    }

    public Dimensions getNavBanner() {
        return navBanner;
    }

    public PoiConfig getPoiConfig() {
        return poiConfig;
    }

    public Dimensions getSplash() {
        return splash;
    }

    public ToolbarInfo getToolbarInfo() {
        // When no toolbarInfo is set, builds a new ToolbarInfo on every call from the current
        // colorPrimary, colorToolbarText and colorBackNavigation plus the fixed arguments "START",
        // null and false. The result is not stored, so changes made to it are lost, and later
        // colour setters show up in the next call.
        return toolbarInfo == null ? new ToolbarInfo(colorPrimary, colorToolbarText, "START", null, colorBackNavigation, false) : toolbarInfo;
    }

    public void setCheckIn(Dimensions checkIn) {
        this.checkIn = checkIn;
    }

    public void setColorAccent(String colorAccent) {
        this.colorAccent = colorAccent;
    }

    public void setColorBackNavigation(String colorBackNavigation) {
        this.colorBackNavigation = colorBackNavigation;
    }

    public void setColorNavBar(String colorNavBar) {
        this.colorNavBar = colorNavBar;
    }

    public void setColorPrimary(String colorPrimary) {
        this.colorPrimary = colorPrimary;
    }

    public void setColorPrimaryDark(String colorPrimaryDark) {
        this.colorPrimaryDark = colorPrimaryDark;
    }

    public void setColorToolbarIcon(String colorToolbarIcon) {
        this.colorToolbarIcon = colorToolbarIcon;
    }

    public void setColorToolbarText(String colorToolbarText) {
        this.colorToolbarText = colorToolbarText;
    }

    public void setColorbackground(String colorbackground) {
        this.colorbackground = colorbackground;
    }

    public void setDividerColor(String dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setDrawerMenu(List<NavParentBean> drawerMenu) {
        this.drawerMenu = drawerMenu;
    }

    public void setLogin(Dimensions login) {
        this.login = login;
    }

    public void setNavBanner(Dimensions navBanner) {
        this.navBanner = navBanner;
    }

    public void setPoiConfig(PoiConfig poiConfig) {
        this.poiConfig = poiConfig;
    }

    public void setSplash(Dimensions splash) {
        this.splash = splash;
    }

    /**
     * Setting a non-null value here stops getToolbarInfo from building its fallback from the
     * colour fields.
     */
    public void setToolbarInfo(ToolbarInfo toolbarInfo) {
        this.toolbarInfo = toolbarInfo;
    }
}
