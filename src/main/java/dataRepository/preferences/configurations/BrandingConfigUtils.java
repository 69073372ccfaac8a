/*
 * Reads display settings from the branding config held by an IBrandingConfigPref: the accent
 * color, the bottom action info and whether section headings are shown. A missing branding or POI
 * config leads to fixed defaults, and the bottom action fallback reuses the accent color lookup.
 */
package dataRepository.preferences.configurations;

import app.helpers.AndroidHelpers;
import dataRepository.backend.coreAPI.configurations.brandingConfig.BrandingConfig;
import dataRepository.backend.coreAPI.configurations.poiConfig.BottomActionInfo;
import dataRepository.backend.coreAPI.configurations.poiConfig.PoiConfig;

public final class BrandingConfigUtils {

    /**
     * The fallback takes its color from getBrandingColorAccent, so a null branding config
     * still yields a default bottom action info.
     */
    public static BottomActionInfo getBottomActionInfo(IBrandingConfigPref pref) {
        BottomActionInfo bottomActionInfo = null;
        BrandingConfig brandingConfig = pref.getBrandingConfig();
        boolean validBrandingConfig = AndroidHelpers.isNotNull(brandingConfig);
        if (validBrandingConfig) {
            PoiConfig poiConfig = brandingConfig.getPoiConfig();
            if (!AndroidHelpers.isNull(poiConfig)) {
                bottomActionInfo = poiConfig.getBottomActionInfo();
            }
        }

        if (AndroidHelpers.isNull(bottomActionInfo)) {
            bottomActionInfo = new BottomActionInfo(getBrandingColorAccent(pref));
        }

        return bottomActionInfo;
    }

    public static boolean isSectionHeadingEnabled(IBrandingConfigPref pref) {
        BrandingConfig brandingConfig = pref.getBrandingConfig();
        PoiConfig poiConfig = brandingConfig == null
                ? null
                : brandingConfig.getPoiConfig();
        // Boolean.TRUE.equals treats a null heading flag as false.
        return poiConfig != null && Boolean.TRUE.equals(poiConfig.getEnableSectionHeading());
    }

    /**
     * Get branding color accent.
     *
     * @return color accent
     */
    public static String getBrandingColorAccent(IBrandingConfigPref pref) {
        String colorAccent = "#E51C23";
        BrandingConfig brandingConfig = pref.getBrandingConfig();
        // The fixed color is used only when there is no branding config; a config with a null
        // accent returns null.
        colorAccent = brandingConfig == null
                ? colorAccent
                : brandingConfig.getColorAccent();
        return colorAccent;
    }

}
