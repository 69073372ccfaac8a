/*
 * Carries the inputs for a combined asset login and check-in request. Device id, client id,
 * location, timezone and a nested check-in payload come in through the constructor. Credential and
 * contact fields such as login id, mobile number, OTP code and password start null and are filled
 * in by setters. Beyond what it inherits from AppInfoInputs, the class holds plain state with no
 * checks, so callers must set whatever fields the request needs before use.
 */
package dataRepository.backend.assetAPI.models;

import dataRepository.backend.assetAPI.enums.AssetStatus;
import dataRepository.backend.baseAPI.models.GenerateOTPEvents;

public class AssetLoginCheckinInputs extends AppInfoInputs {

    /**
     * No constructor assigns this field or any of the fields below it down to password, so each
     * stays null until its setter is called.
     */
    private AssetStatus assetStatus;
    private String clientCode;
    private String deviceToken;
    private String emailId;
    private GenerateOTPEvents eventName;
    private String loginId;
    private String mobileNo;
    private String otpCode;
    private String password;
    private String deviceId;
    private Long clientId;
    private AssetLocationInfo assetLocationInfo;
    private String timezone;
    /**
     * Only the constructor assigns this field, and the class has no getter or setter for it, so it
     * cannot be replaced after construction.
     */
    private AssetCheckinInputsV2 assetCheckinInputsV2;

    /**
     * Sets only these five fields and leaves every other field declared here null; no argument is
     * checked, so any of them may be null.
     */
    public AssetLoginCheckinInputs(String deviceId, Long clientId, AssetLocationInfo assetLocationInfo,String timezone,AssetCheckinInputsV2 assetCheckinInputsV2) {
        this.deviceId = deviceId;
        this.clientId = clientId;
        this.assetLocationInfo = assetLocationInfo;
        this.timezone=timezone;
        this.assetCheckinInputsV2=assetCheckinInputsV2;
    }

    public AssetLocationInfo getAssetLocationInfo() {
        return assetLocationInfo;
    }

    public AssetStatus getAssetStatus() {
        return assetStatus;
    }

    public String getClientCode() {
        return clientCode;
    }

    public Long getClientId() {
        return clientId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getEmailId() {
        return emailId;
    }

    public GenerateOTPEvents getEventName() {
        return eventName;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getOtpCode() {
        return otpCode;
    }

    public String getPassword() {
        return password;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setAssetLocationInfo(AssetLocationInfo assetLocationInfo) {
        this.assetLocationInfo = assetLocationInfo;
    }

    public void setAssetStatus(AssetStatus assetStatus) {
        this.assetStatus = assetStatus;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setEventName(GenerateOTPEvents eventName) {
        this.eventName = eventName;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setOtpCode(String otpCode) {
        this.otpCode = otpCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
