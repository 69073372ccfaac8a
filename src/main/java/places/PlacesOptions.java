/*
 * Holds the options passed to the Places Api clients; Places.getPlaceAutocompleteClient builds one
 * with Builder when the caller passes none. Every field ends up null or zero whatever the builder
 * holds, so equals and hashCode, which cover the same five fields, treat any two instances as
 * equal.
 */
package places;

import com.google.android.gms.common.api.Api;

import java.util.Locale;

/**
 * These are options necessary to talk to the Places API.
 */
@Deprecated
public final class PlacesOptions implements Api.ApiOptions {
    private final Locale locale;

    public final String accountName = null;

    public final String sessionToken;

    public final int priority;

    public final String packageName = null;

    /**
     * Builds the places options.
     */
    private PlacesOptions(Builder builder) {
        // These fixed values do not depend on the builder passed in, so every built instance
        // carries priority 0 and no session token or locale.
        priority = 0;
        sessionToken = null;
        locale = null;
    }

    /**
     * A builder for building a places options.
     */
    public static class Builder {
        private int flags = 0;

        public PlacesOptions build() {
            return new PlacesOptions(this);
        }
    }

    /**
     * Equality for two places options.
     */
    public final boolean equals(Object object) {
        if (object instanceof PlacesOptions) {
            PlacesOptions that = (PlacesOptions) object;
            return com.google.android.gms.common.internal.Objects.equal(accountName, that.accountName) &&
                    com.google.android.gms.common.internal.Objects.equal(packageName, that.packageName) &&
                    com.google.android.gms.common.internal.Objects.equal(this.priority, that.priority) &&
                    com.google.android.gms.common.internal.Objects.equal(sessionToken, that.sessionToken) &&
                    com.google.android.gms.common.internal.Objects.equal(locale, that.locale);
        }

        return false;
    }

    /**
     * Hash code of the places options.
     */
    public final int hashCode() {
        // Hashes the same five fields that equals compares, so instances that are equal get equal
        // hash codes.
        return com.google.android.gms.common.internal.Objects.hashCode(accountName, packageName, priority, sessionToken, locale);
    }
}
