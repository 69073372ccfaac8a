package dataRepository;

import android.content.Context;

import dataRepository.backend.BackendAPI;
import dataRepository.backend.IBackendAPI;
import dataRepository.database.DatabaseDao_Impl;
import dataRepository.database.IDatabaseDao;
import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.SharedPref;
import dataRepository.preferences.encryptedPreferences.IEncryptedSharedPref;

/**
 * IDataRepository over SharedPref, the encrypted preferences, the Room caches and BackendAPI. One
 * instance per process; any context works, only its application context is kept.
 */
public final class DataRepository implements IDataRepository {

    private static DataRepository mInstance;

    private final Context mContext;

    private DataRepository(Context context) {
        this.mContext = context.getApplicationContext();
    }

    public static synchronized DataRepository getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DataRepository(context);
        }
        return mInstance;
    }

    @Override
    public ISharedPref getSharedPref() {
        return SharedPref.getInstance(mContext);
    }

    @Override
    public IEncryptedSharedPref getEncryptedSharedPref() {
        return SharedPref.getEncryptedInstance(mContext);
    }

    @Override
    public IDatabaseDao getDatabase() {
        return DatabaseDao_Impl.getInstance(mContext);
    }

    @Override
    public IBackendAPI getBackendAPI() {
        return new BackendAPI.Builder(mContext).build();
    }

    @Override
    public void clearAll() {
        getSharedPref().clear();
        getDatabase().clearAllTable();
    }
}
