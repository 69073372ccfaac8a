/*
 * Loads Firestore data for the leaderboard screen and counts jobs per asset and per state. Asset
 * locations are fetched once through get(). Jobs come from a snapshot listener that can push new
 * lists later. Both feed LiveData objects that the activity observes. Both entry points decide the
 * same way: they query at once when no Firebase token is stored or Firebase is already signed in,
 * and they otherwise sign in first with the custom token and query in the callback. Query
 * documents are turned into model objects by serialising each document's data map to JSON with
 * Gson and parsing that JSON back. buildLeaderboard combines the two lists into a map keyed by
 * asset id.
 */
package ma.dista.activities.leaderboard;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.firebaseAPI.FirebaseAPI;
import dataRepository.backend.firebaseAPI.IFirebaseAPI;
import dataRepository.backend.firebaseAPI.firestore.models.AssetLocations;
import dataRepository.backend.firebaseAPI.firestore.models.DynamicJobs;
import dataRepository.backend.firebaseAPI.firestore.models.FirebaseJob;
import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.beans.LeaderboardBean;

import mvp.base.BaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.json.AppConstants;

import app.helpers.AndroidHelpers;

import analytics.AnalyticsLogger;

public class LeaderboardViewModel extends BaseViewModel<Object> {

  //  auth
  private final IFirebaseAPI firebaseAPI = FirebaseAPI.getInstance();
  /**
   * Holds the active job snapshot listener; getFirebaseJobs replaces it, and stopJobListener
   * removes it.
   */
  private ListenerRegistration jobListenerRegistration;
  //  location
  private MutableLiveData<List<AssetLocations>> assetLocationsLiveData;
  //  jobs
  private MutableLiveData<List<FirebaseJob>> firebaseJobsLiveData;

  // ################################################## Life Cycle Methods ####################################################
  public LeaderboardViewModel(Application application) {
    super(application);
  }

  // ################################################## Public Interface Methods ####################################################

  public LiveData<List<AssetLocations>> getAssetLocations() {
    // The LiveData is created lazily and then reused, so repeated calls push new results to the
    // observers already attached.
    if (assetLocationsLiveData == null) {
      assetLocationsLiveData = new MutableLiveData<>();
    }

    Long clientId = getSessionData().getClientId();
    Long clientModuleId = getSessionData().getModuleIdByModuleName("jobManagement");
    Long assetTypeId = getSessionData().getAssetInfo().getLevel();

    // A non-blank token with no current sign-in is the only case that signs in first.
    if (AndroidHelpers.isNullOrBlankString(getAuthSession().getFirebaseToken())
        || firebaseAPI.isFirebaseAuthenticated()) {
      fetchAssetLocations(clientId, clientModuleId, assetTypeId);
    } else {
      firebaseAPI
          .authenticateByCustomToken(
              authResponse -> onAssetAuthResponse(clientId, clientModuleId, assetTypeId,
                  authResponse));
    }
    return assetLocationsLiveData;
  }

  public LiveData<List<FirebaseJob>> getFirebaseJobs() {
    if (firebaseJobsLiveData == null) {
      firebaseJobsLiveData = new MutableLiveData<>();
    }

    Long clientId = getSessionData().getClientUserOutput().getClientId();
    Long clientModuleId = getSessionData().getModuleIdByModuleName("jobManagement");
    Long assetTypeId = getSessionData().getAssetInfo().getLevel();

    // Removing the previous registration before a new listener is attached keeps only one job
    // listener active.
    if (jobListenerRegistration != null) {
      jobListenerRegistration.remove();
    }

    if (AndroidHelpers.isNullOrBlankString(getAuthSession().getFirebaseToken())
        || firebaseAPI.isFirebaseAuthenticated()) {
      listenForFirebaseJobs(clientId, clientModuleId, assetTypeId);
    } else {
      firebaseAPI
          .authenticateByCustomToken(
              authResponse -> onJobAuthResponse(clientId, clientModuleId, assetTypeId,
                  authResponse));
    }
    return firebaseJobsLiveData;
  }

  // ###################################### Callback Response Methods ####################################################
  private void onAssetAuthResponse(Long clientId, Long clientModuleId, Long assetTypeId,
      BackendAPIResponse authAPIResponse) {
    // The whole auth response is serialised with Gson so it can be logged.
    AnalyticsLogger.logVerboseWithTag("LeaderboardViewModel", "getAssetLocations() Firebase Auth response: "
        + AppConstants.GSON.toJson(authAPIResponse));

    // When sign-in fails, the query is never made and the LiveData gets no new value.
    if (authAPIResponse.isFailure()) {
      AnalyticsLogger.logVerboseWithTag("LeaderboardViewModel", "getAssetLocations() Firebase Auth FAILED!");
      return;
    }

    AnalyticsLogger.logVerboseWithTag("LeaderboardViewModel", "getAssetLocations() Firebase Auth Successful!");

    fetchAssetLocations(clientId, clientModuleId, assetTypeId);
  }

  private void onJobAuthResponse(Long clientId, Long clientModuleId, Long assetTypeId,
      BackendAPIResponse authAPIResponse) {
    AnalyticsLogger.logVerboseWithTag("LeaderboardViewModel", "getAssetLocations() Firebase Auth response: "
        + AppConstants.GSON.toJson(authAPIResponse));

    // As with asset locations, a failed sign-in means no listener is attached.
    if (authAPIResponse.isFailure()) {
      AnalyticsLogger.logErrorWithTag("LeaderboardViewModel", "getAssetLocations() Firebase Auth FAILED!");
      return;
    }

    AnalyticsLogger.logVerboseWithTag("LeaderboardViewModel", "getAssetLocations() Firebase Auth Successful!");

    listenForFirebaseJobs(clientId, clientModuleId, assetTypeId);
  }

  /**
   * Every path ends by setting the LiveData, to the parsed list or to null, so the activity always
   * receives a result and can hide its progress.
   */
  private void onAssetLocationsResult(Task<QuerySnapshot> task) {
    String errorMessage;
    if (task.isSuccessful()) {
      QuerySnapshot result = task.getResult();
      if (result != null) {
        List<DocumentSnapshot> resultDocuments = result.getDocuments();
        // A successful query with no documents falls through to the null value below without
        // logging.
        if (resultDocuments != null && !resultDocuments.isEmpty()) {
          List<AssetLocations> assetLocationsList = new ArrayList<>();
          for (DocumentSnapshot document : resultDocuments) {
            Gson gson = AppConstants.GSON;
            // The JSON round trip maps the Firestore field map onto AssetLocations through Gson's
            // field naming.
            assetLocationsList
                .add(gson.fromJson(gson.toJson(document.getData()), AssetLocations.class));
          }

          assetLocationsLiveData.setValue(assetLocationsList);
          return;
        }
      }
      else {
        errorMessage = "getAssetLocations : Data is NULL ";
        AnalyticsLogger.logErrorWithTag("LeaderboardViewModel", errorMessage);
      }
    }
    else {
      errorMessage = "getAssetLocations : Listen failed." + task.getException()
          .getMessage();
      AnalyticsLogger.logErrorWithTag("LeaderboardViewModel", errorMessage);
    }
    assetLocationsLiveData.setValue(null);
  }

  /**
   * Firestore calls this with either an exception or a snapshot, and again on every later change
   * while the registration stays active.
   */
  private void onFirebaseJobsResult(QuerySnapshot querySnapshot,
      FirebaseFirestoreException exception) {
    if (exception != null) {
      AnalyticsLogger
          .logErrorWithTag("LeaderboardViewModel", "getJobsFromFirestore : Listen failed." + exception.getMessage());
      firebaseJobsLiveData.setValue(null);
      return;
    }

    if (querySnapshot == null) {
      AnalyticsLogger.logErrorWithTag("LeaderboardViewModel", "getJobsFromFirestore : Data is NULL ");
      firebaseJobsLiveData.setValue(null);
      return;
    }

    List<DocumentSnapshot> documentSnapshots = querySnapshot.getDocuments();
    // An empty job collection is reported as null, in the same way as a failure.
    if (documentSnapshots == null || documentSnapshots.isEmpty()) {
      firebaseJobsLiveData.setValue(null);
    } else {
      List<FirebaseJob> jobsFromFirebase = new ArrayList<>();
      for (DocumentSnapshot documentSnapshot : documentSnapshots) {
        Gson gson = AppConstants.GSON;
        jobsFromFirebase
            .add(gson.fromJson(gson.toJson(documentSnapshot.getData()), FirebaseJob.class));

      }
      firebaseJobsLiveData.setValue(jobsFromFirebase);
    }
  }

  // ###################################### Local Helper Methods ####################################################

  private void fetchAssetLocations(Long clientId, Long clientModuleId, Long assetTypeId) {
    // Asset locations are read once with get(), unlike jobs, which are followed live.
    firebaseAPI
        .getAssetCollectionReferenece(clientId, assetTypeId, clientModuleId)
        .get().addOnCompleteListener(this::onAssetLocationsResult);
  }

  private void listenForFirebaseJobs(Long clientId, Long clientModuleId, Long assetTypeId) {
    // The registration is kept so that getFirebaseJobs and stopJobListener can detach this
    // listener later.
    jobListenerRegistration = firebaseAPI.getJobCollectionReferenece(clientId, assetTypeId, clientModuleId)
        .addSnapshotListener(this::onFirebaseJobsResult);
  }

  /**
   * The result has one bean per asset and counts each job under the asset it is assigned to, keyed
   * by the job state's string form. For example, assets 7 and 9 with two STARTED jobs and one
   * FINISHED job on 7, one ARRIVING job on 9, and one job without an assignee give 7 {STARTED=2,
   * FINISHED=1} and 9 {ARRIVING=1}.
   */
  Map<Long, LeaderboardBean> buildLeaderboard(List<AssetLocations> assetLocationList, List<FirebaseJob> firebaseJobList) {
    // A null list makes this return null instead of a map, and the caller stops there.
    if(assetLocationList == null || firebaseJobList == null) {
      AnalyticsLogger.logErrorWithTag("LeaderboardViewModel", "getLeaderboard() : assetLocationList : " + assetLocationList
          + " firebaseJobList : " + firebaseJobList);
      return null;
    }

    Map<Long, LeaderboardBean> leaderboardBeanMap = new HashMap<>();
    DynamicJobs dynamicJobs;
    JobState jobState;
    Long assetId;
    LeaderboardBean leaderboardBean;
    Map<String, Integer> stateWiseJobCountMap;
    Integer jobCount;

    // The loop runs once per asset over every job, so the cost is assets times jobs.
    for(AssetLocations assetLocations : assetLocationList) {
      leaderboardBean = new LeaderboardBean();
      assetId = assetLocations.getStaticData().getAssetId();

      leaderboardBean.setAssetId(assetId);
      leaderboardBean.setAssetName(assetLocations.getStaticData().getAssetName());

      stateWiseJobCountMap = new HashMap<>();
      for(FirebaseJob firebaseJob : firebaseJobList) {
        dynamicJobs = firebaseJob.getDynamicData();

        // Jobs without dynamic data or an assigned asset id are skipped and never counted.
        if(dynamicJobs == null) {
          continue;
        }

        if(dynamicJobs.getAssignedToAssetId() == null) {
          continue;
        }

        if(!dynamicJobs.getAssignedToAssetId().equals(assetId)) {
          continue;
        }

        jobState = dynamicJobs.getJobState();

        jobCount = stateWiseJobCountMap.get(jobState.toString());

        // The first job in a state starts the count at 1, and each later job in that state adds
        // one.
        jobCount = jobCount == null ? 1 : jobCount + 1;

        stateWiseJobCountMap.put(jobState.toString(), jobCount);
      }

      leaderboardBean.setStateWiseJobCountMap(stateWiseJobCountMap);
      // An asset with no matching jobs still gets an entry with an empty count map, and a repeated
      // asset id replaces the earlier bean.
      leaderboardBeanMap.put(assetId, leaderboardBean);
    }
    return leaderboardBeanMap;
  }

  public void stopJobListener() {
    // The registration is not cleared, so a later getFirebaseJobs call removes it again before
    // attaching a new listener.
    if(jobListenerRegistration != null) {
      jobListenerRegistration.remove();
    }
  }
}
