/*
 * Maps dashboard menu entries to fixed integer ids starting at 1000, and fromName turns an exact,
 * case-sensitive constant name into its id.
 */
package ma.dista.activities.dashboard_bottom_navigation

enum class DashboardMenuItem(val menuItemId: Int) {
    MORE(1000),
    PROFILE(1001),
    SETTING(1002),
    NOTIFICATION(1003),
    REPORT(1004),
    JOB_LISTING(1005),
    TEMPLATE(1006);

    companion object {
        /**
         * Any other name, such as "UNKNOWN" or "report", falls back to PROFILE and returns 1001.
         */
        fun fromName(name: String): Int {
            return when (name) {
                "REPORT" -> REPORT
                "SETTING" -> SETTING
                "NOTIFICATION" -> NOTIFICATION
                "TEMPLATE" -> TEMPLATE
                "MORE" -> MORE
                "PROFILE" -> PROFILE
                "JOB_LISTING" -> JOB_LISTING
                else -> PROFILE /// default value
            }.menuItemId
        }
    }
}
