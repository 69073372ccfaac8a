/*
 * Supplies the generic list-of-maps type that Gson needs to parse job status history.
 */
package app.jobstatus

import com.google.gson.reflect.TypeToken

class JobStatusHistoryTypeToken: TypeToken<ArrayList<HashMap<String, Any>>?>()
