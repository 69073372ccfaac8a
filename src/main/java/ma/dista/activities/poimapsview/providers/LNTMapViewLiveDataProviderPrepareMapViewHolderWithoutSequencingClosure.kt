/*
 * TypeToken subclass capturing HashMap<String, Any> so Gson keeps the generic type.
 */
package ma.dista.activities.poimapsview.providers

import com.google.gson.reflect.TypeToken

class LNTMapViewLiveDataProviderPrepareMapViewHolderWithoutSequencingClosure internal constructor() : TypeToken<HashMap<String, Any>>()
