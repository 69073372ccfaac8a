/*
 * Holds a form group's title, items and records; each starts null.
 */
package data.form

class FormGroup {

    val title: String? = null
    val items: ArrayList<Any>? = null
    val records: ArrayList<HashMap<String, Any>>? = null

}
