/*
 * Declares one getter returning a GooglePlayServiceConfig, plus a constant whose value equals its
 * name.
 */
package dataRepository.preferences.configurations;

import dataRepository.backend.coreAPI.configurations.googlePlayServiceConfig.GooglePlayServiceConfig;

public interface IGooglePlayServiceConfig {

    String KEY_GOOGLE_PLAY_SERVICE_CONFIGURATION = "KEY_GOOGLE_PLAY_SERVICE_CONFIGURATION";

    GooglePlayServiceConfig getFirestoreFileConfig();
}
