/*
 * Runs a batch of device-tampering probes and folds their outcomes into one ProbeResult that is
 * handed to the base class. performScan wraps runAllChecks in runGuarded and passes what it
 * returns to applyResult. runAllChecks ORs each probe's boolean into one of three groups
 * (suspicious, critical, severe), and the result stores each group negated. A probe that hits
 * records the finding through the inherited addTag or addKeyValue before returning true, and most
 * probes stop at their first hit. reportNames, read once at construction, decides whether real
 * package, process or path names go into those records or a fixed decoded placeholder.
 */
package app.integrity;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Detection strategy that identifies whether the device has been tampered with.
 * Runs a set of checks across file system paths, system properties,
 * running processes and installed packages.
 */
public class RootDetectionCheck extends SensorProbeB {

    /**
     * Taken from the tracker's attempts at construction and may be null; null skips the
     * version-gated package probe in runAllChecks.
     */
    public final Integer apiLevel;
    /**
     * When false, the package, process and usage probes record a fixed decoded placeholder instead
     * of the matched name, and checkSystemProperties records only the command without the matched
     * pattern.
     */
    public final boolean reportNames;

    /**
     * Both fields are read once here, so later changes in config or tracker do not reach an
     * existing instance.
     */
    public RootDetectionCheck(RequestDispatcher config, ProbeStore store, AttemptTracker tracker) {
        super(config, store, tracker);
        this.apiLevel = tracker.getAttempts().getApiLevel();
        this.reportNames = config.isEnabled();
    }

    @Override
    public void runCheck(Context context) {
        // The probes run through performScan, which adds the runGuarded wrapper and the hand-off
        // to applyResult.
        performScan(context);
    }

    /**
     * Every probe in a group runs even after an earlier one returned true, because |= does not
     * short-circuit, so each hit leaves its own tag. For example, if only checkDangerousFiles
     * hits, the result is ProbeResult(false, true, true).
     */
    private ProbeResult runAllChecks(Context context, PackageManager packageManager) {
        boolean suspicious = false;

        suspicious |= checkTestKeys();
        suspicious |= checkSuspiciousLibraries(context);
        suspicious |= checkPropertyValue(StringDecoder.decode("2E5BD571F96472CA0E"),
                StringDecoder.xorDecode(StringDecoder.hexToBytes("6C")));
        suspicious |= checkDangerousFiles();
        suspicious |= checkSuFiles();
        suspicious |= checkSuFilesEnv();

        // The null test must come first: comparing a null Integer with == 2 unboxes it and would
        // throw. Only api levels 2 and 3 run this extra probe.
        if (apiLevel != null && (apiLevel == 2 || apiLevel == 3)) {
            suspicious |= checkPackage(StringDecoder.xorDecode(StringDecoder.hexToBytes("2F41")));
        }

        suspicious |= checkSystemFileAbsent();
        suspicious |= checkWritableSystemPaths();
        suspicious |= checkRunningProcesses(context, false);
        suspicious |= checkSystemProperties(false);
        suspicious |= checkInstalledPackages(packageManager, false);
        suspicious |= checkUsageStats(context, false);

        // Whether this block runs depends on StringUtils.isEqual between the literal and what
        // StringDecoder returns for the same hex; the same test also gates the two severe blocks
        // below.
        if (StringUtils.isEqual("3E55886BFF", StringDecoder.xorDecode(StringDecoder.hexToBytes("3E55886BFF")))) {
            suspicious |= checkHookingApps(packageManager);
        }

        // Critical group: the native flag, the command lookup over SIGNED_HEADERS prefixes, and
        // the property comparisons of checkRootManagementApps.
        boolean critical = false;
        critical |= checkNativeRootFlag();
        critical |= checkPackageInPaths(StringDecoder.xorDecode(StringDecoder.hexToBytes("2F41")));
        critical |= checkRootManagementApps();

        boolean severe = false;
        if (StringUtils.isEqual("3E55886BFF", StringDecoder.xorDecode(StringDecoder.hexToBytes("3E55886BFF")))) {
            severe |= checkFileInPaths(StringDecoder.xorDecode(StringDecoder.hexToBytes("3E41887BFE687F")));
            severe |= checkPackage(StringDecoder.xorDecode(StringDecoder.hexToBytes("3E41887BFE687F")));
            severe |= checkPackageInPaths(StringDecoder.xorDecode(StringDecoder.hexToBytes("3E41887BFE687F")));
            severe |= checkUserBuild();
        }

        if (StringUtils.isEqual("3E55886BFF", StringDecoder.xorDecode(StringDecoder.hexToBytes("3E55886BFF")))) {
            severe |= checkDeprecatedHook();
        }

        // Each flag is negated, so a true field in ProbeResult means no probe in that group hit.
        return new ProbeResult(!suspicious, !critical, !severe);
    }

    // --- Individual detection methods ---

    public final boolean checkTestKeys() {
        String tags = Build.TAGS;
        // Build.TAGS can be null, and a null value counts as no hit rather than throwing.
        boolean found = tags != null && tags.contains(StringDecoder.decode("28518876B16C62C118"));
        if (found) addTag(StringDecoder.decode("3D469E56F97473F30E2B2732D09AEFD81AF9"), tags);
        return found;
    }

    /**
     * criticalMode chooses between FieldNames.EMPTY_STRINGS recorded via addKeyValue and
     * FieldNames.SEARCH_TERMS recorded via addTag. runAllChecks only passes false. The first
     * installed package ends the search.
     */
    public final boolean checkInstalledPackages(PackageManager pm, boolean criticalMode) {
        String tagName = StringDecoder.decode("34558850F36873D105350416DD90ECD31AEE0472C7C512161E9353");
        if (criticalMode) {
            for (String pkg : FieldNames.EMPTY_STRINGS) {
                try {
                    // Returning without NameNotFoundException is the presence test; the
                    // ApplicationInfo itself is discarded, and absent packages fall through to the
                    // next name.
                    pm.getApplicationInfo(pkg, 0);
                    addKeyValue(tagName, !reportNames ? StringDecoder.xorDecode(StringDecoder.hexToBytes("28468E67")) : pkg);
                    return true;
                } catch (PackageManager.NameNotFoundException ignored) {}
            }
        } else {
            for (String pkg : FieldNames.SEARCH_TERMS) {
                try {
                    pm.getApplicationInfo(pkg, 0);
                    addTag(tagName, !reportNames ? StringDecoder.xorDecode(StringDecoder.hexToBytes("28468E67")) : pkg);
                    return true;
                } catch (PackageManager.NameNotFoundException ignored) {}
            }
        }
        return false;
    }

    public final boolean checkRunningProcesses(Context context, boolean criticalMode) {
        String groupName = StringDecoder.decode("3547A977F2696ED60C012127CC94EED10CEE286FF5D20713049F4321D5C90AD23B5189");
        ActivityManager am = (ActivityManager) context.getSystemService(
                StringDecoder.xorDecode(StringDecoder.hexToBytes("3D578F6BEA6E73C1")));
        // A missing service or a null process list yields false instead of throwing.
        if (am == null) return false;
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) return false;

        for (ActivityManager.RunningAppProcessInfo proc : processes) {
            String procName = proc.processName;
            // Processes without a name are skipped so that contains() is never called on null.
            if (procName == null) continue;

            if (criticalMode) {
                for (String pattern : FieldNames.EMPTY_STRINGS) {
                    if (procName.contains(pattern)) {
                        addKeyValue(groupName, !reportNames ? StringDecoder.xorDecode(StringDecoder.hexToBytes("28468E67")) : procName);
                        return true;
                    }
                }
            } else {
                for (String pattern : FieldNames.SEARCH_TERMS) {
                    if (procName.contains(pattern)) {
                        addTag(groupName, !reportNames ? StringDecoder.xorDecode(StringDecoder.hexToBytes("28468E67")) : procName);
                        return true;
                    }
                }
                // In non-critical mode one extra decoded substring is tried after all
                // SEARCH_TERMS. The process loop continues only if neither matched.
                if (procName.contains(StringDecoder.xorDecode(StringDecoder.hexToBytes("31559C6BEF6C")))) {
                    addTag(groupName, !reportNames ? StringDecoder.xorDecode(StringDecoder.hexToBytes("28468E67")) : procName);
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean checkSystemProperties(boolean criticalMode) {
        String groupName = StringDecoder.decode("3547A977F2696ED60C012127CC94EED10CEE286FE4E2");
        // Each of the three decoded commands runs through CommandRunner.runCommandSafely. A null
        // output skips to the next command, and the first output containing a pattern ends the
        // scan.
        String[] cmds = {
            StringDecoder.xorDecode(StringDecoder.hexToBytes("2C47")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("2C47DB2FDD")),
            StringDecoder.xorDecode(StringDecoder.hexToBytes("2C47DB2FF9"))
        };
        for (String cmd : cmds) {
            String out = CommandRunner.runCommandSafely(cmd);
            if (out != null) {
                if (criticalMode) {
                    for (String pattern : FieldNames.EMPTY_STRINGS) {
                        if (out.contains(pattern)) {
                            // With reportNames the record is cmd, a decoded separator, then the
                            // matched pattern; without it, just cmd.
                            addKeyValue(groupName, reportNames ? cmd + StringDecoder.xorDecode(StringDecoder.hexToBytes("7C")) + pattern : cmd);
                            return true;
                        }
                    }
                } else {
                    for (String pattern : FieldNames.SEARCH_TERMS) {
                        if (out.contains(pattern)) {
                            addTag(groupName, reportNames ? cmd + StringDecoder.xorDecode(StringDecoder.hexToBytes("7C")) + pattern : cmd);
                            return true;
                        }
                    }
                    if (out.contains(StringDecoder.xorDecode(StringDecoder.hexToBytes("31559C6BEF6C")))) {
                        addTag(groupName, reportNames ? cmd + StringDecoder.xorDecode(StringDecoder.hexToBytes("7C")) + StringDecoder.xorDecode(StringDecoder.hexToBytes("31559C6BEF6C")) : cmd);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final boolean checkDangerousFiles() {
        // The first existing path in FieldNames.COLUMN_KEYS is recorded and ends the loop. Later
        // paths are not checked.
        for (String path : FieldNames.COLUMN_KEYS) {
            if (new File(path).exists()) {
                addTag(StringDecoder.decode("3D469E44F56B62CB3B203104DB95F9"), path);
                return true;
            }
        }
        return false;
    }

    public final boolean checkPropertyValue(String key, String expectedValue) {
        // The decoded command prefix is joined directly to key, and the output must equal
        // expectedValue exactly. Unlike checkUserBuild there is no trim, so any extra whitespace
        // in the output means no match.
        String result = CommandRunner.runCommandSafely(StringDecoder.decode("3B518F72EE687798") + key);
        boolean found = result != null && result.equals(expectedValue);
        if (found) {
            addTag(StringDecoder.xorDecode(StringDecoder.hexToBytes("3547A87BEF7362D53B203B07DB89F9CD3AEC387DD8E51C")),
                    key + StringDecoder.xorDecode(StringDecoder.hexToBytes("7C0EDB")) + expectedValue);
        }
        return found;
    }

    public final boolean checkSuFiles() {
        // checkFileInPaths records its own tag, so this loop adds none. It stops at the first name
        // found under any EVENT_FIELDS directory.
        for (String name : FieldNames.ATTRIBUTE_NAMES) {
            if (checkFileInPaths(name)) return true;
        }
        return false;
    }

    public final boolean checkSystemFileAbsent() {
        // The hit here is the absence of the fixed path, not its presence.
        boolean found = !(new File(StringDecoder.decode("73518F61B37462DB1E203D03C7D4E2C01EFE286EC0C25D001B86")).exists());
        if (found) {
            addTag(StringDecoder.xorDecode(StringDecoder.hexToBytes("3547B476FD4462CA1F3B321EDD9AF9D132F43E6FDDDF14")),
                    StringDecoder.xorDecode(StringDecoder.hexToBytes("73518F61B37462DB1E203D03C7D4E2C01EFE286EC0C25D001B86")));
        }
        return found;
    }

    public final boolean checkWritableSystemPaths() {
        // File.canWrite is false for a path that does not exist, so only existing writable entries
        // of FieldNames.PARAM_KEYS count.
        for (String path : FieldNames.PARAM_KEYS) {
            File f = new File(path);
            if (f.canWrite()) {
                addTag(StringDecoder.decode("3D469E44F36B63DD19210305D78FECD613F8"), path);
                return true;
            }
        }
        return false;
    }

    public final boolean checkPackageInPaths(String name) {
        for (String dir : FieldNames.SIGNED_HEADERS) {
            // Any non-null output counts as found, whatever its content. The first SIGNED_HEADERS
            // prefix that yields output is recorded with the full command string.
            String result = CommandRunner.runCommandSafely(dir + StringDecoder.decode("7C") + name);
            if (result != null) {
                addTag(StringDecoder.xorDecode(StringDecoder.hexToBytes("3F559547E46264CD1F371718D396ECDA1BC83E75DAD624121B955F")),
                        dir + StringDecoder.xorDecode(StringDecoder.hexToBytes("7C")) + name);
                return true;
            }
        }
        return false;
    }

    public final boolean checkFileInPaths(String name) {
        for (String dir : FieldNames.EVENT_FIELDS) {
            // dir and name are joined by plain concatenation, so each EVENT_FIELDS entry needs its
            // trailing separator: "/a/" + "x" gives "/a/x", while "/a" + "x" gives "/ax".
            if (new File(dir + name).exists()) {
                addTag(StringDecoder.decode("3D469E40F56966CA02372727CC9EFED111E9"), dir + name);
                return true;
            }
        }
        return false;
    }

    public final boolean checkNativeRootFlag() {
        // The decision comes entirely from NativeRootChecks; the record carries a fixed decoded
        // value rather than any detail.
        if (NativeRootChecks.isNativeRooted()) {
            addTag(StringDecoder.decode("2E5B9476D26673D11D37"),
                    StringDecoder.xorDecode(StringDecoder.hexToBytes("28468E67")));
            return true;
        }
        return false;
    }

    public final boolean checkRootManagementApps() {
        // The || chain stops at the first matching property, so at most one tag is added. The
        // first three keys share one expected value, and the fourth is compared with a different
        // one.
        return checkPropertyValue(
                StringDecoder.decode("355A9276B27471DB453F3510D788E6EB0FFB3E"),
                StringDecoder.xorDecode(StringDecoder.hexToBytes("2F409472EC6263")))
            || checkPropertyValue(
                StringDecoder.xorDecode(StringDecoder.hexToBytes("355A9276B27471DB453F3510D788E6EB0FFB3E78")),
                StringDecoder.xorDecode(StringDecoder.hexToBytes("2F409472EC6263")))
            || checkPropertyValue(
                StringDecoder.xorDecode(StringDecoder.hexToBytes("355A9276B27471DB453F3510D788E6EB0CF83F6ADDD216")),
                StringDecoder.xorDecode(StringDecoder.hexToBytes("2F409472EC6263")))
            || checkPropertyValue(
                StringDecoder.xorDecode(StringDecoder.hexToBytes("2C518971F57473960633331ECD90A3DC16F928")),
                StringDecoder.xorDecode(StringDecoder.hexToBytes("6D")));
    }

    public final boolean checkUserBuild() {
        String result = CommandRunner.runCommandSafely(
                StringDecoder.decode("3B518F72EE687798193D7A13DB99F8D318FC2F70D1"));
        // The output is trimmed before comparison, so a trailing newline from the command does not
        // prevent a match.
        if (result != null && StringUtils.isEqual("6D", result.trim())) {
            addTag(StringDecoder.xorDecode(StringDecoder.hexToBytes("3F5C9E61F75775D71B372603C7BFE8D60AFA2A7DD6DD16")),
                    StringDecoder.xorDecode(StringDecoder.hexToBytes("28468E67")));
            return true;
        }
        return false;
    }

    public final boolean checkSuFilesEnv() {
        // An environment variable is split on a decoded separator, and each directory is tested
        // for a fixed decoded file name. The first directory containing it is recorded.
        String pathEnv = System.getenv(StringDecoder.decode("0C75AF4A"));
        for (String dir : pathEnv.split(StringDecoder.xorDecode(StringDecoder.hexToBytes("66")))) {
            if (new File(dir, StringDecoder.xorDecode(StringDecoder.hexToBytes("2F41"))).exists()) {
                addTag(StringDecoder.xorDecode(StringDecoder.hexToBytes("3547A877D36957D91F3A")), dir);
                return true;
            }
        }
        return false;
    }

    public final boolean checkDeprecatedHook() {
        // Returns false and adds no tag, so it never changes the severe flag.
        return false;
    }

    /**
     * Flags a non-system launchable app that matches a fixed fingerprint: exactly 2 activities, 2
     * services, 1 receiver and 1 provider; requested permissions covering all nine required names;
     * and an APK size of 20–40 KB or 9216–20480 KB. The first such package ends the search.
     */
    public final boolean checkHookingApps(PackageManager pm) {
        List<ResolveInfo> launchers;
        try {
            Intent intent = new Intent(
                    StringDecoder.decode("3D5A9F70F36E6396023C2012D08FA3D51CE92473DA9F3E3B3BB8"));
            // MATCH_ALL widens the query beyond default-category matches. A failing query or a
            // null list returns false before any package is inspected.
            launchers = pm.queryIntentActivities(intent, PackageManager.MATCH_ALL);
            if (launchers == null) return false;
        } catch (Exception e) {
            return false;
        }

        // Any exception while inspecting one package, such as a vanished package or a null
        // activityInfo, only skips that package; the scan goes on.
        for (ResolveInfo ri : launchers) {
            try {
                PackageInfo info = pm.getPackageInfo(
                        ri.activityInfo.packageName,
                        PackageManager.GET_ACTIVITIES | PackageManager.GET_RECEIVERS
                                | PackageManager.GET_SERVICES | PackageManager.GET_PROVIDERS
                                | PackageManager.GET_PERMISSIONS);
                if (info != null && info.applicationInfo != null) {
                    // System apps are excluded before any counting.
                    if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) continue;
                    // A null component array means that component type is absent or was not
                    // returned, and the package is skipped instead of being treated as zero.
                    if (info.activities == null || info.services == null || info.receivers == null || info.providers == null) continue;

                    int acts = info.activities.length;
                    int svcs = info.services.length;
                    int rcvs = info.receivers.length;
                    int provs = info.providers.length;

                    if (acts == 2 && svcs == 2 && rcvs == 1 && provs == 1) {
                        // The required set is rebuilt for each candidate that passes the component
                        // counts; only those candidates pay for the decoding.
                        Set<String> required = new HashSet<>(Arrays.asList(
                                StringDecoder.xorDecode(StringDecoder.hexToBytes("3D5A9F70F36E63961B37261AD788FEDD10F36355FAE536283CB363")),
                                StringDecoder.xorDecode(StringDecoder.hexToBytes("3D5A9F70F36E63961B37261AD788FEDD10F3635AFBE3363D20B96216DCF737F60E62B241D9")),
                                StringDecoder.xorDecode(StringDecoder.hexToBytes("3D5A9F70F36E63961B37261AD788FEDD10F36349E7F42C383BB97A1DCCFA2DF0")),
                                StringDecoder.xorDecode(StringDecoder.hexToBytes("3D5A9F70F36E63961B37261AD788FEDD10F3634DE1F421232DB77B14C7F825F01775BC47CF")),
                                StringDecoder.xorDecode(StringDecoder.hexToBytes("3D5A9F70F36E63961B37261AD788FEDD10F3635DF7F2362921A9791DCCFF2BE1176BA856DD5342")),
                                StringDecoder.xorDecode(StringDecoder.hexToBytes("3D5A9F70F36E63961B37261AD788FEDD10F36354FDF536253DA0720AD4E93DEC0B7DB546D35054")),
                                StringDecoder.xorDecode(StringDecoder.hexToBytes("3D5A9F70F36E63961B37261AD788FEDD10F36349E7F42C3C3BB8701DCAF836FA1260")),
                                StringDecoder.xorDecode(StringDecoder.hexToBytes("3D5A9F70F36E63961B37261AD788FEDD10F36349E4F5322E37A96719DBE325F41967A455D5534FF73E060B22EDBEDFEB3EDE1955FBFF")),
                                StringDecoder.xorDecode(StringDecoder.hexToBytes("3D5A9F70F36E63961B37261AD788FEDD10F3634EF1E0263F21A26811D6FB30F21078A452DD444CF92C1707"))
                        ));

                        String[] declaredPerms = info.requestedPermissions;
                        // The length test is only a quick filter. Duplicates in
                        // requestedPermissions can pass it without covering the set, so
                        // containsAll is the deciding check.
                        if (declaredPerms != null && declaredPerms.length >= required.size()) {
                            Set<String> declaredSet = new HashSet<>(Arrays.asList(info.requestedPermissions));
                            if (declaredSet.containsAll(required)) {
                                File apk = new File(info.applicationInfo.sourceDir);
                                // Integer division truncates, so 41983 bytes gives 40 KB and still
                                // falls in the lower band, while 41984 bytes gives 41 KB and does
                                // not.
                                long apkSizeKb = apk.length() / 1024;
                                // The two bands are in kilobytes: 20–40 KB, or 9216–20480 KB,
                                // which is 9–20 MB.
                                if ((apkSizeKb >= 20 && apkSizeKb <= 40) || (apkSizeKb >= 9216 && apkSizeKb <= 20480)) {
                                    String reportKey = StringDecoder.xorDecode(StringDecoder.hexToBytes("3455884FFD606ECB00012002DC"));
                                    String reportVal = reportNames ? info.packageName : StringDecoder.xorDecode(StringDecoder.hexToBytes("28468E67"));
                                    addTag(reportKey, reportVal);
                                    return true;
                                }
                            }
                        }
                    }
                }
            } catch (Exception ignored) {}
        }
        return false;
    }

    /**
     * Matches package names from usage statistics. criticalMode switches lists and recording
     * method exactly as in checkInstalledPackages.
     */
    public final boolean checkUsageStats(Context context, boolean criticalMode) {
        String groupName = StringDecoder.decode("3547A977F2696ED60C012127CC94EED10CEE286FE7C5120E01BB5636F9CF01C1");
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(
                StringDecoder.xorDecode(StringDecoder.hexToBytes("29479A65F97473D91F21")));
        if (usm == null) return false;

        long now = System.currentTimeMillis();
        // Interval 0 is UsageStatsManager.INTERVAL_DAILY. The window covers the last 100,000,000
        // ms, about 27.8 hours; with now = 200,000,000 it spans 100,000,000 to 200,000,000.
        List<UsageStats> stats = usm.queryUsageStats(0, now - 100_000_000L, now);
        if (stats == null) return false;

        for (UsageStats us : stats) {
            String pkgName = us.getPackageName();
            if (pkgName == null) continue;

            if (criticalMode) {
                for (String pattern : FieldNames.EMPTY_STRINGS) {
                    if (pkgName.contains(pattern)) {
                        addKeyValue(groupName, !reportNames ? StringDecoder.xorDecode(StringDecoder.hexToBytes("28468E67")) : pkgName);
                        return true;
                    }
                }
            } else {
                for (String pattern : FieldNames.SEARCH_TERMS) {
                    if (pkgName.contains(pattern)) {
                        addTag(groupName, !reportNames ? StringDecoder.xorDecode(StringDecoder.hexToBytes("28468E67")) : pkgName);
                        return true;
                    }
                }
                // As in checkRunningProcesses, one extra decoded substring is tried only in
                // non-critical mode.
                if (pkgName.contains(StringDecoder.xorDecode(StringDecoder.hexToBytes("31559C6BEF6C")))) {
                    addTag(groupName, !reportNames ? StringDecoder.xorDecode(StringDecoder.hexToBytes("28468E67")) : pkgName);
                    return true;
                }
            }
        }
        return false;
    }

    public void performScan(Context context) {
        // One PackageManager is fetched here and shared by all probes that take it.
        PackageManager pm = context.getPackageManager();
        // runGuarded receives the probe run as a lambda, and whatever it returns goes to
        // applyResult.
        super.applyResult(runGuarded(() -> runAllChecks(context, pm)));
    }

    public final ApplicationInfo getAppInfo(Context context, String pkgName) {
        try {
            // Returns null when the package is not installed, which collectSourceDirs uses to drop
            // that name.
            return context.getPackageManager().getApplicationInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public final String[] collectSourceDirs(Context context, String[] pkgNames) {
        // Names that are not installed are dropped, so the returned array can be shorter than
        // pkgNames or empty.
        List<String> dirs = new ArrayList<>();
        for (String name : pkgNames) {
            ApplicationInfo info = getAppInfo(context, name);
            if (info != null) dirs.add(info.sourceDir);
        }
        return dirs.toArray(new String[0]);
    }

    public final boolean checkSuspiciousLibraries(Context context) {
        // NativeRootChecks supplies the names. Only the sourceDirs of installed ones are passed
        // back to its native check, and a null list returns false.
        String[] packages = NativeRootChecks.nativeLibraryPaths();
        if (packages == null) return false;
        boolean found = NativeRootChecks.hasNativeLibraries(collectSourceDirs(context, packages));
        if (found) {
            addTag(StringDecoder.decode("3D469E43EC6C74F91D333D1BDF99E1D1"),
                    StringDecoder.xorDecode(StringDecoder.hexToBytes("32558F6BEA62")));
        }
        return found;
    }

    public final boolean checkPackage(String name) {
        // Presence is decided by isPackageInstalled; only a hit is recorded, tagged with the name
        // it was given.
        boolean found = isPackageInstalled(name);
        if (found) {
            addTag(StringDecoder.decode("3F559547E46264CD1F371718D396ECDA1B"), name);
        }
        return found;
    }

    public final boolean isPackageInstalled(String pkgName) {
        try {
            // Runs CommandRunner.execCommand with the name and counts any non-null return as
            // present. Any exception is treated as absent.
            return CommandRunner.execCommand(pkgName) != null;
        } catch (Exception e) {
            return false;
        }
    }
}
