/*
 * Holds one client user's account record as plain mutable properties: identity and client details,
 * contact data, login counters and timestamps, status flags and reporting line. Each field is
 * written only by its setter and returned unchanged by its getter, except getFullName, which
 * builds a display name from the first and last names. Object fields start as null and the three
 * boolean flags start as false until set.
 */
package dataRepository.backend.coreAPI.models;

import dataRepository.backend.authAPIV2.enums.UserStatus;

import java.util.Date;
import java.util.List;

public class ClientUserOutput {
    private Long clientId;
    private String clientLogoUrl;
    private String clientName;
    /**
     * Role ids are kept as the exact list passed to the setter, so the caller and this object
     * share it; null until assigned.
     */
    private List<Long> clientRoleIds;
    /**
     * The primitive flags deleted, enabled and userBlocked can never be null and read as false
     * when they were never set, unlike the Long counters below, which stay null.
     */
    private boolean deleted;
    private Long designation;
    private String emailId;
    private boolean enabled;
    private String firstName;
    private String fsCustomToken;
    private Long id;
    private String language;
    private String lastName;
    /**
     * Boxed Long, so an unset count is null rather than zero; unboxing it into a long without a
     * null check throws NullPointerException.
     */
    private Long loginAttempts;
    private String loginCaptcha;
    /**
     * The Date passed to the setter is stored as that same mutable object, and the getter hands
     * back the same object.
     */
    private Date loginInfoUpdateTime;
    private Long mobileNumber;
    private String password;
    private Date passwordChangeDate;
    private Long recaptchaAttempts;
    private String reportingToUserId;
    private String reportingToUserName;
    private boolean userBlocked;
    private String userId;
    /**
     * Status is a UserStatus enum value and is null when unset.
     */
    private UserStatus userStatus;
    private String userType;

    public Long getClientId() {
        return this.clientId;
    }

    public String getClientLogoUrl() {
        return this.clientLogoUrl;
    }

    public String getClientName() {
        return this.clientName;
    }

    public List<Long> getClientRoleIds() {
        return this.clientRoleIds;
    }

    public Long getDesignation() {
        return this.designation;
    }

    public String getEmailId() {
        return this.emailId;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getFsCustomToken() {
        return this.fsCustomToken;
    }

    /**
     * Appends the last name after a single space only when a first name exists, then trims the
     * result. First "Ann" with last "Lee" gives "Ann Lee", and first "Ann" with last null gives
     * "Ann". A null first name gives "" even when a last name is present, while a blank first name
     * " " with last "Lee" trims to "Lee".
     */
    public String getFullName() {
        String fullName = this.firstName != null ? this.firstName + (this.lastName != null ? " " + this.lastName : "") : "";
        return fullName.trim();
    }

    public Long getId() {
        return this.id;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getLastName() {
        return this.lastName;
    }

    public Long getLoginAttempts() {
        return this.loginAttempts;
    }

    public String getLoginCaptcha() {
        return this.loginCaptcha;
    }

    public Date getLoginInfoUpdateTime() {
        return this.loginInfoUpdateTime;
    }

    public Long getMobileNumber() {
        return this.mobileNumber;
    }

    public String getPassword() {
        return this.password;
    }

    public Date getPasswordChangeDate() {
        return this.passwordChangeDate;
    }

    public Long getRecaptchaAttempts() {
        return this.recaptchaAttempts;
    }

    public String getReportingToUserId() {
        return this.reportingToUserId;
    }

    public String getReportingToUserName() {
        return this.reportingToUserName;
    }

    public String getUserId() {
        return this.userId;
    }

    public UserStatus getUserStatus() {
        return this.userStatus;
    }

    public String getUserType() {
        return this.userType;
    }

    public boolean isDeleted() {
        return this.deleted;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isUserBlocked() {
        return this.userBlocked;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public void setClientLogoUrl(String clientLogoUrl) {
        this.clientLogoUrl = clientLogoUrl;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setClientRoleIds(List<Long> clientRoleIds) {
        this.clientRoleIds = clientRoleIds;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setDesignation(Long designation) {
        this.designation = designation;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFsCustomToken(String fsCustomToken) {
        this.fsCustomToken = fsCustomToken;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLoginAttempts(Long loginAttempts) {
        this.loginAttempts = loginAttempts;
    }

    public void setLoginCaptcha(String loginCaptcha) {
        this.loginCaptcha = loginCaptcha;
    }

    public void setLoginInfoUpdateTime(Date loginInfoUpdateTime) {
        this.loginInfoUpdateTime = loginInfoUpdateTime;
    }

    public void setMobileNumber(Long mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordChangeDate(Date passwordChangeDate) {
        this.passwordChangeDate = passwordChangeDate;
    }

    public void setRecaptchaAttempts(Long recaptchaAttempts) {
        this.recaptchaAttempts = recaptchaAttempts;
    }

    public void setReportingToUserId(String reportingToUserId) {
        this.reportingToUserId = reportingToUserId;
    }

    public void setReportingToUserName(String reportingToUserName) {
        this.reportingToUserName = reportingToUserName;
    }

    public void setUserBlocked(boolean userBlocked) {
        this.userBlocked = userBlocked;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserStatus(UserStatus userStatus) {
        this.userStatus = userStatus;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
