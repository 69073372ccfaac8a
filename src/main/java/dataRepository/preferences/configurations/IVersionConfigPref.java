/*
 * Declares access to version configuration: the VersionConfig object, whether an update is
 * available, and a download URL.
 */
package dataRepository.preferences.configurations;

import dataRepository.backend.coreAPI.configurations.versionConfig.VersionConfig;

public interface IVersionConfigPref {

    public static final String KEY_VERSION_CONFIGURATION = "KEY_VERSION_CONFIGURATION";

    public VersionConfig getVersionConfig();

    public boolean isUpdateAvailable();

    public String getDownloadUrl();

}
