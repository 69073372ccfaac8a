/*
 * Dispatches one configured backend request synchronously: createAPIRequest reads the HTTP method
 * and body type from the endpoint configuration, picks the matching IAPIService call, and blocks
 * on execute() for the response. Method names are compared case-sensitively against upper-case
 * constants, so an unknown or differently cased method falls back to a GET.
 */
package dataRepository.backend.apiService

import dataRepository.backend.BackendAPIResponse
import dataRepository.backend.IAPIService
import dataRepository.backend.coreAPI.configurations.eventConfig.endPointConfigs.APIRequestBody
import dataRepository.backend.coreAPI.configurations.eventConfig.endPointConfigs.EndPointConfigs
import retrofit2.Callback
import retrofit2.Response

private const val TAG = "APIService"

class APIService(var iAPIService: IAPIService, var callback: Callback<*>) {
    private val GET: String = "GET"
    private val POST: String = "POST"
    private val PUT: String = "PUT"
    private val DELETE: String = "DELETE"
    private val Query: String = "Query"


    fun createAPIRequest(endPointConfigs: EndPointConfigs, headers: HashMap<String,String>?, body: HashMap<String,Any>) : Response<BackendAPIResponse<Any>> {
        // A missing request-body config counts as Query, so a POST sends the map as query
        // parameters by default.
        val type: String = endPointConfigs.apiRequestBody?.type ?: Query

        return if(endPointConfigs.method == GET) {
            iAPIService.fetchDataByGetMethodByQueryMap(
                headers = headers,
                url = endPointConfigs.path,
                queryParams = body
            ).execute()
        } else if(endPointConfigs.method == POST) {
              // Only an exact "Query" type sends the map as query parameters; any other type
              // string sends it as the request body.
              if(Query == type) {
                  iAPIService.fetchDataByPostMethodByQueryMap(
                      headers = headers,
                      url = endPointConfigs.path,
                      body = body
                  ).execute()
              } else {
                  iAPIService.fetchDataByPostMethodByBody(
                      headers = headers,
                      url = endPointConfigs.path,
                      body = body
                  ).execute()
              }
        } else if(endPointConfigs.method == PUT) {
            // PUT always sends the map as a body, whatever the configured type.
            iAPIService.fetchDataByPutMethodByBody(
                headers = headers,
                url = endPointConfigs.path,
                body = body
            ).execute()
        } else if(endPointConfigs.method == DELETE) {
            // DELETE, like GET, puts the map into query parameters.
            iAPIService.fetchDataByDeleteMethodByQueryMap(
                headers = headers,
                url = endPointConfigs.path,
                queryParams = body
            ).execute()
        } else {
            iAPIService.fetchDataByGetMethodByQueryMap(
                headers = headers,
                url = endPointConfigs.path,
                queryParams = body
            ).execute()
        }
    }

}
