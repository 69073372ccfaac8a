package app.integrity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.Pair;

import app.util.ByteWiper;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

/**
 * Checks the app's own signing certificates, its package name and installer-related packages, then
 * reports one CheckResult. execute calls runSignatureCheck, which runs collectResult inside safely
 * and hands the outcome to reportResult. Signature digests are compared as Base64 strings against
 * config.getUrls(). config.getPaths() serves both as the expected package names and as the list
 * searched for blocked packages. Findings are recorded through the inherited addTag, addKeyValue,
 * addList and addCertificate(s) calls, so a failed check usually leaves a reason behind.
 */
public final class SignatureCheck extends AbstractIntervalReport {
    public final ModuleInfo config;

    public final ConfigSource provider;


    public SignatureCheck(CheckConfig checkConfig, CheckContext reportContext, AttemptTracker reporter, ModuleInfo config, ConfigSource provider) {
        super(checkConfig, reportContext, reporter);
        this.config = config;

        this.provider = provider;
    }

    /**
     * True only below API 26 (O), and only when the global setting read by getAdbEnabled equals 1;
     * on newer releases it is always false.
     */
    public final boolean isAdbEnabledLegacy(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O && isDeveloperMode(context);
    }

    public static byte[] sha256(byte[] data) throws CodedException {
        try {
            // NoSuchAlgorithmException is rethrown as CodedException -8884, so callers handle a
            // single checked type.
            return MessageDigest.getInstance(StringDecoder.decode("0F7CBA2FAE3231")).digest(data);
        }catch(NoSuchAlgorithmException e){
            throw new CodedException(-8884, StringDecoder.decode("1946896DEE2770D0023E3157D69AFEDC16F32A3CD0D0071B5C"), e);
        }
    }

    public final String hashSignature(Signature sig) throws CodedException {
        byte[] hash = sha256(sig.toByteArray());
        // NO_WRAP keeps the Base64 text on one line, so it can be compared with the accepted
        // strings by exact equals. The digest array is wiped after encoding; the returned String
        // does not depend on it.
        String result = Base64.encodeToString(hash, Base64.NO_WRAP);
        ByteWiper.wipe(hash);
        return result;
    }

    public final int getAdbEnabled(Context context) {
        // Returns 0 when the setting is absent, so isDeveloperMode reads a missing value as off.
        return Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode("355A8876FD6B6BE7053D3A28D39AFFDF1AE9127DC4C100"), 0);
    }

    @Override
    public void execute(Context context) {
        runSignatureCheck(context);
    }

    /**
     * Wraps isTrustedHash so that a hashing failure is tagged with its message and treated as
     * untrusted instead of propagating.
     */
    public final boolean isTrustedSignature(Signature signature) {
        boolean ret = false;
        try {
            ret = isTrustedHash(signature);
        } catch (CodedException c) {
            addTag(StringDecoder.decode("3D448B4BF27362DF193B200EFD93E8D714D83F6EDBC3"), c.getMessage());

        }
        return ret;
    }

    /**
     * Strict match: each hash must equal some accepted string. For hashes [A, B] and accepted [A],
     * this returns false while anySignerTrusted returns true. An empty list returns true, which is
     * why callers reject empty signer arrays first.
     */
    public final boolean allSignersTrusted(List<String> hashes) {
        for (String hash : hashes) {
            boolean matched = false;
            for (String accepted : config.getUrls()) {
                if (hash.equals(accepted)) {
                    matched = true;
                    break;
                }
            }
            if (!matched) return false;
        }
        return true;
    }

    /**
     * Keeps the order of the array; the first digest failure aborts the whole list.
     */
    public final List<String> hashSignatures(Signature[] signatures) throws CodedException {
        List<String> hashes = new ArrayList<>();
        for (Signature s : signatures) {
            String hash = hashSignature(s);
            hashes.add(hash);
        }
        return hashes;
    }

    public final PackageInfo getPackageInfo(Context context, int flags) throws PackageManager.NameNotFoundException {
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        return packageManager.getPackageInfo(packageName, flags);
    }

    public final Signature[] fetchSignatures(Context context) throws PackageManager.NameNotFoundException {
        return getPackageInfo(context, PackageManager.GET_SIGNATURES).signatures;
    }

    /**
     * A missing package yields an empty array instead of an exception, which checkSignatures then
     * tags as having no signatures.
     */
    public final Signature[] getSignatures(Context context) {
        Signature[] signatures = new Signature[0];
        try {
            signatures = fetchSignatures(context);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return signatures;
    }

    public final boolean anySignerTrusted(List<String> hashes) {
        for (String hash : hashes) {
            for (String accepted : config.getUrls()) {
                if (hash.equals(accepted)) return true;
            }
        }
        return false;
    }

    /**
     * Records the hash list first, then adds the certificates in one call, and only after every
     * signature has parsed. Any exception stops the method and its message is stored instead.
     */
    public final void reportSignatures(Signature[] signatures, List<String> hashes) {
        try {
            addList(StringDecoder.decode("355A8D63F06E63EB02353A16CA8EFFD13BF42A79C7C53F130182"), hashes);
            List<X509Certificate> certs = new ArrayList<>();
            for (Signature sig : signatures) {
                certs.add(toCertificate(sig));
            }
            addCertificates(StringDecoder.xorDecode(StringDecoder.hexToBytes("355A8D63F06E63FB0E20201ED892EED50BF80472D2DE3F130182")), certs);
        } catch (Exception ex) {
            addKeyValue(StringDecoder.decode("3D448B4BF27362DF193B200EFD93E8D714D83F6EDBC3"), ex.getMessage());
        }
    }

    /**
     * Parses the signature's encoded bytes with a CertificateFactory for the decoded type name and
     * casts the result to X509Certificate.
     */
    public static X509Certificate toCertificate(Signature signature) throws CertificateException {
        CertificateFactory cf = CertificateFactory.getInstance(StringDecoder.decode("0401CB3B"));
        return (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(signature.toByteArray()));
    }

    /**
     * Used below API 28: every signer from GET_SIGNATURES must be accepted. A null or empty array
     * is recorded and fails; a mismatch records all hashes and certificates through
     * reportSignatures.
     */
    public final boolean checkSignaturesLegacy(Context context) throws PackageManager.NameNotFoundException {
        Signature[] signatures = getPackageInfo(context, PackageManager.GET_SIGNATURES).signatures;
        if (signatures == null || signatures.length == 0) {
            addKeyValue(StringDecoder.decode("3D448B4BF27362DF193B200EFD93E8D714D83F6EDBC3"), StringDecoder.xorDecode(StringDecoder.hexToBytes("095A9A60F06227CC04722612CA89E4D109F86D6FDDD61D1B0683453DB6")));
            return false;
        }
        try {
            List<String> allHashes = hashSignatures(signatures);
            if (!allSignersTrusted(allHashes)) {
                reportSignatures(signatures, allHashes);
                return false;
            }
        } catch (CodedException e) {
            addKeyValue(StringDecoder.decode("3D448B4BF27362DF193B200EFD93E8D714D83F6EDBC3"), e.getMessage());
            return false;
        }
        return true;
    }

    public final boolean checkSigningInfo(Context context) throws PackageManager.NameNotFoundException {
        SigningInfo info = getPackageInfo(context, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
        // With several current signers, every one must be accepted. With a single signer the
        // rotation history is searched instead and one accepted entry is enough, so a key rotated
        // from an accepted certificate still passes.
        if (info.hasMultipleSigners()) {
            Signature[] signatures = info.getApkContentsSigners();
            if (signatures == null || signatures.length == 0) {
                addKeyValue(StringDecoder.decode("3D448B4BF27362DF193B200EFD93E8D714D83F6EDBC3"), StringDecoder.xorDecode(StringDecoder.hexToBytes("095A9A60F06227CC04722612CA89E4D109F86D71C1DD0713029A5278EBC103DD3946882C")));
                return false;
            }
            try {
                List<String> allHashes = hashSignatures(signatures);
                if (!allSignersTrusted(allHashes)) {
                    reportSignatures(signatures, allHashes);
                    return false;
                }
            } catch (CodedException e) {
                addKeyValue(StringDecoder.decode("3D448B4BF27362DF193B200EFD93E8D714D83F6EDBC3"), e.getMessage());
                return false;
            }
            return true;
        } else {

            // getSigningCertificateHistory lists the current certificate together with the earlier
            // ones from key rotation.
            Signature[] signatures = info.getSigningCertificateHistory();
            if (signatures == null || signatures.length == 0) {
                addKeyValue(StringDecoder.decode("3D448B4BF27362DF193B200EFD93E8D714D83F6EDBC3"),
                        StringDecoder.xorDecode(StringDecoder.hexToBytes("095A9A60F06227CC04722612CA89E4D109F86D7FD1C30713149F5439ECCD44DB35478F6DEE7E29"))
                );
                return false;
            }
            try {
                List<String> allHashes = hashSignatures(signatures);
                if (!anySignerTrusted(allHashes)) {
                    reportSignatures(signatures, allHashes);
                    return false;
                }
            } catch (CodedException e) {
                addKeyValue(StringDecoder.decode("3D448B4BF27362DF193B200EFD93E8D714D83F6EDBC3"), e.getMessage());
                return false;
            }
            return true;
        }
    }

    public final Boolean verifySignatures(Context context) {
        try {
            // API 28 and up use SigningInfo; older releases fall back to GET_SIGNATURES data. A
            // missing package is recorded and returns FALSE.
            boolean result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    ? checkSigningInfo(context)
                    : checkSignaturesLegacy(context);
            return result;
        } catch (PackageManager.NameNotFoundException e) {
            addKeyValue(StringDecoder.decode("3D448B4BF27362DF193B200EFD93E8D714D83F6EDBC3"), e.getMessage());
            return Boolean.FALSE;
        }
    }

    public final boolean isDeveloperMode(Context context) {
        return getAdbEnabled(context) == 1;
    }


    public final boolean isTrustedHash(Signature signature) throws CodedException {
        String hash = hashSignature(signature);
        for (String trusted : config.getUrls()) {
            if (trusted.equals(hash)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A non-null name from PackageUtils.findBlockedPackage over config.getPaths() is tagged and
     * makes this return true.
     */
    public final boolean checkBlockedInstaller(Context context) {
        String blockedPkg = PackageUtils.findBlockedPackage(context, config.getPaths());
        if (blockedPkg != null) {
            addTag(StringDecoder.decode("355A986DEE7562DB1F023514D59AEAD131FC2079FAD007130493"), blockedPkg);
            return true;
        }
        return false;
    }

    /**
     * Any non-null flag from the ConfigSource is tagged and counts as true, whatever its content.
     */
    public final boolean hasFlagFromManager() {
        String flag = provider.getManagerFlag();
        if (flag != null) {
            addTag(StringDecoder.decode("2F50904BF27362DF193B200EFD94E0C40DF22075C7D417"), flag);
        }
        return flag != null;
    }

    /**
     * Returns true when the name is not among config.getPaths(), and records the context's package
     * name. For paths [a.b] and the name a.b, it returns false and adds no tag.
     */
    public final boolean checkPackageName(Context context, String packageName) {
        boolean nameExpected = false;
        for (String path : config.getPaths()) {
            if (path.equals(packageName)) {
                nameExpected = true;
                break;
            }
        }
        if (!nameExpected) {
            addTag(StringDecoder.decode("355A986DEE7562DB1F023514D59AEAD131FC2079"), context.getPackageName());
        }
        return !nameExpected;
    }

    public final boolean checkTrustedInstaller(Context context) {
        // Only the Pair's presence decides the result. Its first value is tagged when non-null,
        // and a null first still yields true.
        Pair<String, String> trustedPkg = PackageUtils.findTrustedPackage(context, config.getUrls());
        boolean trusted = trustedPkg != null;
        if (trusted && trustedPkg.first != null) {
            addTag(StringDecoder.decode("3455884BF27166D40236071ED995ECC00AEF2858DDD6160906B8562CF1DE01"), trustedPkg.first);
        }
        return trusted;
    }

    private CheckResult collectResult(Context context) {
        // setCountEnabled and setIntervalEnabled are set from the first two findings, before the
        // remaining checks run.
        setCountEnabled(isAdbEnabledLegacy(context));
        Signature[] signatures = getSignatures(context);
        boolean signatureIssue = checkSignatures(signatures);
        setIntervalEnabled(signatureIssue);

        // The non-short-circuit | makes checkPackageName run and record its tag even when a
        // signature issue was already found.
        boolean unknown = signatureIssue | checkPackageName(context, context.getPackageName());
        boolean abnormal = checkBlockedInstaller(context);
        boolean modified = checkTrustedInstaller(context);

        // Again | rather than ||, so hasFlagFromManager always runs; abnormal is true if any of
        // the three installer-related checks fired.
        abnormal |= modified | hasFlagFromManager();

        Boolean success = verifySignatures(context);
        // The first two flags are inverted so that the CheckResult holds pass values, while
        // success comes straight from verifySignatures.
        return new CheckResult(!unknown, !abnormal, success);
    }

    // Returns true when the signatures are missing, multiple or not trusted
    public final boolean checkSignatures(Signature[] signatures) {
        String formatterId;
        String details;


        // Zero signatures and several signatures are each tagged with a fixed reason. A single
        // signature passes only when its hash is in config.getUrls().
        if (signatures.length == 0) {

            formatterId = StringDecoder.decode("3D448B4BF27362DF193B200EFD93E8D714D83F6EDBC3");
            details = StringDecoder.xorDecode(StringDecoder.hexToBytes("095A9A60F06227CC04722612CA89E4D109F86D6FDDD61D1B0683453DB6"));
        } else if (signatures.length != 1) {

            formatterId = StringDecoder.decode("3455884FE96B73D11B3E3124D79CE3D50BE83F79C7");
            details = StringDecoder.xorDecode(StringDecoder.hexToBytes("28468E67"));
        } else {

            if (isTrustedSignature(signatures[0])) return false;//-- signature known

            // For an untrusted single signature, its hash and certificate are recorded. A parse or
            // hash failure is tagged instead, and the result is true either way.
            try {

                addTag(StringDecoder.decode("3455884BF27166D40236071ED995ECC00AEF2858DDD6160906"), hashSignature(signatures[0]));
                addCertificate(StringDecoder.xorDecode(StringDecoder.hexToBytes("3F518976F5616EDB0A26313ED09DE2")),toCertificate(signatures[0]));

            } catch (Exception exception) {
                addTag(StringDecoder.decode("3D448B4BF27362DF193B200EFD93E8D714D83F6EDBC3"), exception.getMessage());
            }
            return true;
        }
        addTag(formatterId, details);
        return true;
    }

    public void runSignatureCheck(Context context) {
        // collectResult runs inside safely, and what safely returns is what reportResult receives.
        CheckResult result = safely(() -> collectResult(context));
        reportResult(result);
    }
}
