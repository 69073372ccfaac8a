package dataRepository.backend.baseAPI.models

import java.io.Serializable

/**
 * Implements Serializable, so every field type must also be serializable for Java serialization of
 * this object to succeed.
 */
class GenerateSystemUserOTPInput : Serializable {
    /**
     * Getter for property 'description'.
     *
     * @return Value for property 'description'.
     */
    /**
     * Setter for property 'description'.
     *
     * @param description Value to set for property 'description'.
     */
    var description: String? = null
    /**
     * Getter for property 'emailId'.
     *
     * @return Value for property 'emailId'.
     */
    var emailId: String? = null
        /**
         * The setter is private. Outside code changes emailId only through setEmailId, which
         * returns this so that calls can chain.
         */
        private set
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
     * Getter for property 'mobileNo'.
     *
     * @return Value for property 'mobileNo'.
     */
    var mobileNo: String? = null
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
        /**
         * receiverType uses the same EntityName type as entityName, but the two are stored and set
         * independently.
         */
        private set

    /**
     * Setter for property 'emailId'.
     *
     * @param emailId Value to set for property 'emailId'.
     */
    fun setEmailId(emailId: String?): GenerateSystemUserOTPInput {
        this.emailId = emailId
        // Returning this allows chaining, for example
        // input.setEmailId(e).setEventName(ev).setMobileNo(m), with each call writing one field.
        return this
    }

    /**
     * Setter for property 'entityId'.
     *
     * @param entityId Value to set for property 'entityId'.
     */
    fun setEntityId(entityId: Long?): GenerateSystemUserOTPInput {
        this.entityId = entityId
        return this
    }

    /**
     * Setter for property 'entityName'.
     *
     * @param entityName Value to set for property 'entityName'.
     */
    fun setEntityName(entityName: EntityName?): GenerateSystemUserOTPInput {
        this.entityName = entityName
        return this
    }

    /**
     * Setter for property 'eventName'.
     *
     * @param eventName Value to set for property 'eventName'.
     */
    fun setEventName(eventName: GenerateOTPEvents?): GenerateSystemUserOTPInput {
        this.eventName = eventName
        return this
    }

    /**
     * Setter for property 'mobileNo'.
     *
     * @param mobileNo Value to set for property 'mobileNo'.
     */
    fun setMobileNo(mobileNo: String?): GenerateSystemUserOTPInput {
        this.mobileNo = mobileNo
        return this
    }

    /**
     * Setter for property 'receiverId'.
     *
     * @param receiverId Value to set for property 'receiverId'.
     */
    fun setReceiverId(receiverId: Long?): GenerateSystemUserOTPInput {
        this.receiverId = receiverId
        return this
    }

    /**
     * Setter for property 'receiverType'.
     *
     * @param receiverType Value to set for property 'receiverType'.
     */
    fun setReceiverType(receiverType: EntityName?): GenerateSystemUserOTPInput {
        this.receiverType = receiverType
        return this
    }
}
