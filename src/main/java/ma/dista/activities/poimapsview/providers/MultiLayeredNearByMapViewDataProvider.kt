/*
 * Fetches nearby point-of-interest rows by running a reporting query for each "BQ" entry in the
 * extended parameters, then packs the rows into a map view holder. fetchNearbyPOIData takes the
 * view model, the parameter map and the location from its positional arguments. For each BQ entry
 * it builds report inputs from the entry's id and dates plus the stored device identity, calls the
 * reporting API, and turns each returned row into a column-name-to-cell map. All state lives in
 * mutable fields, so values from an earlier call can carry into the next one.
 */
package ma.dista.activities.poimapsview.providers

import android.location.Location
import dataRepository.backend.reportingAPI.models.BigQueryResponseData
import dataRepository.backend.reportingAPI.models.MobileDeviceReportInputs
import dataRepository.enums.DateWrapper
import dataRepository.repository.DataStatus
import app.helpers.isNotNull
import app.helpers.isNotNullOrEmpty
import app.map.MapViewDataHolder
import ma.dista.activities.poimapsview.PoiMapsViewModel
import ma.dista.activities.poimapsview.providers.iface.IMapViewDataProvider
import utils.BaseApplication
import java.io.IOException

class MultiLayeredNearByMapViewDataProvider : IMapViewDataProvider {
    private val MAPVIEWDATAPROVIDER = "mapViewDataProvider"
    private val FROMDATE = "fromDate"
    private val TODATE = "toDate"
    private val ID = "id"
    private val PROVIDER = "provider"
    var poiMapsViewModel: PoiMapsViewModel? = null
    var location: Location? = null
    var tableDataMap: HashMap<String, Any>? = null
    var tableDataMapList: ArrayList<HashMap<String, Any>>? = null
    var mapViewRawData: List<HashMap<String, Any>>? = null
    /**
     * Gets one list per BQ entry whose report had rows. It is never cleared, so it grows across
     * calls.
     */
    var finaltableDataMapList: MutableList<ArrayList<Any>> = mutableListOf()
    /**
     * One holder is reused for every call, and its list is replaced each time.
     */
    val mapViewDataHolder = MapViewDataHolder()
    var dataProviderInput: String? = null
    var extendedParamsV2Data: HashMap<String, Any>? = null
    var extendedParamsV2Datalist: ArrayList<HashMap<String, Any>>? = null

    @Throws(IOException::class)
    override fun fetchNearbyPOIData(vararg args: Any?): DataStatus<MapViewDataHolder> {
        // The view model is at index 0, the parameter map at 3 and the Location at 4. If any of
        // them is null, the fields keep their values from an earlier call.
        if (args[0].isNotNull() && args[3].isNotNull() && args[4].isNotNull()) {
            poiMapsViewModel = args[0] as PoiMapsViewModel
            extendedParamsV2Data = args[3] as HashMap<String, Any>
            // A missing mapViewDataProvider entry gives null, and then the loop below does
            // nothing.
            extendedParamsV2Datalist = extendedParamsV2Data?.get(MAPVIEWDATAPROVIDER) as ArrayList<HashMap<String, Any>>?
            location = args[4] as Location
        }
        // Stays null unless a BQ entry is met, and that decides which list reaches the holder.
        var combinedTableDataMapList: ArrayList<HashMap<String, Any>>? = null
        extendedParamsV2Datalist?.forEach {

            // The provider match ignores case. Entries for other providers are skipped.
            if (it[PROVIDER].toString().equals("BQ", true)) {
                // Reset per BQ entry; rows from every BQ entry are also gathered for the
                // holder.
                tableDataMapList = ArrayList()
                combinedTableDataMapList = combinedTableDataMapList ?: ArrayList()
                val id = it[ID].toString()
                val sharedPref = BaseApplication.getBaseApplication().getDataRepository().getSharedPref()
                // A missing bound falls back to the current time, so an entry with no dates
                // queries from now to now.
                val todate = if (it[TODATE].isNotNull())
                    it[TODATE] else DateWrapper.getCurrentDateInFormat(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z)
                val fromdate = if (it[FROMDATE].isNotNull())
                    it[FROMDATE] else DateWrapper.getCurrentDateInFormat(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z)
                // If location is null, the currentLocation value becomes "null,null".
                val mobileDeviceReportInputs = MobileDeviceReportInputs(id, fromdate.toString(), todate.toString()).setVariableInfo("assetId", sharedPref.getAssetId().toString())
                    .setVariableInfo("currentLocation", "${location?.latitude},${location?.longitude}")
                    .setVariableInfo("emailId", sharedPref.getEmailId())
                    .setVariableInfo("uniqueId", sharedPref.getUniqueId())


                // A null view model or backend API gives a null result, and then this entry adds
                // no rows.
                val reportingAPiResult = poiMapsViewModel?.getBackendAPI()?.setBackendAPICallback(null, 9057)
                    ?.getReportingAPI()?.executeAndroidDeviceReport(mobileDeviceReportInputs)
                val filedata = (reportingAPiResult?.body()?.data as BigQueryResponseData?)?.getTableColumnsData()

                val reportData =
                    (reportingAPiResult?.body()?.data as BigQueryResponseData?)?.getTableRowsData()

                if (reportData.isNotNullOrEmpty()) {
                    for (dataIndex in reportData!!.indices) {

                        // A new map for each row keeps the maps already added to the lists
                        // separate.
                        tableDataMap = HashMap()
                        reportData[dataIndex].let {

                            // Null or empty rows add no map.
                            if (it.isNotNullOrEmpty()) {
                                for (index in it.indices) {
                                    val dataObj = it[index]
                                    // Cells are paired with columns by position. For example,
                                    // cells ["a", 3] with columns [name, count] give {name=a,
                                    // count=3}.
                                    val field = filedata!![index]
                                    tableDataMap?.put(field?.getName().toString(), dataObj)
                                }

                                tableDataMap?.let { map ->
                                    tableDataMapList?.add(map)
                                    // The same map object goes into both the per-entry list and
                                    // the combined list.
                                    combinedTableDataMapList?.add(map)
                                }
                            }

                        }
                    }
                    // This list is added even if every row was empty.
                    tableDataMapList?.let { tableList ->
                        finaltableDataMapList?.add(tableList as ArrayList<Any>)
                    }
                }

            }
        }
        // Once any BQ entry has run, the rows from all entries replace the last entry's list.
        combinedTableDataMapList?.let { tableDataMapList = it }
        mapViewDataHolder.setMapViewDataList(tableDataMapList)

        // A non-null list, even an empty one, returns the shared holder. A null list returns a new
        // empty holder.
        if (tableDataMapList.isNotNull()) {

            return DataStatus.Success(
                mapViewDataHolder, BaseApplication.getLanguageValueFromKey("success")
            )
        }


        return DataStatus.Success(
            MapViewDataHolder(), BaseApplication.getLanguageValueFromKey("success")
        )
    }
}
