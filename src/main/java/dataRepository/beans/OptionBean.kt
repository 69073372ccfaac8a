/*
 * Wraps a select-field option with a selection flag. Equality and hashing use only id and value,
 * so copies that differ in isSelected or sequenceNumber count as the same option. selectFieldInfo
 * copies the field data back out without the flag.
 */
package dataRepository.beans

import dataRepository.backend.templateAPI.models.SelectFieldInfo
import java.util.Objects

data class OptionBean(
    var isSelected: Boolean = false,
    override var id: String?,
    override var value: String?,
    override var sequenceNumber: Int?
) : SelectFieldInfo(id, value, sequenceNumber) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as OptionBean
        // isSelected and sequenceNumber are left out here to match hashCode below, so a set or map
        // key holds one entry per id and value pair.
        return id == that.id && value == that.value
    }

    val selectFieldInfo: SelectFieldInfo
        get() = SelectFieldInfo(
            id,
            value,
            sequenceNumber,
            place,
            position
        )

    override fun hashCode(): Int {
        return Objects.hash(id, value)
    }

    override fun toString(): String {
        return "OptionBean{" +
            "isSelected=" + isSelected +
            ", Value=" + super.toString() +
            '}'
    }
}
