/*
 * Serializable group-chat notification payload in which every field is nullable and publicly
 * mutable, and the only public constructor takes all of them at once.
 */
package dataRepository.backend.chatAPI.models

import dataRepository.beans.GroupChatViewType
import java.io.Serializable

class ChatNotificationInputV2 : Serializable {
  var groupId: String? = null
  var isActive: Boolean? = null
  var entityId: Long? = null
  var jobId: Long? = null
  var senderType: ChatUserType? = null
  var entityName: ChatEntityName? = null
  /**
   * Typed as GroupChatViewType, unlike the ChatMessageType used in ChatNotificationInput.
   */
  var messageType: GroupChatViewType? = null
  var senderName: String? = null
  var message: String? = null
  var messageId: String? = null
  var senderId: String? = null

  /**
   * Private, so code outside the class cannot create an instance with every field left null.
   */
  private constructor()

  /**
   * The parameter order differs from the field order: entityName comes before entityId, and
   * messageType comes last.
   */
  constructor(
    groupId: String?, isActive: Boolean?,
    entityName: ChatEntityName?, entityId: Long?, jobId: Long?,
    senderType: ChatUserType?, senderName: String?, message: String?, messageId: String?,
    senderId: String?, messageType: GroupChatViewType?
  ) : this() {
    this.groupId = groupId
    this.isActive = isActive
    this.entityId = entityId
    this.jobId = jobId
    this.entityName = entityName
    this.senderType = senderType
    this.senderName = senderName
    this.message = message
    this.messageId = messageId
    this.senderId = senderId
    this.messageType = messageType
  }
}
