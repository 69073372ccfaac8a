package config;

/**
 * Client-app authentication state shared with the network layer; HeaderInterceptor sends
 * sessionToken as the client-app-auth-info header of every request (null until it is set).
 */
public final class AuthConfig {

    public static volatile String sessionToken;

    private AuthConfig() {
    }
}
