/*
 * Describes one field with its id, names, type and label. It can carry a single value or a list of
 * values, and all of them are nullable.
 */
package dataRepository.backend.distaEntityAPI

class EAVOutput {
    var id: Long? = null
    var fieldName: String? = null
    var fieldType: String? = null
    var name: String? = null
    var label: String? = null
    var value: String? = null
    var valueList: List<String?>? = null

    /**
     * String fields are wrapped in single quotes and valueList uses the List format, so a null
     * value prints as 'null' and two values print as [a, b].
     */
    override fun toString(): String {
        return "EAVOutput{" +
                "id=" + id +
                ", fieldName='" + fieldName + '\'' +
                ", fieldType='" + fieldType + '\'' +
                ", name='" + name + '\'' +
                ", label='" + label + '\'' +
                ", value='" + value + '\'' +
                ", valueList=" + valueList +
                '}'
    }
}
