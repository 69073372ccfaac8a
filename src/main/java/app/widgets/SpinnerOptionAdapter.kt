/*
 * Backs a spinner or auto-complete field with option beans and filters them by case-insensitive
 * substring match on their value. allOptions keeps the full list, while filteredOptions holds what
 * is shown. getCount and getItem read only the filtered list, so the base ArrayAdapter's own copy
 * is not what appears. The filter computes matches from allOptions, then publishResults rewrites
 * filteredOptions.
 */
package app.widgets

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import app.helpers.AndroidHelpers
import dataRepository.beans.OptionBean
import ma.dista.R
import java.util.ArrayList

class SpinnerOptionAdapter(private val context: Context, private val layoutResId: Int, optionBeanList: List<OptionBean>): ArrayAdapter<OptionBean>(context,layoutResId,optionBeanList){

    /**
     * The full list that filtering searches; the shown code never modifies it after construction.
     */
    private val allOptions: ArrayList<OptionBean> = ArrayList(optionBeanList)

    /**
     * Starts as a full copy, so every option shows before any filter runs.
     */
    private val filteredOptions = ArrayList(optionBeanList)

    override fun getCount(): Int {
        return filteredOptions.size
    }

    override fun getItem(position: Int): OptionBean {
        return filteredOptions[position]
    }


    override fun getItemId(position: Int): Long {
        // Ids are positions in the filtered list, so the same option can get a different id after
        // filtering.
        return position.toLong()
    }

    private fun createItemView(position: Int, convertView: View?, parent: ViewGroup): View {
        val bean = getItem(position)
        // Assumes the context passed in is an Activity; every call inflates a fresh row view.
        val inflater = (context as Activity).layoutInflater
        val view: View = inflater.inflate(R.layout.item_custom_spinner_adaptor, parent, false)
        val textView = view.findViewById<TextView>(R.id.tv_spinner_item)
        textView.text = bean.value
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, convertView, parent)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun convertResultToString(resultValue: Any): CharSequence? {
               // Puts the option's value text into the field when a suggestion is picked, instead
               // of the bean's toString.
               return (resultValue as OptionBean).value
            }

            override fun performFiltering(constraint: CharSequence?): FilterResults {
               val filterResults = FilterResults()
                if (AndroidHelpers.isNotNull(constraint)){
                    val suggestions = ArrayList<OptionBean>()
                    for (bean in allOptions){
                        // Both sides are lowercased, so "Ap" matches "Apple" and "grape". Options
                        // with a null value never match.
                        if (bean.value?.lowercase()?.contains(constraint.toString().lowercase()) == true){
                            suggestions.add(bean)
                        }
                    }
                    filterResults.values = suggestions
                    filterResults.count = suggestions.size
                }
                // When the check above fails, the results carry no values and a count of 0.
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Cleared first, so each branch below rebuilds the shown list from scratch.
                filteredOptions.clear()
                if (results != null && results.count > 0) {
                    filteredOptions.addAll(results.values as ArrayList<OptionBean>)
                    notifyDataSetChanged()

                } else if (constraint == null) {
                    // A null constraint restores the full list.
                    filteredOptions.addAll(allOptions)
                    notifyDataSetInvalidated()
                } else {
                    // A non-null constraint with no matches leaves the shown list empty.
                    notifyDataSetChanged()
                }
            }
        }
    }


}
