/*
 * Chat entry mapped through Firestore, holding sender details, text or photo content, and two
 * timestamps. One timestamp is taken on the device at construction; the other is filled in by the
 * server. The short constructors create a random UUID id and the current device Date, then
 * delegate to the full constructor. Ordering prefers server time and falls back to device time,
 * and the @Exclude getters format server time for display.
 */
package dataRepository.beans

import com.google.firebase.Timestamp
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.ServerTimestamp
import dataRepository.enums.DateWrapper
import java.util.Date
import java.util.UUID

class GroupChatBean : Comparable<GroupChatBean> {
    var id: String? = null
    var type: GroupChatViewType? = null
    var senderId: String? = null
    var senderName: String? = null
    var photoUrl: String? = null
    var message: String? = null
    var messageText: String? = null
    var deviceTimeStamp: Timestamp? = null

    /**
     * Private, with an explicit getter and setter; setJobId returns this so calls can be chained.
     */
    private var jobId: Long? = null

    @ServerTimestamp
    private var createdAt: Timestamp? = null

    /**
     * Plain message variant: photoUrl and messageText stay null.
     */
    constructor(type: GroupChatViewType?, senderId: String?, senderName: String?, message: String?)
        : this(
        UUID.randomUUID().toString(), type, senderId, senderName, null, message,
        null, Date()
    ) {
    }

    /**
     * Photo variant: message stays null. Parameter order differs from the full constructor, which
     * takes photoUrl before message and messageText.
     */
    constructor(
        type: GroupChatViewType?,
        senderId: String?,
        senderName: String?,
        messageText: String?,
        photoUrl: String?
    ) : this(
        UUID.randomUUID().toString(), type, senderId, senderName, photoUrl, null,
        messageText, Date()
    ) {
    }

    constructor(
        id: String?,
        type: GroupChatViewType?,
        senderId: String?,
        senderName: String?,
        photoUrl: String?,
        message: String?,
        messageText: String?,
        deviceTimeStamp: Date?
    ) {
        this.id = id
        this.type = type
        this.senderId = senderId
        this.senderName = senderName
        this.photoUrl = photoUrl
        this.message = message
        this.messageText = messageText
        this.deviceTimeStamp = DateWrapper.getTimestampFromDate(deviceTimeStamp)
    }

    /**
     * Uses createdAt only when both sides have it, otherwise deviceTimeStamp only when both sides
     * have it, otherwise returns 0. Example: this createdAt set, other createdAt null, device
     * times 10:00 and 10:01 gives a negative result from the device times.
     */
    @Exclude
    override fun compareTo(groupChatBean: GroupChatBean): Int {
        val thisTimeStamp = if (createdAt != null && groupChatBean.createdAt != null) {
            createdAt
        } else if (deviceTimeStamp != null && groupChatBean.deviceTimeStamp != null) {
            deviceTimeStamp
        } else {
            return 0
        }
        // Takes the same kind of timestamp chosen for thisTimeStamp, so both sides are compared on
        // one clock.
        val otherTimeStamp = if (createdAt != null && groupChatBean.createdAt != null) {
            groupChatBean.createdAt
        } else {
            groupChatBean.deviceTimeStamp
        }
        return thisTimeStamp!!.compareTo(otherTimeStamp!!)
    }

    fun getCreatedAt(): Date? {
        return DateWrapper.getDateFromTimeStamp(createdAt)
    }

    fun setCreatedAt(createdAt: Timestamp?) {
        this.createdAt = createdAt
    }

    fun getDeviceTimeStampAsDate(): Date {
        return DateWrapper.getDateFromTimeStamp(deviceTimeStamp)
    }

    /**
     * Time of day in hh_mm_a format, or an empty string while createdAt is null; the getter below
     * gives the date in dd_MMM_yyyy the same way.
     */
    @Exclude
    fun getDisplayableCreatedAt(): String {
        return if (createdAt == null) {
            ""
        } else DateWrapper.getStringFromFormat(
            DateWrapper.hh_mm_a,
            DateWrapper.getDateFromTimeStamp(createdAt!!)
        )
    }

    @Exclude
    fun getDisplayableCreatedAtDate(): String {
        return if (createdAt == null) {
            ""
        } else DateWrapper.getStringFromFormat(
            DateWrapper.dd_MMM_yyyy,
            DateWrapper.getDateFromTimeStamp(createdAt!!)
        )
    }

    fun getJobId(): Long? {
        return jobId
    }

    fun setJobId(jobId: Long?): GroupChatBean? {
        this.jobId = jobId
        return this
    }
}
