package ma.dista.activities.reports.view

import analytics.RecyclerScrollListener

/**
 * Page listener of the report rows: a row that loads another page reports the position the
 * report list should show, and the list scrolls there.
 */
class ReportScrollListener(private val reportView: ReportView) : RecyclerScrollListener {

    override fun onProgress(progress: Int) {
        reportView.post { reportView.scrollToPosition(progress) }
    }
}
