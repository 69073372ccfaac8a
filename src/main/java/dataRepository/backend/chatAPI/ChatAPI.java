/*
 * Sends chat notification requests. Each input is logged as JSON and then enqueued on the one
 * callback passed in at construction.
 */
package dataRepository.backend.chatAPI;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.chatAPI.models.ChatNotificationInput;
import dataRepository.backend.chatAPI.models.ChatNotificationInputV2;
import dataRepository.backend.chatAPI.models.ChatNotifications;

import retrofit2.Callback;

import app.json.AppConstants;

import analytics.AnalyticsLogger;

public class ChatAPI {


    private final IChatAPI mIChatAPI;
    /**
     * Declared with the untyped BackendAPIResponse, while the constructor takes a raw Callback, so
     * this assignment is unchecked.
     */
    private final Callback<BackendAPIResponse> mCallback;

    private static final String TAG = "ChatAPI";

    public ChatAPI(IChatAPI iChatAPI, Callback callback) {
        mIChatAPI = iChatAPI;
        mCallback = callback;
    }

    public void notifyUser(ChatNotificationInput chatNotificationInput) {
        AnalyticsLogger.logVerboseWithTag(TAG,"notifyUser inputs : " + AppConstants.gson.toJson(chatNotificationInput));
        // Casting through the raw Callback type lets the one stored callback accept the narrower
        // generic call. Because generics are erased, the callback actually receives a
        // BackendAPIResponse carrying ChatNotifications and must handle that at runtime.
        mIChatAPI.notifyUser(chatNotificationInput).enqueue((Callback<BackendAPIResponse<ChatNotifications>>) (Callback) mCallback);
    }

    public void notifyUserV2(ChatNotificationInputV2 chatNotificationInputV2) {
        AnalyticsLogger.logVerboseWithTag(TAG,"notifyUserV2 inputs : " + AppConstants.gson.toJson(chatNotificationInputV2));
        // Same cast as above; here the payload is typed as ChatNotificationInputV2.
        mIChatAPI.notifyUserV2(chatNotificationInputV2).enqueue((Callback<BackendAPIResponse<ChatNotificationInputV2>>) (Callback) mCallback);
    }
}
