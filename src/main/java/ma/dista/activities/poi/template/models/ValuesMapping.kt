package ma.dista.activities.poi.template.models

/**
 * Maps one source field name to one target field name; both stay null until filled from outside.
 */
class ValuesMapping {
    fun getSourceFieldName(): String? {
        return sourceFieldName
    }

    private var sourceFieldName: String? = null

    fun getTargetFieldName(): String? {
        return targetFieldName
    }

    private var targetFieldName: String? = null
}
