package ma.dista.activities.reports

import com.google.gson.reflect.TypeToken
import dataRepository.backend.coreAPI.configurations.viewConfig.DashboardConfig

/** Gson type of the dashboard configurations, keyed by view. */
internal class ReportDashboardConfigType : TypeToken<Map<String, List<DashboardConfig>>>()
