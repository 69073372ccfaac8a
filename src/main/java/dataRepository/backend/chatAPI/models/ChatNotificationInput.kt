/*
 * Serializable chat notification payload built by chaining calls: the public constructor sets the
 * entity name and id, and each setter returns the same instance so that calls can follow one
 * another. Dates are stored as strings in the DateWrapper yyyy_MM_dd_T_HH_mm_ss_SSS_Z pattern and
 * are parsed back into Date each time a getter runs. The public constructor runs the private one
 * first, so senderType and messageType are always ASSET and TEXT.
 */
package dataRepository.backend.chatAPI.models

import dataRepository.enums.DateWrapper
import java.io.Serializable
import java.util.Date

class ChatNotificationInput : Serializable {
  private var createdAtFirebase: String? = null
  private var deviceTime: String? = null
  private var message: String? = null
  private var messageId: String? = null
  private var senderId: String? = null
  private var senderName: String? = null
  /**
   * A val with no setter, assigned only in the private constructor.
   */
  private val senderType: ChatUserType
  private val messageType: ChatMessageType
  private var entityName: ChatEntityName? = null
  private var entityId: Long? = null

  /**
   * Private, so callers must supply an entity name and id; the public constructor runs this one
   * first.
   */
  private constructor() {
    senderType = ChatUserType.ASSET
    messageType = ChatMessageType.TEXT
  }

  constructor(chatEntityName: ChatEntityName?, entityId: Long?) : this() {
    entityName = chatEntityName
    this.entityId = entityId
  }

  /**
   * Parses the stored string on every call; what comes back when no time was set depends on
   * DateWrapper, even though the return type is a non-null Date.
   */
  fun getCreatedAtFirebase(): Date {
    return DateWrapper.getDateFromInput(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, createdAtFirebase)
  }

  /**
   * Formats the date at once, so later changes to the Date object that was passed in do not change
   * the stored value.
   */
  fun setCreatedAtFirebase(createdAtFirebase: Date?): ChatNotificationInput {
    this.createdAtFirebase = DateWrapper.getStringFromFormat(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z,
      createdAtFirebase)
    return this
  }

  fun getDeviceTime(): Date {
    return DateWrapper.getDateFromInput(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, deviceTime)
  }

  fun setDeviceTime(deviceTime: Date?): ChatNotificationInput {
    this.deviceTime = DateWrapper.getStringFromFormat(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, deviceTime)
    return this
  }

  fun getMessage(): String? {
    return message
  }

  fun setMessage(message: String?): ChatNotificationInput {
    this.message = message
    return this
  }

  fun getMessageId(): String? {
    return messageId
  }

  fun setMessageId(messageId: String?): ChatNotificationInput {
    this.messageId = messageId
    return this
  }

  fun getSenderId(): String? {
    return senderId
  }

  fun setSenderId(senderId: String?): ChatNotificationInput {
    this.senderId = senderId
    return this
  }

  fun getSenderName(): String? {
    return senderName
  }

  fun setSenderName(senderName: String?): ChatNotificationInput {
    this.senderName = senderName
    return this
  }

}
