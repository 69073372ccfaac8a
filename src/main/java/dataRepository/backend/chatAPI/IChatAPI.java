/*
 * Declares two POST notification endpoints under chatApi/v1, each sending its input as a JSON
 * body.
 */
package dataRepository.backend.chatAPI;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.chatAPI.models.ChatNotificationInput;
import dataRepository.backend.chatAPI.models.ChatNotificationInputV2;
import dataRepository.backend.chatAPI.models.ChatNotifications;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IChatAPI {

    String VERSION = "chatApi/v1/";

    @POST(VERSION + "notify")
    Call<BackendAPIResponse<ChatNotifications>> notifyUser(@Body ChatNotificationInput chatNotificationInput);

    /**
     * The v2 response payload is typed as the same class as its request body.
     */
    @POST(VERSION + "triggerNotificationV2")
    Call<BackendAPIResponse<ChatNotificationInputV2>> notifyUserV2(@Body ChatNotificationInputV2 chatNotificationInputV2);
}
