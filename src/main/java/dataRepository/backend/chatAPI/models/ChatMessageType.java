/*
 * Kinds of chat message content, either text or an image.
 */
package dataRepository.backend.chatAPI.models;

public enum ChatMessageType {

    TEXT, IMAGE
}
