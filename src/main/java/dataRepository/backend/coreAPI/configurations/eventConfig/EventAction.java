/*
 * Holds the action side of an event: an optional local event name, OTP generation settings, a
 * resend countdown timer kept as a string, and the TemplateParams of a form template, plus
 * everything inherited from ExtendedEventParams. The template name and entity name lookups
 * delegate to templateParams and give null when it is unset; Event builds its title and entity
 * checks on them.
 */
package dataRepository.backend.coreAPI.configurations.eventConfig;

import dataRepository.backend.baseAPI.models.GenerateOTPEvents;
import dataRepository.backend.poiAPI.enums.EAVEntityNames;

public class EventAction extends ExtendedEventParams {

    private GenerateOTPEvents generateOTPEvents;
    private String localEvent;
    private String resendOtpCountDownTimer;
    private TemplateParams templateParams;

    public EventAction() {

    }

    public GenerateOTPEvents getGenerateOTPEvents() {
        return generateOTPEvents;
    }

    public String getLocalEvent() {
        return localEvent;
    }

    public String getResendOtpCountDownTimer() {
        return resendOtpCountDownTimer;
    }

    /**
     * Null when no template params are set, which Event.isEntity then compares against the
     * requested entity name.
     */
    public EAVEntityNames getTemplateEntityName() {
        return templateParams == null ? null : templateParams.getEntityName();
    }

    public String getTemplateName() {
        return templateParams == null ? null : templateParams.getTemplateName();
    }

    public TemplateParams getTemplateParams() {
        return templateParams;
    }

    public boolean isLocalEventOTP_or_Aadhar() {
        // True only for one of three exact, case-sensitive names; a null localEvent returns false,
        // so Event.isLocalEventOTP_or_Aadhar needs only its own null check on action.
        return localEvent != null && (localEvent.equals("OTP_AUTH") || localEvent.equals("AADHAR_AUTH") || localEvent.equals("AADHAR_OTP_AUTH"));
    }

    public void setGenerateOTPEvents(GenerateOTPEvents generateOTPEvents) {
        this.generateOTPEvents = generateOTPEvents;
    }

    public void setLocalEvent(String localEvent) {
        this.localEvent = localEvent;
    }

    public void setResendOtpCountDownTimer(String resendOtpCountDownTimer) {
        this.resendOtpCountDownTimer = resendOtpCountDownTimer;
    }

    /**
     * Returns this so it can be chained, unlike the void setters beside it.
     */
    public EventAction setTemplateParams(TemplateParams templateParams) {
        this.templateParams = templateParams;
        return this;
    }

    @Override
    public String toString() {
        // Prints only the fields declared here; the inherited maps and lists are not included.
        return "EventAction{" +
                "localEvent='" + localEvent + '\'' +
                ", generateOTPEvents=" + generateOTPEvents +
                ", resendOtpCountDownTimer='" + resendOtpCountDownTimer + '\'' +
                ", templateParams=" + templateParams +
                '}';
    }
}
