// Stand-in for com.onelogin.oidc.OIDCClient (OneLogin OIDC Android SDK, not served): the sign-in client.
package com.onelogin.oidc;

import android.app.Activity;

import com.onelogin.oidc.login.SignInError;
import com.onelogin.oidc.login.SignInSuccess;

public interface OIDCClient {
    void signIn(Activity activity, Callback<SignInSuccess, SignInError> callback);
}
