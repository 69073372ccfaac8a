/*
 * Holds one client app version record and turns its stored configuration JSON into a typed
 * Configurations object. Most members only store values; getConfigurations does the work, parsing
 * appConfiguration on each call and filling each section either from that JSON through the shared
 * Gson instance or from the defaults returned by BroadcastSender.loadConfig. Nothing is cached, so
 * repeated calls repeat both the default load and the parse, and changing appConfiguration through
 * its setter changes what the next call returns.
 */
package dataRepository.backend.coreAPI.models;

import dataRepository.backend.coreAPI.configurations.Configurations;
import dataRepository.backend.coreAPI.configurations.appConfig.AppConfig;
import dataRepository.backend.coreAPI.configurations.assetConfig.AssetConfig;
import dataRepository.backend.coreAPI.configurations.brandingConfig.BrandingConfig;
import dataRepository.backend.coreAPI.configurations.eventConfig.EventConfig;
import dataRepository.backend.coreAPI.configurations.googlePlayServiceConfig.GooglePlayServiceConfig;
import dataRepository.backend.coreAPI.configurations.jobConfig.JobConfig;
import dataRepository.backend.coreAPI.configurations.versionConfig.VersionConfig;
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewConfig;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

import app.json.JsonUtils;

import app.helpers.AndroidHelpers;

import analytics.BroadcastSender;
import analytics.AnalyticsLogger;

import logging.EventLoggingConfig;

public class ClientAppVersionOutput implements Serializable {
	private Long        id;
	private Long        clientId;
	/**
	 * The getter returns this same list object, so a caller that changes it changes this record.
	 */
	private List<String> updatedFeatures;
	private String      channelType;
	private String      appName;
	private String      minorVersion;
	private String      majorVersion;
	private String      internalAppVersion;
	private boolean     enabled;
	private boolean     deleted;
	private String      appShaKey;
	/**
	 * Raw JSON text for the whole configuration; getConfigurations reads top-level keys such as
	 * appConfig and viewConfig from it.
	 */
	private String      appConfiguration;

	public String getAppConfiguration() {
		return appConfiguration;
	}

	public String getAppName() {
		return appName;
	}

	public String getAppShaKey() {
		return appShaKey;
	}

	public String getChannelType() {
		return channelType;
	}

	public Long getClientId() {
		return clientId;
	}

	/**
	 * Returns null when appConfiguration fails the null-or-blank check, and otherwise a new
	 * Configurations with nine sections assigned. For each section, a key present in the JSON is
	 * turned back into text and parsed into its class; an absent key takes the default section.
	 * For example, stored text {"appConfig":{...}} with no other keys yields a parsed AppConfig
	 * and default values for the other eight sections.
	 */
	public Configurations getConfigurations() {
		Configurations defaultConfigurations = null;
		Configurations configurations        = null;
		
		if(!AndroidHelpers.isNullOrBlankString(appConfiguration)) {
			try {
				configurations = new Configurations();
				
				// Defaults are loaded before any section is read, even when the JSON supplies
				// every key, so the fallback is available for whichever keys are missing.
				defaultConfigurations = BroadcastSender.loadConfig();
				
				// The JSONObject constructor throws for text that is not a JSON object, and the
				// catch below then handles it.
				JSONObject appJson = new JSONObject(appConfiguration);
				
				// Sections missing from the stored JSON fall back to the default configurations
				Object appJsonUpdatedValue;
				
				// has guards the lookup because JSONObject.get throws on an absent key; the null
				// then selects the default on the next line.
				appJsonUpdatedValue = (appJson.has("appConfig"))?appJson.get("appConfig"):null;
				// Gson fills the AppConfig fields whose names match the section's keys and ignores
				// keys it has no field for.
				configurations.setAppConfig(AndroidHelpers.isNull(appJsonUpdatedValue)?
						defaultConfigurations.getAppConfig():JsonUtils.gson.fromJson(appJsonUpdatedValue.toString(), AppConfig.class));
				
				appJsonUpdatedValue = (appJson.has("assetConfig"))?appJson.get("assetConfig"):null;
				configurations.setAssetConfig(AndroidHelpers.isNull(appJsonUpdatedValue)?
						defaultConfigurations.getAssetConfig():JsonUtils.gson.fromJson(appJsonUpdatedValue.toString(), AssetConfig.class));
				
				appJsonUpdatedValue = (appJson.has("brandingConfig"))?appJson.get("brandingConfig"):null;
				configurations.setBrandingConfig(AndroidHelpers.isNull(appJsonUpdatedValue)?
						defaultConfigurations.getBrandingConfig():JsonUtils.gson.fromJson(appJsonUpdatedValue.toString(), BrandingConfig.class));
				
				appJsonUpdatedValue = (appJson.has("eventConfig"))?appJson.get("eventConfig"):null;
				configurations.setEventConfig(AndroidHelpers.isNull(appJsonUpdatedValue)?
						defaultConfigurations.getEventConfig():JsonUtils.gson.fromJson(appJsonUpdatedValue.toString(), EventConfig.class));
				
				appJsonUpdatedValue = (appJson.has("jobConfig"))?appJson.get("jobConfig"):null;
				configurations.setJobConfig(AndroidHelpers.isNull(appJsonUpdatedValue)?
						defaultConfigurations.getJobConfig():JsonUtils.gson.fromJson(appJsonUpdatedValue.toString(), JobConfig.class));
				
				appJsonUpdatedValue = (appJson.has("versionConfig"))?appJson.get("versionConfig"):null;
				configurations.setVersionConfig(AndroidHelpers.isNull(appJsonUpdatedValue)?
						defaultConfigurations.getVersionConfig():JsonUtils.gson.fromJson(appJsonUpdatedValue.toString(), VersionConfig.class));
				
				appJsonUpdatedValue = (appJson.has("viewConfig"))?appJson.get("viewConfig"):null;
				configurations.setViewConfig(AndroidHelpers.isNull(appJsonUpdatedValue)?
						defaultConfigurations.getViewConfig():JsonUtils.gson.fromJson(appJsonUpdatedValue.toString(), ViewConfig.class));
				
				appJsonUpdatedValue = (appJson.has("eventLoggingConfig"))?appJson.get("eventLoggingConfig"):null;
				configurations.setEventLoggingConfig(AndroidHelpers.isNull(appJsonUpdatedValue)?
						defaultConfigurations.getEventLoggingConfig():JsonUtils.gson.fromJson(appJsonUpdatedValue.toString(), EventLoggingConfig.class));
				
				appJsonUpdatedValue = (appJson.has("firestoreFileConfig"))?appJson.get("firestoreFileConfig"):null;
				// The firestoreFileConfig key is parsed into the GooglePlayServiceConfig class.
				configurations.setFirestoreFileConfig(AndroidHelpers.isNull(appJsonUpdatedValue)?
						defaultConfigurations.getFirestoreFileConfig():JsonUtils.gson.fromJson(appJsonUpdatedValue.toString(), GooglePlayServiceConfig.class));
				
			} catch(Exception e) {
				// Failures are only printed: the object created at the start of the try is still
				// returned, holding just the sections assigned before the exception.
				e.printStackTrace();
			}
		} else {
			// Blank or null input skips parsing entirely, so this path returns null rather than
			// defaults.
			AnalyticsLogger.logErrorWithTag("ClientAppVersionOutput", "No App Configurations Found");
		}
		
		return configurations;
	}

	public Long getId() {
		return id;
	}

	public String getInternalAppVersion() {
		return internalAppVersion;
	}

	public String getMajorVersion() {
		return majorVersion;
	}

	public String getMinorVersion() {
		return minorVersion;
	}

	public List<String> getUpdatedFeatures() {
		return updatedFeatures;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setAppConfiguration(String appConfiguration) {
		this.appConfiguration = appConfiguration;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppShaKey(String appShaKey) {
		this.appShaKey = appShaKey;
	}

	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	public void setClientId(Long clientId) {
		this.clientId = clientId;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setInternalAppVersion(String internalAppVersion) {
		this.internalAppVersion = internalAppVersion;
	}

	public void setMajorVersion(String majorVersion) {
		this.majorVersion = majorVersion;
	}

	public void setMinorVersion(String minorVersion) {
		this.minorVersion = minorVersion;
	}

	public void setUpdatedFeatures(List<String> updatedFeatures) {
		this.updatedFeatures = updatedFeatures;
	}

	@Override
	public String toString() {
		// Includes the full appConfiguration text, so the output can be long.
		return "ClientAppVersionOutput{" +
				"id=" + id +
				", clientId=" + clientId +
				", updatedFeatures=" + updatedFeatures +
				", channelType='" + channelType + '\'' +
				", appName='" + appName + '\'' +
				", minorVersion='" + minorVersion + '\'' +
				", majorVersion='" + majorVersion + '\'' +
				", internalAppVersion='" + internalAppVersion + '\'' +
				", enabled=" + enabled +
				", deleted=" + deleted +
				", appShaKey='" + appShaKey + '\'' +
				", appConfiguration='" + appConfiguration + '\'' +
				'}';
	}
}
