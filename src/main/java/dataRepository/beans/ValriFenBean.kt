/*
 * Record with id, name, templateId, userBasedOn, clientId, read and write user lists, audit users,
 * timestamps, active and deleted flags, status, and the most recent CRMessage.
 */
package dataRepository.beans

import com.google.firebase.Timestamp

class ValriFenBean {
    var id: String? = null
    var name: String? = null
    var templateId: String? = null
    var userBasedOn: String? = null

    var clientId: String? = null
    var readUsers: List<String>? = null
    var writeUsers: List<String>? = null

    var createdBy: String? = null
    var updatedBy: String? = null
    var createdAt: Timestamp? = null
    var updatedAt: Timestamp? = null
    var recentMessage: CRMessage? = null
    var isActive: Boolean? = null
    var isDeleted: Boolean? = null
    var status: String? = null

}
