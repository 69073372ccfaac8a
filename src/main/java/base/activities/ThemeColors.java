package base.activities;

import java.util.List;

import dataRepository.backend.coreAPI.configurations.brandingConfig.BrandingConfig;
import dataRepository.backend.coreAPI.configurations.brandingConfig.Dimensions;
import dataRepository.backend.coreAPI.configurations.brandingConfig.ToolbarInfo;
import dataRepository.beans.NavParentBean;
import dataRepository.preferences.SharedPref;

import utils.BaseApplication;

/**
 * The screen colours and branding parts of the stored branding configuration, read fresh on every
 * call.
 */
public final class ThemeColors {

    private ThemeColors() {
    }

    private static BrandingConfig brandingConfig() {
        return SharedPref.getInstance(BaseApplication.getApplication()).getBrandingConfig();
    }

    public static String getColorPrimary() {
        return brandingConfig().getColorPrimary();
    }

    public static String getColorPrimaryDark() {
        return brandingConfig().getColorPrimaryDark();
    }

    public static String getColorAccent() {
        return brandingConfig().getColorAccent();
    }

    public static String getColorNavBar() {
        return brandingConfig().getColorNavBar();
    }

    public static String getColorbackground() {
        return brandingConfig().getColorbackground();
    }

    public static String getDividerColor() {
        return brandingConfig().getDividerColor();
    }

    public static Dimensions getNavBanner() {
        return brandingConfig().getNavBanner();
    }

    public static ToolbarInfo getToolbarInfo() {
        return brandingConfig().getToolbarInfo();
    }

    public static List<NavParentBean> getDrawerMenu() {
        return brandingConfig().getDrawerMenu();
    }
}
