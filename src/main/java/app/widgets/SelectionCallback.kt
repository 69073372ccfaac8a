/*
 * Callback that receives the current list of selected field options.
 */
package app.widgets

import dataRepository.backend.templateAPI.models.SelectFieldInfo

interface SelectionCallback {
    fun onSelectionChanged(selectList: List<SelectFieldInfo>)
}
