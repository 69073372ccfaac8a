package dataRepository.backend.baseAPI.models

import java.io.Serializable

/**
 * Implements Serializable, so every field type must also be serializable for Java serialization of
 * this object to succeed.
 */
class GenerateTransientUserOTPInput : Serializable {
    /**
     * Getter for property 'clientId'.
     *
     * @return Value for property 'clientId'.
     */
    /**
     * Setter for property 'clientId'.
     *
     * @param clientId Value to set for property 'clientId'.
     */
    var clientId: Long? = null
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
    /**
     * Setter for property 'emailId'.
     *
     * @param emailId Value to set for property 'emailId'.
     */
    var emailId: String? = null
    /**
     * Getter for property 'entityId'.
     *
     * @return Value for property 'entityId'.
     */
    var entityId: Long? = null
        /**
         * From entityId on, setters are private and go through chainable methods. clientId,
         * description and emailId keep plain public setters.
         */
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
     * Setter for property 'entityId'.
     *
     * @param entityId Value to set for property 'entityId'.
     */
    fun setEntityId(entityId: Long?): GenerateTransientUserOTPInput {
        this.entityId = entityId
        // Returns the same instance so that further setters can follow in one expression.
        return this
    }

    /**
     * Setter for property 'entityName'.
     *
     * @param entityName Value to set for property 'entityName'.
     */
    fun setEntityName(entityName: EntityName?): GenerateTransientUserOTPInput {
        this.entityName = entityName
        return this
    }

    /**
     * Setter for property 'eventName'.
     *
     * @param eventName Value to set for property 'eventName'.
     */
    fun setEventName(eventName: GenerateOTPEvents?): GenerateTransientUserOTPInput {
        this.eventName = eventName
        return this
    }

    /**
     * Setter for property 'mobileNo'.
     *
     * @param mobileNo Value to set for property 'mobileNo'.
     */
    fun setMobileNo(mobileNo: String?): GenerateTransientUserOTPInput {
        this.mobileNo = mobileNo
        return this
    }

    /**
     * To String method
     */
    override fun toString(): String {
        // Prints entityId, entityName, mobileNo, emailId, eventName and description in that order,
        // and clientId is not included. A null field appears as the text null.
        return "GenerateTransientUserOTPInput " +
                "[entityId=" +
                this.entityId +
                ", entityName=" +
                this.entityName +
                ", mobileNo=" +
                this.mobileNo +
                ", emailId=" +
                this.emailId +
                ", eventName=" +
                this.eventName +
                ", description=" +
                this.description +
                "]"
    }
}
