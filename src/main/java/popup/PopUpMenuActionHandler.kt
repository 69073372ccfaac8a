/*
 * Turns an action into a popup anchored under the clicked view. perform stores the view model,
 * closes any open popup and calls createPopup. createPopup inflates a RecyclerView and fills it
 * either with a menu of popup actions or with config-driven sections built from comma-separated
 * columns in the view's tag. The view model must be a JobEventViewModel and the context an
 * Activity, since both are cast without checks.
 */
package popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.NetworkUtils
import app.callback2.PaginatedSectionAdapter
import app.config.JobEventViewModel
import app.config.ReportingViewUtils
import app.jobs2.PopupListAdapter
import dataRepository.backend.coreAPI.configurations.eventConfig.PopupParams
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams
import event.action.ActionHandler
import ma.dista.R

class PopUpMenuActionHandler(context: Context) : ActionHandler {

    /**
     * Cast at construction, so a non-Activity context throws ClassCastException before any popup
     * is built.
     */
    private val viewContext : Activity = context as Activity

    /**
     * Set only by perform, so calling createPopup first throws
     * UninitializedPropertyAccessException when this is read.
     */
    private lateinit var viewModel: ViewModel
    private var popupWindow: PopupWindow? = null

    /**
     * The tag must be a HashMap, otherwise no rows result. The values decide the row count and
     * names are matched by index, so names "A,B" with numbers "5,7,9" give the rows (A,5), (B,7)
     * and (-,9).
     */
    private fun buildRows(viewTag: Any?, actionParams: ActionParams): List<HashMap<String, Any?>> {

        val viewData  = viewTag as? HashMap<String, Any?> ?: return emptyList()

        val nameCol   = actionParams.extendedParams["nameList"].toString()
        val numberCol = actionParams.extendedParams["numberList"].toString()   // column names

        // Empty pieces are dropped before pairing, so "A,,B" counts as two names and every later
        // name shifts position.
        val names  = (viewData[nameCol]?.toString()?.split(",")?.filter { it.isNotEmpty() }   ?: emptyList())
        val values = (viewData[numberCol]?.toString()?.split(",")?.filter { it.isNotEmpty() } ?: emptyList())

        return values.mapIndexed { i, value ->
            hashMapOf<String, Any?>(
                numberCol to value,
                nameCol   to (names.getOrElse(i) { "-" })
            )
        }

    }

    private fun setupPopupList(
        rv                : RecyclerView,
        popupParams       : List<PopupParams>,
        viewBundle        : Any?,
        jobEventViewModel : JobEventViewModel<*>
    ) {
        val adapter = PopupListAdapter(viewContext, jobEventViewModel, viewBundle)
        rv.adapter = adapter
        adapter.setPopups(popupParams)
    }

    private fun setupViewConfig(
        rv                : RecyclerView,
        rows              : List<HashMap<String, Any?>>,
        viewInfoType      : String,
        jobEventViewModel : JobEventViewModel<*>
    ) {
        val viewInfos = jobEventViewModel.getViewConfig().getViewInfos()
        // Hidden when the config has no view infos, and shown again only if sections come back
        // below.
        rv.visibility = if (viewInfos == null) View.GONE else View.VISIBLE

        viewInfos?.let { infoArray ->
            val sections = ReportingViewUtils.getSectionViewsForRows(
                jobEventViewModel,
                rv,
                infoArray,
                rows,
                null,
                null,
                "viewInfoType=$viewInfoType&"
            )
            rv.visibility = if (sections != null) View.VISIBLE else View.GONE
            rv.setHasFixedSize(false)
            val adapter = PaginatedSectionAdapter<Any?>(viewContext, null, jobEventViewModel)
            rv.adapter = adapter
            adapter.submitList(sections)
        }
    }


    override fun perform(viewModel: ViewModel, view: View?, actionParams: ActionParams, param: Any?)
    {

        this.viewModel = viewModel

        // Dismiss any previously shown popup
        popupWindow?.takeIf { it.isShowing }?.dismiss()
        // Replacing the open popup here means a repeated click does not stack windows.
        popupWindow = createPopup(view, actionParams, view?.tag)
    }


    fun createPopup(clickView: View?, actionParams: ActionParams, viewBundle: Any?): PopupWindow?
    {

        val contentType = actionParams.extendedParams["contentType"].toString()

        val view          = LayoutInflater.from(viewContext).inflate(R.layout.activity_show_pop_up, null)
        val rv            = view.findViewById<RecyclerView>(R.id.rv_popup)
        rv.addItemDecoration(DividerItemDecoration(viewContext, RecyclerView.VERTICAL))
        rv.layoutManager  = LinearLayoutManager(viewContext)

        val jobEventViewModel = viewModel as JobEventViewModel<*>

        // Any other content type, or VIEW_CONFIG without a bundle, still opens a popup whose list
        // stays empty.
        if (contentType == PopupContentType.LIST.toString())
        {
            val popupParams = actionParams.popupParams

            when
            {
                popupParams.isEmpty()   -> {
                    return null
                }
                popupParams.size == 1   -> {
                    // A single entry runs its own action at once instead of showing a one-item
                    // menu, and no window is returned.
                    popupParams[0].actionParams?.let { perform(viewModel, clickView, it, null) }

                    return null
                }
                else -> {
                    setupPopupList(rv, popupParams, viewBundle, jobEventViewModel)
                }
            }

        }

        else if (contentType == PopupContentType.VIEW_CONFIG.toString() && viewBundle != null)
        {

            val rows         = buildRows(viewBundle, actionParams)

            val viewInfoType = actionParams.extendedParams["viewInfoType"].toString()
            setupViewConfig(rv, rows, viewInfoType, jobEventViewModel)
        }

        // A focusable popup sized to its content, with a white background and, from Lollipop on,
        // an elevation of 20, shown below clickView.
        return PopupWindow(clickView, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            dismiss()
            contentView = view
            setBackgroundDrawable(ColorDrawable(Color.WHITE))
            if (NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) elevation = 20f
            showAsDropDown(clickView)
        }

    }
}
