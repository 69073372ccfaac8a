/*
 * Checks whether config.getLabel() starts with a built-in or configured prefix, and whether any
 * package from config.getExtras() is present. execute leads to runChecks, which wraps buildResult
 * in safely before calling reportResult. Each failed check tags the offending value.
 */
package app.integrity;

import android.content.Context;

public class EnvironmentCheck extends AbstractCountReport {
    public static final String PRIMARY_TAG =  StringDecoder.decode("3F5B962CFD6963CA043B3059C89EE3D016F32A");
    public static final String SECONDARY_TAG =  StringDecoder.xorDecode(StringDecoder.hexToBytes("3F5B962CF47266CF0E3B7A16CE8BE0D50DF62868"));
    public final ModuleInfo config;

    public EnvironmentCheck(CheckConfig checkConfig, CheckContext reportContext, AttemptTracker reporter, ModuleInfo config) {
        super(checkConfig, reportContext, reporter);
        this.config = config;
    }

    public final boolean hasPrefix(String buildInfo, String prefix) {
        return buildInfo.startsWith(prefix);
    }

    @Override
    public void execute(Context context) {
        runChecks(context);
    }

    public final boolean checkAppPresence(Context context) {
        String packageName = PackageUtils.findPresentPackage(context, config.getExtras());
        if (packageName != null) {
            addTag(StringDecoder.decode("295A9464FA6E64D10A3E1D19CD8FECD813FC3975DBDF20150784543DD6C910DA2A51"), packageName);
            // Finding a package counts as a failure, so true means none of the listed packages was
            // found.
            return false;
        }
        return true;

    }

    private CheckResult buildResult(Context context) {
        boolean buildOk = checkLabelPrefix();
        setStatusEnabled(buildOk);
        boolean appOk = checkAppPresence(context);
        return new CheckResult(buildOk, appOk, true);
    }

    public void runChecks(Context context) {
        super.reportResult(safely(() -> buildResult(context)));
    }

    // Accepts the value if it starts with one of the built-in or configured prefixes
    public final boolean matchesKnownPrefix(String thumbprint) {
        // A null label is replaced with a decoded fallback so that startsWith never gets null. The
        // two literals below decode the same hex with the same calls as PRIMARY_TAG and
        // SECONDARY_TAG.
        thumbprint = thumbprint != null ? thumbprint : StringDecoder.decode("3D5099");
        boolean primaryMatch = hasPrefix(thumbprint, StringDecoder.decode("3F5B962CFD6963CA043B3059C89EE3D016F32A"));
        boolean secondaryMatch = hasPrefix(thumbprint, StringDecoder.xorDecode(StringDecoder.hexToBytes("3F5B962CF47266CF0E3B7A16CE8BE0D50DF62868")));

        boolean ok = false;
        // Every configured prefix is tried without stopping early. An empty prefix matches any
        // value, because startsWith("") is true. For extras ["x."], the label "x.app" passes.
        for (String prefix : config.getExtras()) {
            ok |= hasPrefix(thumbprint, prefix);
        }

        ok = ok || secondaryMatch || primaryMatch;
        if (!ok) {
            addTag(StringDecoder.xorDecode(StringDecoder.hexToBytes("295A9464FA6E64D10A3E1D19CD8FECD813FC3975DBDF20150784543D")), thumbprint);
        }
        return ok;
    }

    public final boolean checkLabelPrefix() {
        return matchesKnownPrefix(config.getLabel());
    }
}
