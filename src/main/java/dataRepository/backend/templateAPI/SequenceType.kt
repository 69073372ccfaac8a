/*
 * Holds one nullable flag that defaults to false, not null.
 */
package dataRepository.backend.templateAPI

class SequenceType {
    var sequential: Boolean? = false
}
