/*
 * Reads the stored VersionConfig to give the download URL and to tell whether the configured
 * version code differs from the installed app's.
 */
package dataRepository.preferences.configurations;

import dataRepository.backend.coreAPI.configurations.versionConfig.VersionConfig;

import analytics.NetworkUtils;

import utils.BaseApplication;

public final class VersionConfigHelper {

    public static String getVersionDownloadUrl(IVersionConfigPref versionConfigPref) {
        VersionConfig versionConfig = versionConfigPref.getVersionConfig();
        return versionConfig == null ? null : versionConfig.getDownloadUrl();
    }

    /**
     * Any difference counts, lower as well as higher; with no config stored the answer is false.
     */
    public static boolean hasVersionUpdate(IVersionConfigPref versionConfigPref) {
        VersionConfig versionConfig = versionConfigPref.getVersionConfig();
        return versionConfig != null && versionConfig.getVersionCode() != NetworkUtils.getVersionCode(BaseApplication.getApplication());
    }
}
