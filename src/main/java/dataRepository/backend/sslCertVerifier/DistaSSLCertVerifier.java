/*
 * Pins TLS server certificates for an OkHttp client. One X509TrustManager, built at construction,
 * accepts a server chain only if every SHA-1 thumbprint from getMatcherThumbnails appears in it;
 * when that list is null or empty it defers to the platform's default trust manager.
 * addSSLCertVerifier wraps that trust manager in a TLS SSLContext, installs it on the builder and
 * adds a hostname check limited to the base URL's host and one fixed domain with its subdomains.
 * The trust manager array is created once and reused by every call, and because
 * getMatcherThumbnails is protected a subclass can supply its own list.
 */
package dataRepository.backend.sslCertVerifier;

import android.content.Context;

import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import app.helpers.AndroidHelpers;

import analytics.AnalyticsLogger;

public class DistaSSLCertVerifier implements ISSLCertVerifier {

    private static final String TAG = "DistaSSLCertVerifier";

    /**
     * Holds exactly one element, which addSSLCertVerifier casts to X509TrustManager, so the array
     * must keep that manager at index 0.
     */
    private final TrustManager[] mTrustManagers;

    public DistaSSLCertVerifier() {
        mTrustManagers = getTrustManagers();
    }

    private TrustManager[] getTrustManagers() {
        return new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
                String logStr = "getTrustManagers() checkClientTrusted() chain ";
                if (chain == null) {
                    logStr += "NULL";
                } else {
                    logStr += chain.length;
                }
                logStr += " authType: " + authType;
                AnalyticsLogger.logErrorWithTag(TAG, logStr);
            }

            @Override
            public void checkServerTrusted(final X509Certificate[] chain, String authType) throws CertificateException {
                String logStr = "getTrustManagers() checkServerTrusted() chain ";
                if (chain == null) {
                    logStr = "~~~~ " + logStr + "NULL authType: " + authType;
                    AnalyticsLogger.logErrorWithTag(TAG, logStr);
                    throw new CertificateException(MSG_SSL_CERT_NOT_MATCHED);
                } else {
                    List<String> matcherThumbnailList = getMatcherThumbnails();
                    if (matcherThumbnailList == null || matcherThumbnailList.isEmpty()) {
                        logStr = "~~~~ getTrustManagers() checkServerTrusted() matcherThumbnailList NULL/Empty";
                        AnalyticsLogger.logErrorWithTag(TAG, logStr);
                        // With nothing to pin, the chain is judged by the system trust store, and
                        // a rejection from it propagates as the CertificateException.
                        getDefaultTrustManager().checkServerTrusted(chain, authType);
                        logStr = "getTrustManagers() checkServerTrusted() default trust manager accepted chain";
                    } else {
                        logStr += chain.length;
                        logStr += " authType: " + authType;
                        AnalyticsLogger.logErrorWithTag(TAG, logStr);

                        String thumbPrint;
                        // Holds one flag per listed thumbprint, set when some certificate in the
                        // chain has that thumbprint; extra certificates in the chain are ignored.
                        boolean[] isMatcherVerified = new boolean[matcherThumbnailList.size()];
                        int matcherIndex = -1;
                        for (X509Certificate cert : chain) {
                            // Throws a CertificateException subclass for any certificate outside
                            // its validity dates, before any thumbprints are compared.
                            cert.checkValidity();
                            thumbPrint = AndroidHelpers.getCertificateThumbprint(cert, "SHA-1");
                            AnalyticsLogger.logErrorWithTag(TAG, "getTrustManagers() checkServerTrusted() thumbPrint " + thumbPrint);

                            // indexOf compares exact strings and returns the first match, so the
                            // helper's output must be in the same form as the listed values, and a
                            // value listed twice would leave its later flag false and reject every
                            // chain.
                            matcherIndex = matcherThumbnailList.indexOf(thumbPrint);
                            if (matcherIndex != -1) {
                                isMatcherVerified[matcherIndex] = true;
                            }
                        }

                        logStr = "getTrustManagers() checkServerTrusted() ";
                        // Every flag must be true: with four listed values and a chain matching
                        // only three of them, the fourth flag stays false and the connection
                        // fails.
                        for (boolean isVerified : isMatcherVerified) {
                            if (!isVerified) {
                                logStr = "~~~~ " + logStr + "ALL Required Thumbnails NOT Matched!";
                                AnalyticsLogger.logErrorWithTag(TAG, logStr);
                                throw new CertificateException(MSG_SSL_CERT_NOT_MATCHED);
                            }
                        }
                        logStr += "ALL Required Thumbnails Successfully Matched!";
                    }
                }
                AnalyticsLogger.logErrorWithTag(TAG, logStr);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }
        };
    }

    @Override
    public void addSSLCertVerifier(OkHttpClient.Builder builder, Context context, String baseUrl) {
        AnalyticsLogger.logVerboseWithTag(TAG, "addSSLCertVerifier()");

        String errMsg;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, mTrustManagers, new SecureRandom());
            builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) mTrustManagers[0]);
            // Parsed once, outside the lambda; an unparseable baseUrl gives null, so only the
            // fixed domain can match, while a null baseUrl makes the check below reject every
            // host.
            final String baseHost = getHost(baseUrl);
            builder.hostnameVerifier((hostName, session) -> {
                AnalyticsLogger.logVerboseWithTag(TAG, "addSSLCertVerifier() hostname: " + hostName);
                // Accepts the base host or the fixed domain in any letter case, plus any subdomain
                // by a dot-prefixed suffix, so a host that merely ends with the domain text
                // without the dot is refused.
                if (baseUrl != null && hostName != null
                        && (hostName.equalsIgnoreCase(baseHost)
                        || hostName.equalsIgnoreCase("service.example")
                        || hostName.toLowerCase().endsWith(".service.example"))) {
                    return true;
                } else {
                    return false;
                }
            });
        } catch (NoSuchAlgorithmException e) {
            errMsg = "addSSLCertVerifier() NoSuchAlgorithmException : " + e.getMessage();
            AnalyticsLogger.logErrorWithTag(TAG, errMsg);
            e.printStackTrace();
        } catch (KeyManagementException e) {
            errMsg = "addSSLCertVerifier() KeyManagementException : " + e.getMessage();
            AnalyticsLogger.logErrorWithTag(TAG, errMsg);
            e.printStackTrace();
        } catch (Exception e) {
            errMsg = "addSSLCertVerifier() KeyManagementException : " + e.getMessage();
            AnalyticsLogger.logErrorWithTag(TAG, errMsg);
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a null or malformed URL, and URI.getHost also returns null when the URL has
     * no host part.
     */
    private static String getHost(String url) {
        if (url == null) {
            return null;
        }
        try {
            return new URI(url).getHost();
        } catch (URISyntaxException e) {
            return null;
        }
    }

    /**
     * Initializing with a null KeyStore loads the platform's default trust anchors; the first
     * X509TrustManager found is returned, and lookup failures are rethrown as CertificateException
     * so checkServerTrusted can pass them on.
     */
    private static X509TrustManager getDefaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager available");
    }

    // SHA-1 thumbprints that must all be found in the server's certificate chain
    protected List<String> getMatcherThumbnails() {
        return Arrays.asList("d8c06a1dca8e662eca206696fc3f082d400caada",
                "27ac9369faf25207bb2627cefaccbe4ef9c319b8",
                "340b2880f446fcc04e59ed33f52b3d08d6242964",
                "2796bae63f1801e277261ba0d77770028f20eee4");
    }
}
