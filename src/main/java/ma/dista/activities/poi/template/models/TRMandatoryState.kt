/*
 * NON_MANDATORY's rawValue is hyphenated, "non-mandatory", unlike its constant name.
 */
package ma.dista.activities.poi.template.models

enum class TRMandatoryState(var rawValue: String) {
    MANDATORY("mandatory"), NON_MANDATORY("non-mandatory");
}
