// Stand-in for Couchbase Lite 3.x (com.couchbase.lite.DatabaseConfiguration): where a database lives.
package com.couchbase.lite;

public final class DatabaseConfiguration {
    private String directory;

    public DatabaseConfiguration() {
        this.directory = CouchbaseLite.requireDefaultDirectory().getAbsolutePath();
    }

    public DatabaseConfiguration setDirectory(String directory) {
        this.directory = directory;
        return this;
    }

    public String getDirectory() {
        return directory;
    }
}
