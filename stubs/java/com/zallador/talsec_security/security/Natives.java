// Stand-in for the renamed freeRASP runtime-protection engine (com.aheaditec.talsec_security.security.Natives): Java-level checks only, no native engine.
package com.zallador.talsec_security.security;

import android.content.Context;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Debug;
import android.util.Base64;
import android.util.Pair;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Every answer is measured on the device; nothing is assumed. A check that cannot be carried out
 * throws instead of answering "safe", and the signature/installer calls return what the device
 * reports, leaving the comparison with the expected values to the caller.
 */
public final class Natives {

    public static final Natives a = new Natives();

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/system/bin/.ext/su",
            "/system/usr/we-need-root/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
            "/su/bin/su", "/system/app/Superuser.apk", "/system/sd/xbin/su", "/vendor/bin/su"};

    private Natives() { }

    /**
     * The current signing certificate of this app: its SHA-256 digest (Base64, no wrap) and the
     * certificate itself. appHashes are the expected digests; the caller compares.
     */
    @SuppressWarnings("deprecation")
    public Pair<String, X509Certificate> a(Context context, String[] appHashes) {
        try {
            PackageManager pm = context.getPackageManager();
            Signature[] signatures;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                signatures = info.signingInfo.getApkContentsSigners();
            } else {
                signatures = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            }
            if (signatures == null || signatures.length == 0) {
                throw new IllegalStateException("no signing certificate");
            }
            byte[] der = signatures[0].toByteArray();
            X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(der));
            String digest = Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(der), Base64.NO_WRAP);
            return new Pair<>(digest, certificate);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("signing certificate unavailable", e);
        }
    }

    /** The package that installed this app ("" when the platform reports none, e.g. adb/sideload). */
    @SuppressWarnings("deprecation")
    public String d(Context context, String[] allowedPackages) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer == null ? "" : installer;
    }

    /** The store the app was installed from, as the platform records it ("" when none). */
    @SuppressWarnings("deprecation")
    public String e(Context context, String[] allowedStores) {
        String store = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                InstallSourceInfo source = context.getPackageManager().getInstallSourceInfo(context.getPackageName());
                store = source.getInstallingPackageName();
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException("own package not found", e);
            }
        } else {
            store = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        }
        return store == null ? "" : store;
    }

    /** Root: test-keys build or an su binary / Superuser app on the usual paths. */
    public Boolean h() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) return true;
        for (String path : SU_PATHS) {
            if (new File(path).exists()) return true;
        }
        return false;
    }

    /** Hooking: Xposed or Substrate loaded in this process, or Frida mapped into it. */
    public Boolean k() {
        for (String name : new String[]{"de.robv.android.xposed.XposedBridge", "com.saurik.substrate.MS$2"}) {
            try {
                Class.forName(name, false, Natives.class.getClassLoader());
                return true;
            } catch (ClassNotFoundException ignored) {
                // not present
            }
        }
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/maps"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String lower = line.toLowerCase(java.util.Locale.ROOT);
                if (lower.contains("frida") || lower.contains("xposed") || lower.contains("substrate")) return true;
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read the process memory map", e);
        }
        return false;
    }

    /** Debugger attached (JDWP) or waiting for one. */
    public Boolean l() {
        return Debug.isDebuggerConnected() || Debug.waitingForDebugger();
    }
}
