/*
 * Keeps a live Firestore query over the client's chat documents whose readUsers array contains the
 * current user's id. Each snapshot is turned into ValriFenBean objects, sorted so the most recent
 * message comes first, and posted to a LiveData. Reading recipients creates that LiveData on first
 * use and restarts the listener each time. stopListening detaches it. Listener errors, null
 * snapshots and empty results all post null, so observers must handle a null list.
 */
package valrifen

import analytics.AnalyticsLogger
import android.app.Application
import androidx.lifecycle.MutableLiveData
import mvp.base.BaseViewModel
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QuerySnapshot
import dataRepository.backend.firebaseAPI.FirebaseAPI
import dataRepository.backend.firebaseAPI.IFirebaseAPI
import dataRepository.beans.ValriFenBean
import app.helpers.AndroidHelpers
import app.json.AppConstants

class RecipientListModel(application: Application) : BaseViewModel<Any?>(application) {
    private var recipientsLiveData: MutableLiveData<List<ValriFenBean>>? = null
    private var registration: ListenerRegistration? = null
    private var firebaseAPI: IFirebaseAPI? = null
    private fun listenForRecipients() {
        // Drop any earlier listener first, so reading recipients several times does not stack
        // listeners that all post into the same LiveData.
        if (registration != null) {
            registration!!.remove()
        }
        val userId = session.clientUserOutput.id.toString()
        // firebaseAPI is assigned in init, so it is set by the time this runs.
        val collectionReference = firebaseAPI!!.getChatCollectionReference(session.clientId)
        registration = collectionReference
                .whereArrayContains("readUsers", userId)
                .addSnapshotListener { value: QuerySnapshot?, error: FirebaseFirestoreException? -> onRecipientsSnapshot(value, error) }
    }

    private fun onRecipientsSnapshot(snapshot: QuerySnapshot?, e: FirebaseFirestoreException?) {
        if (e != null) {
            AnalyticsLogger.logVerboseWithTag(TAG, "getListOfRecipients : Listen failed." + e.message)
            hideProgress()
            if (recipientsLiveData != null) {
                // A null value tells observers the load failed, the same signal used for an empty
                // result.
                recipientsLiveData!!.postValue(null)
            }
            return
        }
        if (snapshot == null) {
            AnalyticsLogger.logVerboseWithTag(TAG, "getListOfRecipients : Data is NULL")
            hideProgress()
            if (recipientsLiveData != null) {
                recipientsLiveData!!.postValue(null)
            }
            return
        }
        AnalyticsLogger.logDebugWithTag(TAG, "getListOfRecipients : Recipients collection fetched")
        val documentList = snapshot.documents
        if (AndroidHelpers.isNotEmptyList(documentList)) {
            val recipients = ArrayList<ValriFenBean>()
            for (document in documentList) {
                // The document's field map goes through JSON and back so that Gson maps it onto
                // ValriFenBean.
                recipients.add(AppConstants.gson.fromJson(AppConstants.gson.toJson(document.data), ValriFenBean::class.java))
            }
            if (recipients.size > 1) {
                // Newest sentAt first; a bean with no recent message or sentAt compares as null
                // and ends up after any dated one.
                recipients.sortWith(RecipientsByRecentComparator())
            }
            if (recipientsLiveData != null) {
                recipientsLiveData!!.postValue(recipients)
            }
        } else {
            if (recipientsLiveData != null) {
                recipientsLiveData!!.postValue(null)
            }
            AnalyticsLogger.logVerboseWithTag(TAG, "getListOfRecipients : no documentList")
        }
        hideProgress()
    }

    val recipients: MutableLiveData<List<ValriFenBean>>?
        get() {
            if (recipientsLiveData == null) {
                recipientsLiveData = MutableLiveData()
            }
            // The listener is re-registered on every read of this property, not only on the first.
            listenForRecipients()
            return recipientsLiveData
        }

    fun stopListening() {
        if (registration != null) {
            registration!!.remove()
        }
    }

    companion object {
        private const val TAG = "ValriFenViewModel"
    }

    init {
        firebaseAPI = FirebaseAPI.getInstance()
    }
}
