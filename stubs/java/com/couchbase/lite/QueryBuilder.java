// Stand-in for Couchbase Lite 3.x (com.couchbase.lite.QueryBuilder): entry point of SELECT ... FROM ... WHERE ... LIMIT queries.
package com.couchbase.lite;

public final class QueryBuilder {
    private QueryBuilder() { }

    public static Select select(SelectResult... results) {
        return new Select(results);
    }
}
