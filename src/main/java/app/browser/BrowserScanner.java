/*
 * findBrowserPackages builds an ordered list of PackageSignature entries. It resolves the default
 * handler for a sample http view intent and queries every matching activity together with its
 * filter. For each activity that isHttpBrowser accepts, it adds a plain entry, preceded by a
 * custom-tab entry when hasCustomTabsService finds the service. The default handler's entries go
 * to the front. findPreferredBrowser scans that order through a PackageFilter.
 */
package app.browser;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Lists the installed browser applications that handle http and https links, marking those that
 * also offer a Custom Tabs service, and picks the preferred one.
 */
public final class BrowserScanner {
    /**
     * The example URL is only used to match intent filters; nothing is fetched.
     */
    static final Intent VIEW_INTENT = new Intent(Intent.ACTION_VIEW,
            Uri.parse("http://www.example.com"));

    public static List<PackageSignature> findBrowserPackages(Context context) {
        PackageManager pm = context.getPackageManager();

        final List<PackageSignature> output = new ArrayList<>();

        final ResolveInfo defaultViewHandlerInfo =
                pm.resolveActivity(VIEW_INTENT, 0);
        String defaultViewHandlerPackageName = null;
        if (defaultViewHandlerInfo != null) {
            defaultViewHandlerPackageName = defaultViewHandlerInfo.activityInfo.packageName;
        }
        List<ResolveInfo> resolvedActivityList = pm.queryIntentActivities(VIEW_INTENT,
                PackageManager.MATCH_ALL | PackageManager.GET_RESOLVED_FILTER);
        for (ResolveInfo info : resolvedActivityList) {
            if (!isHttpBrowser(info)) continue;
            final PackageInfo packageInfo;
            try {
                packageInfo = pm.getPackageInfo(info.activityInfo.packageName,
                        PackageManager.GET_SIGNATURES);
                boolean supportsCustomTabs = hasCustomTabsService(pm,
                        info.activityInfo.packageName);
                // A package with the service yields two entries, the custom-tab one first.
                // Example: A with the service, then default B with the service, gives [B true, B
                // false, A true, A false].
                if (supportsCustomTabs) {
                    PackageSignature p = new PackageSignature(packageInfo, true);
                    if (info.activityInfo.packageName.equals(defaultViewHandlerPackageName)) {
                        output.add(0, p);
                    } else {
                        output.add(p);
                    }
                }
                PackageSignature p = new PackageSignature(packageInfo, false);
                    /* Add the package info to the front if it's the default
                     * handler.*/
                if (info.activityInfo.packageName.equals(defaultViewHandlerPackageName)) {
                    // Index 1 keeps the default's plain entry right after its custom-tab entry at
                    // 0; without the service the plain entry goes to 0.
                    output.add(supportsCustomTabs ? 1 : 0, p);
                } else output.add(p);
            } catch (PackageManager.NameNotFoundException e) {
                // Ignore.
            }
        }
        return output;
    }

    private static boolean hasCustomTabsService(PackageManager pm, String packageName) {
        Intent serviceIntent = new Intent();
        serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
        serviceIntent.setPackage(packageName);
        // Non-null when the package declares a service for the Custom Tabs action.
        return pm.resolveService(serviceIntent, 0) != null;
    }

    /**
     * Helper to determine if this {@link ResolveInfo} corresponds to an HTTP(s) scheme intent
     * filter.
     */
    private static boolean isHttpBrowser(ResolveInfo info) {
        // Only filters with the VIEW action, the BROWSABLE category and a scheme list are
        // considered.
        if (info.filter.hasAction(Intent.ACTION_VIEW)
                && info.filter.hasCategory(Intent.CATEGORY_BROWSABLE)
                && info.filter.schemesIterator() != null) {
            // A filter that names authorities matches only specific hosts, so it does not count as
            // a general browser.
            if (info.filter.authoritiesIterator() != null) return false;
            boolean hasHttp = false;
            boolean hasHttps = false;
            Iterator<String> schemes = info.filter.schemesIterator();
            while (schemes.hasNext()) {
                final String scheme = schemes.next();
                hasHttp |= "http".equals(scheme);
                hasHttps |= "https".equals(scheme);
                // Both http and https must appear; a filter listing only https returns false.
                if (hasHttp && hasHttps) {
                    return true;
                }
            }
        }
        return false;
    }

    // Returns the first accepted entry marked useCustomTab, otherwise the first accepted entry.
    public static PackageSignature findPreferredBrowser(final Context context,
                                                        final PackageFilter filter) {
        PackageSignature defBrowser = null;
        // Because the default handler's entries lead the list, it wins when the filter accepts it.
        // An empty list, or one with no accepted entry, gives null.
        List<PackageSignature> browserPackages = findBrowserPackages(context);

        for (PackageSignature browser : browserPackages) {
            if (!filter.accept(browser)) continue;
            if (browser.useCustomTab) return browser;
            if (defBrowser == null) defBrowser = browser;
        }

        return defBrowser;
    }
}
