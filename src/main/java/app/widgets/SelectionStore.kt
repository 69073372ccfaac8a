/*
 * File-level selected options list, returned by reference to every caller.
 */
package app.widgets

import dataRepository.backend.templateAPI.models.SelectFieldInfo

private var selectedItems = mutableListOf<SelectFieldInfo>()

fun getSelectedItems(): MutableList<SelectFieldInfo> {
    return selectedItems
}
