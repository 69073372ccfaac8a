/*
 * Fills each leaderboard row of a RecyclerView from a LeaderboardBean, putting rank and asset name
 * in the third text and the assigned and finished job counts in the first and second.
 */
package leaderboard

import android.content.Context
import app.adapter.BaseBindingAdapter
import app.databinding.ThreeTextBinding
import dataRepository.backend.jobsAPI.enums.JobState
import dataRepository.beans.LeaderboardBean
import ma.dista.R
import v2.BaseViewHolder

/**
 * The non-null assertion throws if context is null.
 */
class LeaderboardAdapter (context : Context?)
    : BaseBindingAdapter<LeaderboardBean, ThreeTextBinding, LeaderboardAdapter.LeaderboardViewHolder>(context!!)
{
    override fun getLayoutResId(viewType: Int) = R.layout.item_peer_leaderboard

    override fun createViewHolder(binding: ThreeTextBinding, viewType: Int) =
        LeaderboardViewHolder(binding)

    inner class LeaderboardViewHolder(binding: ThreeTextBinding)
        : BaseViewHolder<LeaderboardBean, ThreeTextBinding>(binding)
    {
        override fun bind(position: Int, data: LeaderboardBean, context: Context) {
            // Positions are zero-based, so the first row reads "1 / " followed by the asset name.
            binding.thirdText.text = "${position + 1} / ${data.assetName}"
            binding.firstText.text = "" + data.getJobCount(JobState.ASSIGNED.toString())
            binding.secondText.text = "" + data.getJobCount(JobState.FINISHED.toString())
        }
    }
}
