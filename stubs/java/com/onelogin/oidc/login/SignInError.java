// Stand-in for com.onelogin.oidc.login.SignInError (OneLogin OIDC Android SDK, not served): a failed or cancelled sign-in.
package com.onelogin.oidc.login;

public final class SignInError {
    private final String errorMessage;
    private final Exception exception;

    public SignInError(String errorMessage, Exception exception) {
        this.errorMessage = errorMessage;
        this.exception = exception;
    }
}
