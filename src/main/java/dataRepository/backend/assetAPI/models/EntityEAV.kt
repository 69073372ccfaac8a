/*
 * Holds one field value of an entity, with its field, section and template ids, and can be built
 * from a template FieldInfo.
 */
package dataRepository.backend.assetAPI.models

import dataRepository.backend.templateAPI.models.FieldInfo

import java.io.Serializable

class EntityEAV: Serializable {
    var id: Long? = null
    var fieldId: Long? = null
    var sectionId: Long? = null
    var templateId: Long? = null
    var values: List<String>? = null
    var fieldName: String? = null
    var value: String? = null
    var entityName: String? = null
    var relativeSectionPosition: Long? = null
    var entityRef: Long? = null

    constructor()

    /**
     * Copies only the field's name and its input value, so all the ids stay null.
     */
    constructor(fieldInfo: FieldInfo) : this(fieldInfo.name, fieldInfo.inputValue)

    constructor(fieldName: String?, value: String?) : this() {
        this.fieldName = fieldName
        this.value = value
    }
}
