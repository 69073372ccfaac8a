package app.authconfig

/**
 * The sign-in settings an AuthClientConfig is built with; its callers read no members of it.
 */
class AuthConfiguration
