// Stand-in for Couchbase Lite 3.x (com.couchbase.lite.CouchbaseLite): library initialisation.
package com.couchbase.lite;

import android.content.Context;

import java.io.File;

public final class CouchbaseLite {
    private static volatile File defaultDirectory;

    private CouchbaseLite() { }

    /** Must run before any Database is opened; it fixes the directory databases live in. */
    public static void init(Context context) {
        if (context == null) throw new IllegalArgumentException("context cannot be null");
        defaultDirectory = new File(context.getApplicationContext() != null
                ? context.getApplicationContext().getFilesDir() : context.getFilesDir(), "");
    }

    static File requireDefaultDirectory() {
        File dir = defaultDirectory;
        if (dir == null) {
            throw new IllegalStateException("Need to call CouchbaseLite.init() before using Couchbase Lite");
        }
        return dir;
    }
}
