/*
 * Builds every integrity check once from the shared dispatcher, check context and attempt tracker,
 * and hands them out as a list in a fixed order. Checks that need extra settings receive options
 * fetched from RuntimeInfoSource at construction. The screen-lock check exists only when
 * ScreenLock.create returns an instance, so the list can contain a null that callers must skip.
 */
package app.integrity;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ComponentRegistry {
    public final RootDetectionCheck tokenChecker;

    public final DebugCheck cacheChecker;

    public final StorageCheck storageChecker;

    public final SignatureCheck signatureChecker;

    public final CertificateCheck certChecker;

    public final EnvironmentCheck hashChecker;

    public final KeyStoreChecker keyChecker;

    public final DevelopmentSettingsProbe fileChecker;

    public final NetworkCheck timeChecker;

    public final ReflectiveProbe networkChecker;

    public final SessionEventRecorder sensorChecker;

    /**
     * Stays null when ScreenLock.create returns null.
     */
    public ScreenLockCheck optionalA = null;

    public StateCheckProbe optionalB = null;

    public ComponentRegistry(
            Context context,
            CheckContext checkContext,
            RequestDispatcher reporter,
            RuntimeInfoSource runtimeInfoSource,
            ConfigSource configSource,
            AttemptTracker attemptTracker) {
        ScreenLock screenLock = ScreenLock.create(context);

        tokenChecker = new RootDetectionCheck(reporter, checkContext, attemptTracker);
        cacheChecker = new DebugCheck(reporter, checkContext, attemptTracker);
        storageChecker = new StorageCheck(reporter, checkContext, attemptTracker);
        certChecker = new CertificateCheck(reporter, checkContext, attemptTracker);
        // The signature and environment checks each call getCheckOptions separately, while the key
        // checker uses getKeyOptions.
        signatureChecker = new SignatureCheck(reporter, checkContext, attemptTracker, runtimeInfoSource.getCheckOptions(), configSource);
        hashChecker = new EnvironmentCheck(reporter, checkContext, attemptTracker, runtimeInfoSource.getCheckOptions());
        sensorChecker = new SessionEventRecorder(reporter, context);
        keyChecker = new KeyStoreChecker(reporter, attemptTracker, context, runtimeInfoSource.getKeyOptions());
        optionalB = new StateCheckProbe(context, checkContext, attemptTracker);
        this.networkChecker = new ReflectiveProbe(reporter, attemptTracker);

        if (screenLock != null) {
            optionalA = new ScreenLockCheck(screenLock, checkContext, attemptTracker);
        }
        this.fileChecker = new DevelopmentSettingsProbe(reporter, attemptTracker);
        this.timeChecker = new NetworkCheck(reporter, attemptTracker);
    }

    /**
     * Returns a new list on each call, so callers may modify it. Callers run the checks in this
     * order, which starts with the signature check and differs from construction order.
     */
    public List<IntegrityCheck> getComponents() {
        return new ArrayList<>(Arrays.asList(
                signatureChecker,
                cacheChecker,
                hashChecker,
                storageChecker,
                tokenChecker,
                certChecker,
                networkChecker,
                optionalB,
                optionalA,
                keyChecker,
                sensorChecker,
                fileChecker,
                timeChecker
        ));
    }

}
