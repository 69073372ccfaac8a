/*
 * Dashboard view properties: per-question weights keyed by string, a weight total and a fab flag.
 * Cloning defers entirely to ViewProperties.
 */
package dataRepository.backend.coreAPI.configurations.viewConfig

class DashboardConfig : ViewProperties()	{
    var questionWeight : HashMap<String, Float>? = null
    var showFab : Boolean? = null
    var weightSum : Float? = null

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()

    }


}
