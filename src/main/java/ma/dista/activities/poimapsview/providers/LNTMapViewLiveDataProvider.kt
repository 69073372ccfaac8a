/*
 * Turns a JSON description of visit groups, deposit centres, a meeting centre and a MePoint into a
 * MapViewDataHolder whose list holds one hash map per map item, each tagged with icon, card,
 * filter and route flags. fetchNearbyPOIData stores the view model and the parsed input in fields.
 * It then either asks PoiVisitSequenceUtility for a visit sequence straight away or, when the
 * requested id differs from FLO_ID, first asks the backend for that asset's last location. A
 * sequenced result goes through prepareMapViewHolderList, which numbers red and gray groups, and
 * an unsequenced one goes through prepareMapViewHolderWithoutSequencing. Both replace the shared
 * parentHashMap field and the flow edits inputJsonObj in place, so overlapping calls on one
 * instance would overwrite each other's state.
 */
package ma.dista.activities.poimapsview.providers

import com.google.gson.internal.LinkedTreeMap

import dataRepository.backend.BackendAPIResponse
import dataRepository.backend.ResponseStatus
import dataRepository.backend.assetAPI.models.Coordinate
import dataRepository.backend.assetRecentLocationFromBQ.model.AssetRecentLOcationFromBQOutput
import dataRepository.backend.assetRecentLocationFromBQ.model.AssetRecentLocationFromBQInput
import dataRepository.enums.DateWrapper
import dataRepository.preferences.ISharedPref
import dataRepository.repository.DataStatus

import java.util.Locale

import ma.dista.activities.poimapsview.PoiMapsViewModel
import ma.dista.activities.poimapsview.providers.iface.IMapViewDataProvider

import org.json.JSONArray
import org.json.JSONObject

import processors.coreProcessors.eventReceivers.EventBroadcast

import retrofit2.Response

import app.json.AppConstants
import app.poimap.PoiVisitSequenceUtility

import analytics.AnalyticsLogger
import analytics.NetworkUtils

import app.helpers.isNotNull

import utils.BaseApplication
import utils.BaseApplication.getLanguageValueFromKey
import utils.BaseApplication.getMappingValueByKey

import app.map.MapViewDataHolder

/**
 * Keeps its working state in mutable fields between calls. fetchNearbyPOIData fills them before it
 * calls any private helper, and the helpers read inputJsonObj with !!, so calling them before it
 * has run throws NullPointerException.
 */
class LNTMapViewLiveDataProvider : IMapViewDataProvider {

    /**
     * Log tag passed to AnalyticsLogger by the logging calls of this class.
     */
    var TAG = "LNTMapViewLiveDataProvider"

    /**
     * Set from args[0] by fetchNearbyPOIData; supplies sharedPref and the backend API for the
     * recent-location request. If it is null when that request runs, the safe-call chain yields
     * null, and getResponse receives null and returns null.
     */
    var poiMapsViewModel: PoiMapsViewModel? = null
    /**
     * The raw input string from args[1]; only its parsed form is edited later.
     */
    var dataProviderInput: String? = null
    /**
     * Parsed input. getAssetRecentLocationFromBQ edits it in place (VisitDetails, MePoint) before
     * passing it on, so after that call it no longer matches dataProviderInput.
     */
    var inputJsonObj: JSONObject? = null
    /**
     * Holds the Gson parse of the latest response handed to a prepare method; each prepare method
     * replaces it at its start and then reads only from it.
     */
    var parentHashMap = hashMapOf<String, Any>()


    /**
     * Throws JSONException when the string is not a JSON object; fetchNearbyPOIData does not catch
     * it, so malformed input reaches the caller as an exception.
     */
    private fun convertInputToJsonObject(inputJson: String): JSONObject {
        return JSONObject(inputJson)
    }


    /**
     * Builds the map for an asset other than FLO_ID. It checks connectivity, asks the backend for
     * the last known location of requestedFloID, and then either sequences from that location or
     * falls back to an unsequenced map in which groups not near the meeting centre are pushed out
     * of range. It returns Error when offline or when a helper fails, and otherwise returns the
     * holder built by one of the two prepare methods.
     */
    private fun getAssetRecentLocationFromBQ(
        requestedFloID: String,
        sharedPref: ISharedPref
    ): DataStatus<MapViewDataHolder> {
        // Fails before building any request, so no backend call is made while offline.
        if (!NetworkUtils.isNetworkConnected(
                BaseApplication.getApplication()
            )
        ) {

            return DataStatus.Error("No Internet Connection.")
        }
        // The request carries exactly one asset id; only the first element of the reply list is
        // read later.
        val assetRecentLocationFromBQInput = AssetRecentLocationFromBQInput()
        assetRecentLocationFromBQInput.assetUniqueIds.add(requestedFloID)


        // The request is serialised with the shared Gson instance only for the verbose log; the
        // API call below takes the object itself.
        AnalyticsLogger.logVerboseWithTag(
            TAG,
            "getAssetRecentLocationFromBQ : assetRecentLocationFromBQInput : ${
                AppConstants.GSON.toJson(
                    assetRecentLocationFromBQInput
                )
            }"
        )

        // A null from getResponse (no view model, a 403, or a 200 with no body) makes this
        // non-null cast throw before any branch is chosen.
        val backendAPIResponse = getResponse(
            poiMapsViewModel?.backendApi?.assetRecentLocationFromBQApi?.executeGetAssetRecentLocationFromBQ(
                assetRecentLocationFromBQInput
            )
        ) as BackendAPIResponse<List<AssetRecentLOcationFromBQOutput>>

        // The whole envelope, including every returned location, is logged at verbose level.
        AnalyticsLogger.logVerboseWithTag(
            TAG,
            "getAssetRecentLocationFromBQ : backendAPIResponse : ${
                AppConstants.GSON.toJson(
                    backendAPIResponse
                )
            }"
        )

        // This maps the backend outcome to a branch key. A failure or an empty location list (-1)
        // shows the groups without sequencing around the meeting center. Anything else (9067) places MePoint at the asset's
        // last known location and asks for a visit sequence.
        val responseData = when {
            // isNullOrEmpty on the cast data treats a null list the same as an empty one, so both
            // take the meeting-centre fallback.
            backendAPIResponse.isFailure() ||
                (backendAPIResponse.data as List<AssetRecentLOcationFromBQOutput>?).isNullOrEmpty() -> {
                -1
            }

            else -> {
                9067
            }

        }
        return when (responseData) {
            -1 -> {
                // getJSONObject throws JSONException when the input has no MCDetails object, so
                // this fallback needs a meeting centre in the input.
                val meetingCenterDetails = inputJsonObj!!.getJSONObject("MCDetails")
                // The helper returns the groups it considers near the meeting centre, keyed by
                // group id; only the keys are used below, as a membership test.
                val status = PoiVisitSequenceUtility.getGroupsNearMeetingCenter(
                    meetingCenterDetails,
                    inputJsonObj!!
                )

                // The helper's exception is wrapped into a new Error of this method's type,
                // because DataStatus<MapViewDataHolder> differs from the helper's payload type.
                if (status is DataStatus.Error) {
                    return DataStatus.Error(status.exception)
                }
                // The generic type is erased at run time, so this cast checks only that the status
                // is a Success.
                val nearByGroupMap =
                    (status as DataStatus.Success<LinkedHashMap<String, Coordinate>>).data

                // The entries are changed in place, so the new array holds the same objects, with
                // the extra order field where it applies.
                val visitDetailsArray =
                    PoiVisitSequenceUtility.getVisitDetailsArray(inputJsonObj!!) as JSONArray
                val visitDetailsArrayNew = JSONArray()
                // Groups that are not near the meeting center get the out-of-range sequence order
                for (i in 0 until visitDetailsArray.length()) {
                    val visitDetailObject = visitDetailsArray.getJSONObject(i)
                    // containsKey compares the raw GroupID value with the String keys, so a match
                    // needs GroupID stored as a JSON string. Example: with nearby keys "G1" and
                    // "G2", group "G3" gets visitSequenceOrder 11111, while G1 and G2 keep
                    // whatever order they had, or none.
                    if (!nearByGroupMap.containsKey(visitDetailObject.get("GroupID"))) {
                        visitDetailObject.put(
                            "visitSequenceOrder", 11111
                        )
                    }

                    visitDetailsArrayNew.put(visitDetailObject)
                }

                // Writing VisitDetails back onto inputJsonObj is what carries the 11111 marks into
                // prepareMapViewHolderWithoutSequencing, which parses the whole object again.
                inputJsonObj!!.put("VisitDetails", visitDetailsArrayNew)


                // No visit sequence is requested here, so groups keep their input order fields;
                // the prepare method still sorts by visitSequenceOrder, which sends the 11111
                // groups after any group with a smaller order.
                prepareMapViewHolderWithoutSequencing(inputJsonObj, sharedPref)
            }

            9067 -> {
                // The list is known to be non-empty here, because the empty case took the -1
                // branch; only the first location is used.
                val recentLocation =
                    (backendAPIResponse.data as List<AssetRecentLOcationFromBQOutput>).get(0)
                // optJSONObject gives null when MePoint is absent; every put below is then
                // skipped, and putting null back into inputJsonObj leaves MePoint absent.
                val mePointObj = inputJsonObj?.optJSONObject("MePoint")

                mePointObj?.put("Lat", recentLocation.locations.latitude)

                mePointObj?.put("Lng", recentLocation.locations.longitude)

                // The asset's location time comes from
                // LandTMapViewDataProviderForManager.getLocalDate and is formatted as day, short
                // month name, then 12-hour time with an AM/PM marker.
                mePointObj?.put(
                    "lastUpdatedTime",
                    DateWrapper.getStringFromFormat(
                        "d MMM,hh:mm a",
                        LandTMapViewDataProviderForManager.getLocalDate(
                            recentLocation
                        )
                    )
                )
                // These flags travel with the MePoint, because the prepare method copies every
                // MePoint key into its hash map.
                mePointObj?.put("isMePointWithUpdatedTime", true)
                mePointObj?.put("isInfowWindowShow", true)

                mePointObj?.put("Lat", recentLocation.locations.latitude)

                inputJsonObj?.put("MePoint", mePointObj)

                // The sequencer gets the edited object as a string, so the MePoint it sees is the
                // asset's last location, not the one in the original input.
                val status = PoiVisitSequenceUtility.getVisitSequence(
                    sharedPref,
                    inputJsonObj.toString()
                )

                // A non-Error status is cast to a Success with a JSONObject payload; that payload
                // becomes the response parsed by prepareMapViewHolderList.
                return when (status) {
                    is DataStatus.Error -> DataStatus.Error(status.exception)
                    else -> prepareMapViewHolderList(
                        (status as DataStatus.Success<JSONObject>).data,
                        sharedPref
                    )
                }
            }
            else -> {
                DataStatus.Success(MapViewDataHolder(), getLanguageValueFromKey("success"))
            }
        }
    }

    /**
     * Builds the item list for a sequenced response in this order: visit groups sorted by
     * visitSequenceOrder, then deposit centres, then the meeting centre, then the MePoint. Each
     * item is a HashMap made by writing a decorated JSONObject back through Gson. Red and gray
     * groups are numbered 1, 2, 3… in sorted order and marked as route points, as are the meeting
     * centre and the MePoint. A missing coordinate or CustomerDetails field makes getDouble or
     * getJSONArray throw JSONException and ends the whole build.
     */
    private fun prepareMapViewHolderList(
        response: JSONObject,
        sharedPref: ISharedPref
    ): DataStatus<MapViewDataHolder> {
        // The type token comes from a separate closure class. Gson uses it to read the response as
        // a map of untyped values, with nested objects as LinkedTreeMap and arrays as ArrayList,
        // which the casts below depend on.
        val parserType = LNTMapViewLiveDataProviderPrepareMapViewHolderListClosure().type

        // Replaces the field wholesale, so nothing from an earlier call survives into this build.
        parentHashMap = AppConstants.GSON.fromJson(response.toString(), parserType)

        AnalyticsLogger.logVerboseWithTag(
            TAG,
            "prepareMapViewHolderList : parentHashMap : ${AppConstants.GSON.toJson(parentHashMap)}"
        )

        // The holder's list is filled only at the end, from tmpList, so the holder never sees a
        // half-built list.
        val mapViewHolderList: ArrayList<Any> = arrayListOf()
        val mapViewDataHolder: MapViewDataHolder = MapViewDataHolder()


        // Collects items in the order they are added; that order is the final list order described
        // above.
        val tmpList: ArrayList<Any> = arrayListOf()

        // Key under which each item stores its icon URL. All key names here come from
        // getMappingValueByKey, so changing a mapping entry changes the keys of the emitted maps.
        val markerIconKey: String = getMappingValueByKey("markarIconUrl")
        // The MePoint is copied into a fresh JSONObject through Gson, so the edits below change
        // this copy, not parentHashMap.
        val mePointJSONObject: JSONObject? =
            if (parentHashMap.containsKey(getMappingValueByKey("mePoint"))) {
                JSONObject(
                    AppConstants.GSON.toJson(parentHashMap[getMappingValueByKey("mePoint")])
                )
            } else {
                null
            }



        // Each section is optional; a missing key adds no items of that kind.
        if (parentHashMap.containsKey(getMappingValueByKey("visitDetailsJSONObjectKey"))) {
            val visitDetailsJSONObject: ArrayList<Any> =
                parentHashMap[getMappingValueByKey("visitDetailsJSONObjectKey")] as ArrayList<Any>

            // Config key names are looked up once per call and reused for every group in the loop.
            val nearbyCardConfigKey = getMappingValueByKey("nearByCardConfig")
            val searchFilterViewConfigKey = getMappingValueByKey("searchFilterViewConfig")
            val mapViewAdditionalDetailsConfigKey =
                getMappingValueByKey("mapViewAdditionalViewConfig")
            val markerStatusKey = getMappingValueByKey("markerStatus")

            // Running number shared by red and gray groups; green, amber and out-of-range groups
            // do not advance it.
            var count = 0

            // The sort is ascending on the float from sort(), and a missing order counts as 0.
            // Example: orders 3, 1, 11111 and none sort as none, 1, 3, 11111. A one-element list
            // skips the sort and its LinkedTreeMap cast.
            if (visitDetailsJSONObject.size > 1) {
                visitDetailsJSONObject.sortWith(Comparator { o1, o2 -> compareValues(sort(o1 as LinkedTreeMap<String, Any>), sort(o2 as LinkedTreeMap<String, Any>)) })
            }


            for (visitDetail: Any in visitDetailsJSONObject) {
                var tmpNearByGroups = hashMapOf<String, Any?>()


                // Each group is turned into a JSONObject through Gson so the typed JSON getters
                // and put can be used on it.
                var jsonObjectData = JSONObject(AppConstants.GSON.toJson(visitDetail))

                // optInt also accepts a fractional value, so 11111.0 reads as 11111 and matches
                // the string below; a missing order gives "0".
                var visitSequenceOrder : String = jsonObjectData.optInt("visitSequenceOrder",0).toString()
                // Out-of-range groups are only searchable and get no marker
                if (visitSequenceOrder == "11111"){
                    // These entries keep only search-filter visibility and hide both marker and
                    // bottom card.
                    jsonObjectData.put(searchFilterViewConfigKey, "SEARCH_FILTER_VIEW_FOR_THIRTY_KM_AWAY")
                    jsonObjectData.put("isRoutePoint", false)
                    jsonObjectData.put("isBottomCardShowForMarker", false)
                    jsonObjectData.put("showMarker", false)
                    jsonObjectData.put("markerTextFieldName", "")
                    jsonObjectData.put("isSearchFilterApplicable",  true)

                    // A 0,0 coordinate is stored because these groups are not drawn. Their entries
                    // also carry no mCurrentLocation, since that step sits in the else branch.
                    val coordinate =
                        Coordinate(0.0, 0.0)

                    val coordinateJSONObjectKey =
                        getMappingValueByKey("coordinateJSONObjectKey")


                    val coordinateJSONObject =
                        JSONObject(AppConstants.GSON.toJson(coordinate))

                    jsonObjectData.put(coordinateJSONObjectKey, coordinateJSONObject)

                    val tmpNearByGroups = AppConstants.GSON.fromJson<HashMap<String, Any?>>(
                        jsonObjectData.toString(),
                        HashMap::class.java
                    )

                    val markerTextFieldName =
                        getMappingValueByKey("markerTextFieldName")

                    tmpNearByGroups[markerTextFieldName] = ""
                    // getJSONArray throws JSONException when the group has no CustomerDetails
                    // array.
                    tmpNearByGroups["customerCount"] = jsonObjectData.getJSONArray("CustomerDetails").length()


                    // Out-of-range groups are added here and skip the colour handling and logging
                    // of the else branch.
                    tmpList.add(tmpNearByGroups)

                } else {

                val latitudeKey = getMappingValueByKey("latitude")
                val longitudeKey = getMappingValueByKey("longitude")
                // getDouble throws JSONException if the latitude or longitude is missing or not
                // numeric, which aborts the whole list.
                val latitude = jsonObjectData.getDouble(latitudeKey)
                val longitude = jsonObjectData.getDouble(longitudeKey)

                val coordinate =
                    Coordinate(latitude, longitude)

                val coordinateJSONObjectKey =
                    getMappingValueByKey("coordinateJSONObjectKey")


                // The coordinate is stored as a nested JSON object under the mapped key, in
                // addition to the flat latitude and longitude fields.
                val coordinateJSONObject =
                    JSONObject(AppConstants.GSON.toJson(coordinate))

                jsonObjectData.put(coordinateJSONObjectKey, coordinateJSONObject)


                val colorCodeKey = getMappingValueByKey("colorCodeKey")
                // get returns the raw value, and == against a mapping string uses equals, so only
                // a String equal to a mapped colour picks a branch. Any other value leaves
                // tmpNearByGroups empty, and that entry then holds only mCurrentLocation and
                // customerCount.
                val colorCode = jsonObjectData.get(colorCodeKey)

                // Green groups get a marker and bottom card but are not route points and carry no
                // number.
                if (colorCode == getMappingValueByKey("colorCodeGreen")) {


                    jsonObjectData.put(
                        markerIconKey,
                        getMappingValueByKey("greenIconUrl")
                    )

                    jsonObjectData.put(
                        nearbyCardConfigKey,
                        getMappingValueByKey("nearByCardViewGreen")
                    )

                    jsonObjectData.put(
                        searchFilterViewConfigKey,
                        getMappingValueByKey("searchFilterViewGreen")
                    )

                    jsonObjectData.put(
                        searchFilterViewConfigKey,
                        getMappingValueByKey("searchFilterViewGreen")
                    )

                    jsonObjectData.put(
                        mapViewAdditionalDetailsConfigKey,
                        getMappingValueByKey("mapViewAdditionalDetailsGreen")
                    )

                    jsonObjectData.put("isRoutePoint", false)

                    jsonObjectData.put(
                        getMappingValueByKey("isBottomCardShowForMarker"),
                        true
                    )

                    jsonObjectData.put(
                        getMappingValueByKey("markerTextFieldName"),
                        ""
                    )

                    jsonObjectData.put(
                        markerStatusKey,
                        getMappingValueByKey("greenMarkerStatus")
                    )

                    jsonObjectData.put(
                        "selectedMarkerIconUrl",
                        getMappingValueByKey("greenIconSelectedUrl")
                    )

                    // The HashMap is taken only after all puts, so it holds every decoration; keys
                    // written to jsonObjectData after this point would be lost.
                    tmpNearByGroups = AppConstants.GSON.fromJson<HashMap<String, Any?>>(
                        jsonObjectData.toString(),
                        HashMap::class.java
                    )

                    val markerTextFieldName =
                        getMappingValueByKey("markerTextFieldName")

                    tmpNearByGroups[markerTextFieldName] = ""


                } else if (colorCode == getMappingValueByKey("colorCodeRed")) {

                    // Red groups are route points and take the next running number.
                    jsonObjectData.put(
                        markerIconKey,
                        getMappingValueByKey("redIconUrl")
                    )

                    jsonObjectData.put(
                        nearbyCardConfigKey,
                        getMappingValueByKey("nearByCardViewRed")
                    )

                    jsonObjectData.put(
                        searchFilterViewConfigKey,
                        getMappingValueByKey("searchFilterViewRed")
                    )

                    jsonObjectData.put(
                        mapViewAdditionalDetailsConfigKey,
                        getMappingValueByKey("mapViewAdditionalDetailsRed")
                    )

                    jsonObjectData.put("isRoutePoint", true)

                    jsonObjectData.put(
                        getMappingValueByKey("isBottomCardShowForMarker"),
                        true
                    )


                    jsonObjectData.put(
                        markerStatusKey,
                        getMappingValueByKey("redMarkerStatus")
                    )

                    jsonObjectData.put(
                        "selectedMarkerIconUrl",
                        getMappingValueByKey("redIconSelectedUrl")
                    )


                    tmpNearByGroups = AppConstants.GSON.fromJson<HashMap<String, Any?>>(
                        jsonObjectData.toString(),
                        HashMap::class.java
                    )

                    val markerTextFieldName =
                        getMappingValueByKey("markerTextFieldName")


                    // Example: if the sorted groups are red, green, gray, red, the first red gets
                    // 1, the gray 2 and the second red 3, and that label reads "3 " followed by
                    // Group_Name.
                    count++
                    tmpNearByGroups[markerTextFieldName] = count
                    tmpNearByGroups["groupNameWithsequenceingCount"] =
                        "$count " + jsonObjectData.get("Group_Name")



                } else if (colorCode == getMappingValueByKey("colorCodeAmber")) {


                    jsonObjectData.put(
                        markerIconKey,
                        getMappingValueByKey("amberIconUrl")
                    )

                    jsonObjectData.put(
                        nearbyCardConfigKey,
                        getMappingValueByKey("nearByCardViewAmber")
                    )

                    jsonObjectData.put(
                        searchFilterViewConfigKey,
                        getMappingValueByKey("searchFilterViewAmber")
                    )

                    jsonObjectData.put(
                        mapViewAdditionalDetailsConfigKey,
                        getMappingValueByKey("mapViewAdditionalDetailsAmber")
                    )

                    jsonObjectData.put("isRoutePoint", false)

                    jsonObjectData.put(
                        getMappingValueByKey("isBottomCardShowForMarker"),
                        true
                    )

                    jsonObjectData.put(
                        getMappingValueByKey("markerTextFieldName"),
                        ""
                    )

                    jsonObjectData.put(
                        markerStatusKey,
                        getMappingValueByKey("amberMarkerStatus")
                    )

                    jsonObjectData.put(
                        "selectedMarkerIconUrl",
                        getMappingValueByKey("amberIconSelectedUrl")
                    )

                    // Amber groups colour each customer by payment. optDouble gives NaN for a
                    // missing amount and NaN equals nothing, so such customers end up amber.
                    // Example: due 500 and collected 500 gives green, collected 0 gives red,
                    // collected 200 gives amber; due 0 with collected 0 is green, because equality
                    // is tested first.
                    val customerdetailArray =
                        jsonObjectData.get("CustomerDetails") as JSONArray
                    val customerDetailArrayupdate =
                        JSONArray()
                    for (i in 0 until customerdetailArray.length()) {
                        val customerDetailObject =
                            customerdetailArray.getJSONObject(i)
                        val collAmt =
                            customerDetailObject.optDouble("CollectedAmount")
                        val dueAmt =
                            customerDetailObject.optDouble("DueAmt")
                        var customerColorCode: String
                        if (collAmt == dueAmt)
                            customerColorCode = "green"
                        else if (collAmt == 0.0)
                            customerColorCode = "red"
                        else
                            customerColorCode = "amber"

                        customerDetailObject.put(
                            "customerColourCode",
                            customerColorCode
                        )
                        customerDetailArrayupdate.put(customerDetailObject)
                    }

                    // The rebuilt array replaces CustomerDetails before the HashMap is taken, so
                    // the colours reach the emitted map.
                    jsonObjectData.put(
                        "CustomerDetails",
                        customerDetailArrayupdate
                    )


                    tmpNearByGroups = AppConstants.GSON.fromJson<HashMap<String, Any?>>(
                        jsonObjectData.toString(),
                        HashMap::class.java
                    )

                    val markerTextFieldName =
                        getMappingValueByKey("markerTextFieldName")

                    tmpNearByGroups[markerTextFieldName] = ""

                } else if (colorCode == getMappingValueByKey("colorCodeGray")) {


                    // Gray groups are route points and are numbered like red ones, and unpaid
                    // customers are coloured "grey" rather than "red".
                    jsonObjectData.put(
                        nearbyCardConfigKey,
                        getMappingValueByKey("nearByCardViewGray")
                    )

                    jsonObjectData.put(
                        searchFilterViewConfigKey,
                        getMappingValueByKey("searchFilterViewGray")
                    )

                    jsonObjectData.put(
                        mapViewAdditionalDetailsConfigKey,
                        getMappingValueByKey("mapViewAdditionalDetailsGray")
                    )

                    jsonObjectData.put(
                        markerIconKey,
                        getMappingValueByKey("grayIconUrl")
                    )

                    jsonObjectData.put("isRoutePoint", true)

                    jsonObjectData.put(
                        getMappingValueByKey("isBottomCardShowForMarker"),
                        true
                    )



                    jsonObjectData.put(
                        markerStatusKey,
                        getMappingValueByKey("grayMarkerStatus")
                    )

                    jsonObjectData.put(
                        "selectedMarkerIconUrl",
                        getMappingValueByKey("grayIconSelectedUrl")
                    )

                    val customerdetailArray =
                        jsonObjectData.get("CustomerDetails") as JSONArray
                    val customerDetailArrayupdate =
                        JSONArray()
                    for (i in 0 until customerdetailArray.length()) {
                        val customerDetailObject =
                            customerdetailArray.getJSONObject(i)
                        val collAmt =
                            customerDetailObject.optDouble("CollectedAmount")
                        val dueAmt =
                            customerDetailObject.optDouble("DueAmt")
                        var customerColorCode: String
                        if (collAmt == dueAmt)
                            customerColorCode = "green"
                        else if (collAmt == 0.0)
                            customerColorCode = "grey"
                        else
                            customerColorCode = "amber"

                        customerDetailObject.put(
                            "customerColourCode",
                            customerColorCode
                        )
                        customerDetailArrayupdate.put(customerDetailObject)
                    }

                    jsonObjectData.put(
                        "CustomerDetails",
                        customerDetailArrayupdate
                    )


                    tmpNearByGroups = AppConstants.GSON.fromJson<HashMap<String, Any?>>(
                        jsonObjectData.toString(),
                        HashMap::class.java
                    )

                    val markerTextFieldName =
                        getMappingValueByKey("markerTextFieldName")


                    count++
                    tmpNearByGroups[markerTextFieldName] = count
                    // This label has two spaces between number and name, so the second numbered
                    // group reads "2  " followed by Group_Name.
                    tmpNearByGroups["groupNameWithsequenceingCount"] =
                        "$count "+ " " + jsonObjectData.get("Group_Name")


                }

                // Set once per drawn group; the MePoint block at the end sets the same flag again
                // before the MePoint is added.
                mePointJSONObject?.put("isRoutePoint", true)

                // lastLocation is read again for each item, and the value is stored as a
                // Coordinate object, not as flat fields.
                val currentLocationInPoiData = sharedPref.lastLocation
                val latitudePoiData: Double = currentLocationInPoiData.latitude
                val longitudePoiData: Double = currentLocationInPoiData.longitude
                val currentLatLongPoiData =
                    Coordinate(latitudePoiData, longitudePoiData)
                tmpNearByGroups["mCurrentLocation"] = currentLatLongPoiData

                // Counted after any amber or gray recolouring, which changes entries but not their
                // number.
                tmpNearByGroups["customerCount"] = jsonObjectData.getJSONArray("CustomerDetails").length()



                tmpList.add(tmpNearByGroups)
                // Each finished group map is logged, which for large inputs means one verbose line
                // per group.
                AnalyticsLogger.logVerboseWithTag(TAG, "mapViewDataHolder : result : ${AppConstants.GSON.toJson(tmpNearByGroups)}")
            }

        }
        }


        // Deposit centres follow the groups in the list; each one is neither a route point nor
        // searchable.
        if (parentHashMap.containsKey(getMappingValueByKey("depositeCenterJSONObjectKey"))) {

            val depositeCenterJSONObject: ArrayList<Any> =
                parentHashMap[getMappingValueByKey("depositeCenterJSONObjectKey")] as ArrayList<Any>

            for (depositeCenter: Any in depositeCenterJSONObject) {

                var jsonObjectDeposit = JSONObject(AppConstants.GSON.toJson(depositeCenter))
                jsonObjectDeposit.put("markerText", "")

                val latitudeKey = getMappingValueByKey("latitude")
                val longitudeKey = getMappingValueByKey("longitude")
                // getDouble throws JSONException when a deposit centre lacks numeric coordinates
                // under the mapped keys.
                val latitude = jsonObjectDeposit.getDouble(latitudeKey)
                val longitude = jsonObjectDeposit.getDouble(longitudeKey)

                val coordinate =
                    Coordinate(latitude, longitude)

                val coordinateJSONObjectKey =
                    getMappingValueByKey("coordinateJSONObjectKey")


                val coordinateJSONObject =
                    JSONObject(AppConstants.GSON.toJson(coordinate))

                jsonObjectDeposit.put(coordinateJSONObjectKey, coordinateJSONObject)


                // Both sides are lowercased with the default locale, so the type match ignores
                // case. A type matching neither bank nor pro gets no icon and no info-window flag.
                val depositCenterType = jsonObjectDeposit.get(
                    getMappingValueByKey("depositCenterType")
                ).toString().lowercase(Locale.getDefault())

                if (depositCenterType == getMappingValueByKey("bankDepositeCenter").toString().lowercase(Locale.getDefault())) {

                    jsonObjectDeposit.put(
                        markerIconKey, getMappingValueByKey("bankIconUrl")
                    )
                    jsonObjectDeposit.put("isInfowWindowShow", true)

                } else if (depositCenterType == getMappingValueByKey("proCenter").toString().lowercase(Locale.getDefault())) {

                    jsonObjectDeposit.put(
                        markerIconKey, getMappingValueByKey("proIconUrl")
                    )
                    jsonObjectDeposit.put("isInfowWindowShow", true)
                }

                jsonObjectDeposit.put(getMappingValueByKey("markerTextFieldName"), "")
                jsonObjectDeposit.put("isRoutePoint", false)
                jsonObjectDeposit.put("isSearchFilterApplicable", false)


                val depositCenterItem = AppConstants.GSON.fromJson<HashMap<String, Any>>(
                    jsonObjectDeposit.toString(),
                    HashMap::class.java
                )

                mePointJSONObject?.put("isRoutePoint", true)

                val currentLocation = sharedPref.lastLocation
                val latitudeCurr: Double = currentLocation.latitude
                val longitudeCurr: Double = currentLocation.longitude
                val currentLatLong = Coordinate(latitudeCurr, longitudeCurr)
                // Deposit centres carry the current location like the groups, so the consumer can
                // measure distance from any item.
                depositCenterItem["mCurrentLocation"] = currentLatLong

                tmpList.add(depositCenterItem)

            }
        }

        // The meeting centre is read from its own mcLatitude and mcLongitude keys, and those
        // values are also copied to Lat and Lng so it exposes the same coordinate fields as the
        // MePoint.
        if (parentHashMap.containsKey(getMappingValueByKey("meetingCenterDetails"))) {
            val mcDetailsJSONObject =
                parentHashMap[getMappingValueByKey("meetingCenterDetails")]

            var jsonObjectMCDetails = JSONObject(AppConstants.GSON.toJson(mcDetailsJSONObject))
            jsonObjectMCDetails.put("markerText", "")

            val latitudeKey = getMappingValueByKey("mcLatitude")
            val longitudeKey = getMappingValueByKey("mcLongitude")
            val latitude = jsonObjectMCDetails.getDouble(latitudeKey)
            val longitude = jsonObjectMCDetails.getDouble(longitudeKey)

            val coordinate =
                Coordinate(latitude, longitude)

            val coordinateJSONObjectKey =
                getMappingValueByKey("coordinateJSONObjectKey")


            val coordinateJSONObject =
                JSONObject(AppConstants.GSON.toJson(coordinate))

            jsonObjectMCDetails.put(coordinateJSONObjectKey, coordinateJSONObject)

            jsonObjectMCDetails.put(
                markerIconKey, getMappingValueByKey("mcDetailsIconUrl")
            )


            jsonObjectMCDetails.put("Lat", jsonObjectMCDetails.getDouble(
                getMappingValueByKey("mcLatitude")
            ))

            jsonObjectMCDetails.put("Lng",jsonObjectMCDetails.getDouble(
                getMappingValueByKey("mcLongitude")
            ))


            jsonObjectMCDetails.put(getMappingValueByKey("markerTextFieldName"), "")
            // In the sequenced list the meeting centre is a route point;
            // prepareMapViewHolderWithoutSequencing sets it to false.
            jsonObjectMCDetails.put("isRoutePoint",true)
            jsonObjectMCDetails.put("isInfowWindowShow", true)
            jsonObjectMCDetails.put("isSearchFilterApplicable", false)

            val meetingCenterItem = AppConstants.GSON.fromJson<HashMap<String, Any>>(
                    jsonObjectMCDetails.toString(),
                    HashMap::class.java
            )


            if (mePointJSONObject != null){

                if(mePointJSONObject.opt("Lat") != "" && mePointJSONObject.opt("Lng") != ""){

                    mePointJSONObject.put("isRoutePoint", false)
                }

            }


            val currentLocation = sharedPref.lastLocation
            val latitudeCurr: Double = currentLocation.latitude
            val longitudeCurr: Double = currentLocation.longitude
            val currentLatLong = Coordinate(latitudeCurr, longitudeCurr)
            meetingCenterItem["mCurrentLocation"] = currentLatLong

            // The meeting centre is added after all deposit centres and before the MePoint.
            tmpList.add(meetingCenterItem)
        }

        // The MePoint is added last whenever the response had one. Its coordinate uses the
        // latitude and longitude mapping keys, and getDouble throws if those hold non-numeric
        // values.
        if (mePointJSONObject != null) {

            mePointJSONObject.put("markerText", "")

            val coordinate =
                Coordinate(
                    mePointJSONObject.getDouble(getMappingValueByKey("latitude")),
                    mePointJSONObject.getDouble(getMappingValueByKey("longitude"))
                )

            val coordinateJSONObjectKey =
                getMappingValueByKey("coordinateJSONObjectKey")


            val coordinateJSONObject =
                JSONObject(AppConstants.GSON.toJson(coordinate))

            mePointJSONObject.put(coordinateJSONObjectKey, coordinateJSONObject)

            mePointJSONObject.put(
                markerIconKey, getMappingValueByKey("mePointIconUrl")
            )


            mePointJSONObject.put(
                getMappingValueByKey("markerTextFieldName"), ""
            )

            // In this path the MePoint is always a route point, whatever the earlier checks set,
            // and isMePoint lets the consumer pick it out.
            mePointJSONObject.put("isRoutePoint", true)

            mePointJSONObject.put("isMePoint", true)

            mePointJSONObject.put("isSearchFilterApplicable", false)

            val mePointHashMap = AppConstants.GSON.fromJson<HashMap<String, Any>>(
                mePointJSONObject.toString(),
                HashMap::class.java
            )

            tmpList.add(mePointHashMap)

        }


        // addAll copies the collected items into the list the holder will own.
        mapViewHolderList.addAll(tmpList)

        mapViewDataHolder.mapViewHolderList = mapViewHolderList

        AnalyticsLogger.logVerboseWithTag(
            TAG,
            "mapViewDataHolder : mapViewHolderList : ${AppConstants.GSON.toJson(mapViewHolderList)}"
        )

        // Success is returned even when no section key matched, which gives an empty list.
        return DataStatus.Success(mapViewDataHolder, getLanguageValueFromKey("success"))
    }

    /**
     * Builds the same item list, in the same order, for input that was not sequenced. No group is
     * numbered, red and gray labels hold the plain Group_Name, and every isRoutePoint flag set
     * here is false, including the meeting centre and the MePoint. The MePoint is added only when
     * neither Lat nor Lng holds an empty string.
     */
    private fun prepareMapViewHolderWithoutSequencing(
        response: JSONObject?,
        sharedPref: ISharedPref
    ): DataStatus<MapViewDataHolder> {
        // Uses its own type-token class; the casts below rely on the same Gson map and list types
        // as the sequenced path.
        val parserType = LNTMapViewLiveDataProviderPrepareMapViewHolderWithoutSequencingClosure().type

        // The only caller passes inputJsonObj, which that branch has already dereferenced with !!,
        // so response is non-null here.
        parentHashMap = AppConstants.GSON.fromJson(response.toString(), parserType)

        val mapViewHolderList: ArrayList<Any> = arrayListOf()
        val mapViewDataHolder: MapViewDataHolder = MapViewDataHolder()


        val tmpList: ArrayList<Any> = arrayListOf()

        val markerIconKey: String = getMappingValueByKey("markarIconUrl")
        val mePointJSONObject: JSONObject? =
            if (parentHashMap.containsKey(getMappingValueByKey("mePoint"))) {
                JSONObject(
                    AppConstants.GSON.toJson(parentHashMap[getMappingValueByKey("mePoint")])
                )
            } else {
                null
            }



        // As in the sequenced path, a missing VisitDetails key simply adds no groups.
        if (parentHashMap.containsKey(getMappingValueByKey("visitDetailsJSONObjectKey"))) {
            val visitDetailsJSONObject: ArrayList<Any> =
                parentHashMap[getMappingValueByKey("visitDetailsJSONObjectKey")] as ArrayList<Any>

            val nearbyCardConfigKey = getMappingValueByKey("nearByCardConfig")
            val searchFilterViewConfigKey = getMappingValueByKey("searchFilterViewConfig")
            val mapViewAdditionalDetailsConfigKey =
                getMappingValueByKey("mapViewAdditionalViewConfig")
            val markerStatusKey = getMappingValueByKey("markerStatus")

            // Same ascending order as the sequenced path, so groups marked 11111 by the
            // meeting-centre check come after those with smaller orders.
            if (visitDetailsJSONObject.size > 1) {
                visitDetailsJSONObject.sortWith(Comparator { o1, o2 -> compareValues(sort(o1 as LinkedTreeMap<String, Any>), sort(o2 as LinkedTreeMap<String, Any>)) })
            }

            for (visitDetail: Any in visitDetailsJSONObject) {
                var tmpNearByGroups = hashMapOf<String, Any?>()


                var jsonObjectData = JSONObject(AppConstants.GSON.toJson(visitDetail))


                // Groups marked 11111 by getAssetRecentLocationFromBQ take this branch and are
                // never drawn.
                var visitSequenceOrder : String = jsonObjectData.optInt("visitSequenceOrder",0).toString()
                // Out-of-range groups are only searchable and get no marker
                if (visitSequenceOrder == "11111"){
                    jsonObjectData.put(searchFilterViewConfigKey, "SEARCH_FILTER_VIEW_FOR_THIRTY_KM_AWAY")
                    jsonObjectData.put("isRoutePoint", false)
                    jsonObjectData.put("isBottomCardShowForMarker", false)
                    jsonObjectData.put("showMarker", false)
                    jsonObjectData.put("markerTextFieldName", "")
                    jsonObjectData.put("isSearchFilterApplicable",  true)

                    val coordinate =
                        Coordinate(0.0, 0.0)

                    val coordinateJSONObjectKey =
                        getMappingValueByKey("coordinateJSONObjectKey")


                    val coordinateJSONObject =
                        JSONObject(AppConstants.GSON.toJson(coordinate))

                    jsonObjectData.put(coordinateJSONObjectKey, coordinateJSONObject)

                    val tmpNearByGroups = AppConstants.GSON.fromJson<HashMap<String, Any?>>(
                        jsonObjectData.toString(),
                        HashMap::class.java
                    )

                    val markerTextFieldName =
                        getMappingValueByKey("markerTextFieldName")

                    tmpNearByGroups[markerTextFieldName] = ""
                    // Out-of-range entries carry a customer count but no current location, as in
                    // the sequenced path.
                    tmpNearByGroups["customerCount"] = jsonObjectData.getJSONArray("CustomerDetails").length()
                    tmpList.add(tmpNearByGroups)

                } else {

                val latitudeKey = getMappingValueByKey("latitude")
                val longitudeKey = getMappingValueByKey("longitude")
                // getDouble throws JSONException for a drawn group without numeric coordinates,
                // which aborts the unsequenced list too.
                val latitude = jsonObjectData.getDouble(latitudeKey)
                val longitude = jsonObjectData.getDouble(longitudeKey)

                val coordinate =
                    Coordinate(latitude, longitude)

                val coordinateJSONObjectKey =
                    getMappingValueByKey("coordinateJSONObjectKey")


                val coordinateJSONObject =
                    JSONObject(AppConstants.GSON.toJson(coordinate))

                jsonObjectData.put(coordinateJSONObjectKey, coordinateJSONObject)


                val colorCodeKey = getMappingValueByKey("colorCodeKey")
                // An unmatched colour value leaves tmpNearByGroups empty here too, so that entry
                // holds only the fields added after the branches.
                val colorCode = jsonObjectData.get(colorCodeKey)

                if (colorCode == getMappingValueByKey("colorCodeGreen")) {


                    jsonObjectData.put(
                        markerIconKey,
                        getMappingValueByKey("greenIconUrl")
                    )

                    jsonObjectData.put(
                        nearbyCardConfigKey,
                        getMappingValueByKey("nearByCardViewGreen")
                    )

                    jsonObjectData.put(
                        searchFilterViewConfigKey,
                        getMappingValueByKey("searchFilterViewGreen")
                    )

                    jsonObjectData.put(
                        searchFilterViewConfigKey,
                        getMappingValueByKey("searchFilterViewGreen")
                    )

                    jsonObjectData.put(
                        mapViewAdditionalDetailsConfigKey,
                        getMappingValueByKey("mapViewAdditionalDetailsGreen")
                    )

                    // Green groups behave as in the sequenced path: a marker and a card, no route
                    // flag.
                    jsonObjectData.put("isRoutePoint", false)

                    jsonObjectData.put(
                        getMappingValueByKey("isBottomCardShowForMarker"),
                        true
                    )

                    jsonObjectData.put(
                        getMappingValueByKey("markerTextFieldName"),
                        ""
                    )

                    jsonObjectData.put(
                        markerStatusKey,
                        getMappingValueByKey("greenMarkerStatus")
                    )

                    jsonObjectData.put(
                        "selectedMarkerIconUrl",
                        getMappingValueByKey("greenIconSelectedUrl")
                    )

                    tmpNearByGroups = AppConstants.GSON.fromJson<HashMap<String, Any?>>(
                        jsonObjectData.toString(),
                        HashMap::class.java
                    )

                    val markerTextFieldName =
                        getMappingValueByKey("markerTextFieldName")

                    tmpNearByGroups[markerTextFieldName] = ""


                } else if (colorCode == getMappingValueByKey("colorCodeRed")) {

                    jsonObjectData.put(
                        markerIconKey,
                        getMappingValueByKey("redIconUrl")
                    )

                    jsonObjectData.put(
                        nearbyCardConfigKey,
                        getMappingValueByKey("nearByCardViewRed")
                    )

                    jsonObjectData.put(
                        searchFilterViewConfigKey,
                        getMappingValueByKey("searchFilterViewRed")
                    )

                    jsonObjectData.put(
                        mapViewAdditionalDetailsConfigKey,
                        getMappingValueByKey("mapViewAdditionalDetailsRed")
                    )

                    // Unlike the sequenced path, red groups are not route points here and take no
                    // number.
                    jsonObjectData.put("isRoutePoint", false)

                    jsonObjectData.put(
                        getMappingValueByKey("isBottomCardShowForMarker"),
                        true
                    )


                    jsonObjectData.put(
                        markerStatusKey,
                        getMappingValueByKey("redMarkerStatus")
                    )

                    jsonObjectData.put(
                        "selectedMarkerIconUrl",
                        getMappingValueByKey("redIconSelectedUrl")
                    )


                    tmpNearByGroups = AppConstants.GSON.fromJson<HashMap<String, Any?>>(
                        jsonObjectData.toString(),
                        HashMap::class.java
                    )

                    val markerTextFieldName =
                        getMappingValueByKey("markerTextFieldName")


                    tmpNearByGroups[markerTextFieldName] = ""
                    val groupName = jsonObjectData.get("Group_Name")
                    // The label is Group_Name as its raw JSON value, not a string built with a
                    // count.
                    tmpNearByGroups["groupNameWithsequenceingCount"] = groupName



                } else if (colorCode == getMappingValueByKey("colorCodeAmber")) {


                    jsonObjectData.put(
                        markerIconKey,
                        getMappingValueByKey("amberIconUrl")
                    )

                    jsonObjectData.put(
                        nearbyCardConfigKey,
                        getMappingValueByKey("nearByCardViewAmber")
                    )

                    jsonObjectData.put(
                        searchFilterViewConfigKey,
                        getMappingValueByKey("searchFilterViewAmber")
                    )

                    jsonObjectData.put(
                        mapViewAdditionalDetailsConfigKey,
                        getMappingValueByKey("mapViewAdditionalDetailsAmber")
                    )

                    jsonObjectData.put("isRoutePoint", false)

                    jsonObjectData.put(
                        getMappingValueByKey("isBottomCardShowForMarker"),
                        true
                    )

                    jsonObjectData.put(
                        getMappingValueByKey("markerTextFieldName"),
                        ""
                    )

                    jsonObjectData.put(
                        markerStatusKey,
                        getMappingValueByKey("amberMarkerStatus")
                    )

                    jsonObjectData.put(
                        "selectedMarkerIconUrl",
                        getMappingValueByKey("amberIconSelectedUrl")
                    )

                    val customerdetailArray =
                        jsonObjectData.get("CustomerDetails") as JSONArray
                    val customerDetailArrayupdate =
                        JSONArray()
                    // Same payment colouring as the sequenced amber branch: equal amounts give
                    // green, zero collected gives red, and anything else, including NaN from a
                    // missing amount, gives amber.
                    for (i in 0 until customerdetailArray.length()) {
                        val customerDetailObject =
                            customerdetailArray.getJSONObject(i)
                        val collAmt =
                            customerDetailObject.optDouble("CollectedAmount")
                        val dueAmt =
                            customerDetailObject.optDouble("DueAmt")
                        var customerColorCode: String
                        if (collAmt == dueAmt)
                            customerColorCode = "green"
                        else if (collAmt == 0.0)
                            customerColorCode = "red"
                        else
                            customerColorCode = "amber"

                        customerDetailObject.put(
                            "customerColourCode",
                            customerColorCode
                        )
                        customerDetailArrayupdate.put(customerDetailObject)
                    }

                    jsonObjectData.put(
                        "CustomerDetails",
                        customerDetailArrayupdate
                    )


                    tmpNearByGroups = AppConstants.GSON.fromJson<HashMap<String, Any?>>(
                        jsonObjectData.toString(),
                        HashMap::class.java
                    )

                    val markerTextFieldName =
                        getMappingValueByKey("markerTextFieldName")

                    tmpNearByGroups[markerTextFieldName] = ""

                } else if (colorCode == getMappingValueByKey("colorCodeGray")) {


                    jsonObjectData.put(
                        nearbyCardConfigKey,
                        getMappingValueByKey("nearByCardViewGray")
                    )

                    jsonObjectData.put(
                        searchFilterViewConfigKey,
                        getMappingValueByKey("searchFilterViewGray")
                    )

                    jsonObjectData.put(
                        mapViewAdditionalDetailsConfigKey,
                        getMappingValueByKey("mapViewAdditionalDetailsGray")
                    )

                    jsonObjectData.put(
                        markerIconKey,
                        getMappingValueByKey("grayIconUrl")
                    )

                    // Gray groups are not route points in this path either.
                    jsonObjectData.put("isRoutePoint", false)

                    jsonObjectData.put(
                        getMappingValueByKey("isBottomCardShowForMarker"),
                        true
                    )



                    jsonObjectData.put(
                        markerStatusKey,
                        getMappingValueByKey("grayMarkerStatus")
                    )

                    jsonObjectData.put(
                        "selectedMarkerIconUrl",
                        getMappingValueByKey("grayIconSelectedUrl")
                    )

                    val customerdetailArray =
                        jsonObjectData.get("CustomerDetails") as JSONArray
                    val customerDetailArrayupdate =
                        JSONArray()
                    for (i in 0 until customerdetailArray.length()) {
                        val customerDetailObject =
                            customerdetailArray.getJSONObject(i)
                        val collAmt =
                            customerDetailObject.optDouble("CollectedAmount")
                        val dueAmt =
                            customerDetailObject.optDouble("DueAmt")
                        var customerColorCode: String
                        // Unpaid customers in gray groups are coloured "grey", matching the
                        // sequenced gray branch.
                        if (collAmt == dueAmt)
                            customerColorCode = "green"
                        else if (collAmt == 0.0)
                            customerColorCode = "grey"
                        else
                            customerColorCode = "amber"

                        customerDetailObject.put(
                            "customerColourCode",
                            customerColorCode
                        )
                        customerDetailArrayupdate.put(customerDetailObject)
                    }

                    jsonObjectData.put(
                        "CustomerDetails",
                        customerDetailArrayupdate
                    )


                    tmpNearByGroups = AppConstants.GSON.fromJson<HashMap<String, Any?>>(
                        jsonObjectData.toString(),
                        HashMap::class.java
                    )

                    val markerTextFieldName =
                        getMappingValueByKey("markerTextFieldName")


                    tmpNearByGroups[markerTextFieldName] = ""

                    val groupName = jsonObjectData.get("Group_Name")
                    tmpNearByGroups["groupNameWithsequenceingCount"] = groupName


                }


                if (mePointJSONObject != null) {

                    if(mePointJSONObject.opt("Lat") != "" && mePointJSONObject.opt("Lng") != ""){

                        mePointJSONObject.put("isRoutePoint", false)

                    }
                }

                // Each drawn group records the current location, read from sharedPref for every
                // item.
                val currentLocation = sharedPref.lastLocation
                val latitudeCurr: Double = currentLocation.latitude
                val longitudeCurr: Double = currentLocation.longitude
                val currentLatLong = Coordinate(latitudeCurr, longitudeCurr)
                tmpNearByGroups["mCurrentLocation"] = currentLatLong

                // getJSONArray throws JSONException when a drawn group has no CustomerDetails
                // array.
                tmpNearByGroups["customerCount"] = jsonObjectData.getJSONArray("CustomerDetails").length()
                tmpList.add(tmpNearByGroups)
                AnalyticsLogger.logVerboseWithTag(TAG, " *** mapViewDataHolder : result : ${AppConstants.GSON.toJson(tmpNearByGroups)}")
            }

        }
        }


        // Deposit centres are handled exactly as in the sequenced path: case-insensitive type
        // match, no route flag, not searchable.
        if (parentHashMap.containsKey(getMappingValueByKey("depositeCenterJSONObjectKey"))) {

            val depositeCenterJSONObject: ArrayList<Any> =
                parentHashMap[getMappingValueByKey("depositeCenterJSONObjectKey")] as ArrayList<Any>

            for (depositeCenter: Any in depositeCenterJSONObject) {

                var jsonObjectDeposit = JSONObject(AppConstants.GSON.toJson(depositeCenter))
                jsonObjectDeposit.put("markerText", "")

                val latitudeKey = getMappingValueByKey("latitude")
                val longitudeKey = getMappingValueByKey("longitude")
                val latitude = jsonObjectDeposit.getDouble(latitudeKey)
                val longitude = jsonObjectDeposit.getDouble(longitudeKey)

                val coordinate =
                    Coordinate(latitude, longitude)

                val coordinateJSONObjectKey =
                    getMappingValueByKey("coordinateJSONObjectKey")


                val coordinateJSONObject =
                    JSONObject(AppConstants.GSON.toJson(coordinate))

                jsonObjectDeposit.put(coordinateJSONObjectKey, coordinateJSONObject)


                // A type matching neither the bank nor the pro mapping value gets no icon and no
                // info-window flag.
                val depositCenterType = jsonObjectDeposit.get(
                    getMappingValueByKey("depositCenterType")
                ).toString().lowercase(Locale.getDefault())

                if (depositCenterType == getMappingValueByKey("bankDepositeCenter").toString().lowercase(Locale.getDefault())) {

                    jsonObjectDeposit.put(
                        markerIconKey, getMappingValueByKey("bankIconUrl")
                    )
                    jsonObjectDeposit.put("isInfowWindowShow", true)

                } else if (depositCenterType == getMappingValueByKey("proCenter").toString().lowercase(Locale.getDefault())) {

                    jsonObjectDeposit.put(
                        markerIconKey, getMappingValueByKey("proIconUrl")
                    )
                    jsonObjectDeposit.put("isInfowWindowShow", true)
                }

                jsonObjectDeposit.put(getMappingValueByKey("markerTextFieldName"), "")
                jsonObjectDeposit.put("isRoutePoint", false)
                jsonObjectDeposit.put("isSearchFilterApplicable", false)


                val depositCenterItem = AppConstants.GSON.fromJson<HashMap<String, Any>>(
                    jsonObjectDeposit.toString(),
                    HashMap::class.java
                )

                if (mePointJSONObject != null) {

                    if(mePointJSONObject.opt("Lat") != "" && mePointJSONObject.opt("Lng") != ""){

                        mePointJSONObject.put("isRoutePoint", false)

                    }
                }

                val currentLocation = sharedPref.lastLocation
                val latitudeCurr: Double = currentLocation.latitude
                val longitudeCurr: Double = currentLocation.longitude
                val currentLatLong = Coordinate(latitudeCurr, longitudeCurr)
                depositCenterItem["mCurrentLocation"] = currentLatLong

                tmpList.add(depositCenterItem)

            }
        }

        // The meeting centre is added after the deposit centres, with Lat and Lng copied from its
        // mc keys.
        if (parentHashMap.containsKey(getMappingValueByKey("meetingCenterDetails"))) {
            val mcDetailsJSONObject = parentHashMap[getMappingValueByKey("meetingCenterDetails")]

            var jsonObjectMCDetails = JSONObject(AppConstants.GSON.toJson(mcDetailsJSONObject))
            jsonObjectMCDetails.put("markerText", "")

            val latitudeKey = getMappingValueByKey("mcLatitude")
            val longitudeKey = getMappingValueByKey("mcLongitude")
            val latitude = jsonObjectMCDetails.getDouble(latitudeKey)
            val longitude = jsonObjectMCDetails.getDouble(longitudeKey)

            val coordinate =
                Coordinate(latitude, longitude)

            val coordinateJSONObjectKey =
                getMappingValueByKey("coordinateJSONObjectKey")


            val coordinateJSONObject =
                JSONObject(AppConstants.GSON.toJson(coordinate))

            jsonObjectMCDetails.put(coordinateJSONObjectKey, coordinateJSONObject)

            jsonObjectMCDetails.put(
                markerIconKey, getMappingValueByKey("mcDetailsIconUrl")
            )

            jsonObjectMCDetails.put("Lat", jsonObjectMCDetails.getDouble(
                getMappingValueByKey("mcLatitude")
            ))

            jsonObjectMCDetails.put("Lng",jsonObjectMCDetails.getDouble(
                getMappingValueByKey("mcLongitude")
            ))


            jsonObjectMCDetails.put(getMappingValueByKey("markerTextFieldName"), "")
            // Here the meeting centre is not a route point, unlike in the sequenced list.
            jsonObjectMCDetails.put("isRoutePoint", false)
            jsonObjectMCDetails.put("isInfowWindowShow", true)
            jsonObjectMCDetails.put("isSearchFilterApplicable", false)


            val meetingCenterItem = AppConstants.GSON.fromJson<HashMap<String, Any>>(
                jsonObjectMCDetails.toString(),
                HashMap::class.java
            )

            if (mePointJSONObject != null) {

                if(mePointJSONObject.opt("Lat") != "" && mePointJSONObject.opt("Lng") != ""){

                    mePointJSONObject.put("isRoutePoint", false)

                }

            }

            val currentLocation = sharedPref.lastLocation
            val latitudeCurr: Double = currentLocation.latitude
            val longitudeCurr: Double = currentLocation.longitude
            val currentLatLong = Coordinate(latitudeCurr, longitudeCurr)
            meetingCenterItem["mCurrentLocation"] = currentLatLong

            tmpList.add(meetingCenterItem)
        }

        // An empty-string Lat or Lng skips the MePoint entirely. An absent key gives null from
        // opt, which does not skip it.
        if (mePointJSONObject != null && mePointJSONObject.opt("Lat") != "" && mePointJSONObject.opt("Lng") != "") {

            mePointJSONObject.put("markerText", "")

            val coordinate =
                Coordinate(
                    mePointJSONObject.getDouble(getMappingValueByKey("latitude")),
                    mePointJSONObject.getDouble(getMappingValueByKey("longitude"))
                )

            val coordinateJSONObjectKey =
                getMappingValueByKey("coordinateJSONObjectKey")


            val coordinateJSONObject =
                JSONObject(AppConstants.GSON.toJson(coordinate))

            mePointJSONObject.put(coordinateJSONObjectKey, coordinateJSONObject)

            mePointJSONObject.put(
                markerIconKey, getMappingValueByKey("mePointIconUrl")
            )


            mePointJSONObject.put(
                getMappingValueByKey("markerTextFieldName"), ""
            )

            // In this path the MePoint is not a route point either, so no emitted item is flagged
            // as one.
            mePointJSONObject.put("isRoutePoint", false)

            mePointJSONObject.put("isMePoint", true)

            mePointJSONObject.put("isSearchFilterApplicable", false)

            val mePointHashMap = AppConstants.GSON.fromJson<HashMap<String, Any>>(
                mePointJSONObject.toString(),
                HashMap::class.java
            )

            tmpList.add(mePointHashMap)

        }


        // The list order matches the sequenced path: groups, deposit centres, meeting centre,
        // MePoint.
        mapViewHolderList.addAll(tmpList)

        mapViewDataHolder.mapViewHolderList = mapViewHolderList

        AnalyticsLogger.logVerboseWithTag(
            TAG,
            "prepareMapViewHolderWithoutSequencing : mapViewHolderList : ${AppConstants.GSON.toJson(mapViewHolderList)}"
        )

        return DataStatus.Success(mapViewDataHolder, getLanguageValueFromKey("success"))
    }


    /**
     * The first two args must be the PoiMapsViewModel and the input JSON string. A wrong type
     * throws ClassCastException, and a single argument throws IndexOutOfBoundsException.
     */
    override fun fetchNearbyPOIData(vararg args: Any?): DataStatus<MapViewDataHolder> {

            // An empty vararg skips this block and falls through to the warning below.
            if (isNotNull(args) && args.isNotEmpty()) {

                poiMapsViewModel = args[0] as PoiMapsViewModel
                dataProviderInput = args[1] as String

                // !! throws NullPointerException when the view model has no sharedPref, before any
                // input is parsed.
                val sharedPref = poiMapsViewModel?.sharedPref!!

                dataProviderInput?.let { input: String ->

                    inputJsonObj = convertInputToJsonObject(input)
                    // The two ids choose the path: equal ids sequence the input as given, and
                    // differing ids fetch the requested asset's last location first.
                    val floId = inputJsonObj!!.optString("FLO_ID")
                    val requestedFloId = inputJsonObj!!.optString("Requested_FLOID")

                    if (floId == requestedFloId) {
                        // Sequencing uses the original string; the object has not been edited at
                        // this point, so both hold the same content.
                        val status = PoiVisitSequenceUtility.getVisitSequence(
                            sharedPref,
                            input
                        )

                        // An Error is rewrapped for this return type; a Success payload is parsed
                        // into the map list.
                        return when (status) {
                            is DataStatus.Error -> DataStatus.Error(status.exception)
                            else -> prepareMapViewHolderList(
                                (status as DataStatus.Success<JSONObject>).data,
                                sharedPref
                            )
                        }
                    } else {
                        // Returns whatever the backend path produces, including its offline Error.
                        return getAssetRecentLocationFromBQ(requestedFloId, sharedPref)
                    }
                }
            }

        // Reached when args is empty. The caller still gets Success with an empty holder, so only
        // the warning log marks this case.
        AnalyticsLogger.logWarning(TAG, "fetchNearbyPOIData : args Null of Empty")

        return DataStatus.Success(MapViewDataHolder(), getLanguageValueFromKey("success"))
    }

    /**
     * Unwraps a Retrofit response into the backend envelope. Code 200 returns the body, which may
     * be null. Code 403 broadcasts a session expiry and returns null. Any other code returns a
     * failure whose message joins the localised responseCode label and the code, e.g. the label
     * followed by " : 500". A null response returns null.
     */
    fun getResponse(response: Response<BackendAPIResponse<List<AssetRecentLOcationFromBQOutput>>>?): BackendAPIResponse<List<AssetRecentLOcationFromBQOutput>>? {
        AnalyticsLogger.logVerboseWithTag(
            "TAG", "getResponse : $response"
        )

        response?.let {
            when (response.code()) {
                200 -> {
                    return response.body()
                }

                // After the broadcast, control leaves the when and reaches the final return of
                // null.
                403 -> {
                    EventBroadcast.sendSessionExpiredBroadcast(BaseApplication.getApplication())
                }

                else -> {
                    return BackendAPIResponse(
                        ResponseStatus.failure,
                        "${getLanguageValueFromKey("responseCode")} : ${response.code()}"
                    )
                }
            }
        }
        return null
    }


    /**
     * Sort key for visit groups. The value goes through toString, so a double such as 2.0 becomes
     * "2.0" and then 2.0f. A missing key gives 0f, and a non-numeric string throws
     * NumberFormatException, which aborts the sort.
     */
    fun sort(visitDetail: LinkedTreeMap<String, Any>): Float = visitDetail.get("visitSequenceOrder")?.toString()?.toFloat() ?: "0".toFloat()

}
