package app.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import android.widget.TextView
import dataRepository.backend.templateAPI.models.FieldInfo
import dataRepository.beans.OptionBean

/**
 * Spinner adapter over the field's options, holding the very list it is given. A single-select
 * field shows the chosen option; a multi-select field shows its selected values joined by commas
 * and ticks the selected rows in the drop-down.
 */
class OptionAdapter(context: Context, options: MutableList<OptionBean>, private val fieldInfo: FieldInfo) :
    ArrayAdapter<OptionBean>(context, android.R.layout.simple_spinner_item, options) {

    private val options: List<OptionBean> = options

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_item, parent, false)
        val textView = view as TextView
        textView.text = if (fieldInfo.isMultiSelect) {
            val selected = options.filter { it.isSelected && it.id != "-1" }.joinToString(", ") { it.value ?: "" }
            if (selected.isEmpty()) getItem(position)?.value else selected
        } else {
            getItem(position)?.value
        }
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val option = getItem(position)
        if (fieldInfo.isMultiSelect) {
            val view = convertView as? CheckedTextView ?: LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false) as CheckedTextView
            view.text = option?.value
            view.isChecked = option?.isSelected == true
            return view
        }
        val view = convertView as? TextView ?: LayoutInflater.from(context)
            .inflate(android.R.layout.simple_spinner_dropdown_item, parent, false) as TextView
        view.text = option?.value
        return view
    }
}
