/*
 * Holds one value-copy instruction. It names a source and a target, each with a SourceTargetType
 * and a parent hierarchy string, and can carry a list of source-to-target field name pairs.
 */
package ma.dista.activities.poi.template.models

class AutofillConfig {
    fun getSourceName(): String? {
        return sourceName
    }

    /**
     * The class has no setters or constructor arguments, so every field stays null unless filled
     * from outside it, for example by reflection-based deserialization.
     */
    private var sourceName: String? = null

    fun getSourceType(): SourceTargetType? {
        return sourceType
    }

    private var sourceType: SourceTargetType? = null

    fun getSourceParentHierarchy(): String? {
        return sourceParentHierarchy
    }

    private var sourceParentHierarchy: String? = null

    fun getTargetName(): String? {
        return targetName
    }

    private var targetName: String? = null

    fun getTargetType(): SourceTargetType? {
        return targetType
    }

    private var targetType: SourceTargetType? = null

    fun getTargetParentHierarchy(): String? {
        return targetParentHierarchy
    }

    private var targetParentHierarchy: String? = null

    fun getValuesMapping(): List<ValuesMapping>? {
        return valuesMapping
    }

    private var valuesMapping: List<ValuesMapping>? = null
}
