/*
 * Reads and sends chat messages through Firestore for the chat described by a ChatConfig, in one
 * of two formats: "LEGACY_CHAT" or anything else, which is treated as a group chat. getGroupChats
 * returns a LiveData at once. It then attaches a snapshot listener on the chat path, first
 * authenticating with a custom token when a Firebase token exists but Firebase is not yet
 * authenticated. Every snapshot is parsed, stripped of empty messages, sorted and published.
 * sendChatMessage uses the same auth-first gate to push the message. A completed push then sends a
 * backend notification under request code 9030. A single ListenerRegistration is shared between
 * listening and stopListening, and messagesLiveData must exist before any snapshot or auth
 * callback arrives.
 */
package app.chat;

import android.app.Application;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.chatAPI.models.ChatNotificationInput;
import dataRepository.backend.chatAPI.models.ChatNotificationInputV2;
import dataRepository.backend.chatAPI.models.ChatNotifications;
import dataRepository.backend.chatAPI.models.ChatUserType;
import dataRepository.backend.firebaseAPI.FirebaseAPI;
import dataRepository.backend.firebaseAPI.IFirebaseAPI;
import dataRepository.beans.CRMessage;
import dataRepository.beans.GroupChatBean;
import dataRepository.beans.GroupChatViewType;
import dataRepository.enums.DateWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import app.json.AppConstants;

import analytics.AnalyticsLogger;

import app.helpers.AndroidHelpers;

import mvp.base.BaseViewModel;

public class GroupChatViewModel extends BaseViewModel<GroupChatNavigator> {

    private final IFirebaseAPI firebaseApi = FirebaseAPI.getInstance();
    /**
     * Created lazily by getGroupChats. On any load failure it receives null, so observers must
     * accept a null list as well as an empty one.
     */
    private MutableLiveData<List<GroupChatBean>> messagesLiveData;
    /**
     * The current Firestore listener. Each new listen replaces it.
     */
    private ListenerRegistration registration;

    public GroupChatViewModel(Application application) {
        super(application);
    }

    /**
     * The previous registration is removed first, so at most one listener feeds messagesLiveData
     * at a time.
     */
    private void listenToGroupChat(@NonNull final ChatConfig chatConfig, @NonNull String messageType) {
        if (this.registration != null)
            this.registration.remove();

        this.registration = this.firebaseApi.getCollectionReferenceByPath(chatConfig.getChatPath())
                .addSnapshotListener((snapshot, e) -> handleSnapshot(messageType, snapshot, e));
    }

    /**
     * Uses setValue, which LiveData allows only on the main thread. That is where Firestore
     * delivers snapshot callbacks by default.
     */
    private void handleSnapshot(@NonNull String messageType, @Nullable QuerySnapshot snapshot, @Nullable FirebaseFirestoreException e) {
        if (e != null) {
            AnalyticsLogger.logVerboseWithTag("GroupChatViewModel", "fetchGroupChatFromFirestore : Listen failed." + e.getMessage());
            // Any listener error is published as a null list rather than the last good data.
            messagesLiveData.setValue(null);
            return;
        }

        if (snapshot == null) {
            AnalyticsLogger.logVerboseWithTag("GroupChatViewModel", "fetchGroupChatFromFirestore : Data is NULL ");
            messagesLiveData.setValue(null);
            return;

        }

        List<DocumentSnapshot> documentList = snapshot.getDocuments();
        if (documentList == null) {
            AnalyticsLogger.logVerboseWithTag("GroupChatViewModel", "fetchGroupChatFromFirestore : no documentList");
            messagesLiveData.setValue(null);
            return;
        }
        List<GroupChatBean> chats = new ArrayList<>();
        GroupChatBean groupChat;
        for (DocumentSnapshot doc : documentList) {
            // Each document's field map is converted to JSON and back with Gson to build the bean,
            // so bean fields are filled by Gson's name matching.
            String json = AppConstants.gson.toJson(doc.getData());
            groupChat = AppConstants.gson.fromJson(json, GroupChatBean.class);
            // Legacy chats read the message field, other chats read the message text. A document
            // whose chosen field is null or "" is dropped from the list.
            String msg = messageType.equals("LEGACY_CHAT") ? groupChat.getMessage() : groupChat.getMessageText();

            if (msg != null && !msg.isEmpty())
                chats.add(groupChat);
        }
        // Sorted by GroupChatBean's own natural ordering before publishing.
        Collections.sort(chats);

        messagesLiveData.setValue(chats);
    }


    /**
     * If authentication fails, null is published and no listener is attached.
     */
    private void onFetchAuthResponse(ChatConfig chatConfig, @NonNull String messageType, BackendAPIResponse response) {
        AnalyticsLogger.logVerboseWithTag("GroupChatViewModel", "getGroupChats() Firebase Auth response: " + AppConstants.gson.toJson(response));
        if (response.isFailure()) {
            AnalyticsLogger.logErrorWithTag("GroupChatViewModel", "getGroupChats() Firebase Auth FAILED!");
            messagesLiveData.setValue(null);
            return;
        }
        AnalyticsLogger.logVerboseWithTag("GroupChatViewModel", "getGroupChats() Firebase Auth Successful!");
        this.listenToGroupChat(chatConfig, messageType);
    }

    /**
     * If authentication fails, the bean is not pushed; the failure is only logged.
     */
    private void onPushAuthResponse(@NonNull String messageType, ChatConfig chatConfig, GroupChatBean bean, BackendAPIResponse response) {
        AnalyticsLogger.logVerboseWithTag("GroupChatViewModel", "pushChatMessage() Firebase Auth response: " + AppConstants.gson.toJson(response));
        if (response.isFailure()) {
            AnalyticsLogger.logErrorWithTag("GroupChatViewModel", "pushChatMessage() Firebase Auth FAILED!");
            return;
        }
        AnalyticsLogger.logVerboseWithTag("GroupChatViewModel", "pushChatMessage() Firebase Auth Successful!");
        if (messageType.equals("LEGACY_CHAT"))
            this.pushLegacyChat(chatConfig, bean);
        else
            this.pushGroupChat(chatConfig, bean);

    }

    /**
     * Sends the notification only when a completed task is delivered. The bean's device timestamp
     * is used as both the device time and the created-at time.
     */
    private void onLegacyPushComplete(ChatConfig chatConfig, GroupChatBean bean, @Nullable Task task) {
        if (task == null) {
            AnalyticsLogger.logVerboseWithTag("GroupChatViewModel", "Chat Sending Failed!!!");
            return;
        }
        AnalyticsLogger.logVerboseWithTag("GroupChatViewModel", "Chat Send Successfully!!!");
        ChatNotificationInput input = new ChatNotificationInput(chatConfig.getClientId(), chatConfig.getRecipientId())
                .setSenderId(chatConfig.getSenderId())
                .setSenderName(chatConfig.getSenderName())
                .setMessageId(bean.getId())
                .setMessage(bean.getMessage())
                .setDeviceTime(bean.getDeviceTimeStampAsDate())
                .setCreatedAtFirebase(bean.getDeviceTimeStampAsDate());

        // Request code 9030 routes the backend reply to the matching case in onBackendAPICallback.
        this.getBackendAPI()
                .setBackendAPICallback(this, 9030)
                .getChatAPI().notifyUser(input);

    }

    /**
     * Completion handler for the group-mode message push. It only logs the result.
     */
    private static void logPushResult(@Nullable Task task) {
        AnalyticsLogger.logVerboseWithTag("GroupChatViewModel", task == null ? "Chat Sending Failed!!!" : "Chat Send Successfully!!!");
    }

    /**
     * Builds the V2 notification from the group, client, recipient and job ids in the config, user
     * type ASSET, and the bean's sender, text, id and type.
     */
    private void onGroupPushComplete(ChatConfig chatConfig, GroupChatBean bean, Task task) {
        if (task == null) {
            AnalyticsLogger.logVerboseWithTag("GroupChatViewModel", "Chat Sending Failed!!!");
            return;
        }
        AnalyticsLogger.logVerboseWithTag("GroupChatViewModel", "Chat Send Successfully!!!");
        ChatNotificationInputV2 notificationInput = new ChatNotificationInputV2(chatConfig.getGroupId(),
                true,
                chatConfig.getClientId(),
                chatConfig.getRecipientId(),
                chatConfig.getJobId(),
                ChatUserType.ASSET,
                bean.getSenderName(),
                bean.getMessageText(),
                bean.getId(),
                bean.getSenderId(),
                bean.getType());

        this.getBackendAPI()
                .setBackendAPICallback(this, 9030)
                .getChatAPI().notifyUserV2(notificationInput);

    }

    /**
     * Legacy mode writes only the message document under the chat path.
     */
    private void pushLegacyChat(ChatConfig chatConfig, GroupChatBean bean) {
        this.firebaseApi.pushChatByPath(chatConfig.getChatPath(), bean)
                .addOnCompleteListener(task -> this.onLegacyPushComplete(chatConfig, bean, task));
    }

    private void pushGroupChat(ChatConfig chatConfig, GroupChatBean bean) {
        // Summary stored on the group document: the message text, the current time and the sender
        // name.
        CRMessage recentMessage = new CRMessage(bean.getMessageText(),
                DateWrapper.getTimestampFromDate(new Date()),
                bean.getSenderName());
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("recentMessage", recentMessage);
        // The group document lives under the session client's GROUPS collection; for example,
        // client "c1" gives "/clients/c1/GROUPS".
        String basePath = "/clients/" + this.getUserSession().getClientId() + "/GROUPS";
        // The two writes start independently. The notification depends only on the group-document
        // write finishing, not on the message push.
        this.firebaseApi.pushChatByPath(chatConfig.getChatPath(), bean).addOnCompleteListener(GroupChatViewModel::logPushResult);
        this.firebaseApi.pushChatToGroupDocument(basePath, chatConfig.getGroupId(), dataMap)
                .addOnCompleteListener(task -> this.onGroupPushComplete(chatConfig, bean, task));
    }

    @Override
    public void onBackendAPICallback(BackendAPIResponse response, @Nullable Call call, int requestCode) {
        // Loading is hidden for every reply, whether it succeeded or failed.
        hideLoading();
        if (response.isFailure()) {
            // A failed backend call shows its message as a short toast and skips the request-code
            // handling.
            Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        //handle response!!!
        switch (requestCode) {
            case 9030:
                // A successful notification reply is parsed and logged only.
                ChatNotifications notifications = (ChatNotifications) response.getData(ChatNotifications.class);
                AnalyticsLogger.logVerboseWithTag("GroupChatViewModel", "Chat Notification Sent : " + AppConstants.gson.toJson(notifications));
                break;
            default:
                break;
        }
    }

    public MutableLiveData<List<GroupChatBean>> getGroupChats(ChatConfig chatConfig, @NonNull String messageType) {
        if (this.messagesLiveData == null)
            this.messagesLiveData = new MutableLiveData<>();

        this.getUserSession().getAssetInfo();

        // Authentication happens only when a token is present and Firebase is not signed in. With
        // a blank token or an existing sign-in, the listener is attached directly.
        if (!AndroidHelpers.isNullOrBlankString(this.getAuthSession().getFirebaseToken()) && !this.firebaseApi.isFirebaseAuthenticated()) {
            this.firebaseApi.authenticateByCustomToken(response -> onFetchAuthResponse(chatConfig, messageType, response));
        } else  //listen to the data changes from firebase
            this.listenToGroupChat(chatConfig, messageType);
        // The same LiveData instance is returned on every call. Values arrive later from the
        // listener.
        return this.messagesLiveData;
    }

    public void closeChat() {
        this.getNavigator().navigateBack();
    }

    public void sendChatMessage(ChatConfig chatConfig, String message, String messageType) {
        GroupChatBean bean;
        // Legacy and group messages use different GroupChatBean constructors. The group one takes
        // an extra argument, passed as null. Both carry the config's job id.
        if (messageType.equals("LEGACY_CHAT"))
            bean = new GroupChatBean(GroupChatViewType.TEXT, chatConfig.getSenderId(), chatConfig.getSenderName(), message).setJobId(chatConfig.getJobId());
        else
            bean = new GroupChatBean(GroupChatViewType.TEXT, chatConfig.getSenderId(), chatConfig.getSenderName(), message, null).setJobId(chatConfig.getJobId());

        // The same auth gate as in getGroupChats: authentication runs first only when a token
        // exists and Firebase is not signed in.
        if (!AndroidHelpers.isNullOrBlankString(this.getAuthSession().getFirebaseToken()) && !this.firebaseApi.isFirebaseAuthenticated()) {
            this.firebaseApi.authenticateByCustomToken(response -> onPushAuthResponse(messageType, chatConfig, bean, response));
        } else {
            if (messageType.equals("LEGACY_CHAT"))
                this.pushLegacyChat(chatConfig, bean);
            else
                this.pushGroupChat(chatConfig, bean);
        }
    }

    /**
     * Detaches the snapshot listener, so no further snapshots reach messagesLiveData until
     * getGroupChats is called again.
     */
    public void stopListening() {
        if (this.registration != null)
            this.registration.remove();
    }
}
