/*
 * Captures the three-level map type so that Gson can deserialize status chain replies into nested
 * maps.
 */
package app.login

import com.google.common.reflect.TypeToken
import dataRepository.database.models.PossibleStates
import java.util.HashMap

internal class StatusChainTypeToken : TypeToken<HashMap<String, HashMap<String, HashMap<String, PossibleStates>>>>()
