// Stand-in for com.onelogin.oidc.OIDCConfiguration (OneLogin OIDC Android SDK, not served): the sign-in settings and their builder.
package com.onelogin.oidc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class OIDCConfiguration {
    private final String clientId;
    private final String issuer;
    private final String redirectUrl;
    private final List<String> scopes;
    private final boolean debug;

    private OIDCConfiguration(Builder builder) {
        this.clientId = builder.clientId;
        this.issuer = builder.issuer;
        this.redirectUrl = builder.redirectUrl;
        this.scopes = Collections.unmodifiableList(new ArrayList<>(builder.scopes));
        this.debug = builder.debug;
    }

    public String getIssuer() {
        return issuer;
    }

    public static final class Builder {
        private String clientId;
        private String issuer;
        private String redirectUrl;
        private List<String> scopes = new ArrayList<>();
        private boolean debug;

        public Builder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder issuer(String issuer) {
            this.issuer = issuer;
            return this;
        }

        public Builder redirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
            return this;
        }

        public Builder scopes(List<String> scopes) {
            this.scopes = scopes == null ? new ArrayList<>() : new ArrayList<>(scopes);
            return this;
        }

        public Builder isDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /** Client id, issuer and redirect URL are required, as the SDK requires them. */
        public OIDCConfiguration build() {
            if (clientId == null || issuer == null || redirectUrl == null) {
                throw new IllegalStateException("clientId, issuer and redirectUrl are required");
            }
            return new OIDCConfiguration(this);
        }
    }
}
