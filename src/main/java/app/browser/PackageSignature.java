/*
 * The PackageInfo constructor hashes each signing certificate with SHA-512 and encodes it as
 * URL-safe Base64 without line breaks, collecting the results in a set. The four-argument
 * constructor stores the given values as they are. equals and hashCode use the package name,
 * version name, custom-tab flag and signature set, so the same package listed with and without
 * custom tabs gives two unequal entries.
 */
package app.browser;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Helper class to wrap information about a package. This class is for informational purposes
 * only; application logic should be implemented in {@link PackageFilter}.
 */

public class PackageSignature {
    /**
     * The package name.
     */
    public final String packageName;

    /**
     * The signature for this package.
     */
    public final Set<String> signatures;

    /**
     * The version name of the package.
     */
    public final String versionName;

    // True for the entry added when the package also offers a Custom Tabs service.
    public final Boolean useCustomTab;

    public PackageSignature(PackageInfo packageInfo, boolean useCustomTab) {
        this(packageInfo.packageName, hashSignatures(packageInfo.signatures), packageInfo.versionName, useCustomTab);
    }

    public PackageSignature(String packageName, Set<String> hash, String versionName, boolean useCustomTab) {
        this.packageName = packageName;
        this.signatures = hash;
        this.versionName = versionName;
        // Autoboxing the primitive yields the shared Boolean.TRUE or Boolean.FALSE instance, so
        // the == in equals compares those instances.
        this.useCustomTab = useCustomTab;
    }

    public static String hashSignature(Signature signature) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-512");
            byte[] hash = digest.digest(signature.toByteArray());
            return Base64.encodeToString(hash, Base64.NO_WRAP | Base64.URL_SAFE);

        } catch (NoSuchAlgorithmException e) {
            // A missing SHA-512 provider becomes an unchecked exception.
            throw new IllegalStateException("Platform does not support" +
                    "SHA-512 hashing");
        }
    }

    public static Set<String> hashSignatures(Signature[] signatures) {
        // Identical certificates collapse to one entry, and an empty array gives an empty set.
        Set<String> hash = new HashSet<>();
        for (Signature signature : signatures) {
            hash.add(hashSignature(signature));
        }
        return hash;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if ((o != null) && (o instanceof PackageSignature)) {
            final PackageSignature other = (PackageSignature) o;

            // versionName may be null and is compared null-safely; packageName and signatures are
            // dereferenced directly.
            return packageName.equals(other.packageName) && Objects.equals(versionName, other.versionName) && useCustomTab == other.useCustomTab && signatures.equals(other.signatures);
        }

        return false;
    }

    @Override
    public int hashCode() {
        int result = packageName.hashCode();
        // Each field is folded in by multiplying the running value by 92_821 and adding the
        // field's hash; int overflow wraps around.
        result = result * 92_821 + Objects.hashCode(versionName);
        result = result * 92_821 + (useCustomTab ? 1 : 0);
        for (String signature : this.signatures) result = result * 92_821 + signature.hashCode();
        return result;
    }
}
