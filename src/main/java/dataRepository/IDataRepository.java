package dataRepository;

import dataRepository.backend.IBackendAPI;
import dataRepository.database.IDatabaseDao;
import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.encryptedPreferences.IEncryptedSharedPref;

/**
 * Single access point to the app's data sources: preferences, encrypted session values, the local
 * database and the backend.
 */
public interface IDataRepository {

    ISharedPref getSharedPref();

    IEncryptedSharedPref getEncryptedSharedPref();

    IDatabaseDao getDatabase();

    /** A fresh backend client, so callbacks and headers set on it do not leak to other callers. */
    IBackendAPI getBackendAPI();

    /** Wipes the stored preferences and every local table. */
    void clearAll();
}
