/*
 * Serializable notification record whose accessors fill in fallbacks: the description falls back
 * to notificationText, the job id to the entityId entry in appData, and both display flags to true
 * when they are unset. Instances sort by createdAt, newest first. Every appData lookup goes
 * through getValueByKey.
 */
package dataRepository.backend.chatAPI.models

import app.helpers.AndroidHelpers
import dataRepository.enums.DateWrapper
import java.io.Serializable
import java.util.Date
import java.util.HashMap

class NotificationInfo : Serializable, Comparable<NotificationInfo> {

  var actions : List<NotificationAction>? = null
  private var isShowNotification: Boolean?= null
  private var isShowOverlay: Boolean?= null
  var notificationSound: String?= null
  var logPayload: LogPayload?= null
  var isActive: Boolean = false
  var assetId: Long?= null
  var notificationType: String?= null
  private var jobId: Long?= null
  var title: String?= null
  private var description: String?= null
  var notificationText: String?= null
  var isSwipeAllowed: Boolean = false
  var createdAt: Date?= null
  var url: String?= null
  var id: String? = null
  var isSeen :Boolean= false
  var viewInfoName: String? = null
  var notificationEvent : String?= null

  var appData: HashMap<String, String>? = null

  fun getDescription(): String? {
    // A null or blank description is replaced by notificationText, which may itself be null.
    return if (AndroidHelpers.isNullOrBlankString(description)) notificationText else description
  }

  fun setDescription(description: String?) {
    this.description = description
  }

  override fun compareTo(notifications: NotificationInfo): Int {
    // Stays 0 when either createdAt is null, so such items compare as equal to any other item.
    var c: Int? = 0
    if (notifications.createdAt != null && createdAt != null) {
      // Compares the other item's date with this one, reversing natural order: if this item was
      // created at 10:00 and the other at 09:00, the result is negative, so this item comes first.
      c = notifications.createdAt?.compareTo(createdAt!!)
    }
    return c!!
  }

  // Without a job id, the entityId entry of appData is used instead.
  fun getJobId(): Long? {
    // Long.valueOf turns "42" into 42 but throws NumberFormatException for text such as "abc".
    return if (AndroidHelpers.isNull(jobId)) (if (getValueByKey("entityId") != null) java.lang.Long.valueOf(
        getValueByKey("entityId")!!
    ) else null) else jobId
  }

  fun setJobId(jobId: Long?) {
    this.jobId = jobId
  }

  fun getValueByKey(key: String): String? {
    // An empty map is treated like a null one and returns null for any key.
    return if (appData != null && !appData!!.isEmpty()) {
      appData!![key]
    } else null
  }

  /**
   * The match ignores case, so "nudge" also counts; a null or empty type is not a nudge.
   */
  val isNudge: Boolean
    get() = AndroidHelpers.isNotEmptyString(notificationType) && notificationType.equals(
      "NUDGE",
      true
    )

  // Shown by default when the flag is not set.
  fun isShowNotification(): Boolean? {
    // Never returns null despite the nullable return type, and an explicit false is kept.
    return isShowNotification ?: true
  }

  fun setShowNotification(showNotification: Boolean?) {
    isShowNotification = showNotification
  }

  // Shown by default when the flag is not set.
  fun isShowOverlay(): Boolean? {
    // Never returns null despite the nullable return type, and an explicit false is kept.
    return isShowOverlay ?: true
  }

  fun setShowOverlay(showOverlay: Boolean?) {
    isShowOverlay = showOverlay
  }

  fun timeAgo(): String {
      // Returns an empty string when createdAt is unset, without calling DateWrapper.
      return if (createdAt == null) "" else DateWrapper.getTimeAgo(createdAt!!)
  }
}
