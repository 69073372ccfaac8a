/*
 * Wraps clearing and reading the log DAO in deferred Observables; clearing emits true once clear()
 * returns, and failures surface as errors.
 */
package dataRepository.database.dao_Impl.interfaces;

import io.reactivex.Observable;

public final class LogCacheRx {

    public static Observable clearLogs(ILogCache cache){
        return Observable.fromCallable(() -> {
            cache.getType().clear();
            return true;
        });
    }

    public static Observable getLogs(ILogCache cache){
        return Observable.fromCallable(() -> cache.getType().getLogs());
    }
}
