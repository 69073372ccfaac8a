package dataRepository.backend.authAPIV2.models;

/**
 * What a login form sends; the fields are posted as form fields under these names.
 */
public class UserLoginInput {
    private String hiddenAuthLoginVersion;
    private String hiddenClientId;
    private String hiddenLoginType;
    private String hiddenRecaptcha;
    private String hiddenUserId;
    private String hiddenMobileNumber;
    private String hiddenPassword;

    public UserLoginInput(Long clientId) {
        this.hiddenClientId = String.valueOf(clientId);
    }

    public String getHiddenAuthLoginVersion() {
        return hiddenAuthLoginVersion;
    }

    public void setHiddenAuthLoginVersion(String hiddenAuthLoginVersion) {
        this.hiddenAuthLoginVersion = hiddenAuthLoginVersion;
    }

    public String getHiddenClientId() {
        return hiddenClientId;
    }

    public void setHiddenClientId(String hiddenClientId) {
        this.hiddenClientId = hiddenClientId;
    }

    public String getHiddenLoginType() {
        return hiddenLoginType;
    }

    public void setHiddenLoginType(String hiddenLoginType) {
        this.hiddenLoginType = hiddenLoginType;
    }

    public String getHiddenRecaptcha() {
        return hiddenRecaptcha;
    }

    public void setHiddenRecaptcha(String hiddenRecaptcha) {
        this.hiddenRecaptcha = hiddenRecaptcha;
    }

    public String getHiddenUserId() {
        return hiddenUserId;
    }

    public void setHiddenUserId(String hiddenUserId) {
        this.hiddenUserId = hiddenUserId;
    }

    public String getHiddenMobileNumber() {
        return hiddenMobileNumber;
    }

    public void setHiddenMobileNumber(String hiddenMobileNumber) {
        this.hiddenMobileNumber = hiddenMobileNumber;
    }

    public String getHiddenPassword() {
        return hiddenPassword;
    }

    public void setHiddenPassword(String hiddenPassword) {
        this.hiddenPassword = hiddenPassword;
    }
}
