/*
 * Locates an element only by its section name, which is null until filled.
 */
package ma.dista.activities.poi.template.models

class ParentHierarchy {
    fun getSection(): String? {
        return section
    }

    private var section: String? = null
}
