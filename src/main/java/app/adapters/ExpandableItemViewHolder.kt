/*
 * Binds one expandable section row: a title built from a field value, plus an arrow that opens or
 * closes a nested RecyclerView of child fields. bind works out the title text from the view
 * model's field info, then the entity data, then date reformatting, then a default text. It then
 * sets the arrow's click handler, the nested layout manager and a SectionAdapter filled with the
 * section's expandableFields. The click handler calls toggleExpansion, which flips the
 * isViewExapand flag on ExpandableInfo, so the open or closed state is stored on the item's
 * config.
 */
package app.adapters

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.config.JobEventViewModel
import app.config.ViewConfigurator
import app.databinding.ImageRecyclerBinding
import app.callback2.SectionAdapter
import app.helpers.AndroidHelpers
import app.layout.LayoutHelper
import app.search.SearchItemListener

import dataRepository.backend.coreAPI.configurations.viewConfig.ExpandableInfo
import dataRepository.backend.coreAPI.configurations.viewConfig.ItemInfo
import dataRepository.backend.templateAPI.models.FieldInfo
import dataRepository.enums.DateWrapper

import java.util.Date

import ma.dista.R

import views.widgets.DVImageView
import views.widgets.DVRecyclerView

/** Expandable Section */
class ExpandableItemViewHolder<T>(
    private val mBinding: ImageRecyclerBinding
) : RecyclerView.ViewHolder(mBinding.root) {

    /**
     * Passed to the SectionAdapter as its params inside bind, so it must be assigned before bind
     * for the nested list to receive it.
     */
    var extras: HashMap<String, Any?>? = null
    /**
     * Becomes the nested adapter's section listener; it is read only in bind, so a later change
     * does not reach an adapter that already exists.
     */
    var adapterConfig: SearchItemListener? = null

    companion object {
        // Collapses or expands the nested list; on expand, loads its items when the item asks for an API call
        private fun toggleExpansion(
            expandableInfo: ExpandableInfo,
            mLinearLayout: LinearLayout,
            mRecyclerView: DVRecyclerView,
            slideUp: Animation?,
            imageView: DVImageView,
            slideDown: Animation?,
            itemInfo: ItemInfo,
            context: Context,
            viewModel: JobEventViewModel<*>?,
            questionData: Any?,
            v: View?
        ) {
            // Collapsing hides both the container and the list before the slide-up animation
            // starts, then records the closed state on ExpandableInfo.
            if (expandableInfo.isViewExapand) {
                mLinearLayout.visibility = View.GONE
                mRecyclerView.visibility = View.GONE
                mLinearLayout.startAnimation(slideUp)
                expandableInfo.isViewExapand = false
                imageView.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
            } else {
                mLinearLayout.visibility = View.VISIBLE
                mRecyclerView.visibility = View.VISIBLE
                mLinearLayout.startAnimation(slideDown)
                expandableInfo.isViewExapand = true
                // Items are fetched again on expand only when isMakeAPICall is true; otherwise the
                // list keeps the items that bind gave the SectionAdapter.
                if (itemInfo.isMakeAPICall()) {
                    ViewConfigurator.populateQuestionItems(context, mRecyclerView, itemInfo.viewBundle, itemInfo, viewModel, questionData)
                }
                imageView.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
            }
        }
    }

    fun bind(
        itemInfo: ItemInfo,
        entityData: T,
        viewModel: JobEventViewModel<*>?,
        context: Context,
    ) {
        mBinding.executePendingBindings()
        val titleView = mBinding.titleView
        val imageView = mBinding.image
        // Each bind sets the arrow to the down icon, whatever the isViewExapand flag currently
        // holds.
        imageView.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
        val mRecyclerView = mBinding.recyclerView
        val mLinearLayout = mBinding.container
        val expandableInfo = itemInfo.expandableInfo
        val info = expandableInfo.info
        val expandableFields = expandableInfo.expandableFields
        // With no info block the title is hidden, and the whole text-building branch below is
        // skipped.
        titleView.visibility = if (info == null) View.GONE else View.VISIBLE
        if (AndroidHelpers.isNotNull(info)) {
            ViewConfigurator.applyTextProperties(
                titleView,
                info,
                entityData,
                viewModel
            )
            val field = info.text
            var section: FieldInfo?
            var data: String?
            section = if(AndroidHelpers.isNullOrBlankString(field)) {
                null
            } else {
                viewModel!!.getFieldInfo(expandableInfo.entityName, field)
            }
            // Repeatable sections take their value from the session's repeatable values, and other
            // sections take the field's stringValue.
            data = if (AndroidHelpers.isNull(section)) null else if (section!!.isSectionRepeatable) {
                viewModel!!.sessionData.getRepeatableValues(section)
            } else {
                section.stringValue
            }
            // When the field info yields nothing usable, the value is read directly from
            // entityData using the info's format.
            if(AndroidHelpers.isNullOrBlankString(data)) {
                data = if(AndroidHelpers.isNull(field)) {
                    null
                } else {
                    AndroidHelpers.getFieldValue(
                        entityData,
                        field,
                        info.format
                    )
                }
            }
            val format = info.format
            // With a format set, the value is parsed first with the yyyy_MM_dd_T_HH_mm_ss_SSS_Z
            // pattern and then with dd_MM_yyyy_HH_mm_ss; if neither parses, data is left
            // unchanged.
            if (AndroidHelpers.isNotEmptyString(format)) {
                var date: Date? =
                    DateWrapper.getLocalDateFromServerInput(
                        DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z,
                        data
                    )
                if (date == null) {
                    date =
                        DateWrapper.getLocalDateFromServerInput(
                            DateWrapper.dd_MM_yyyy_HH_mm_ss,
                            data
                        )
                }
                if (date != null) {
                    data = DateWrapper.getStringFromFormat(format, date)
                }
            }
            val defaultValue = info.defaultText
            // The default text also replaces a value that equals the field name, ignoring case, so
            // a value that only echoes the field name counts as missing.
            if ((AndroidHelpers.isNullOrBlankString(data) || data.equals(field, true)) && !AndroidHelpers.isNullOrBlankString(defaultValue)) {
                data = defaultValue
            }
            val value = if (AndroidHelpers.isNull(data)) "" else data
            val prefix = info.prefixText
            val suffix = info.suffixText
            // The prefix, value and suffix are rendered as HTML, so newlines are turned into break
            // tags first.
            titleView.text = AndroidHelpers.fromHtmlText(prefix + value!!.replace("\n", "<br></br>") + suffix)
        }
        // Both animations are loaded on every bind and captured by the click listener.
        val slideDown =
            AnimationUtils.loadAnimation(context, R.anim.anim_slide_down)
        val slideUp =
            AnimationUtils.loadAnimation(context, R.anim.anim_slide_up)
        val recyclerView = mRecyclerView
        // Non-expandable items clear the listener so that a recycled holder does not keep the
        // toggle of a previous item.
        if (itemInfo.isExpandable) {
            imageView.setOnClickListener { v ->
                toggleExpansion(
                    expandableInfo, mLinearLayout, mRecyclerView, slideUp, imageView, slideDown, itemInfo, context, viewModel, entityData, v
                )
            }
        } else {
            imageView.setOnClickListener(null)
        }
        val manager =
            LayoutHelper.createLayoutManager(
                context,
                expandableInfo.layoutManager,
                expandableInfo.layoutManagerOrientation,
                expandableInfo.gridSpan
            )
        recyclerView.layoutManager = manager
        recyclerView.setHasFixedSize(false)
        // In grid mode each child uses its own gridSpan, capped at the span count. With spanCount
        // 3, a child with gridSpan 2 gets 2, and one with 5 or none gets 3. Positions index
        // expandableFields directly, so they must line up with the adapter's items.
        if (LayoutHelper.isGridLayout(expandableInfo.layoutManager)) {
            val gridLayoutManager = manager as GridLayoutManager
            gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val span = expandableFields!![position].gridSpan
                    return if (!AndroidHelpers.isNull(span) && span!! <= gridLayoutManager.spanCount) span else gridLayoutManager.spanCount
                }
            })
        }
        // A new adapter is built on each bind with the current entityData, listener and extras,
        // then filled with the section's expandableFields.
        val adapter = SectionAdapter(context, entityData, viewModel)
            .setSectionListener(adapterConfig)
            .setParams(extras)
        recyclerView.adapter = adapter
        adapter.replaceItems(expandableFields)
    }
}
