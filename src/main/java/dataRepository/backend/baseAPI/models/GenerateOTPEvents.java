/*
 * Names the events for which an OTP is generated; each constant's stored string equals its own
 * name, so getValue() and name() return the same text.
 */
package dataRepository.backend.baseAPI.models;

public enum GenerateOTPEvents {

    VERIFY_ASSET("VERIFY_ASSET"),
    CONFIRM_CASH_HANDOVER("CONFIRM_CASH_HANDOVER"),
    GENERATE_OTP_FOR_TRANSIENT_USER("GENERATE_OTP_FOR_TRANSIENT_USER"),
    RESEND_OTP_FOR_TRANSIENT_USER("RESEND_OTP_FOR_TRANSIENT_USER"),
    SIGMA_FIRST_PICKUP("SIGMA_FIRST_PICKUP"),
    GENERATE_LOGIN_OTP("GENERATE_LOGIN_OTP");

    private String otpVerificationType;

    GenerateOTPEvents(String otpType) {
        this.otpVerificationType = otpType;
    }

    public String getValue() {
        return otpVerificationType;
    }
}
