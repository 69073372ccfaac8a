/*
 * Logs each throwable's message to AnalyticsLogger under the fragment's logTag, prefixed with a
 * fixed label. A null message appears as the text "null".
 */
package ma.dista.fragments.jobDetialBottomSheet

import analytics.AnalyticsLogger

internal class ThrowableLogger(val fragment: JobDetailFragment) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        AnalyticsLogger.logErrorWithTag(
            fragment.logTag,
            "JobDetailActivity : " + throwable.message
        )
    }
}
