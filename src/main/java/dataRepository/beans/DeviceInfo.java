/*
 * Captures a one-time snapshot of device, system, memory, battery, network and app details, all
 * stored as strings. Construction runs in two stages. The private no-argument constructor reads
 * values that need no Context: build data from CameraIdleListener, the locale language, the time
 * zone and internal memory. The Context constructor chains to it, then adds values read through
 * NetworkTypeHelper, MemoryUtils, CameraIdleListener, NetworkUtils and the package manager. After
 * construction, values change only through the setters.
 */
package dataRepository.beans;

import android.content.Context;

import java.util.Locale;
import java.util.TimeZone;

import app.helpers.NetworkTypeHelper;

import analytics.NetworkUtils;
import analytics.CameraIdleListener;
import analytics.MemoryUtils;
import analytics.AnalyticsLogger;

public class DeviceInfo {

    /**
     * Fields from osVersion to availableInternalMemory are filled by the no-argument constructor.
     */
    private String osVersion;
    private String apiLevel;
    private String deviceName;
    private String deviceModel;
    private String productName;
    private String brandName;
    private String manufacturer;
    private String language;
    private String timeZone;
    /**
     * The three memory fields hold whatever text MemoryUtils returns; no units are added and no
     * parsing happens here.
     */
    private String availableInternalMemory;

    /**
     * Fields from dualSIM to playServiceVersion are filled by the Context constructor, after the
     * no-argument stage has run.
     */
    private String dualSIM;
    private String availableRam;
    private String totalRamSize;
    private String chargingStatus;
    private String batteryLevel;
    private String batteryOptimisation;
    private String powerSaver;
    private String deviceIntractive;
    private String newtorkProvider;
    private String newtorkType;
    private String appVersion;
    private String deviceIMEI;
    private String playServiceVersion;


    /**
     * Both constructors are private, so this factory is the only entry point and always takes the
     * Context path, which runs both stages.
     */
    public static DeviceInfo newInstance(Context context) {
        return new DeviceInfo(context);
    }

    private DeviceInfo() {
        this.osVersion = CameraIdleListener.getOsVersion();
        this.apiLevel = CameraIdleListener.getApiLevel();
        this.deviceName = CameraIdleListener.getDeviceName();
        this.deviceModel = CameraIdleListener.getDeviceModel();
        this.productName = CameraIdleListener.getProductName();
        this.brandName = CameraIdleListener.getBrandName();
        this.manufacturer = CameraIdleListener.getManufacturer();
        // Gives the language name rendered for the default locale, e.g. "English" for an en_US
        // default, rather than a language code.
        this.language = Locale.getDefault().getDisplayLanguage();
        // Stores a zone ID string such as "Europe/London", not a numeric offset.
        this.timeZone = TimeZone.getDefault().getID();
        this.availableInternalMemory = MemoryUtils.getAvailableInternalMemory();
    }

    private DeviceInfo(Context context) {
        // Chaining to this() first fills the fields that need no Context, before the rest are
        // assigned.
        this();
        // One helper instance supplies the dual-SIM state, subscription names, network type and
        // device ID.
        NetworkTypeHelper helper = NetworkTypeHelper.getInstance(context);
        // Stores the helper's result as text, which isDualSIM later returns as a String rather
        // than a boolean.
        this.dualSIM = helper.isDualSim();
        this.availableRam = MemoryUtils.getAvailableRam(context);
        this.totalRamSize = MemoryUtils.getTotalRamSize(context);
        this.chargingStatus = CameraIdleListener.getChargingStatus(context);
        this.batteryLevel = CameraIdleListener.getBatteryLevel(context);
        this.batteryOptimisation = CameraIdleListener.getBatteryOptimisation(context);
        this.powerSaver = CameraIdleListener.getPowerSaver(context);
        this.deviceIntractive = CameraIdleListener.getDeviceInteractive(context);
        this.newtorkProvider = helper.getSubscriptionNames();
        this.newtorkType = helper.getNetworkType();
        // String.valueOf turns the version name result into the stored text.
        this.appVersion = String.valueOf(NetworkUtils.getVersionName(context));
        this.deviceIMEI = helper.getDeviceId();
        // getPackageInfo throws when the package is not installed. The broad catch logs the
        // message and leaves playServiceVersion null while every other field stays set, so
        // construction still succeeds.
        try {
            this.playServiceVersion = context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionName;
        } catch (Exception e) {
            AnalyticsLogger.logError("*** Fieldly : DeviceInfo : " + e.getMessage());
        }
    }

    /**
     * Each getter returns the value captured at construction or the one from the last setter call.
     */
    public String getApiLevel() {
        return apiLevel;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAvailableInternalMemory() {
        return availableInternalMemory;
    }

    public String getAvailableRam() {
        return availableRam;
    }

    public String getBatteryLevel() {
        return batteryLevel;
    }

    public String getBatteryOptimisation() {
        return batteryOptimisation;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getChargingStatus() {
        return chargingStatus;
    }

    public String getDeviceIMEI() {
        return deviceIMEI;
    }

    public String getDeviceIntractive() {
        return deviceIntractive;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getLanguage() {
        return language;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getNewtorkProvider() {
        return newtorkProvider;
    }

    public String getNewtorkType() {
        return newtorkType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPlayServiceVersion() {
        return playServiceVersion;
    }

    public String getPowerSaver() {
        return powerSaver;
    }

    public String getProductName() {
        return productName;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getTotalRamSize() {
        return totalRamSize;
    }

    /**
     * Despite the is prefix, returns the stored text rather than a boolean; setDualSIM writes the
     * same field.
     */
    public String isDualSIM() {
        return dualSIM;
    }

    public void setApiLevel(String apiLevel) {
        this.apiLevel = apiLevel;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAvailableInternalMemory(String availableInternalMemory) {
        this.availableInternalMemory = availableInternalMemory;
    }

    public void setAvailableRam(String availableRam) {
        this.availableRam = availableRam;
    }

    public void setBatteryLevel(String batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setBatteryOptimisation(String batteryOptimisation) {
        this.batteryOptimisation = batteryOptimisation;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setChargingStatus(String chargingStatus) {
        this.chargingStatus = chargingStatus;
    }

    public void setDeviceIMEI(String deviceIMEI) {
        this.deviceIMEI = deviceIMEI;
    }

    public void setDeviceIntractive(String deviceIntractive) {
        this.deviceIntractive = deviceIntractive;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDualSIM(String dualSIM) {
        this.dualSIM = dualSIM;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setNewtorkProvider(String newtorkProvider) {
        this.newtorkProvider = newtorkProvider;
    }

    public void setNewtorkType(String newtorkType) {
        this.newtorkType = newtorkType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPlayServiceVersion(String playServiceVersion) {
        this.playServiceVersion = playServiceVersion;
    }

    public void setPowerSaver(String powerSaver) {
        this.powerSaver = powerSaver;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTotalRamSize(String totalRamSize) {
        this.totalRamSize = totalRamSize;
    }
}
