/*
 * Groups the app's configuration sections into one Serializable holder: app, asset, branding,
 * event, job, version, view, event-logging and a GooglePlayServiceConfig section. Instances come
 * from one of two places. The public no-argument constructor leaves every section null until its
 * setter runs. getDummy fills four sections with their own dummies. No method here reads or checks
 * a section; each getter hands back the stored reference and each setter overwrites it.
 */
package dataRepository.backend.coreAPI.configurations;

import dataRepository.backend.coreAPI.configurations.appConfig.AppConfig;
import dataRepository.backend.coreAPI.configurations.assetConfig.AssetConfig;
import dataRepository.backend.coreAPI.configurations.brandingConfig.BrandingConfig;
import dataRepository.backend.coreAPI.configurations.eventConfig.EventConfig;
import dataRepository.backend.coreAPI.configurations.googlePlayServiceConfig.GooglePlayServiceConfig;
import dataRepository.backend.coreAPI.configurations.jobConfig.JobConfig;
import dataRepository.backend.coreAPI.configurations.versionConfig.VersionConfig;
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewConfig;

import java.io.Serializable;

import logging.EventLoggingConfig;

public class Configurations implements Serializable {
    /**
     * Unlike the other sections, this one is not a parameter of the private constructor, so
     * getDummy leaves it null and only setFirestoreFileConfig fills it.
     */
    private GooglePlayServiceConfig firestoreFileConfig;
    private AppConfig appConfig;
    private AssetConfig assetConfig;
    private BrandingConfig brandingConfig;
    private EventConfig eventConfig;
    private JobConfig jobConfig;
    private VersionConfig versionConfig;
    private ViewConfig viewConfig;

    /**
     * Carried as is and never interpreted here.
     */
    private EventLoggingConfig eventLoggingConfig;

    /**
     * Leaves all nine sections null; the private constructor chains to it before assigning its
     * arguments.
     */
    public Configurations() {
    }

    private Configurations(AppConfig appConfig, AssetConfig assetConfig, BrandingConfig brandingConfig,
                           EventConfig eventConfig, JobConfig jobConfig, VersionConfig versionConfig,
                           ViewConfig viewConfig, EventLoggingConfig eventLoggingConfig) {
        this();
        this.appConfig = appConfig;
        this.assetConfig = assetConfig;
        this.brandingConfig = brandingConfig;
        this.eventConfig = eventConfig;
        this.jobConfig = jobConfig;
        this.versionConfig = versionConfig;
        this.viewConfig = viewConfig;
        this.eventLoggingConfig = eventLoggingConfig;
    }

    /**
     * Builds a fallback set from the AppConfig, AssetConfig, BrandingConfig and ViewConfig
     * dummies. The event, job, version, event-logging and GooglePlayServiceConfig sections stay
     * null, so their getters return null on this instance.
     */
    public static Configurations getDummy() {
        return new Configurations(AppConfig.getDummy(), AssetConfig.getDummy(), BrandingConfig.getDummy(),
                null, null, null, ViewConfig.getDummy(), null);
    }

    /**
     * Getters return the stored references themselves, so changes made through a returned section
     * show up in this holder.
     */
    public AppConfig getAppConfig() {
        return appConfig;
    }

    public AssetConfig getAssetConfig() {
        return assetConfig;
    }

    public BrandingConfig getBrandingConfig() {
        return brandingConfig;
    }

    public EventConfig getEventConfig() {
        return eventConfig;
    }

    public EventLoggingConfig getEventLoggingConfig() {
        return eventLoggingConfig;
    }

    public GooglePlayServiceConfig getFirestoreFileConfig() {
        return firestoreFileConfig;
    }

    public JobConfig getJobConfig() {
        return jobConfig;
    }

    public VersionConfig getVersionConfig() {
        return versionConfig;
    }

    public ViewConfig getViewConfig() {
        return viewConfig;
    }

    /**
     * Setters store the given reference with no null check, so passing null clears that section.
     */
    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public void setAssetConfig(AssetConfig assetConfig) {
        this.assetConfig = assetConfig;
    }

    public void setBrandingConfig(BrandingConfig brandingConfig) {
        this.brandingConfig = brandingConfig;
    }

    public void setEventConfig(EventConfig eventConfig) {
        this.eventConfig = eventConfig;
    }

    public void setEventLoggingConfig(EventLoggingConfig eventLoggingConfig) {
        this.eventLoggingConfig = eventLoggingConfig;
    }

    public void setFirestoreFileConfig(GooglePlayServiceConfig firestoreFileConfig) {
        this.firestoreFileConfig = firestoreFileConfig;
    }

    public void setJobConfig(JobConfig jobConfig) {
        this.jobConfig = jobConfig;
    }

    public void setVersionConfig(VersionConfig versionConfig) {
        this.versionConfig = versionConfig;
    }

    public void setViewConfig(ViewConfig viewConfig) {
        this.viewConfig = viewConfig;
    }
}
