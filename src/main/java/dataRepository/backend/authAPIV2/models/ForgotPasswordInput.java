package dataRepository.backend.authAPIV2.models;

/**
 * Body of a forgot-password request: the user, by user id or by mobile number.
 */
public class ForgotPasswordInput {
    private String userId;
    private String mobileNumber;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
