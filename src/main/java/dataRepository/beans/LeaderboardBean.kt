/*
 * Leaderboard entry for one asset; getJobCount returns 0 when the map is null or lacks the status
 * key.
 */
package dataRepository.beans

class LeaderboardBean {
    var stateWiseJobCountMap: Map<String, Int>? = null
    var assetName: String? = null
    var assetId: Long? = null
    var rank: Int? = null

    fun getJobCount(jobStatus: String): Int {
        return if (stateWiseJobCountMap == null) {
            0
        } else stateWiseJobCountMap!![jobStatus] ?: 0
    }
}
