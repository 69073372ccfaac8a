/*
 * Root of the template rule set: a version string plus one nullable EventChangeConfig for each of
 * the five TemplateEvent values, from onChange through onDefocus. A null entry means that event
 * has no configuration.
 */
package ma.dista.activities.poi.template.models

class TemplateRules {
    fun getVersion(): String? {
        return version
    }

    /**
     * Kept as free text; nothing here parses or compares it.
     */
    private var version: String? = null

    fun getOnChange(): EventChangeConfig? {
        return onChange
    }

    private var onChange: EventChangeConfig? = null

    fun getOnLoad(): EventChangeConfig? {
        return onLoad
    }

    private var onLoad: EventChangeConfig? = null

    fun getPreSubmit(): EventChangeConfig? {
        return preSubmit
    }

    private var preSubmit: EventChangeConfig? = null

    fun getPostSubmit(): EventChangeConfig? {
        return postSubmit
    }

    private var postSubmit: EventChangeConfig? = null

    fun getOnDefocus(): EventChangeConfig? {
        return onDefocus
    }

    private var onDefocus: EventChangeConfig? = null
}
