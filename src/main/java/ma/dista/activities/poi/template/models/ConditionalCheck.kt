package ma.dista.activities.poi.template.models

/**
 * Names one element a rule outcome affects, with its type and the section that holds it.
 */
class ConditionalCheck {
    fun getName(): String? {
        return name
    }

    private var name: String? = null

    fun getType(): String? {
        return type
    }

    private var type: String? = null

    /**
     * This is a plain string rather than TRFieldVisibility, so values here are not restricted to
     * show or hide.
     */
    fun getVisibilityCheck(): String? {
        return visibilityCheck
    }

    private var visibilityCheck: String? = null

    fun getMandatoryCheck(): String? {
        return mandatoryCheck
    }

    private var mandatoryCheck: String? = null

    fun getParentHierarchy(): ParentHierarchy? {
        return parentHierarchy
    }

    private var parentHierarchy: ParentHierarchy? = null
}
