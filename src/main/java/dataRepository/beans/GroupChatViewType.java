/*
 * Distinguishes the two kinds of group chat entries, text or image.
 */
package dataRepository.beans;

public enum GroupChatViewType {
    TEXT,
    IMAGE
}
