/*
 * Renders a list of login sections from a ViewInfo, one row per SectionView, with each row holding
 * a nested RecyclerView. The nested PaginatedSectionAdapter receives a one-item list containing
 * that row's section and reports items through its section listener. showProviderToast casts the
 * reported data to ItemInfo and shows a short toast only when its image text equals one of three
 * provider labels.
 */
package app.sociallogin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback2.PaginatedSectionAdapter
import app.databinding.RecyclerListBinding3
import v2.BaseViewHolder
import dataRepository.backend.coreAPI.configurations.viewConfig.ItemInfo
import dataRepository.backend.coreAPI.configurations.viewConfig.SectionView
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewInfo
import ma.dista.R

class SocialMediaAdapter(
    viewInfo: ViewInfo?,
    private val viewModel: SocialMediaLoginViewModel,
    private val context: Context,
) :
    RecyclerView.Adapter<SocialMediaAdapter.SocialMediaViewHolder>() {

    /**
     * viewInfo is force-unwrapped, so constructing the adapter with a null ViewInfo throws. The
     * section list is read once, at construction.
     */
    private var sectionViews: List<SectionView> = viewInfo!!.sectionViews

    /**
     * These labels are compared by exact, case-sensitive equality with the ItemInfo image text,
     * and the matching label also becomes the toast text.
     */
    private val microsoftLabel = "MICROSOFT"

    private val googleLabel = "GOOGLE"

    private val facebookLabel = "FACEBOOK"

    override fun getItemCount(): Int {
        return sectionViews.size
    }

    override fun onBindViewHolder(holder: SocialMediaViewHolder, position: Int) {
        holder.bind(position, sectionViews[position], context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialMediaViewHolder {
        val recyclerListBinding3 = DataBindingUtil.inflate<RecyclerListBinding3>(
            LayoutInflater.from(
                context
            ), R.layout.item_social_media_login, parent, false
        )

        return SocialMediaViewHolder(recyclerListBinding3)
    }


    inner class SocialMediaViewHolder(binding: RecyclerListBinding3) :
        BaseViewHolder<Any, RecyclerListBinding3>(binding) {
        override fun bind(position: Int, data: Any, context: Context) {
            // Every bind builds a fresh nested adapter and layout manager, so a recycled holder
            // never keeps the previous section's adapter.
            val sectionView = data as SectionView
            val arrayList = ArrayList<SectionView>()
            arrayList.add(sectionView)

            val socialMediaLoginMultipleSectionsAdapter = PaginatedSectionAdapter(
                this@SocialMediaAdapter.context, sectionView, viewModel
            ).setSectionListener { data: Any? ->
                showProviderToast(this@SocialMediaAdapter, data)
            }

            binding.recyclerView.layoutManager = LinearLayoutManager(this@SocialMediaAdapter.context)
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.adapter = socialMediaLoginMultipleSectionsAdapter
            socialMediaLoginMultipleSectionsAdapter.submitList(arrayList)
        }
        private fun showProviderToast(socialMediaAdapter: SocialMediaAdapter, data: Any?) {
            // The cast requires the listener to pass an ItemInfo; any other type throws
            // ClassCastException. Image text "GOOGLE" produces the toast "GOOGLE", while "google"
            // or any unknown text returns without a toast.
            val text = (data as ItemInfo).image.imageText
            val context: Context?
            val message: String?
            when (text) {
                socialMediaAdapter.microsoftLabel -> {
                    context = socialMediaAdapter.context
                    message = socialMediaAdapter.microsoftLabel
                }

                socialMediaAdapter.googleLabel -> {
                    context = socialMediaAdapter.context
                    message = socialMediaAdapter.googleLabel
                }

                socialMediaAdapter.facebookLabel -> {
                    context = socialMediaAdapter.context
                    message = socialMediaAdapter.facebookLabel
                }

                else -> return
            }
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
