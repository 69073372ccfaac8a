// Stand-in for com.onelogin.oidc.login.SignInSuccess (OneLogin OIDC Android SDK, not served): a completed sign-in.
package com.onelogin.oidc.login;

import com.onelogin.oidc.session.SessionInfo;

public final class SignInSuccess {
    private final SessionInfo sessionInfo;

    public SignInSuccess(SessionInfo sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }
}
