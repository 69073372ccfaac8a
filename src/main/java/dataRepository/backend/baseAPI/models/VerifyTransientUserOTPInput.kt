package dataRepository.backend.baseAPI.models

/**
 * This class specifies the properties requires for the Verifying Transient User OTP.
 */
class VerifyTransientUserOTPInput {
    /**
     * Getter for property 'entityId'.
     *
     * @return Value for property 'entityId'.
     */
    var entityId: Long? = null
        private set
    /**
     * Getter for property 'entityName'.
     *
     * @return Value for property 'entityName'.
     */
    var entityName: EntityName? = null
        private set
    /**
     * Getter for property 'otpCode'.
     *
     * @return Value for property 'otpCode'.
     */
    var otpCode: String? = null
        private set
    /**
     * Getter for property 'eventName'.
     *
     * @return Value for property 'eventName'.
     */
    var eventName: GenerateOTPEvents? = null
        private set
    /**
     * Getter for property 'mobileNo'.
     *
     * @return Value for property 'mobileNo'.
     */
    var mobileNo: String? = null
        /**
         * mobileNo is written only through setMobileNo. emailId, just below, keeps a public setter
         * and has no chainable one.
         */
        private set
    /**
     * Getter for property 'emailId'.
     *
     * @return Value for property 'emailId'.
     */
    var emailId: String? = null

    /**
     * Setter for property 'entityId'.
     *
     * @param entityId Value to set for property 'entityId'.
     */
    fun setEntityId(entityId: Long?): VerifyTransientUserOTPInput {
        // Returns the same instance so that setters can chain.
        this.entityId = entityId
        return this
    }

    /**
     * Setter for property 'entityName'.
     *
     * @param entityName Value to set for property 'entityName'.
     */
    fun setEntityName(entityName: EntityName?): VerifyTransientUserOTPInput {
        this.entityName = entityName
        return this
    }

    /**
     * Setter for property 'eventName'.
     *
     * @param eventName Value to set for property 'eventName'.
     */
    fun setEventName(eventName: GenerateOTPEvents?): VerifyTransientUserOTPInput {
        this.eventName = eventName
        return this
    }

    /**
     * Setter for property 'mobileNo'.
     *
     * @param mobileNo Value to set for property 'mobileNo'.
     */
    fun setMobileNo(mobileNo: String?): VerifyTransientUserOTPInput {
        this.mobileNo = mobileNo
        return this
    }

    /**
     * Setter for property 'otpCode'.
     *
     * @param otpCode Value to set for property 'otpCode'.
     */
    fun setOtpCode(otpCode: String?): VerifyTransientUserOTPInput {
        this.otpCode = otpCode
        return this
    }

    /**
     * To String
     */
    override fun toString(): String {
        // String fields are wrapped in single quotes and others are not. A null otpCode prints as
        // otpCode='null', while a null entityId prints as entityId=null.
        return "VerifyTransientUserOTPInput" +
                "{" +
                "entityId=" +
                this.entityId +
                ", entityName=" +
                this.entityName +
                ", otpCode='" +
                this.otpCode +
                '\'' +
                ", eventName=" +
                this.eventName +
                ", mobileNo='" +
                this.mobileNo +
                '\'' +
                ", emailId='" +
                this.emailId +
                '\'' +
                '}'
    }
}
