// Stand-in for com.onelogin.oidc.OneLoginOIDC (OneLogin OIDC Android SDK, not served): opens no browser; every sign-in ends with a SignInError.
package com.onelogin.oidc;

import android.app.Activity;
import android.content.Context;

import com.onelogin.oidc.login.SignInError;
import com.onelogin.oidc.login.SignInSuccess;

public final class OneLoginOIDC {
    private static OIDCConfiguration configuration;

    private OneLoginOIDC() {
    }

    public static synchronized void initialize(Context context, OIDCConfiguration oidcConfiguration) {
        if (context == null || oidcConfiguration == null) {
            throw new IllegalArgumentException("context and configuration are required");
        }
        configuration = oidcConfiguration;
    }

    /** The client for the configuration given to initialize; asking before initialize throws. */
    public static synchronized OIDCClient getClient() {
        if (configuration == null) {
            throw new IllegalStateException("OneLoginOIDC.initialize must be called first");
        }
        final OIDCConfiguration used = configuration;
        return new OIDCClient() {
            @Override
            public void signIn(Activity activity, Callback<SignInSuccess, SignInError> callback) {
                // The browser sign-in is not part of this build, so the answer is always an error,
                // given on the caller's main thread like the SDK's own answers.
                SignInError error = new SignInError(
                        "OneLogin sign-in is not available in this build (issuer " + used.getIssuer() + ")", null);
                activity.runOnUiThread(() -> callback.onError(error));
            }
        };
    }
}
