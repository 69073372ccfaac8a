/*
 * Drives the login sequence against the backend and caches the status data that login needs.
 * updateConfigs, fetchStatusMaster and fetchStatusChain each register this object as the callback
 * under their own request code (9062, 9013, 9070), and onBackendAPICallback routes each reply back
 * by that code. Parsed data goes into sharedPref, the data cache and BaseApplication, and the view
 * hears of results through LoginView calls. Cache writes run on the io scheduler and report back
 * on the main thread, where the job config's status API type decides which view call comes next.
 */
package app.login

import android.app.Application
import analytics.AnalyticsLogger
import analytics.BroadcastSender
import app.config.JobEventViewModel
import app.helpers.AndroidHelpers
import app.json.AppConstants
import com.google.gson.Gson
import com.google.gson.JsonObject
import dataRepository.backend.BackendAPIResponse
import dataRepository.backend.assetAPI.models.AssetDetails
import dataRepository.backend.assetAPI.models.AssetInfo
import dataRepository.backend.assetAPI.models.AssetLoginInputs
import dataRepository.backend.authAPI.ClientDetails
import dataRepository.backend.authAPIV2.AuthAPIV2
import dataRepository.backend.authAPIV2.models.AuthUserClientLogin
import dataRepository.backend.coreAPI.configurations.Configurations
import dataRepository.backend.coreAPI.models.ClientAppVersionOutput
import dataRepository.backend.coreAPI.models.ClientUserDataOutput
import dataRepository.backend.downloadAPI.DownloadLauguageAPI
import dataRepository.backend.jobsAPI.enums.StatusApiType
import dataRepository.backend.jobsAPI.models.StatusInfoPaginatedDetails
import dataRepository.database.models.JobStatusTable
import dataRepository.database.models.PossibleStates
import dataRepository.database.models.TaskStatusTable
import dataRepository.enums.DateWrapper
import dataRepository.preferences.ISharedPref
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import utils.BaseApplication

class LoginViewModel(application: Application) : JobEventViewModel<LoginView>(application) {

    /**
     * Request body for the status chain call: a JSON object holding only channelType set to app.
     */
    private fun buildChannelParams(): JsonObject {
        val params = JsonObject()
        params.addProperty("channelType", "app")
        return params
    }

    /**
     * The progress indicator is hidden first, so every path through this method clears it,
     * including failures.
     */
    override fun onBackendAPICallback(response: BackendAPIResponse<*>?, call: Call<*>, requestCode: Int) {
        hideProgress()
        var effectiveCode = requestCode
        // A failed response is mapped to -1, which matches no branch, so failures under all three
        // codes fall through to the base class handling.
        if (response != null && response.isFailure()) {
            effectiveCode = -1
        }

        when (effectiveCode) {
            // Status master reply: each item becomes one JobStatusTable row, and a reply that
            // parses to null or to an empty item list stops here with jobStatusMasterEmpty.
            9013 -> {
                val jobStatusInfo = AppConstants.gson
                    .fromJson(response?.getDataJSON(), StatusInfoPaginatedDetails::class.java)
                val statusList = jobStatusInfo?.getItems()
                if (jobStatusInfo == null || statusList == null || statusList.isEmpty()) {
                    getView()!!.onError("jobStatusMasterEmpty")
                    return
                }
                val tableList = ArrayList<JobStatusTable>()
                for (info in statusList) {
                    tableList.add(JobStatusTable(info))
                }
                // clearAndInsert replaces the cached status table; the write runs on the io
                // scheduler and the result is handled on the main thread, where the view is
                // touched. Stream errors are only logged through MasterErrorLogger, and the view
                // gets no call for them.
                getDataCache().getJobStatusCache().clearAndInsert(tableList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ isSuccess ->
                        if (isSuccess) {
                            // A missing job config or a blank type becomes an empty string, which
                            // matches no StatusApiType and takes the default-asset path below.
                            val statusApiType = if (sharedPref.getJobConfig() != null
                                && !AndroidHelpers.isNullOrBlankString(sharedPref.getJobConfig().getStatusApiType())
                            ) sharedPref.getJobConfig().getStatusApiType()
                            else ""
                            // The match ignores case, so both "both" and "BOTH" take this branch,
                            // which hands the stored ids to the view instead of loading the asset.
                            if (statusApiType.equals(StatusApiType.BOTH.name, true)) {
                                getView()!!.onJobStatusFetched(
                                    sharedPref.getAssetId(),
                                    sharedPref.getClientId()
                                )
                            } else {
                                val defaultAsset = sharedPref.getAssetInfo()
                                // The auth session receives the asset's fsToken before the view is
                                // told the asset is loaded.
                                getAuthSession().setFirebaseToken(defaultAsset.fsToken)
                                getView()!!.onAssetLoaded(defaultAsset)
                                // Only an asset with a start location has it saved as the last
                                // location and the LOGIN app state broadcast.
                                if (defaultAsset.getStartLocation() != null) {
                                    sharedPref.setLastLocation(defaultAsset.getStartLocation())
                                    BroadcastSender.pushAppState(getApplication(), "LOGIN")
                                }
                            }
                        } else {
                            getView()!!.onError("failedStoringJobStatusMaster")
                        }
                    }, { t -> MasterErrorLogger(t) })
                return
            }
            9062 -> {
                handleLoginResponse(response)
                return
            }
            9070 -> {
                // Status chain reply: a map three levels deep whose innermost values are
                // PossibleStates; the keys at every level are dropped and only those values are
                // kept.
                val statusChain = AppConstants.gson
                    .fromJson(response?.getDataJSON(), StatusChainTypeToken().type)
                        as HashMap<String, HashMap<String, HashMap<String, PossibleStates>>>
                val tasksList = ArrayList<TaskStatusTable>()
                for (entry in statusChain.entries) {
                    for (inner in entry.value.entries) {
                        // One row per innermost entry: for example, two outer keys, each holding
                        // one inner map of three entries, yield six rows.
                        for (nested in inner.value.entries) {
                            val possibleStates = nested.value
                            val table = TaskStatusTable()
                            table.taskId = possibleStates.fromStateId
                            table.taskType = possibleStates.type
                            table.entityName = possibleStates.entityName
                            // Every row is stamped with today's date in dd_MMM_yyyy format, and
                            // the whole PossibleStates object is stored back as a JSON string.
                            table.createdAt = DateWrapper.getCurrentDateInFormat(DateWrapper.dd_MMM_yyyy)
                            table.possibleStates = AppConstants.gson.toJson(possibleStates)
                            tasksList.add(table)
                        }
                    }
                }
                // insertStatusChain may return null; the safe calls then skip the subscription, so
                // the view receives no callback for this reply. Stream errors are only logged
                // through ChainErrorLogger.
                val cacheObservable = getDataCache().getTaskStatusCache().insertStatusChain(tasksList)
                cacheObservable?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe({ success ->
                        val defaultAsset = sharedPref.getAssetInfo()
                        if (success) {
                            // For BOTH or JobStatusMaster, the token and location are set here as
                            // in the status table path; other types only load the asset.
                            if (sharedPref.getJobConfig().getStatusApiType().equals(
                                    StatusApiType.JobStatusMaster.name,
                                    true
                                ) || sharedPref.getJobConfig().getStatusApiType().equals(
                                    StatusApiType.BOTH.name,
                                    true
                                )
                            ) {
                                getAuthSession().setFirebaseToken(defaultAsset.fsToken)
                                getView()!!.onAssetLoaded(defaultAsset)
                                if (defaultAsset.getStartLocation() != null) {
                                    sharedPref.setLastLocation(defaultAsset.getStartLocation())
                                    BroadcastSender.pushAppState(getApplication(), "LOGIN")
                                }
                            } else {
                                getView()!!.onAssetLoaded(defaultAsset)
                            }
                        } else {
                            getView()!!.onError("failedStoringJobStatusChain")
                        }
                    }, { t -> ChainErrorLogger(t) })
                return
            }
        }
        // Reached for failed responses and for codes not handled above; the original requestCode
        // is passed on, not the -1 used for routing.
        super.onBackendAPICallback(response, call, requestCode)
    }

    /**
     * Requests the job status mapping for a client, answered under code 9013. A null clientId
     * returns before any progress is shown, while a null assetId is passed to setHeader as null.
     */
    fun fetchStatusMaster(clientId: Long?, assetId: Long?, sessionToken: String) {
        clientId ?: return
        showProgress("fetchingStatusMaster")
        getApiClient().setHeader("CLIENT_ID", clientId.toString())
            .setHeader("ASSET_ID", assetId?.toString())
            .setHeader("USER_ID", assetId?.toString())
            .setHeader("Authorization", "Bearer $sessionToken")
            .setBackendAPICallback(this, 9013)
            .getJobsAPI()
            .getJobStatusMapping(clientId)
    }

    /**
     * Sends the logged-in user request for the given client, answered under code 9062 and parsed
     * in handleLoginResponse. The body carries the client id and the token from
     * sharedPref.getFcmToken(), and the session headers are read from getAuthSession() at call
     * time.
     */
    fun updateConfigs(clientId: Long?) {
        showProgress("updatingConfigs")
        val endPoint = sharedPref.getEndpointUrl()
        val authUserClientLogin = AuthUserClientLogin()
        val assetLoginInputs = AssetLoginInputs(sharedPref.getFcmToken())
        authUserClientLogin.setId(clientId)
        authUserClientLogin.setAssetLoginInputs(assetLoginInputs)
        getApiClient().setBackendAPICallback(this, 9062)
            .setHeader("fe88577e2a343c4d1f926afbf303d08f", AuthAPIV2.getDistaLoginEntityName())
            .setHeader("login_auth_api_version", "2")
            .setHeader("e9386f63a98f14297f043946b4a9dc9a", "68d84316f4693c031bce3084093b65c7")
            .setHeader("Authorization", "Bearer " + getAuthSession().getDST())
            .setHeader("udi", getAuthSession().getUDI())
            .setHeader("ulst", getAuthSession().getULST())
            .setHeader("dusi", getAuthSession().getDUSI())
            .getAuthApiv2(endPoint)
            .getLoggedInUserData(authUserClientLogin)
    }

    /**
     * Requests the status chain, answered under code 9070. Unlike fetchStatusMaster, it does not
     * stop on a null clientId; a null id is passed to setHeader as null.
     */
    fun fetchStatusChain(clientId: Long?, assetId: Long?) {
        showProgress("fetchingStatusChain")
        getApiClient().setHeader("CLIENT_ID", clientId?.toString())
            .setHeader("ASSET_ID", assetId?.toString())
            .setHeader("USER_ID", assetId?.toString())
            .setBackendAPICallback(this, 9070)
            .getTaskAPI()
            .getStatusChainData(buildChannelParams())
    }

    /**
     * Parses the login reply, stores the user, client and asset data, and ends with
     * onLoginComplete carrying the client id and, when present, the asset id.
     */
    fun handleLoginResponse(response: BackendAPIResponse<*>?) {
        hideLoader()
        // The check-in time is recorded before any parsing, so it is set even when the reply is
        // then rejected.
        sharedPref.setLastCheckInTime()
        var output = AppConstants.gson
            .fromJson(response?.getDataJSON(), ClientUserDataOutput::class.java)
        AnalyticsLogger.log("Tag", "ClientUserOutput")
        // A reply without loginOutputObject is reported to the view, and nothing is stored.
        if (AndroidHelpers.isNull(output.getLoginOutputObject())) {
            getView()?.onError("Missing loginOutputObject in the API response.")
            return
        }
        val gson = Gson()
        var clientAppVersionOutput: ClientAppVersionOutput? = null
        var assetOutput: AssetInfo? = null
        try {
            // The login output is turned back into JSON through Gson so that its keys can be
            // probed with has and optJSONObject.
            val loginOutput = JSONObject(gson.toJson(output.getLoginOutputObject()))
            // clientAppVersionOutput is required: a missing key or an empty object aborts with
            // clientAppVersionOutputMissing before anything is stored.
            if (!loginOutput.has("clientAppVersionOutput")
                || loginOutput.getJSONObject("clientAppVersionOutput").length() <= 0
            ) {
                getView()!!.onError("clientAppVersionOutputMissing")
                return
            }
            val versionObj = loginOutput.getJSONObject("clientAppVersionOutput")
            if (AndroidHelpers.isNotNull(versionObj)) {
                clientAppVersionOutput = gson.fromJson(
                    versionObj.toString(), ClientAppVersionOutput::class.java
                )
            }
            // assetTemplateFields is optional; optJSONObject gives null when the key is missing or
            // is not an object, and any template fields already on output are then kept.
            val assetFieldsJson = loginOutput.optJSONObject("assetTemplateFields")
            if (AndroidHelpers.isNotNull(assetFieldsJson)) {
                output.setAssetTemplateFields(
                    gson.fromJson(assetFieldsJson.toString(), AssetDetails::class.java)
                )
            }
            val assetOutputJson = loginOutput.optJSONObject("assetOutput")
            if (AndroidHelpers.isNotNull(assetOutputJson)) {
                assetOutput = gson.fromJson(assetOutputJson.toString(), AssetInfo::class.java)
            }
            // Always called, so a reply without assetOutput sets the asset on output to null.
            output.setAssetOutput(assetOutput)
            sharedPref.setUserInfo(output.getUserObject())
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        BaseApplication.getBaseApplication().setClientUserDataOutput(
            output.getClientUserOutput(),
            output.getClientHierarchyRoles(),
            output.getUserModules(),
            output.getClientOutput(),
            output.getAssetTemplateFields(),
            clientAppVersionOutput,
            output.getAssetOutput()
        )
        BaseApplication.getBaseApplication()
            .setAssetDetails(true, assetOutput)

        // assetId is null when the reply had no asset output, and the view receives it as null.
        val clientId = output.getClientOutput().getId()
        val assetId = if (AndroidHelpers.isNotNull(assetOutput) && assetOutput != null) assetOutput.assetId else null
        getView()?.onLoginComplete(clientId, assetId)
    }

    /**
     * Only a non-empty appConfig string is parsed into Configurations and saved, after which the
     * language download helper gets its file name. An empty config leaves the stored
     * configurations untouched.
     */
    fun storeAppConfig(clientDetails: ClientDetails) {
        if (AndroidHelpers.isNotEmptyString(clientDetails.appConfig)) {
            val configurations = AppConstants.gson.fromJson(clientDetails.appConfig, Configurations::class.java)
            sharedPref.setConfigurations(configurations)
            DownloadLauguageAPI.getInstance(getAppContext())
                .setFileName("language-list.json")
        }
    }


    /** The loader stays up while a network delay runs and goes once it has run out. */
    fun updateProgress(done: Long, total: Long) {
        // For example, done 3 of total 10 shows the loader, done 10 of 10 hides it, and total 0
        // hides it at once.
        if (done < total) showLoader() else hideLoader()
    }

    /** Entities are syncing: the loader shows until the sync completes. */
    fun refresh() = showLoader("syncing")

    /**
     * Pairs with refresh and hides the loader it showed.
     */
    fun onSyncCompleted() = hideLoader()

    /** Hands the stored asset to the view again, as after a login. */
    fun refreshData() {
        // When no asset is stored, the view gets no call.
        val assetInfo = sharedPref.getAssetInfo()
        if (assetInfo != null) getView()?.onAssetLoaded(assetInfo)
    }

    /** The stored settings of the logged-in asset (its job config decides the status API). */
    val assetPreferences: ISharedPref
        get() = sharedPref
}
