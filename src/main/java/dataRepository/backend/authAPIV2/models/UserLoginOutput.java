package dataRepository.backend.authAPIV2.models;

import dataRepository.backend.coreAPI.models.ClientUserOutput;

import java.util.List;

/**
 * Result of a login call: the client users on success, or the flags saying why the login did not
 * go through (OTP sent, weak/expired password, blocked, disabled, invalid with captcha state).
 */
public class UserLoginOutput {
    private List<ClientUserOutput> clientUserOutputs;
    private boolean otpGenerated;
    private Integer otpLength;
    private boolean otpExpired;
    private boolean weakPassword;
    private boolean passwordExpired;
    private boolean userBlocked;
    private Long loginBlockTime;
    private boolean userDisabled;
    private boolean invalidLogin;
    private boolean showRecaptcha;
    private String recaptcha;
    private boolean captchaLoginBlocked;
    private Long captchaBlockTime;
    private Long remainingAttempts;
    private boolean showSignup;

    public List<ClientUserOutput> getClientUserOutputs() {
        return clientUserOutputs;
    }

    public boolean isOtpGenerated() {
        return otpGenerated;
    }

    public Integer getOtpLength() {
        return otpLength;
    }

    public boolean isOtpExpired() {
        return otpExpired;
    }

    public boolean isWeakPassword() {
        return weakPassword;
    }

    public boolean isPasswordExpired() {
        return passwordExpired;
    }

    public boolean isUserBlocked() {
        return userBlocked;
    }

    public Long getLoginBlockTime() {
        return loginBlockTime;
    }

    public boolean isUserDisabled() {
        return userDisabled;
    }

    public boolean isInvalidLogin() {
        return invalidLogin;
    }

    public boolean isShowRecaptcha() {
        return showRecaptcha;
    }

    public String getRecaptcha() {
        return recaptcha;
    }

    public boolean isCaptchaLoginBlocked() {
        return captchaLoginBlocked;
    }

    public Long getCaptchaBlockTime() {
        return captchaBlockTime;
    }

    public Long getRemainingAttempts() {
        return remainingAttempts;
    }

    public boolean isShowSignup() {
        return showSignup;
    }
}
