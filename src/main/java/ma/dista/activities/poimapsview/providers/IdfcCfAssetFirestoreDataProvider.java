/*
 * Keeps the map view updated with live asset data from Firestore. fetchNearbyPOIData stores the
 * view model and asks the backend for the client designation hierarchy under request code 9058.
 * onBackendAPICallback turns the reply into a map from collection key to assets, then subscribes,
 * right away when allowed and again after custom-token authentication succeeds. For each asset,
 * two snapshot listeners (location document and ADDITIONALDETAILS sub-document) merge fields into
 * one shared map per document id. After each merge, the whole list and the updated asset's index
 * go to the subscribed listener. listenerRegistrations tracks every Firestore listener so later
 * subscriptions and unsubscribe can remove them.
 */
package ma.dista.activities.poimapsview.providers;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.IBackendAPICallback;
import dataRepository.backend.clientDesignationHierarchyAPI.models.ClientDesignationHierarchyBQLevelMapOutput;
import dataRepository.backend.clientDesignationHierarchyAPI.models.ClientDesignationHierarchyBQOutput;
import dataRepository.backend.clientDesignationHierarchyAPI.models.ClientDesignationHierarchyInput;
import dataRepository.backend.firebaseAPI.FirebaseAPI;
import dataRepository.backend.firebaseAPI.firestore.models.AssetAdditionalDetails;
import dataRepository.backend.firebaseAPI.firestore.models.AssetLocations;
import dataRepository.enums.DateWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.config.JobEventViewModel;
import ma.dista.activities.poimapsview.providers.iface.IFirebaseDataListener;
import ma.dista.activities.poimapsview.providers.iface.IMapViewLiveDataProvider;

import retrofit2.Call;

import app.map.MapViewDataHolder;

import app.helpers.AndroidHelpers;

import app.json.JsonUtils;

import analytics.AnalyticsLogger;

public class IdfcCfAssetFirestoreDataProvider implements IMapViewLiveDataProvider, IBackendAPICallback<BackendAPIResponse> {
	String TAG = "IdfcCfAssetFirestoreDataProvider";

	/**
	 * Set only by fetchNearbyPOIData. getClientDesignationHierarchy, onBackendAPICallback and
	 * subscribeToAssetsDocument all read it, so fetchNearbyPOIData must run before a hierarchy
	 * reply is handled.
	 */
	JobEventViewModel poiMapsViewModel;
	IFirebaseDataListener mIFirebaseDataListener;

	FirebaseAPI mFirebaseAPI;
	/**
	 * Keyed by Firestore document id. Insertion order keeps each asset at a stable position, and
	 * prepareMapViewHolderList reports that position as the index. Removing listeners does not
	 * empty this map, so earlier entries stay in the list.
	 */
	LinkedHashMap<String, HashMap<String, Object>> parentHashMap = new LinkedHashMap<>();

	/**
	 * Holds every listener that setListener has attached, so removeListenerRegistrations can
	 * detach them all.
	 */
	List<ListenerRegistration> listenerRegistrations = new ArrayList<>();

	/**
	 * Registers this object as the callback before firing the request, so the reply comes to
	 * onBackendAPICallback.
	 */
	private void getClientDesignationHierarchy(ClientDesignationHierarchyInput input) {
		// 9058 is the request code of the client designation hierarchy call
		poiMapsViewModel.getBackendApi()
				.setBackendAPICallback(this, 9058)
				.getIClientDesignationHierarchyApi()
				.getReportingUserByLevelId(input);
	}

	/**
	 * Runs only when a listener is subscribed. It sends the full list with the position of the
	 * entry whose stored "assetId" equals the document id, ignoring case. Example: entries A, B, C
	 * with B updated gives index 1. If no entry matches, as when only additional details have
	 * arrived so far, nothing is sent.
	 */
	private void prepareMapViewHolderList(HashMap<String, HashMap<String, Object>> parentHashMap, String assetId) {
		if (mIFirebaseDataListener == null) {
			return;
		}
		List<Object> data = new ArrayList<>();
		// Copies the current values into a new list, so later merges do not change the list
		// already handed to the listener.
		data.addAll(parentHashMap.values());
		MapViewDataHolder mapViewDataHolder = new MapViewDataHolder();
		mapViewDataHolder.setData(data);
		int index = 0;
		for (HashMap hashMap : (List<HashMap>) (List) data) {
			if (hashMap.containsKey("assetId")
					&& assetId.equalsIgnoreCase(hashMap.get("assetId").toString())) {
				mIFirebaseDataListener.setFirebaseData(mapViewDataHolder, index);
				break;
			}
			index++;
		}
	}

	/**
	 * Both listeners write into the same parentHashMap entry, so whichever snapshot arrives first
	 * creates the entry and the other adds its fields.
	 */
	private void setListener(DocumentReference assetLocationReference, DocumentReference assetAdditionalDetailsReference) {

		ListenerRegistration locationRegistration = assetLocationReference.addSnapshotListener((snapshot, e) -> {
			if (snapshot != null && snapshot.exists()) {
				AnalyticsLogger.logVerboseWithTag(TAG, "MainAsset callback called");

				AssetLocations assetLocations = snapshot.toObject(AssetLocations.class);
				HashMap<String, Object> hashMap = new HashMap<>();
				// Reuses the existing entry so the location update keeps the additional-details
				// fields already merged.
				if (AndroidHelpers.isNotNull(parentHashMap.get(assetLocationReference.getId()))) {
					hashMap = parentHashMap.get(assetLocationReference.getId());
				}

				hashMap.put("assetName", toCamelCase(assetLocations.getStaticData().getAssetName()));
				hashMap.put("location", assetLocations.getDynamicData().getLocation());
				// Single upper-case first letter of the raw asset name, shown on the marker.
				hashMap.put("markerText", assetLocations.getStaticData().getAssetName().substring(0, 1).toUpperCase());
				hashMap.put("assetId", assetLocations.getStaticData().getAssetId());
				hashMap.put("uniqueId", assetLocations.getStaticData().getUniqueId());
				// Converts the end-date timestamp to a date and formats it with the
				// MMM_d_yyyy_hh_mm_a pattern.
				hashMap.put("endDate", DateWrapper.getStringFromFormat(DateWrapper.MMM_d_yyyy_hh_mm_a, DateWrapper.getDateFromTimeStamp(assetLocations.getDynamicData().getEndDate())));
				// Needed for the first snapshot, when hashMap is new. For later ones it puts back
				// the same map.
				parentHashMap.put(assetLocationReference.getId(), hashMap);
				prepareMapViewHolderList(parentHashMap, assetLocationReference.getId());

			} else {
				AnalyticsLogger.logVerboseWithTag(TAG, "MainAsset is null");
			}
		});


		// SUBSCRIBE TO ADDITIONAL DETAILS ASSET LOCATION DATA

		ListenerRegistration detailsRegistration = assetAdditionalDetailsReference.addSnapshotListener((snapshot, e) -> {
			AnalyticsLogger.logVerboseWithTag("Tag", "AdditionDetials exists" + (snapshot != null && snapshot.exists()));
			if (snapshot != null && snapshot.exists()) {
				AnalyticsLogger.logVerboseWithTag(TAG, "AdditionDetails callback called");
				AssetAdditionalDetails assetAdditionalDetails = snapshot.toObject(AssetAdditionalDetails.class);
				HashMap<String, Object> hashMap = new HashMap<>();
				if (AndroidHelpers.isNotNull(parentHashMap.get(assetAdditionalDetailsReference.getId()))) { //ID SHOULD BE EQUAL TO PARENT ONE
					hashMap = parentHashMap.get(assetAdditionalDetailsReference.getId());
				}

				hashMap.put("idleTime", assetAdditionalDetails.getIdleTime());
				// Rounds to two decimals, for example 12.3456 becomes 1234.56, rounds to 1235,
				// then becomes 12.35.
				hashMap.put("kmTraveled", Math.round(assetAdditionalDetails.getKmsTravelled() * 100.0) / 100.0);
				// Uses 0 when the jobs count has no "ASSIGNED" entry.
				hashMap.put("assignedJob", AndroidHelpers.isNull(assetAdditionalDetails.getJobsCount().get("ASSIGNED")) ? 0 : assetAdditionalDetails.getJobsCount().get("ASSIGNED"));
				parentHashMap.put(assetAdditionalDetailsReference.getId(), hashMap);
				prepareMapViewHolderList(parentHashMap, assetAdditionalDetailsReference.getId());
			} else {
				AnalyticsLogger.logVerboseWithTag(TAG, "AdditionalDetails of Asset is null");
			}
		});
		// Both registrations are kept, so a later removal detaches both listeners for this asset.
		listenerRegistrations.add(locationRegistration);
		listenerRegistrations.add(detailsRegistration);
	}

	/**
	 * Each key names the collection that holds its listed assets; two listeners are attached per
	 * asset on every call, replacing those of the previous call.
	 */
	private void subscribeToAssetsDocument( Map<String, List<ClientDesignationHierarchyBQOutput>> levelMap) {
		// Detaching first means calling this twice for the same assets does not leave two
		// listeners on each document.
		removeListenerRegistrations();
		Set<?> keys = levelMap.keySet();
		Iterator itr = keys.iterator();
		while (itr.hasNext()) {
			String key = (String) itr.next();

			List<ClientDesignationHierarchyBQOutput> assets = levelMap.get(key);

			for (ClientDesignationHierarchyBQOutput asset : assets) {
				// The collection is picked from the view model's asset entity and the level key.
				// The document id is the asset id.
				DocumentReference assetLocationReference = mFirebaseAPI.getAssetSnapShotByAssetId(poiMapsViewModel.getAssetEntity(), key).document(asset.getId());
				// Both references end in asset.getId(), so both listeners merge into the same
				// parentHashMap key.
				DocumentReference assetAdditionalDetailsReference = assetLocationReference.collection("ADDITIONALDETAILS").document(asset.getId());
				setListener(assetLocationReference, assetAdditionalDetailsReference);

			}

		}
	}

	@Override
	public void fetchNearbyPOIData(Object... params) {
		// Needs params[0] to be a JobEventViewModel, which is cast here. An empty or null params
		// does nothing, and extra params are ignored.
		if (AndroidHelpers.isNotNull(params) && params.length > 0) {
			poiMapsViewModel = (JobEventViewModel) params[0];

			// initialize FirebaseAPI
			mFirebaseAPI = (FirebaseAPI) FirebaseAPI.getInstance();

			// currently fetch data in hierarchy level
			ClientDesignationHierarchyInput clientDesignationHierarchyInput = new ClientDesignationHierarchyInput();
			clientDesignationHierarchyInput.setEmailId(((JobEventViewModel) params[0]).getAssetEntity().getAssetInfo().getUniqueId());
			clientDesignationHierarchyInput.setClientId(String.valueOf(((JobEventViewModel) params[0]).getAssetEntity().getAssetInfo().getClientId()));
			getClientDesignationHierarchy(clientDesignationHierarchyInput);
		}
	}

	/**
	 * Splits on single spaces, upper-cases each word's first letter and lower-cases the rest. "RED
	 * TRUCK" becomes "Red Truck". Returns null for null input.
	 */
	public String toCamelCase(String init) {
		if (init == null)
			return null;

		final StringBuilder ret = new StringBuilder(init.length());

		for (final String word : init.split(" ")) {
			if (!word.isEmpty()) {
				ret.append(Character.toUpperCase(word.charAt(0)));
				ret.append(word.substring(1).toLowerCase());
			}
			// A space follows every word until the output is as long as the input, which keeps the
			// original spacing. "A  B" gives "A", then "A ", then "A  ", then "A  B". Trailing
			// spaces are also restored, so "AB " gives "Ab ".
			if (!(ret.length() == init.length()))
				ret.append(" ");
		}

		return ret.toString();
	}

	@Override
	public void subscribeToLiveDataProvider(IFirebaseDataListener iFirebaseDataListener) {
		// Only one listener is held. A later call replaces the earlier one.
		this.mIFirebaseDataListener = iFirebaseDataListener;
	}

	@Override
	public void unsubscribeToLiveDataProvider(IFirebaseDataListener iFirebaseDataListener) {
		// Clears the listener whatever argument is passed, then detaches every Firestore listener.
		this.mIFirebaseDataListener = null;
		removeListenerRegistrations();
	}

	private void removeListenerRegistrations() {
		for (ListenerRegistration registration : listenerRegistrations) {
			registration.remove();
		}
		// Emptying the list stops a later call from removing the same registrations again.
		listenerRegistrations.clear();
	}

	@Override
	public void onBackendAPICallback(BackendAPIResponse output, Call<?> call, int responseCode) {
		// A failed response becomes -1, so no request code matches and the reply is dropped.
		int apiEnum = output.isFailure() ? -1 : responseCode;

		// 9058 is the request code of the client designation hierarchy call
		if (apiEnum == 9058) {
			ClientDesignationHierarchyBQLevelMapOutput clientDesignationHierarchyBQLevelMapOutput = (ClientDesignationHierarchyBQLevelMapOutput) output.getData(ClientDesignationHierarchyBQLevelMapOutput.class);

			if (AndroidHelpers.isNotNull(clientDesignationHierarchyBQLevelMapOutput)) {
				Map<String, List<ClientDesignationHierarchyBQOutput>> levelMap = clientDesignationHierarchyBQLevelMapOutput.getClientDesignationHierarchyOutputLevelMap();

				// An empty or missing level map only logs a message, and no listeners are
				// attached.
				if (AndroidHelpers.isNullOrEmptyMap(levelMap)) {
					AnalyticsLogger.logVerboseWithTag("Tag", "level id not found");
				} else {
					// Subscribes at once when no Firebase token is held or Firebase is already
					// authenticated. Otherwise listeners start only after the authentication below
					// succeeds.
					if (AndroidHelpers.isNullOrBlankString(poiMapsViewModel.getAuthSession().getFirebaseToken()) || mFirebaseAPI.isFirebaseAuthenticated()) {
						subscribeToAssetsDocument(levelMap);
					}

					// On success this replaces any listeners attached just above with a new set
					// for the same assets.
					mFirebaseAPI.authenticateByCustomToken(firebaseResponse -> {
						AnalyticsLogger.logVerboseWithTag(TAG, "onBackendAPICallback() : GET_CLIENT_DESIGNATION_HIERARCHY Firebase Auth response: " + JsonUtils.serializer.toJson(firebaseResponse));

						// On failed authentication, only the listeners attached above, if any,
						// stay active.
						if (firebaseResponse.isFailure()) {
							AnalyticsLogger.logErrorWithTag(TAG, "onBackendAPICallback() : GET_CLIENT_DESIGNATION_HIERARCHY Firebase Auth FAILED!");
							return;
						}

						AnalyticsLogger.logVerboseWithTag(TAG, "onBackendAPICallback() : GET_CLIENT_DESIGNATION_HIERARCHY Firebase Auth Successful!");
						subscribeToAssetsDocument(levelMap);
					});
				}
			}
		}
	}
}
