package intentFactory

/**
 * Criteria for a screen flow: an event and pre-conditions,
 * which may be null.
 */
class ScreenFlowCriteria{
    var event : String? = null
    var preConditions : HashMap<String,String>?=null
    var sourceScreenName : String = ""
    var targetScreenName : String = ""
}
