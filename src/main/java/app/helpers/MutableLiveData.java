/*
 * Delivers each value given to setValue to at most one observer, once. setValue raises a pending
 * flag, and the wrapped observer that first clears it atomically is the one called. An observer
 * that subscribes later, for example after a configuration change, is not given the old value.
 */
package app.helpers;

import android.annotation.SuppressLint;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class MutableLiveData<T> extends androidx.lifecycle.MutableLiveData<T> {

    private final AtomicBoolean mPending = new AtomicBoolean(false);


    @SuppressLint("WrongConstant")
    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, final Observer<? super T> observer){
        hasActiveObservers();
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        mPending.set(true);
        super.setValue(t);
    }
}
