/*
 * Helpers over the job-transaction cache. Reads and deletes are wrapped in deferred Observables
 * that call the DAO from getType(), and the live getter returns the DAO's LiveData directly.
 * Primary-key operations cast the key to Date and delegate to the cache's own record methods. Date
 * lookups first format the Date into a fixed string pattern.
 */
package dataRepository.database.dao_Impl.interfaces;

import androidx.lifecycle.LiveData;

import dataRepository.enums.DateWrapper;

import io.reactivex.Observable;

import java.util.Date;

public final class JobTransactionCacheRx {

    public static Observable deleteJobTransactionByDate(IJobTransactionCache cache, Date createdAt) {
        // The Date is formatted when this method is called, not on subscription; only the DAO
        // delete is deferred, and it emits whatever the DAO returns.
        String stringFromFormat = DateWrapper.getStringFromFormat(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, createdAt);
        return Observable.fromCallable(() -> cache.getType().deleteJobTransactionByDate(stringFromFormat));
    }

    public static Observable deleteJobTransactionByPrimaryKey(IJobTransactionCache cache, Object primaryKey) {
        // A primaryKey that is not a Date throws ClassCastException here, before any Observable
        // exists.
        return cache.deleteRecordByPrimaryKey((Date) primaryKey);
    }

    public static Observable clearJobTransactions(IJobTransactionCache cache){
        return Observable.fromCallable(() -> {
            cache.getType().clear();
            // Emits true whenever clear() returns normally; a failure reaches the subscriber as an
            // error, not as false.
            return true;
        });
    }

    public static Observable getJobTransactions(IJobTransactionCache cache){
        return Observable.fromCallable(() -> cache.getType().getJobTransactions());
    }

    public static LiveData getLiveJobTransactions(IJobTransactionCache cache){
        return cache.getType().getLiveJobTransactions();
    }

    public static Observable getJobTransactionByDate(IJobTransactionCache cache, Date createdAt) {
        String stringFromFormat = DateWrapper.getStringFromFormat(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, createdAt);
        return Observable.fromCallable(() -> cache.getType().getJobTransactionByDate(stringFromFormat));
    }

    public static Observable getJobTransactionByPrimaryKey(IJobTransactionCache cache, Object primaryKey) {
        return cache.getRecordByPrimaryKey((Date) primaryKey);
    }
}
