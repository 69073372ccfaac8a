package app.filter2

import android.util.Pair
import app.json.AppConstants
import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterInfo
import dataRepository.enums.DateWrapper
import java.util.Calendar

/**
 * Date ranges for report requests, as from/to values.
 */
object DateFilterHelper {

    /**
     * The range named by the bundle's "range" label ("MTD" when absent) up to now, as
     * yyyy-MM-dd'T'HH:mm:ss.SSSZ strings; YTD starts in the filter's pre-defined YTD month. A label
     * that is not a preset (DTD/Today, WTD, MTD, YTD) gives today so far.
     */
    @JvmStatic
    fun computeDateFilterRange(viewBundle: Map<String, Any?>?, searchFilterInfo: SearchFilterInfo?): Pair<String, String> {
        val range = (viewBundle?.get("range") ?: "MTD").toString()
        val now = System.currentTimeMillis()
        val startOfToday = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        val millis = DateWrapper.calculateToDateAndFromDateInLong(range, searchFilterInfo?.preDefinedYTDMonth, startOfToday, now)
        return Pair(
            DateWrapper.getStringFromMillis(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, millis.first),
            DateWrapper.getStringFromMillis(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, millis.second)
        )
    }

    /**
     * From/to millis around now taken from the bundle's "pastReportDuration" and
     * "futureReportDuration" hours: only past gives now-past to now, only future gives now to
     * now+future, both give now-past to now+future. With neither, the range is the default report duration up to now.
     */
    @JvmStatic
    fun getPastFutureReportRange(viewBundle: Map<String, Any?>?): Pair<Long, Long> {
        val past = hours(viewBundle?.get("pastReportDuration"))
        val future = hours(viewBundle?.get("futureReportDuration"))
        val now = System.currentTimeMillis()
        val hour = 60L * 60L * 1000L
        return when {
            past != 0 && future == 0 -> Pair(now - past * hour, now)
            past == 0 && future != 0 -> Pair(now, now + future * hour)
            past != 0 && future != 0 -> Pair(now - past * hour, now + future * hour)
            else -> Pair(now - AppConstants.BigQueryConfig.DEFAULT_REPORT_DURATION * hour, now)
        }
    }

    // Config values arrive as numbers (Gson gives Double) or as text; anything else counts as 0.
    private fun hours(value: Any?): Int = when (value) {
        is Number -> value.toInt()
        is String -> value.trim().toDoubleOrNull()?.toInt() ?: 0
        else -> 0
    }
}
