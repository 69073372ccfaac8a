/*
 * Open, mutable option record. Only the first three properties are open, so subclasses can
 * override just those.
 */
package dataRepository.backend.templateAPI.models

open class SelectFieldInfo(
    open var id: String? = null,
    open var value: String? = null,
    open var sequenceNumber: Int? = null,
    var place: String? = null,
    var position: String? = null,
    var imageUrlList: List<String>? = null,
    var fieldInfoMap: Map<String, String>? = null
) {
    /**
     * Delegates to the primary constructor with null for place, position and imageUrlList;
     * fieldInfoMap falls back to its null default.
     */
    constructor(id: String?, value: String?, sequenceNumber: Int?) :
        this(id, value, sequenceNumber, null, null, null)
}
