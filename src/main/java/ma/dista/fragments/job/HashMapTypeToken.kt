package ma.dista.fragments.job

import com.google.common.reflect.TypeToken

// Captures the generic HashMap<String, Any> type.
class HashMapTypeToken internal constructor() : TypeToken<HashMap<String, Any>>() {
}
