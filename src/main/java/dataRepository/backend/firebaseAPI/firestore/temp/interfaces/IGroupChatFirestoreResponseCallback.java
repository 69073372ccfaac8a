/*
 * Single-method callback that delivers a batch of group chat messages to the subscriber.
 */
package dataRepository.backend.firebaseAPI.firestore.temp.interfaces;

import dataRepository.beans.GroupChatBean;

import java.util.List;

public interface IGroupChatFirestoreResponseCallback {
    void onChatMessageReceived(List<GroupChatBean> chatMessages);
}
