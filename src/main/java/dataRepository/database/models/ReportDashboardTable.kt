/*
 * Stores a report dashboard's config, question ids and extra identifiers; createdAt defaults to
 * construction time and takes part in data-class equality.
 */
package dataRepository.database.models

import java.util.Date
import java.util.HashMap

data class ReportDashboardTable(

    val dashboardRef: Int,

    val appDashboardConfig: String?,

    val dashboardId: String,
    val questionIds: List<String>? = null,
    val referenceName: String? = null,

    val additionalIdentifiers: HashMap<String, Any>,
    val createdAt: Date? = Date(),
)
