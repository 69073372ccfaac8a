package app.widgets

import dataRepository.backend.templateAPI.models.SelectFieldInfo

/**
 * Object access to the shared selection list kept in SelectionStore.kt.
 */
object SelectionStore {
    fun getSelectedItems(): MutableList<SelectFieldInfo> = app.widgets.getSelectedItems()
}
