/*
 * Serializable action attached to a notification, holding a sequence, title, intent and a map of
 * payload values.
 */
package dataRepository.backend.chatAPI.models

import java.io.Serializable

class NotificationAction : Serializable {
  var sequence: String? = null
  var title: String? = null
  var intent: String? = null
  var actionPayload: Map<String, String?>? = null

  /**
   * Leaves every field null; the four-argument constructor requires a non-null sequence and title.
   */
  constructor()

  constructor(
    sequence: String,
    title: String,
    intent: String?,
    actionPayload: Map<String, String?>?
  ) : this() {
    this.sequence = sequence
    this.title = title
    this.intent = intent
    this.actionPayload = actionPayload
  }
}
