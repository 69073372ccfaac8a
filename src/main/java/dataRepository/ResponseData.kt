/*
 * Generic response holder with status, codes, payload and message, filled directly or through
 * constructors that all chain down to the status-and-data one. getData serializes the payload to
 * JSON and parses it back as the requested class, so the result is a new object built from the
 * data.
 */
package dataRepository

import dataRepository.backend.ResponseStatus
import app.json.JsonUtils

open class ResponseData<T> {
    var statusCode: Int? = null
    var systemCode: Int? = null
    var status: ResponseStatus? = null
    var data: T? = null
    var message: String? = null

    constructor()

    constructor(status: ResponseStatus?, data: T?) {
        this.status = status
        this.data = data
    }

    constructor(status: ResponseStatus?, message: String?) : this(status, message, null)

    constructor(status: ResponseStatus?, message: String?, data: T?) : this(status, data) {
        this.message = message
    }

    open fun getData(tClass : Class<T>): T {
        return JsonUtils.fromJson(getDataJSON(), tClass)
    }

    open fun getDataJSON(): String {
        return JsonUtils.toJson(data)
    }

    /**
     * A success status with null data counts as failure here and as success in isSuccess, so
     * callers must pick which check they need.
     */
    open fun isFailure() =
        this.data == null
                || this.status == null
                || this.status == ResponseStatus.failure

    open fun isSuccess() =
        this.status == ResponseStatus.success
}
