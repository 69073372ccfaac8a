/*
 * Data class: equality compares all five fields. The viewBundle HashMap stays mutable even though
 * the reference is val.
 */
package ma.dista.activities.poi.template.models

data class PseudoTemplate(
    val isPseudoTemplate: Boolean,
    val questionId: Long,
    val viewBundle: HashMap<String, Any>,
    val datasetId: String,
    val tableId: String
)
