/*
 * Builds integer cache keys by combining hash codes with the factor 31; Int overflow wraps
 * silently.
 */
package dataRepository.database.models

fun getDashboardRef(dashboardId: String, additionalIdentifiers: HashMap<String, Any?>): Int {
    return 31 * dashboardId.hashCode() + additionalIdentifiers.hashCode()
}

fun getFilterRef(dashboardId: String, additionalIdentifiers: HashMap<String, Any?>, selectedFilters: HashMap<String, Any?>): Int {
    // Equals 31 * getDashboardRef(...) + selectedFilters.hashCode().
    return 31 * (31 * dashboardId.hashCode() + additionalIdentifiers.hashCode()) + selectedFilters.hashCode()
}
