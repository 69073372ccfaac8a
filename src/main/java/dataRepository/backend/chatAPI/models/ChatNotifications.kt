/*
 * Serializable record of target assetIds and userIds, plus client, id and entity fields, all
 * defaulting to null.
 */
package dataRepository.backend.chatAPI.models

import java.io.Serializable

class ChatNotifications : Serializable {
  var assetIds: List<Long>? = null
  var clientId: Long? = null
  var id: Long? = null
  var userIds: List<Long>? = null
  var entityName: String? = null
  var entityId: Long? = null

}
