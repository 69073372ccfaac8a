/*
 * Takes a one-time snapshot of device state in its constructor, so each field is computed once and
 * most getters only return a stored value. Values come from platform APIs (biometrics, screen
 * lock, global settings, Play services, package manager, Build), from commands run through
 * CommandRunner, from reflective calls to static boolean methods and from the first line of a
 * file. Failures in these probes are turned into fallback strings or false rather than thrown.
 */
package app.integrity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.biometric.BiometricManager;

import com.google.android.gms.common.ConnectionResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

public class DeviceInfo4 {
    public final boolean adbEnabled;

    public final boolean gmsAvailable;

    public final boolean packageInstalled;

    public final String securityPatch;

    public final String buildFingerprint;

    public final String rootStatus;

    public final String procVersion;

    public final String emulatorStatus;

    public final String qemuStatus;

    public final String buildId;

    public final BuildInfo buildInfo;

    public final BiometricManager biometricManager;

    public final ScreenLock securityInfo;

    public final static String DEVICE_PROP = StringDecoder.decode("");

    public DeviceInfo4(Context context) {
        // Operator precedence groups this as (SDK 28 or newer and the first permission granted) or
        // (the second permission granted), so the second permission alone is enough on any
        // version.
        if (Build.VERSION.SDK_INT >= 28 && context.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            this.biometricManager = BiometricManager.from(context);
        } else {
            this.biometricManager = null;
        }
        // Every probe runs on the calling thread, with the command-based reads made one after
        // another through CommandRunner.
        securityInfo = ScreenLock.create(context);
        buildInfo = new BuildInfo(context);
        adbEnabled = isAdbEnabled(context);
        gmsAvailable = isGmsAvailable(context);
        packageInstalled = isPackageInstalled(context);
        securityPatch = readSecurityPatch();
        buildFingerprint = readBuildFingerprint();
        buildId = readBuildId();
        rootStatus = getRootStatus();
        procVersion = readProcVersion();
        emulatorStatus = readBooleanMethod(StringDecoder.decode(""));
        qemuStatus = readBooleanMethod(StringDecoder.decode(""));
    }

    public String getAdbEnabledString() {
        return String.valueOf(adbEnabled);
    }

    /**
     * Builds the text from a fresh BuildInfo.collect() on each call, unlike the other getters,
     * which return stored fields.
     */
    public String getSerialInfo() {
        return buildInfo.collect().toString();
    }

    /**
     * Returns the security patch level read from Build.VERSION.SECURITY_PATCH at construction.
     */
    public String getGmsStatus() {
        return securityPatch;
    }

    public String getProcVersion() {
        return procVersion;
    }

    /**
     * Returns the command output only when it is non-null and non-empty. A null or empty result,
     * or any exception from the command, falls through to decoding the local fallback value.
     */
    public final String readSystemProperty(String cmd) {
        String value = "";
        try {
            String result = CommandRunner.runCommand(cmd);
            if (result != null && !result.isEmpty()) {
                return result;
            }
            value = "";
        } catch (Exception e) {
            // keeps the initial fallback value
        }
        return StringDecoder.decode(value);
    }

    public String getBiometricStatus() {
        // Null here means the manager was never created because neither permission branch held. A
        // SecurityException from the query below also gives null.
        if (biometricManager == null) {
            return null;
        }
        try {
            // Only weak biometrics are queried. Success, none enrolled, and missing or unavailable
            // hardware each map to their own string, and any other code maps to the final default.
            final int auth_info = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK);
            if (auth_info == BiometricManager.BIOMETRIC_SUCCESS) {
                return StringDecoder.decode("");
            }
            if (auth_info == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                return StringDecoder.decode("");
            }
            if (auth_info == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE ||
                    auth_info == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE) {
                return StringDecoder.decode("");
            }

            return StringDecoder.decode("");
        }
        catch (SecurityException e) {
            return null;
        }
    }

    /**
     * Looks up a public no-argument method by name on a class whose name is decoded here, invokes
     * it with a null receiver and casts the result to boolean. Any Error or Exception, such as a
     * missing class or method or a non-boolean result, yields the decoded fallback string instead.
     */
    public final String readBooleanMethod(String name) {
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(""));
            final Method method = cls.getMethod(name);
            return String.valueOf((boolean)method.invoke(null));
        } catch (Error | Exception ignored) {
        }
        return StringDecoder.decode("");
    }

    public final int readAdbSetting(Context context) {
        // Reads an integer global setting, which defaults to 0 when it is absent.
        return Settings.Global.getInt(context.getContentResolver(),
                StringDecoder.decode(""), 0);
    }

    public final boolean isAdbEnabled(Context context) {
        // Only the value 1 counts as enabled; 0, the default, or any other number gives false.
        return readAdbSetting(context) == 1;
    }

    public final boolean isGmsAvailable(Context context) {
        // True only for ConnectionResult.SUCCESS. Any other status, such as a missing or outdated
        // Play services install, gives false.
        return com.google.android.gms.common.GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    public final boolean isPackageInstalled(Context context) {
        // A null context and a package the package manager cannot find both yield false.
        if (context == null) return false;
        try {
            PackageInfo pkg = context.getPackageManager().getPackageInfo(StringDecoder.decode(""), PackageManager.GET_META_DATA);
            return pkg != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public final String readSecurityPatch() {
        return (Build.VERSION.SECURITY_PATCH);
    }

    public final String readBuildFingerprint() {
        return readSystemProperty(StringDecoder.decode(""));
    }

    public final String readBuildId() {
        return readSystemProperty(StringDecoder.decode(""));
    }

    public final String getRootStatus() {
        return readSystemProperty(StringDecoder.decode(""));
    }

    public final String readProcVersion() {
        // Only the first line of the file is examined, and each outcome maps to its own string. An
        // empty file gives one result. The two substring tests run in order, so the first match
        // wins, and a line matching neither gives a default. An IOException, such as a missing or
        // unreadable file, gives yet another result.
        File procVersion = new File(StringDecoder.decode(""));

        try (BufferedReader testReader2 = new BufferedReader(new FileReader(procVersion))) {
            String value = testReader2.readLine();
            if (value == null) {
                return StringDecoder.xorDecode(StringDecoder.hexToBytes(""));
            }
            else if (value.contains(StringDecoder.xorDecode(StringDecoder.hexToBytes("")))) {
                return StringDecoder.xorDecode(StringDecoder.hexToBytes(""));
            }
            else if (value.contains(StringDecoder.xorDecode(StringDecoder.hexToBytes("")))) {
                return StringDecoder.xorDecode(StringDecoder.hexToBytes(""));
            }
            return StringDecoder.xorDecode(StringDecoder.hexToBytes(""));
        } catch (IOException e) {
            return StringDecoder.xorDecode(StringDecoder.hexToBytes(""));
        }
    }

    /**
     * Returns the Play services availability computed at construction.
     */
    public boolean isEmulator() {
        return gmsAvailable;
    }

    /**
     * Returns whether the probed package was found at construction.
     */
    public boolean isQemu() {
        return packageInstalled;
    }

    public String getEmulatorStatus() {
        return emulatorStatus;
    }

    public String getQemuStatus() {
        return qemuStatus;
    }

    public String getSecurityInfo() {
        // Without a ScreenLock instance a distinct string is returned, separate from the secure
        // and non-secure cases.
        if (securityInfo == null) {
            return StringDecoder.decode("");
        }
        return StringDecoder.decode(securityInfo.isSecure() ? "" : "");
    }

    public String getSecurityPatch() {
        // Returns the command output stored by getRootStatus at construction.
        return rootStatus;
    }

    public String getBuildFingerprint() { return this.buildFingerprint; }

    public String getBuildIdValue() {
        return buildId;
    }
}
