/*
 * Holds leadSource, channelCode and dsaCode strings, built empty and set later or given together.
 */
package dataRepository.beans

class AlternateCode {
    var leadSource: String? = null
    var channelCode: String? = null
    var dsaCode: String? = null

    constructor() {}
    constructor(leadSource: String?, channelCode: String?, dsaCode: String?) {
        this.leadSource = leadSource
        this.channelCode = channelCode
        this.dsaCode = dsaCode
    }
}
