/*
 * Typed response wrapper for backend calls that adds nothing to ResponseData itself; each
 * constructor passes status, message and data upward, and the message-only form leaves data null.
 */
package dataRepository.backend;

import androidx.annotation.Keep;

import dataRepository.ResponseData;

@Keep
public class BackendAPIResponse<T> extends ResponseData<T> {
    public BackendAPIResponse() {
    }

    public BackendAPIResponse(ResponseStatus status, T data) {
        super(status, data);
    }

    public BackendAPIResponse(ResponseStatus status, String message) {
        super(status, message,null);
    }

    public BackendAPIResponse(ResponseStatus status, String message, T data) {
        super(status, message, data);
    }
}
