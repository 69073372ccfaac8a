/*
 * Model of a single dista entity: its ids, template data, level, flags, audit timestamps and
 * users, two reference entity id and name pairs, an optional job status and a section list.
 */
package dataRepository.backend.distaEntityAPI.models

import dataRepository.backend.templateAPI.models.SectionInfo
import java.util.Date

class DistaEntityDetails {
    var id: Long? = null
    var clientId: Long? = null
    var templateConfigs: String? = null
    var templateId: Long? = null
    var level: Long? = null
    /**
     * isActive and isDeleted are non-null and default to false, unlike every other field, so a
     * missing value reads as false rather than null.
     */
    var isActive = false
    var isDeleted = false
    var createdAt: Date? = null
    var updatedAt: Date? = null
    var templateName: String? = null
    var createdBy: Long? = null
    var updatedBy: Long? = null
    var customJavascriptFilePath: String? = null
    var directiveForCustomJavascript: String? = null
    var referenceEntityId1: Long? = null
    var referenceEntityId2: Long? = null
    var referenceEntityName1: String? = null
    var referenceEntityName2: String? = null
    var secondaryId: String? = null
    /**
     * Nested job status; it stays null when the entity carries none.
     */
    var jobStatusDetailsInfo: JobStatusDetailsInfo? = null
    var sectionList: List<SectionInfo>? = null

}
