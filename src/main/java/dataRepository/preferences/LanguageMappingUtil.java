/*
 * Merges a client-supplied language map into the mapping held by IAppPref and writes the merged
 * map back as Gson JSON text.
 */
package dataRepository.preferences;

import app.helpers.AndroidHelpers;
import app.json.AppConstants;

import java.util.HashMap;
import java.util.Map;

public final class LanguageMappingUtil {

    public static void mergeLanguageMapping(IAppPref iAppPref, Map<String, String>
            clientLanguageMapping) {

        // Returns without reading or writing when AndroidHelpers.isNull reports the client map as
        // null.
        if (AndroidHelpers.isNull(clientLanguageMapping)) {

            return;
        }

        HashMap<String, String> languageMapping = iAppPref.getLanguageMapping();

        for (Map.Entry<String, String> entry : clientLanguageMapping.entrySet()) {

            // Client entries overwrite stored ones with the same key; for example, stored {en=A}
            // plus client {en=B, fr=C} saves {en=B, fr=C}.
            languageMapping.put(entry.getKey(), entry.getValue());
        }

        iAppPref.setLanguageMapping(AppConstants.gson.toJson(languageMapping));
    }

}
