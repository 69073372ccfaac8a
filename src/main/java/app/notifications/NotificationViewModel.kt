/*
 * Streams the Firestore notifications for the session's client and asset into LiveData and writes
 * seen flags back. loadNotifications drops any earlier listener and signs in with the custom token
 * when a token is held but Firebase is not yet authenticated. It then attaches a snapshot
 * listener, and each update replaces the LiveData value. The same LiveData instance is returned on
 * each call, so observers keep working across reloads. updateSeenStatus applies the same
 * sign-in-first rule before pushing the changed notification.
 */
package app.notifications

import android.app.Application

import androidx.lifecycle.MutableLiveData

import mvp.base.BaseViewModel
import app.helpers.AndroidHelpers
import app.json.AppConstants

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot

import dataRepository.backend.chatAPI.models.NotificationInfo
import dataRepository.backend.firebaseAPI.FirebaseAPI

import java.util.ArrayList

import analytics.AnalyticsLogger

class NotificationViewModel(application: Application) : BaseViewModel<JobStatusCallback>(application) {
    /**
     * Null is posted for a listen error, missing data and an empty result alike, so observers
     * cannot tell these cases apart from the value.
     */
    private val notifications = MutableLiveData<List<NotificationInfo>>()
    /**
     * Holds only the latest listener, which is removed before a new one is attached.
     */
    private var registration: ListenerRegistration? = null

    fun loadNotifications(filterQuery: String?): MutableLiveData<List<NotificationInfo>> {
        cancelCountDownTimer()
        // Removing the old listener first stops a reload from leaving two listeners that write to
        // the same LiveData.
        registration?.remove()
        var notificationQuery = FirebaseAPI.getInstance()
            .getNotificationCollectionReference(sessionData.clientId, sessionData.assetId)
        // If Firebase Authentication is required
        if (!AndroidHelpers.isNullOrBlankString(authSession.firebaseToken) && !FirebaseAPI.getInstance().isFirebaseAuthenticated) {
            // The listener is attached only inside this callback, so when sign-in fails no
            // listener exists and observers receive null.
            FirebaseAPI.getInstance().authenticateByCustomToken { response ->
                AnalyticsLogger.logVerboseWithTag(
                    TAG, "getNotifications() Firebase Auth response: ${
                        AppConstants.gson.toJson(
                            response
                        )
                    }"
                )
                if (response.isFailure()) {
                    AnalyticsLogger.logVerboseWithTag(TAG, "getNotifications() Firebase Auth FAILED!")
                    notifications.setValue(null)
                    return@authenticateByCustomToken
                } else {
                    AnalyticsLogger.logVerboseWithTag(TAG, "getNotifications() Firebase Auth Successful!")
                    attachSnapshotListener(filterQuery, notificationQuery)
                }
            }
        } else {
            attachSnapshotListener(filterQuery, notificationQuery)
        }
        return notifications
    }

    private fun attachSnapshotListener(
        event: String?,
        notificationQuery: CollectionReference
    ) {
        // With a filter, only notifications whose notificationEvent matches are returned, newest
        // createdAt first; without one the whole collection is watched with no explicit order.
        registration = if (AndroidHelpers.isNotEmptyString(event)) {
            notificationQuery.whereEqualTo("notificationEvent", event)
                .orderBy("createdAt", Query.Direction.DESCENDING)
        } else {
            notificationQuery
        }.addSnapshotListener { data: QuerySnapshot?, e: FirebaseFirestoreException? ->
            hideLoading()
            if (e != null) {
                AnalyticsLogger.logError("**** FirestoreAPI : getNotifications : Listen failed." + e.message)
                notifications.setValue(null)
                return@addSnapshotListener
            }
            if (data == null) {
                AnalyticsLogger.logError("**** FirestoreAPI : getNotifications : Data is NULL ")
                notifications.setValue(null)
                return@addSnapshotListener
            }
            val documentList = data.documents
            if (documentList.isEmpty()) {
                AnalyticsLogger.logVerbose("**** FirestoreAPI : getNotifications : no documentList")
                notifications.setValue(null)
                return@addSnapshotListener
            }
            val listItems = ArrayList<NotificationInfo>()
            // Documents that map to null are skipped instead of failing the whole update.
            for (document in documentList) {
                val item = document.toObject(NotificationInfo::class.java)
                if (item != null) {
                    listItems.add(item)
                }
            }
            // setValue needs the main thread, which is where Firestore delivers snapshot callbacks
            // by default.
            notifications.setValue(listItems)
        }
    }

    fun stopListening() {
        // The reference is kept after removal, and a later loadNotifications calls remove on it
        // again before attaching a new listener.
        registration?.remove()
    }

    fun updateSeenStatus(
        seen: Boolean,
        notification: NotificationInfo?
    ) {
        // The seen flag is set on the object first, so it keeps the new value even when sign-in
        // later fails and nothing is pushed.
        notification?.isSeen = seen
        // Pushes at once when no token is held or Firebase is already signed in, the reverse of
        // the sign-in condition in loadNotifications.
        if (AndroidHelpers.isNullOrBlankString(authSession.firebaseToken) || FirebaseAPI.getInstance().isFirebaseAuthenticated) {
            // If Firebase Authentication is not required, send
            FirebaseAPI.getInstance()
                .pushNotifications(sessionData.clientId, sessionData.assetId, notification)
            return
        }
        // Otherwise signs in first; on failure the change is only logged and the local flag stays
        // set.
        FirebaseAPI.getInstance().authenticateByCustomToken { response ->
            AnalyticsLogger.logVerboseWithTag(
                TAG, "updateSeenStatus() Firebase Auth response: ${
                    AppConstants.gson.toJson(
                        response
                    )
                }"
            )
            if (response.isFailure()) {
                AnalyticsLogger.logErrorWithTag(TAG, "updateSeenStatus() Firebase Auth FAILED!")
                return@authenticateByCustomToken
            } else {
                AnalyticsLogger.logVerboseWithTag(TAG, "updateSeenStatus() Firebase Auth Successful!")
                FirebaseAPI.getInstance()
                    .pushNotifications(sessionData.clientId, sessionData.assetId, notification)
            }
        }
    }

    companion object {
        private const val TAG = "NotificationViewModel"
    }
}
