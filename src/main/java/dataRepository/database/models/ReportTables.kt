package dataRepository.database.models

/**
 * Combines the dashboard id with the identifier map's content hash, so equal maps give the same
 * ref; different inputs can still collide.
 */
fun getDashboardRef(dashboardId: String, additionalIdentifiers: HashMap<String, Any?>): Int {
    val result = 31 * dashboardId.hashCode() + additionalIdentifiers.hashCode()
    return result
}

fun getFilterRef(dashboardId: String, additionalIdentifiers: HashMap<String, Any?>, selectedFilters: HashMap<String, Any?>): Int {
    // Extends getDashboardRef's value with the selected filters, using the same multiplier of 31.
    val result = 31 * (31 * dashboardId.hashCode() + additionalIdentifiers.hashCode()) + selectedFilters.hashCode()
    return result
}
