/*
 * Combines the Firestore and Firebase Auth contracts with FCM token retrieval, set-up and teardown
 * of a secondary Firebase app, and access to the analytics wrapper; the token arrives
 * asynchronously through the completion listener.
 */
package dataRepository.backend.firebaseAPI

import com.google.android.gms.tasks.OnCompleteListener

import dataRepository.backend.firebaseAPI.analytics.FirebaseAnalyticsAPI
import dataRepository.backend.firebaseAPI.auth.IFirebaseAuthAPI
import dataRepository.backend.firebaseAPI.firestore.IFirestoreAPI

interface IFirebaseAPI : IFirestoreAPI, IFirebaseAuthAPI {

     fun getFcmToken(listener : OnCompleteListener<String>)

     fun deleteSecondaryFirebaseApp()
     fun initializeSecondaryApp()

     fun getFirebaseAnalyticsAPI() : FirebaseAnalyticsAPI
}
