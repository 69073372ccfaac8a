// Stand-in for Couchbase Lite 3.x (com.couchbase.lite.Query): a query that can be run.
package com.couchbase.lite;

public interface Query {
    ResultSet execute() throws CouchbaseLiteException;
}
