package app.calendar

/**
 * One calendar event read from a data row: start and end in seconds since the epoch, its title and
 * colour, and the row itself (also read as its fields).
 */
class EventData {
    var id: Long = 0L
    var start: Long = 0L
    var end: Long = 0L
    var title: String = ""
    var color: Int = 0
    var data: HashMap<String, Any> = HashMap()

    val fields: HashMap<String, Any>
        get() = data
}
