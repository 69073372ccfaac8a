// Stand-in for com.onelogin.oidc.Callback (OneLogin OIDC Android SDK, not served): the result callback of a sign-in.
package com.onelogin.oidc;

public interface Callback<S, E> {
    void onSuccess(S success);

    void onError(E error);
}
