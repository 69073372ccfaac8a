/*
 * Contract for adding certificate checks to an OkHttp client builder, plus the message used when a
 * check refuses a server.
 */
package dataRepository.backend.sslCertVerifier;

import android.content.Context;

import okhttp3.OkHttpClient;

public interface ISSLCertVerifier {
    String MSG_SSL_CERT_NOT_MATCHED = "SSL Certificates do Not match.. aborting the connection!";

    void addSSLCertVerifier(OkHttpClient.Builder builder, Context context, String url);
}
