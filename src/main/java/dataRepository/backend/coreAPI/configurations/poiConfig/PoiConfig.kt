/*
 * POI screen settings: a section-heading flag defaulting to false and optional bottom action bar
 * info.
 */
package dataRepository.backend.coreAPI.configurations.poiConfig

class PoiConfig	{
    var enableSectionHeading : Boolean = false
         private set
    var bottomActionInfo : BottomActionInfo? = null
        private set
}
