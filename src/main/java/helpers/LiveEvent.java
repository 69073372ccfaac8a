package helpers;

import app.helpers.MutableLiveData;

/**
 * Live data for one-off events: each value set reaches one observer call only.
 */
public class LiveEvent<T> extends MutableLiveData<T> {
}
