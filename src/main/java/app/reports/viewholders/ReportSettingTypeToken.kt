/*
 * Gives Gson the generic type of the string-keyed ReportViewSetting map.
 */
package app.reports.viewholders

import com.google.gson.reflect.TypeToken
import ma.dista.activities.reports.models.ReportViewSetting

internal class ReportSettingTypeToken : TypeToken<HashMap<String, ReportViewSetting>>()
