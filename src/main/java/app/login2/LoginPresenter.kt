/*
 * Runs client discovery for the login screen and applies the result to the session. startDiscovery
 * flags any stored client details as legacy-API capable, shows progress and sends a discovery
 * request tagged 7997. onBackendAPICallback handles the reply: it sets the returned client ID and
 * server endpoint on the session's configurations, overlays any embedded app configuration through
 * copyConfigurations, stores both objects in the session and hands the details to the view. Failed
 * replies and other request IDs go to the ThemeResolver base handler.
 */
package app.login2

import android.app.Application
import theme.ThemeResolver
import app.helpers.AndroidHelpers
import dataRepository.backend.BackendAPIResponse
import dataRepository.backend.authAPI.ClientDetails
import dataRepository.backend.coreAPI.configurations.Configurations
import dataRepository.backend.coreAPI.models.ClientAppVersionOutput
import org.json.JSONException
import retrofit2.Call
import utils.BaseApplication

class LoginPresenter(application: Application) : ThemeResolver<LoginView>(application) {
    override fun onBackendAPICallback(response: BackendAPIResponse<*>?, call: Call<*>?, code: Int) {
        var callbackId = code
        hideProgress()
        // A failed reply is remapped to -1 so it skips the 7997 branch and reaches the base
        // handler, which still receives the original code.
        if (response?.isFailure() == true) {
            callbackId = -1
        }

        when (callbackId) {
            7997 -> {
                val clientDetails = response?.data as ClientDetails
                val configurations = session().configurations
                configurations.assetConfig.clientId = clientDetails.orgClientId
                // Example: a clientServerUrl of "srv/" yields "srv/_ah/api/". The suffix is
                // appended without a separator, so the server URL must already end in a slash.
                configurations.appConfig.endpointUrl =
                    clientDetails.clientServerUrl + "_ah/api/"
                val eventLoggingConfig = configurations.eventLoggingConfig
                try {
                    // Embedded configuration is applied only when the appConfig text is non-empty.
                    // If a JSONException is thrown, it is printed, the values set above stay in
                    // place and discovery still completes.
                    if (AndroidHelpers.isNotEmptyString(clientDetails.appConfig)) {
                        copyConfigurations(clientDetails, configurations)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                session().clientDetails = clientDetails
                session().configurations = configurations
                // view() is force-unwrapped, so the view must still be attached when the reply
                // arrives.
                view()!!.onClientDetailsLoaded(clientDetails)
            }
            else -> super.onBackendAPICallback(response, call, code)
        }
    }

    private fun enableLegacyApi() {
        // Only an existing ClientDetails is flagged, and the modified object is then written back
        // to the session. On a first discovery with nothing stored, nothing changes.
        if (AndroidHelpers.isNotNull(session().clientDetails)) {
            val clientDetails = session().clientDetails
            clientDetails.legacyAPISupported = true
            session().clientDetails = clientDetails
        }
    }

    fun cancelDiscovery() {
        // Only asks an attached view to hide its loading state; a null view is skipped.
        view()?.hideLoading()
    }

    fun startDiscovery(name: String) {
        showProgress("validating")
        enableLegacyApi()
        apiClient().setBackendAPICallback(this, 7997)
            .setHeader("CLIENT_ID", "YOUR_DISCOVERY_CLIENT_ID")
            .authAPI
            .discoveryClient(name)
    }

    /**
     * Used to copy the appConfig from Client Details if available
     */
    private fun copyConfigurations(
        clientDetails: ClientDetails,
        configurations: Configurations
    ) {
        val clientAppVersionOutput = ClientAppVersionOutput()
        clientAppVersionOutput.appConfiguration = clientDetails.appConfig
        // Each section of the parsed configuration below replaces the session's copy only when
        // non-null. Sections missing from the server's data keep their current values.
        val responseConfigurations = clientAppVersionOutput.configurations
        val responseAppConfig = responseConfigurations?.appConfig
        if (AndroidHelpers.isNotNull(responseAppConfig)) {
            configurations.appConfig = responseAppConfig
            // A replaced appConfig or assetConfig carries the server's own values, so endpointUrl
            // and clientId from the discovery reply are applied again after the swap.
            configurations.appConfig.endpointUrl =
                clientDetails.clientServerUrl + "_ah/api/"
            // App config has been changed for this session so reset the api URLs
            BaseApplication.resetMappingValues()
        }
        val responseAssetConfig = responseConfigurations.assetConfig
        if (AndroidHelpers.isNotNull(responseAssetConfig)) {
            configurations.assetConfig = responseAssetConfig
            configurations.assetConfig.clientId = clientDetails.orgClientId
        }
        val responseBrandingConfig = responseConfigurations.brandingConfig
        if (AndroidHelpers.isNotNull(responseBrandingConfig)) {
            configurations.brandingConfig = responseBrandingConfig
        }
        val responseJobConfig = responseConfigurations.jobConfig
        if (AndroidHelpers.isNotNull(responseJobConfig)) {
            configurations.jobConfig = responseJobConfig
        }
        val responseViewConfig = responseConfigurations.viewConfig
        if (AndroidHelpers.isNotNull(responseViewConfig)) {
            configurations.viewConfig = responseViewConfig
        }
        val responseEventConfig = responseConfigurations.eventConfig
        if (AndroidHelpers.isNotNull(responseEventConfig)) {
            configurations.eventConfig = responseEventConfig
        }
        val responseFirestoreFileConfig = responseConfigurations.firestoreFileConfig
        if (AndroidHelpers.isNotNull(responseFirestoreFileConfig)) {
            configurations.firestoreFileConfig = responseFirestoreFileConfig
        }
        val responseEventLoggingConfig = responseConfigurations.eventLoggingConfig
        if (AndroidHelpers.isNotNull(responseEventLoggingConfig)) {
            configurations.eventLoggingConfig = responseEventLoggingConfig
        }
    }
}
