package helpers;

import androidx.lifecycle.MutableLiveData;

/**
 * Live data for a result that may be produced on any thread.
 */
public class ObservableResult<T> extends MutableLiveData<T> {

    /**
     * Delivers the result to observers on the main thread.
     */
    public void setResult(T result) {
        postValue(result);
    }
}
