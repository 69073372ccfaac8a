/*
 * A popup entry with a name, an icon and an action.
 */
package dataRepository.backend.coreAPI.configurations.eventConfig

import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams

class PopupParams {
    var name: String? = null
    var icon: String? = null

    /**
     * Never returns null, but an unset value yields a new ActionParams on each read that is not
     * stored back.
     */
    var actionParams: ActionParams? = null
        get() = field ?: ActionParams()
}
