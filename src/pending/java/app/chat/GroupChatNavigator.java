package app.chat;

import base.BaseJobListener;

/**
 * Navigation callbacks for the group chat screen.
 */
public interface GroupChatNavigator extends BaseJobListener {
    void navigateBack();
}
