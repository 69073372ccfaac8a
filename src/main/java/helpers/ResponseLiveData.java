package helpers;

import androidx.lifecycle.MutableLiveData;

/**
 * Live data that carries the response of a request to its observers.
 */
public class ResponseLiveData<T> extends MutableLiveData<T> {
}
