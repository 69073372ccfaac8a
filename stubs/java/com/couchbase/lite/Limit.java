// Stand-in for Couchbase Lite 3.x (com.couchbase.lite.Limit): a query with LIMIT [OFFSET], runnable.
package com.couchbase.lite;

public final class Limit implements Query {
    private final From from;
    private final Expression where;
    private final Expression limit;
    private final Expression offset;

    Limit(From from, Expression where, Expression limit, Expression offset) {
        this.from = from;
        this.where = where;
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    public ResultSet execute() throws CouchbaseLiteException {
        return QueryRunner.run(from, where, limit, offset);
    }
}
