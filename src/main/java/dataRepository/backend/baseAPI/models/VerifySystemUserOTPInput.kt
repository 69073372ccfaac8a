package dataRepository.backend.baseAPI.models

/**
 * Not Serializable, unlike the generate inputs. All six fields are written only through the
 * chainable setters below.
 */
class VerifySystemUserOTPInput {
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
     * Getter for property 'eventName'.
     *
     * @return Value for property 'eventName'.
     */
    var eventName: GenerateOTPEvents? = null
        private set
    /**
     * Getter for property 'otpCode'.
     *
     * @return Value for property 'otpCode'.
     */
    var otpCode: String? = null
        /**
         * otpCode can be changed only through setOtpCode, which returns this for chaining.
         */
        private set
    /**
     * Getter for property 'receiverId'.
     *
     * @return Value for property 'receiverId'.
     */
    var receiverId: Long? = null
        private set
    /**
     * Getter for property 'receiverType'.
     *
     * @return Value for property 'receiverType'.
     */
    var receiverType: EntityName? = null
        private set

    /**
     * Setter for property 'entityId'.
     *
     * @param entityId Value to set for property 'entityId'.
     */
    fun setEntityId(entityId: Long?): VerifySystemUserOTPInput {
        this.entityId = entityId
        return this
    }

    /**
     * Setter for property 'entityName'.
     *
     * @param entityName Value to set for property 'entityName'.
     */
    fun setEntityName(entityName: EntityName?): VerifySystemUserOTPInput {
        this.entityName = entityName
        return this
    }

    /**
     * Setter for property 'eventName'.
     *
     * @param eventName Value to set for property 'eventName'.
     */
    fun setEventName(eventName: GenerateOTPEvents?): VerifySystemUserOTPInput {
        this.eventName = eventName
        return this
    }

    /**
     * Setter for property 'otpCode'.
     *
     * @param otpCode Value to set for property 'otpCode'.
     */
    fun setOtpCode(otpCode: String?): VerifySystemUserOTPInput {
        this.otpCode = otpCode
        // Returns the same instance, so a chain like setOtpCode(c).setEventName(ev) fills both
        // fields on one object.
        return this
    }

    /**
     * Setter for property 'receiverId'.
     *
     * @param receiverId Value to set for property 'receiverId'.
     */
    fun setReceiverId(receiverId: Long?): VerifySystemUserOTPInput {
        this.receiverId = receiverId
        return this
    }

    /**
     * Setter for property 'receiverType'.
     *
     * @param receiverType Value to set for property 'receiverType'.
     */
    fun setReceiverType(receiverType: EntityName?): VerifySystemUserOTPInput {
        this.receiverType = receiverType
        return this
    }
}
