/*
 * Kinds of chat participant, either an asset or a user.
 */
package dataRepository.backend.chatAPI.models;

public enum ChatUserType {

    ASSET, USER
}
