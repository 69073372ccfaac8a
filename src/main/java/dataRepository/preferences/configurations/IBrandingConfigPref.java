/*
 * Declares access to branding configuration: the whole BrandingConfig, a section-heading flag, an
 * accent color string and bottom action info.
 */
package dataRepository.preferences.configurations;

import dataRepository.backend.coreAPI.configurations.brandingConfig.BrandingConfig;
import dataRepository.backend.coreAPI.configurations.poiConfig.BottomActionInfo;

public interface IBrandingConfigPref {

    public static final String KEY_BRANDING_CONFIGURATION = "KEY_BRANDING_CONFIGURATION";

    public BrandingConfig getBrandingConfig();

    public boolean isSectionHeadingEnabled();

    public String getAccentColor();

    public BottomActionInfo getBottomActionInfo();

}
