/*
 * Orders a field user's pending group visits by greedy nearest-neighbour routing and writes the
 * order back into the request JSON. computeVisitSequence drives the flow: it collects unvisited
 * groups, requires asset info, resolves the user's start point, keeps only groups within 30 km of
 * the meeting center, builds a haversine distance matrix and stamps each VisitDetails entry with a
 * visitSequenceOrder. Every step reports through DataStatus, and the first Error returned is
 * passed straight back to the caller. The input JSONObject is changed in place, both its MePoint
 * and its VisitDetails entries, and then returned.
 */
package app.poimap

import android.app.Application
import android.util.Log
import analytics.AnalyticsLogger
import app.helpers.AndroidHelpers
import dataRepository.backend.assetAPI.models.AssetInfo
import dataRepository.backend.assetAPI.models.Coordinate
import dataRepository.preferences.ISharedPref
import dataRepository.repository.DataStatus
import distance.DistanceCalculationInput
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import utils.BaseApplication
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object PoiVisitSequenceUtility {

    private val application: Application = BaseApplication.getApplication()

    /**
     * Expected input (only the fields read here):
        {
            "FLO_ID": "...",
            "Requested_FLOID": "...",
            "MePoint": {
                "Lat": ...,
                "Lng": ...
            },
            "VisitDetails": [
                {
                    "GroupID": "...",
                    "Lat": ...,
                    "Lng": ...,
                    "visitedFlag": false
                }
            ],
            "MCDetails": {
                "Lat_Mc": ...,
                "Lng_Mc": ...
            }
        }
    **/

    private fun resolveCoordinate(
        sharedPref: ISharedPref?,
        myLocationJson: JSONObject,
        inputJson: JSONObject,
    ): Coordinate? {
        // optString yields a string even when a key is absent, so these reads never throw.
        val floId = inputJson.optString("FLO_ID")
        val requestedFloId = inputJson.optString("Requested_FLOID")

        // The saved last location is used only when the request is for the same FLO_ID as the one
        // asking; otherwise only the MePoint values are considered.
        val lastLatLng = if (floId == requestedFloId) {
            sharedPref?.lastLocation?.getLocation()
        } else null

        return when {
            AndroidHelpers.isNotNull(lastLatLng) -> Coordinate(lastLatLng!!)
            // The MePoint fallback needs both Lat and Lng present, non-empty and non-zero; a point
            // with either value at 0.0 gives null, so the caller reports that no location was
            // found.
            myLocationJson.has("Lat") &&
                    AndroidHelpers.isNotEmptyString(myLocationJson.getString("Lat")) &&
                    myLocationJson.getDouble("Lat") != 0.0 &&
                    myLocationJson.has("Lng") &&
                    AndroidHelpers.isNotEmptyString(myLocationJson.getString("Lng")) &&
                    myLocationJson.getDouble("Lng") != 0.0 -> {
                Coordinate(
                    myLocationJson.getDouble("Lat"),
                    myLocationJson.getDouble("Lng")
                )
            }

            else -> null
        }
    }

    /**
     * Public entry point that delegates unchanged to computeVisitSequence.
     */
    fun getVisitSequence(
        sharedPref: ISharedPref,
        inputRequestModel: String,
    ): DataStatus<JSONObject> {
        return computeVisitSequence(sharedPref, inputRequestModel)
    }

    //to get group address order sequence.
    fun computeVisitSequence(
        sharedPref: ISharedPref,
        inputRequestModel: String,
    ): DataStatus<JSONObject> {
        AnalyticsLogger.logVerboseWithTag(
            "POIMapViewUtility",
            "getGroupAddressVisitSequence : input : $inputRequestModel"
        )
        val inputJson = JSONObject(inputRequestModel)

        // The unvisited set is only a gate: if it is empty, the input goes back unchanged as a
        // success with no visitSequenceOrder added. The route itself is built from the
        // meeting-center filtered map further down.
        val coordinatesResult = getUnvisitedCoordinatesMap(inputJson)
        val coordinatesMap: LinkedHashMap<String, Coordinate>
        when (coordinatesResult) {
            is DataStatus.Success<LinkedHashMap<String, Coordinate>> -> {
                coordinatesMap = coordinatesResult.data
                if (coordinatesMap.isEmpty())
                    return DataStatus.Success(
                        inputJson,
                        BaseApplication.getLanguageValueFromKey("success")
                    )
            }

            is DataStatus.Error -> {
                return DataStatus.Error(coordinatesResult.exception)
            }
            else -> return DataStatus.Error("Unexpected status: $coordinatesResult")
        }

        val assetInfo: AssetInfo? = sharedPref.assetInfo

        // Asset info is checked before the MePoint lookup, so a missing asset fails the request
        // without writing a resolved location into MePoint.
        if (AndroidHelpers.isNull(assetInfo)) {
            return DataStatus.Error("FLO not found")
        }

        // Besides returning the start point, this step writes the resolved latitude and longitude
        // into inputJson's MePoint object.
        val meCoordinateResult = getMePointCoordinate(inputJson, sharedPref)
        val mePointCoordinates: Coordinate
        when (meCoordinateResult) {
            is DataStatus.Success<Coordinate> -> {
                mePointCoordinates = meCoordinateResult.data
            }

            is DataStatus.Error -> return DataStatus.Error(meCoordinateResult.exception)
            else -> return DataStatus.Error("Unexpected status: $meCoordinateResult")
        }

        val meetingCenterJsonObj = inputJson.getJSONObject("MCDetails")
        val commonAddressResponse =
            getGroupsNearMeetingCenter(meetingCenterJsonObj, inputJson)

        val groupAddressCoordinates: LinkedHashMap<String, Coordinate>
        when (commonAddressResponse) {
            is DataStatus.Success<LinkedHashMap<String, Coordinate>> -> {
                groupAddressCoordinates = commonAddressResponse.data
            }

            is DataStatus.Error -> {
                return DataStatus.Error(commonAddressResponse.exception)
            }
            else -> return DataStatus.Error("Unexpected status: $commonAddressResponse")
        }

        val distanceCalculationInput = DistanceCalculationInput()
        distanceCalculationInput.assetId = assetInfo?.assetId.toString()
        distanceCalculationInput.origin = mePointCoordinates
        // These locations include visited groups that lie within 30 km, so visited groups take up
        // positions in the route even though they never receive that position as their order.
        distanceCalculationInput.locations = groupAddressCoordinates

        val groupAddressVisitDetailsArray = getVisitDetailsArray(inputJson)

        groupAddressVisitDetailsArray?.let { jsonArray ->
            val orderedGroupAddressList = nearestNeighbourOrder(distanceCalculationInput)

            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                val groupId = jsonObject.get("GroupID")
                // Cases are checked in order. An unvisited group on the route gets its route
                // index. Any group missing from the nearby map gets 11111, whether it is too far
                // away or has a zero or missing coordinate. Every other group, for example a
                // visited one within range, gets 9999.
                val orderSequence = when {
                    !jsonObject.optBoolean("visitedFlag") && orderedGroupAddressList.contains(
                        groupId
                    ) ->
                        orderedGroupAddressList.indexOf(groupId)

                    !groupAddressCoordinates.containsKey(groupId) -> 11111

                    else -> 9999
                }
                jsonObject.put("visitSequenceOrder", orderSequence)
                jsonArray.put(i, jsonObject)
            }
        }

        // The entries were changed in place, so this re-put keeps the same array under
        // VisitDetails.
        inputJson.put("VisitDetails", groupAddressVisitDetailsArray)

        AnalyticsLogger.logInfoWithTag(
            "POIMapViewUtility",
            "getGroupAddressVisitSequence :  get execution completed."
        )

        return DataStatus.Success(inputJson, BaseApplication.getLanguageValueFromKey("success"))

    }

    /**
     * Greedy tour: index 0 is the origin under the asset id, then the locations follow in the
     * map's iteration order. From the current index the nearest unvisited index is chosen, marked
     * visited and appended. The do-while runs size−1 times, so each location is appended once when
     * a nearest point is always found.
     */
    fun nearestNeighbourOrder(distanceCalculationInput: DistanceCalculationInput): ArrayList<String?> {

        val origin = distanceCalculationInput.origin
        val locations = distanceCalculationInput.locations

        var locationToVisitArray = ArrayList<Coordinate?>()
        val indexToIDMap:HashMap<Int, String?> = HashMap()
        val isCoordinateVisited:HashMap<String?, Boolean> = HashMap()
        var orderedGroupAddressList = ArrayList<String?>()
        orderedGroupAddressList.add(distanceCalculationInput.assetId)
        locationToVisitArray.add(origin)
        var atLocation = 0
        indexToIDMap[0] = distanceCalculationInput.assetId
        isCoordinateVisited[distanceCalculationInput.assetId] = true
        var counter = 0
        // Index-to-id order follows the map's iteration order, which lines up row i of the
        // distance matrix with indexToIDMap[i].
        for (entry in locations?.keys!!) {
            counter++;
            indexToIDMap[counter] = entry
            isCoordinateVisited[entry] = false
            locationToVisitArray.add(locations[entry]!!)
        }
        // With n group locations the matrix is (n+1)×(n+1), because row and column 0 are the
        // origin.
        val distanceMatrix = buildDistanceMatrix(locationToVisitArray)
        var noOfLoc = 1
        do {
            atLocation = findNearestUnvisited(distanceMatrix, indexToIDMap, isCoordinateVisited, atLocation)
            isCoordinateVisited[indexToIDMap[atLocation]] = true
            orderedGroupAddressList.add(indexToIDMap[atLocation])
            noOfLoc++
        } while (noOfLoc < locationToVisitArray.size)

        return orderedGroupAddressList
    }

    /**
     * Returns all groups which are within 30km from the meeting center location.
     * */
    fun getGroupsNearMeetingCenter(
        meetingCenterJsonObj: JSONObject,
        inputJson: JSONObject,
    ): DataStatus<LinkedHashMap<String, Coordinate>> {
        val mcLat = meetingCenterJsonObj.getDouble("Lat_Mc")
        val mcLog = meetingCenterJsonObj.getDouble("Lng_Mc")
        val nearbyCommonAddressDetailsMap = LinkedHashMap<String, Coordinate>()

        // mcLat and mcLog are non-null Doubles once getDouble returns; a missing Lat_Mc or Lng_Mc
        // key throws from getDouble before this check runs.
        if (!AndroidHelpers.isNull(mcLat) && !AndroidHelpers.isNull(mcLog)) {
            val meetingCenterCoordinate = Coordinate(mcLat, mcLog)

            val groupAddressCoordinatesResponse = getCoordinatesMap(inputJson)
            val groupAddressMap: LinkedHashMap<String, Coordinate>

            when (groupAddressCoordinatesResponse) {
                is DataStatus.Success<LinkedHashMap<String, Coordinate>> -> {
                    groupAddressMap = groupAddressCoordinatesResponse.data
                }

                is DataStatus.Error -> return groupAddressCoordinatesResponse
                else -> return DataStatus.Error("Unexpected status: $groupAddressCoordinatesResponse")
            }

            for ((key, value) in groupAddressMap) {
                val distance = haversineDistance(meetingCenterCoordinate, value)
                "Distance : $distance".logV()

                // The bound is strict, so a group at exactly 30.0 km is left out.
                if (distance < 30.0) {
                    nearbyCommonAddressDetailsMap[key] = value
                }
            }

            return DataStatus.Success<LinkedHashMap<String, Coordinate>>(
                nearbyCommonAddressDetailsMap,
                BaseApplication.getLanguageValueFromKey("success")
            )
        }
        return DataStatus.Error(
            "MCDetails coordinates not found"
        )
    }

    private fun String.logV() {
        Log.v("POIMapViewUtility", this)
    }

    private fun toRadians(num: Double): Double {
        return num * Math.PI / 180
    }

    /**
     * Great-circle distance in kilometres on a sphere of radius 6371 km. Example: (0,0) to (1,0)
     * gives dLat ≈ 0.017453 rad, a ≈ 7.615e-5 and c ≈ 0.017453, so the result is about 111.19 km.
     * The !! accessors throw if a latitude or longitude is null.
     */
    fun haversineDistance(origin: Coordinate, destination: Coordinate): Double {
        val lat1 = origin.latitude!!
        val lon1 = origin.longitude!!
        val lat2 = destination.latitude!!
        val lon2 = destination.longitude!!

        val R = 6371 // km
        val dLat = toRadians(lat2 - lat1)
        val dLon = toRadians(lon2 - lon1)
        // a is the squared half-chord between the points, and atan2 turns it into the central
        // angle c in radians.
        val a = sin(dLat / 2) * sin(dLat / 2) +
                cos(toRadians(lat1)) * cos(toRadians(lat2)) *
                sin(dLon / 2) * sin(dLon / 2)
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        return R * c
    }

    private fun getMePointCoordinate(
        inputJson: JSONObject,
        sharedPref: ISharedPref,
    ): DataStatus<Coordinate> {

        val mePointJsonObj = inputJson.getJSONObject("MePoint")
        val mePointCoordinate = resolveCoordinate(sharedPref, mePointJsonObj, inputJson)
        if (mePointCoordinate != null) {
            // The resolved point, which may be the saved last location, is written back into
            // MePoint under mapped key names, so the caller sees the location that was actually
            // used.
            mePointJsonObj.put(BaseApplication.getMappingValueByKey("latitude"), mePointCoordinate.latitude)
            mePointJsonObj.put(BaseApplication.getMappingValueByKey("longitude"), mePointCoordinate.longitude)
        } else {
            return DataStatus.Error("FLO location not found.")
        }
        inputJson.put("MePoint", mePointJsonObj)
        return DataStatus.Success(mePointCoordinate, BaseApplication.getLanguageValueFromKey("success"))
    }


    /**
     * Fills a square matrix with haversine distances between every pair of points in list order;
     * the matrix is symmetric. The diagonal is set to Double.MAX_VALUE, so a point is never chosen
     * as its own nearest neighbour.
     */
    fun buildDistanceMatrix(cordList: ArrayList<Coordinate?>): Array<DoubleArray> {

        val distanceMatrix: Array<DoubleArray> = Array(cordList.size) { DoubleArray(cordList.size) }

        var distance: Double
        var org = 0
        for (origin in cordList) {
            var dest = 0

            for (destination in cordList) {
                distance = haversineDistance(origin!!, destination!!)
                if (org == dest) {
                    distance = Double.MAX_VALUE
                }
                distanceMatrix[org][dest] = distance
                dest++

            }
            org++
        }

        return distanceMatrix
    }

    /**
     * Scans column indices 0 until the map's size, which assumes the map keys are exactly 0..n−1.
     * Only a strictly smaller distance to an unvisited id replaces the current minimum, so ties
     * keep the lowest index. If no unvisited index has a distance below Double.MAX_VALUE, the
     * result is -1.
     */
    private fun findNearestUnvisited(
        distanceMatrix: Array<DoubleArray>,
        indexToIDmap: HashMap<Int, String?>,
        isCoordinateVisited: HashMap<String?, Boolean>,
        currentIndex: Int,
    ): Int {

        var min = Double.MAX_VALUE
        var idx = -1

        var i = 0
        for (v in indexToIDmap) {
            if (distanceMatrix[currentIndex][i] < min) {
                // Every id was put into isCoordinateVisited while the index map was built, so the
                // !! lookup finds a value for each index in range.
                if (!isCoordinateVisited[indexToIDmap[i]]!!) {
                    min = distanceMatrix[currentIndex][i]
                    idx = i
                }
            }
            i++
        }
        return idx
    }

    /**
     * Returns the coordinates of the groups that are not yet visited.
     * */
    fun getUnvisitedCoordinatesMap(inputJson: JSONObject): DataStatus<LinkedHashMap<String, Coordinate>> {
        try {
            AnalyticsLogger.logError(" requestJSONBody :" + inputJson)

            val requestFloId: String? =
                if (AndroidHelpers.isNotNull(inputJson) && inputJson.has("Requested_FLOID")) inputJson.getString(
                    "Requested_FLOID"
                ) else null

            // A missing or blank Requested_FLOID turns the whole request into an Error before any
            // group is read.
            if (AndroidHelpers.isNullOrBlankString(requestFloId)) {
                return DataStatus.Error("Request FLO Id not found.")
            }

            val groupAddressVisitDetailArray = getVisitDetailsArray(inputJson)

            val unvisitedCoordinates: LinkedHashMap<String, Coordinate> = LinkedHashMap()
            groupAddressVisitDetailArray?.let { jsonArray ->
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    // visitedFlag is read as a string and later parsed with toBoolean, which is
                    // true only for "true" in any letter case. A missing flag or any other text
                    // counts as unvisited.
                    val visitedFlag: String? =
                        if (jsonObject.has("visitedFlag") && AndroidHelpers.isNotEmptyString(
                                jsonObject.getString("visitedFlag")
                            )
                        ) jsonObject.getString("visitedFlag") else null

                    val iGroupId: String? =
                        if (jsonObject.has("GroupID") && AndroidHelpers.isNotEmptyString(jsonObject.getString("GroupID"))) jsonObject.getString(
                            "GroupID"
                        ) else null

                    if (!visitedFlag.toBoolean() && iGroupId != null && AndroidHelpers.isNotEmptyString(
                            iGroupId
                        )
                    ) {
                        // No zero or empty check is made here, unlike getCoordinatesMap. A missing
                        // or non-numeric Lat or Lng throws a JSONException, which the catch below
                        // turns into an Error.
                        val locationCoordinate = Coordinate(
                            jsonObject.getDouble("Lat"),
                            jsonObject.getDouble("Lng")
                        )

                        // A repeated GroupID overwrites the coordinate but keeps the id's first
                        // position in the LinkedHashMap's order.
                        unvisitedCoordinates[iGroupId] = locationCoordinate
                    }
                }
            }

            return DataStatus.Success(
                unvisitedCoordinates,
                BaseApplication.getLanguageValueFromKey("success")
            )
        } catch (ex: RuntimeException) {
            ex.printStackTrace()
            return DataStatus.Error(ex)
        } catch (ex: JSONException) {
            ex.printStackTrace()
            return DataStatus.Error(ex)
        }
    }

    /**
     * Returns the coordinates of all groups, visited or not, that have a non-zero location.
     * */
    fun getCoordinatesMap(inputJson: JSONObject): DataStatus<LinkedHashMap<String, Coordinate>> {
        try {
            AnalyticsLogger.logError(" requestJSONBody :" + inputJson)

            val requestFloId: String? =
                if (AndroidHelpers.isNotNull(inputJson) && inputJson.has("Requested_FLOID")) inputJson.getString(
                    "Requested_FLOID"
                ) else null

            if (AndroidHelpers.isNullOrBlankString(requestFloId)) {
                return DataStatus.Error("Request FLO Id not found.")
            }

            val groupAddressVisitDetailArray = getVisitDetailsArray(inputJson)

            val coordinatesMap: LinkedHashMap<String, Coordinate> = LinkedHashMap()
            // VisitDetails must exist at this point; a missing array ends in a
            // NullPointerException, which the RuntimeException catch turns into an Error message.
            groupAddressVisitDetailArray!!.let { jsonArray ->
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)

                    val iGroupId: String? =
                        if (jsonObject.has("GroupID") && AndroidHelpers.isNotEmptyString(jsonObject.getString("GroupID"))) jsonObject.getString(
                            "GroupID"
                        ) else null

                    // Only groups with a non-empty id and non-empty, non-zero Lat and Lng are
                    // kept. A group at latitude or longitude exactly 0.0 is therefore excluded and
                    // later gets order 11111.
                    if (iGroupId != null && AndroidHelpers.isNotEmptyString(iGroupId) && jsonObject.has(
                            "Lat"
                        ) && AndroidHelpers.isNotEmptyString(jsonObject.getString("Lat")) && jsonObject.getDouble(
                            "Lat"
                        ) != 0.0 && jsonObject.has("Lng") && AndroidHelpers.isNotEmptyString
                            (jsonObject.getString("Lng")) && jsonObject.getDouble("Lng") != 0.0
                    ) {
                        val locationCoordinate = Coordinate(
                            jsonObject.getDouble("Lat"),
                            jsonObject.getDouble("Lng")
                        )

                        coordinatesMap[iGroupId] = locationCoordinate
                    }
                }
            }

            return DataStatus.Success(coordinatesMap, BaseApplication.getLanguageValueFromKey("success"))

        } catch (ex: RuntimeException) {
            ex.printStackTrace()
            return DataStatus.Error(ex.message ?: "Exception in getCoordinatesMap")
        }
    }

    /**
     * Returns null when VisitDetails is absent; a present key whose value is not an array makes
     * getJSONArray throw.
     */
    fun getVisitDetailsArray(inputJson: JSONObject): JSONArray? {
        return if (AndroidHelpers.isNotNull(inputJson) && inputJson.has("VisitDetails"))
            inputJson.getJSONArray("VisitDetails")
        else null
    }
}
