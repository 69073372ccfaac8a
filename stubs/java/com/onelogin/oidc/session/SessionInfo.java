// Stand-in for com.onelogin.oidc.session.SessionInfo (OneLogin OIDC Android SDK, not served): the tokens of a signed-in session.
package com.onelogin.oidc.session;

public final class SessionInfo {
    private final String accessToken;

    public SessionInfo(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
