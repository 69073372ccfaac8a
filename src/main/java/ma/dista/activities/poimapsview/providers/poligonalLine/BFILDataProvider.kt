/*
 * Turns a BigQuery-backed report into map markers and route points. fetchNearbyPOIData unpacks its
 * positional arguments and picks the first configured data provider. For provider type BQ, it
 * sends the first raw data entry, the device location, the email and the unique id as report
 * variables. Returned rows are rebuilt as column-name maps in the list field, and prepareMapData
 * then flags each row as a route point, a marker or both and writes a "lat,lng" locations string
 * before wrapping the rows in a MapViewDataHolder. Every returned outcome is a DataStatus.Success;
 * failure paths differ only by carrying the "failure" language value and an empty holder.
 */
package ma.dista.activities.poimapsview.providers.poligonalLine

import android.location.Location
import app.helpers.AndroidHelpers
import dataRepository.backend.BackendAPIResponse
import dataRepository.backend.reportingAPI.models.BigQueryResponseData
import dataRepository.backend.reportingAPI.models.MobileDeviceReportInputs
import dataRepository.backend.reportingAPI.models.VariableInfo
import dataRepository.enums.DateWrapper
import dataRepository.repository.DataStatus
import ma.dista.activities.poimapsview.PoiMapsViewModel
import ma.dista.activities.poimapsview.providers.iface.IMapViewDataProvider
import utils.BaseApplication
import utils.CommonUtils
import app.map.MapViewDataHolder
import java.io.IOException

class BFILDataProvider : IMapViewDataProvider {

    var poiMapsViewModel: PoiMapsViewModel? = null
    var dataProviderInput: String? = null
    var mapViewRawData: List<HashMap<String, Any>>? = null
    var extendedParamsV2: HashMap<String, Any>? = null
    /**
     * Collects the converted report rows; prepareMapData edits these same maps and passes this
     * list to the holder.
     */
    var list: ArrayList<HashMap<String, Any>> = ArrayList()
    var location: Location? = null




    @Throws(IOException::class)
    override fun fetchNearbyPOIData(vararg args: Any): DataStatus<MapViewDataHolder>? {
        // Callers must pass at least five arguments: the view model at 0, raw data at 2, extended
        // params at 3 and location at 4, while index 1 is not read. A null at any of these returns
        // an empty holder with the failure message, and fewer than five arguments throws.
        if (AndroidHelpers.isNotNull(args[0]) && AndroidHelpers.isNotNull(args[2]) && AndroidHelpers.isNotNull(
                args[3]
            ) && AndroidHelpers.isNotNull(args[4])
        ) {
            poiMapsViewModel = args[0] as PoiMapsViewModel
            mapViewRawData = args[2] as List<HashMap<String, Any>>
            extendedParamsV2 = args[3] as HashMap<String, Any>
            location = args[4] as Location
        } else {
            return DataStatus.Success(
                MapViewDataHolder(),
                BaseApplication.getLanguageValueFromKey("failure")
            )
        }

        //Step 1: Get the data provider
        val dataProvider =
            ((extendedParamsV2!!["mapViewDataProvider"]) as ArrayList<HashMap<String, Any>>)[0]["id"].toString()
        // Both values come from the first entry of mapViewDataProvider: its id names the report
        // and its provider chooses the branch below. An empty list throws here.
        val providerType =
            ((extendedParamsV2!!["mapViewDataProvider"]) as ArrayList<HashMap<String, Any>>)[0]["provider"].toString()

        val sharedPrefs = BaseApplication.getBaseApplication().dataRepository.sharedPref

        // Only a provider of BQ, in any letter case, is queried; any other type returns the
        // failure message.
        if (providerType.equals("BQ", true)) {
            val list : ArrayList<VariableInfo> = ArrayList()
            // Only the first raw data entry is used as report variables
            for (model in mapViewRawData!!) {
                for(entry in model.entries){
                    var variableInfo = VariableInfo()
                    variableInfo.key = entry.key
                    variableInfo.value = entry.value.toString()
                    list.add(variableInfo)
                }

                // Location is non-null past the check above, so this yields a string such as
                // "12.9,77.6".
                val currentLocation =  "${location?.latitude},${location?.longitude}"
                list.add(VariableInfo("currentLocation",currentLocation))
                list.add(VariableInfo("emailId",sharedPrefs.emailId))
                list.add(VariableInfo("uniqueId",sharedPrefs.uniqueId))
                break
            }

            // The report's start and end are both the current time, in the same format.
            val inputs = MobileDeviceReportInputs(
                dataProvider,
                DateWrapper.getCurrentDateInFormat(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z),
                DateWrapper.getCurrentDateInFormat(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z)
            ).setVariableInfos(list)


            // The response is forced non-null below, so a missing view model or backend chain
            // throws rather than returning failure. An unsuccessful response falls through to the
            // failure return at the end.
            val response = poiMapsViewModel?.getBackendAPI()?.setBackendAPICallback(poiMapsViewModel, 9057)
                ?.reportingAPI?.executeAndroidDeviceReport(inputs)
            if (response!!.isSuccessful){
                val bigQueryResponseData = ((response.body()) as BackendAPIResponse<BigQueryResponseData>?)?.data as  BigQueryResponseData
                val columns = bigQueryResponseData.tableColumnsData
                val tableRows = bigQueryResponseData.tableRowsData

                // Empty columns or rows count as success with an empty holder, unlike a failed
                // request.
                if (AndroidHelpers.isNullOrEmptyList(columns) || AndroidHelpers.isNullOrEmptyList(tableRows)) return DataStatus.Success(
                    MapViewDataHolder(),
                    BaseApplication.getLanguageValueFromKey("success")
                )

                for (row in tableRows) {
                    val map = HashMap<String, Any>()
                    // Cells match columns by position, each converted by valueByType for its
                    // column's type; with columns id and Center Latitude, a row of two cells fills
                    // both keys. A row longer than the column list throws.
                    for (i in row!!.indices) {
                        val column = if (columns != null) columns[i] else null
                        map[column!!.name] = CommonUtils.valueByType(row[i], column.type)
                    }
                    // Rows are appended to the instance field, not a local list; each fetch gets a
                    // new provider from DataProviderFactory, so it holds only this call's rows.
                    this.list.add(map)
                }
                return prepareMapData(this.list)
            }
        }else{
            return DataStatus.Success(
                MapViewDataHolder(),
                BaseApplication.getLanguageValueFromKey("failure")
            )
        }
        return DataStatus.Success(
            MapViewDataHolder(),
            BaseApplication.getLanguageValueFromKey("failure")
        )
    }

    /**
     * Rows are edited in place, so the caller's maps end up carrying the added flags and
     * locations.
     */
    fun prepareMapData(listViewData: ArrayList<HashMap<String, Any>>): DataStatus<MapViewDataHolder>? {
        if (AndroidHelpers.isNotNull(listViewData)) {
            for (map in listViewData) {
                var latlong: String
                // Center Visit equal to True, ignoring case, makes a visited center that is both a
                // route point and a marker with a bottom card.
                if (map["Center Visit"]?.toString().equals("True", true)) {
                    map["isRoutePoint"] = true
                    map["showMarker"] = true
                    map["isBottomCardShowForMarker"] = true
                    // A missing or empty icon value falls back to the default URL.
                    map["markerIconUrl"] = if ( !map["Center Visit Icon"]?.toString().isNullOrEmpty()) map["Center Visit Icon"].toString() else "https://cdn.example/markers/ic_green_icon.png"
                    latlong = map["Center Latitude"].toString() + "," + map["Center Longitude"].toString()
                } else {
                    // Both center coordinates must be strings that parse as floats, or this cast
                    // or parse throws. Values "0.0" and "0" both give 0f, so the row becomes a
                    // hidden route point, while "0" with "77.1" falls to the marker-only branch.
                    if (((map["Center Latitude"] as String).toFloat() == 0f) && ((map["Center Longitude"] as String).toFloat() == 0f)) {
                        map["isBottomCardShowForMarker"] = false
                        map["isRoutePoint"] = true
                        map["showMarker"] = false
                        // A locations value already in the row is kept; otherwise the plain
                        // Latitude and Longitude are joined.
                        latlong = if ((map["locations"] != null)) map["locations"].toString() else(map["Latitude"].toString() + "," + map["Longitude"].toString())
                    } else {
                        map["isRoutePoint"] = false
                        map["isBottomCardShowForMarker"] = true
                        map["showMarker"] = true
                        // Non-visited centers use the red default icon when no icon value is
                        // given.
                        map["markerIconUrl"] = if ( !map["Center Visit Icon"]?.toString().isNullOrEmpty()) map["Center Visit Icon"].toString() else "https://cdn.example/markers/ic_red_icon.png"
                        latlong = map["Center Latitude"].toString() + "," + map["Center Longitude"].toString()
                    }
                }
                // Every row ends with locations set to a "lat,lng" string, overwriting any earlier
                // value.
                map["locations"] = latlong
            }
            val mapViewDataHolder = MapViewDataHolder()
            mapViewDataHolder.setMapViewData(listViewData)
            return DataStatus.Success(mapViewDataHolder, BaseApplication.getLanguageValueFromKey("success"))
        }
        return DataStatus.Success(MapViewDataHolder(), BaseApplication.getLanguageValueFromKey("failure"))
    }
}
