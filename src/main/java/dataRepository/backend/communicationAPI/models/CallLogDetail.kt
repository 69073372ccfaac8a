/*
 * One call record inside CallLogInput; every field is nullable, and callTimeInMili is the only
 * numeric one.
 */
package dataRepository.backend.communicationAPI.models

class CallLogDetail {
    var callId : String? = null
    var phoneNumber : String? = null
    var callTime : String? = null
    var callType : String? = null
    var callDuration : String? = null
    var callTimeInMili : Long? = null
    var waitingTime : String? = null
}
