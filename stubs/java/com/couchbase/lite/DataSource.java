// Stand-in for Couchbase Lite 3.x (com.couchbase.lite.DataSource): the collection a query reads.
package com.couchbase.lite;

public class DataSource {
    final Collection collection;

    private DataSource(Collection collection) {
        this.collection = collection;
    }

    public static DataSource collection(Collection collection) {
        if (collection == null) throw new IllegalArgumentException("collection cannot be null");
        return new DataSource(collection);
    }
}
