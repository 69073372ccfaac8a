/*
 * Item info whose nested child items can be expanded. setValues replaces the child list with
 * freshly valued clones, and action params already set take priority over incoming ones.
 */
package dataRepository.backend.coreAPI.configurations.viewConfig

import app.helpers.AndroidHelpers

class ExpandableInfo : ItemInfo() {

    var expandableFields : List<ItemInfo>? = null

    var layoutManager : String? = null
        private set

    var layoutManagerOrientation : String? = null
        private set

    var sectionGridSpan: Int? = null
        private  set

    /**
     * If cloning throws, this returns the same instance, so the caller may end up sharing this
     * object.
     */
    override fun clone(): ExpandableInfo {
        try {
            return super.clone() as ExpandableInfo
        }
        catch (e: CloneNotSupportedException) {
            e.printStackTrace()
        }
        return this
    }

    /**
     * Keeps the current action params when AndroidHelpers.isNull says they exist; the argument is
     * used only when none are set.
     */
    override fun setActionParams(actionParams: ActionParams?) {
        super.setActionParams(if (!AndroidHelpers.isNull(getActionParams())) getActionParams() else actionParams)
    }

    fun setExpandableField(expandableList : List<ItemInfo>){
        this.expandableFields = expandableList
    }

    /**
     * Each child's view bundle is merged into the caller's map before that child's clone gets its
     * values, so bundles build up. With children A then B, B's clone sees both bundles. An empty
     * list changes nothing.
     */
    override fun setValues(valuesMap: java.util.HashMap<String, Any>?) {
        var expandableInfo: MutableList<ItemInfo> = ArrayList()
        if (AndroidHelpers.isNotEmptyList(expandableFields)){
            expandableFields?.forEach { itemInfo ->  run {
                var viewBundle = itemInfo.getViewBundle()
                if(valuesMap != null) {
                    valuesMap.putAll(viewBundle)
                }
                // The clone, not the original child, receives the values and goes into the new
                // list.
                var itemInfoClone = itemInfo.clone()
                itemInfoClone.setValues(valuesMap)
                expandableInfo.add(itemInfoClone)
            }
            }

            this.expandableFields = expandableInfo
        }
    }

}
