/*
 * Callback the chat view model uses to leave the chat screen.
 */
package app.chat;

import mvp.base.BaseJobListener;

public interface GroupChatNavigator extends BaseJobListener {
    void navigateBack();
}
