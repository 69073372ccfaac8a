/*
 * Builds a fixed list of timeline rows for display, each row a map of string values keyed by
 * backgroundColor, name, Status, Percentage, Count, startTime and endTime. Rows come in four
 * batches of five, one batch per time slot, giving twenty rows in order. Only the first two
 * batches take their colors from R.array.colors.
 */
package app.timeline

import android.app.Application
import mvp.base.BaseViewModel
import ma.dista.R

class TimelineViewModel(application: Application) : BaseViewModel<Any>(application) {
    fun buildTimelineItems(): ArrayList<HashMap<String, Any>> {
        val items = ArrayList<HashMap<String, Any>>()
        // The first batch reads colors at indexes 1 to 5; for i = 3, the row has Percentage 10.3
        // and Count 13.
        for (i in 1..5) {
            val map = HashMap<String, Any>()
            val array = application.resources.getStringArray(R.array.colors)
            map["backgroundColor"] = array[i]
            map["name"] = "alex$i"
            map["Status"] = "Assigned"
            map["Percentage"] = "10.$i"
            map["Count"] = "1$i"
            map["startTime"] = "10:00"
            map["endTime"] = "11:00"
            items.add(map)
        }
        // The second batch reads colors at indexes 2 to 6, so R.array.colors needs at least seven
        // entries.
        var i = 1
        while (i < 6) {
            val map = HashMap<String, Any>()
            val array = application.resources.getStringArray(R.array.colors)
            map["backgroundColor"] = array[i + 1]
            map["name"] = "alex$i"
            map["Status"] = "Assigned"
            map["Percentage"] = "10.$i"
            map["Count"] = "1$i"
            map["startTime"] = "11:00"
            map["endTime"] = "12:00"
            items.add(map)
            i++
        }
        // The last two batches use fixed colors and take none from the color array.
        for (m in 1..5) {
            val map = HashMap<String, Any>()
            val array = application.resources.getStringArray(R.array.colors)
            map["backgroundColor"] = "#FFECDE"
            map["name"] = "jordan blake$m"
            map["Status"] = "Finished"
            map["Percentage"] = "10.$m"
            map["Count"] = "1$m"
            map["startTime"] = "14:00"
            map["endTime"] = "15:00"
            items.add(map)
        }
        for (k in 1..5) {
            val map = HashMap<String, Any>()
            val array = application.resources.getStringArray(R.array.colors)
            map["backgroundColor"] = "#F0F7FF"
            map["name"] = "morgan$k"
            map["Status"] = "AD"
            map["Percentage"] = "10.$k"
            map["Count"] = "1$k"
            map["startTime"] = "16:00"
            map["endTime"] = "17:00"
            items.add(map)
        }
        return items
    }
}
