/*
 * Combines all nine configuration interfaces into one type and adds a setter and a getter for the
 * complete Configurations object.
 */
package dataRepository.preferences.configurations;

import dataRepository.backend.coreAPI.configurations.Configurations;

public interface IConfigurations extends IAppConfigPref, IAssetConfigPref, IBrandingConfigPref, IEventConfigPref,
        IJobConfigPref, IVersionConfigPref, IViewConfigPref, IGooglePlayServiceConfig, ILoggingConfigPref {

    public void setConfigurations(Configurations configurations);

    public Configurations getConfigurations();

}
