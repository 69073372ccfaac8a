/*
 * Abstract base for backend API classes: after the Retrofit factory superclass is set up from the
 * same builder, it copies the builder's Context and the plain and encrypted preference stores into
 * protected fields that subclasses share.
 */
package dataRepository.backend;

import android.content.Context;

import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.SharedPref;
import dataRepository.preferences.encryptedPreferences.IEncryptedSharedPref;

abstract class BackendAPIUtils extends RetrofitFactory {
    protected final Context mContext;

    /**
     * Starts at 100 and is protected, so subclasses can read or overwrite it.
     */
    protected int responseCode = 100;

    private final BackendAPI.Builder mBackendAPIBuilder;

    protected final ISharedPref mSharedPref;
    protected final IEncryptedSharedPref mEncryptedSharedPref;

    BackendAPIUtils(BackendAPI.Builder backendAPIBuilder) {
        super(backendAPIBuilder);

        mBackendAPIBuilder = backendAPIBuilder;
        mContext = backendAPIBuilder.getContext();
        mSharedPref = SharedPref.getInstance(mContext);
        mEncryptedSharedPref = SharedPref.getEncryptedInstance(mContext);
    }

}
