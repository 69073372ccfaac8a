/*
 * Holds the inputs for an asset login call, built through overloaded constructors that each fill a
 * different subset of fields and can then be adjusted through setters. Every public constructor
 * reaches the private no-argument constructor, directly or through another overload. Several
 * overloads reuse the (clientId, loginId) form, so a mobile number passed to them is also stored
 * as the login id. Email, OTP code, password and login type are never set by a constructor and
 * stay null until their setters run.
 */
package dataRepository.backend.assetAPI.models;

public final class AssetLoginInputs extends AppInfoInputs {

    private String clientCode;
    private Long clientId;
    private String deviceToken;
    private String deviceId;
    private String emailId;
    private String mobileNo;
    private String otpCode;
    private String password;
    private String loginId;
    private String loginType;
    private Boolean tncAgreed;

    /**
     * Being private, this constructor means objects come only from the public overloads below; it
     * assigns nothing, leaving every field null.
     */
    private AssetLoginInputs() {
    }

    public AssetLoginInputs(Long clientId,String loginId){
        this();
        this.clientId=clientId;
        this.loginId=loginId;
    }

    /**
     * A bare null third argument matches both this and the (Long, String, String) overload, which
     * the compiler rejects as ambiguous; casting the null selects one.
     */
    public AssetLoginInputs(Long clientId,String loginId,Boolean tncAgreed){
        this(clientId,loginId);
        this.tncAgreed=tncAgreed;
    }



    /**
     * Delegates with a null mobile number, so loginId and mobileNo both end up null; for example
     * (7L, "tok", "dev") yields clientId 7, deviceToken "tok" and deviceId "dev".
     */
    public AssetLoginInputs(Long clientId,String deviceToken,String deviceId){
        this(clientId,null,deviceToken,deviceId);
    }

    /**
     * The chained call stores mobileNo as loginId too, so (7L, "m1", "tok", "dev") leaves both
     * loginId and mobileNo equal to "m1".
     */
    public AssetLoginInputs(Long clientId, String mobileNo, String deviceToken, String deviceId) {
        this(clientId,mobileNo);
        this.deviceToken = deviceToken;
        this.deviceId = deviceId;
        this.mobileNo = mobileNo;
    }

    /**
     * Same as the four-argument form plus tncAgreed; it differs from the clientCode overload below
     * only by its Boolean last parameter, so argument order and types decide which one runs.
     */
    public AssetLoginInputs(Long clientId, String mobileNo, String deviceToken, String deviceId,Boolean tncAgreed) {
        this(clientId,mobileNo);
        this.deviceToken = deviceToken;
        this.deviceId = deviceId;
        this.mobileNo = mobileNo;
        this.tncAgreed=tncAgreed;
    }

    /**
     * clientCode is the second parameter here, ahead of mobileNo; it is assigned after the
     * four-argument chain, which has already set loginId equal to mobileNo.
     */
    public AssetLoginInputs(Long clientId, String clientCode,String mobileNo, String deviceToken, String deviceId) {
        this(clientId,mobileNo, deviceToken, deviceId);
        this.clientCode = clientCode;
    }


    /**
     * Unlike the (Long, String) form, this sets clientCode rather than clientId and leaves
     * clientId null; a bare null first argument would be ambiguous between the two.
     */
    public AssetLoginInputs(String clientCode,String loginId){
        this();
       this.clientCode=clientCode;
       this.loginId=loginId;

    }

    /**
     * Only deviceToken is set; every other field stays null.
     */
    public AssetLoginInputs(String deviceToken){
        this();
        this.deviceToken=deviceToken;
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

    public String getLoginId() {
        return loginId;
    }

    public String getLoginType() {
        return loginType;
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

    public Boolean getTncAgreed() {
        return tncAgreed;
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

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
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

    public void setTncAgreed(Boolean tncAgreed) {
        this.tncAgreed = tncAgreed;
    }
}
