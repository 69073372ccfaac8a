/*
 * Labels and colours for a previous and next action bar. While a stored value is null, its getter
 * returns a fixed default, so readers never see null. Only the two background colours can be set
 * from outside.
 */
package dataRepository.backend.coreAPI.configurations.poiConfig

import app.helpers.AndroidHelpers

class BottomActionInfo	{
    var previousActionText : String? = null
        private set
        get() = if (AndroidHelpers.isNull(field)) "< Previous" else field
    var previousActionBgColor : String? = null
        get() = if (AndroidHelpers.isNull(field)) "#000000" else field
    var nextActionText : String? = null
        private set
        get() = if (AndroidHelpers.isNull(field)) "SUBMIT" else field
    var nextActionBgColor : String? = null
        get() = if (AndroidHelpers.isNull(field)) "#000000" else field
    var nextActionTextColor : String? = null
        private set
        get() = if (AndroidHelpers.isNull(field)) "#FFFFFF" else field
    var previousActionTextColor : String? = null
        private set
        get() = if (AndroidHelpers.isNull(field)) "#FFFFFF" else field
    var bottomDividerColor : String? = null
        private set
        get() = if (AndroidHelpers.isNull(field)) "#000000" else field
    var bottomActionBarColor : String? = null
        private set
        get() = if (AndroidHelpers.isNull(field)) "#000000" else field

    constructor()


    /**
     * Seeds both background colours with colorAccent; every other property keeps its default, so
     * nextActionText still reads SUBMIT.
     */
    constructor(colorAccent: String) {
        previousActionBgColor = colorAccent
        nextActionBgColor = colorAccent
    }

}
