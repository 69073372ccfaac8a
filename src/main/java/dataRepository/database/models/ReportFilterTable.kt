/*
 * Links filter data to a dashboard by its reference; createdAt defaults to now.
 */
package dataRepository.database.models

import java.util.Date
import java.util.HashMap

data class ReportFilterTable(
    val filterRef: Int,

    val dashboardRef: Int,
    val filterData: HashMap<String, Any>,
    val createdAt: Date? = Date(),
)
