/*
 * Static helpers that ask an IBackendAPI for each service interface and pass it the base URL that
 * service uses: a mapping value for the Acko API, the stored endpoint URL for the auth API, and
 * ServiceEndpoints.geolocationUrl for the location API.
 */
package dataRepository.backend;

import dataRepository.backend.ackoAPI.AckoAPI;
import dataRepository.backend.authAPI.AuthAPI;
import dataRepository.backend.locationAPI.LocationAPI;
import dataRepository.backend.sigmaAPI.SigmaAPI;
import dataRepository.enums.MappingConstants;
import dataRepository.preferences.SharedPref;

import app.json.ServiceEndpoints;

import utils.BaseApplication;

public final class BackendApiProvider {

    public static AckoAPI ackoApi(IBackendAPI api){
        return api.getAckoAPI(BaseApplication.getMappingValueByKey(MappingConstants.INSTANCE.getACKO_MEDIA_UPLOAD_API()));
    }

    public static AuthAPI authApi(IBackendAPI api){
        // The endpoint URL is read from preferences on each call, so a changed value takes effect
        // the next time this is called.
        return api.getAuthAPI(SharedPref.getInstance(BaseApplication.getApplication()).getEndpointUrl());
    }

    public static SigmaAPI sigmaApi(IBackendAPI api){
        return api.getSigmaAPI("http://203.0.113.10:1002/api/");
    }
    public static LocationAPI locationApi(IBackendAPI api){
        return api.getLocationAPI(ServiceEndpoints.geolocationUrl);
    }
}
