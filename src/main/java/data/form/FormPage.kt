/*
 * Holds a form page's label, FormGroup sections and values; each starts null.
 */
package data.form

class FormPage {
    val label: String? = null
    val sections: ArrayList<FormGroup> ?= null
    val values: HashMap<String,Any>? = null
}
