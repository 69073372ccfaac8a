// Stand-in for Couchbase Lite 3.x (com.couchbase.lite.Scope): the named scope a collection belongs to.
package com.couchbase.lite;

public final class Scope {
    public static final String DEFAULT_NAME = "_default";

    private final String name;

    Scope(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
