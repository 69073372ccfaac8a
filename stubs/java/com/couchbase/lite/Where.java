// Stand-in for Couchbase Lite 3.x (com.couchbase.lite.Where): a query with a WHERE clause, runnable.
package com.couchbase.lite;

public final class Where implements Query {
    final From from;
    final Expression expression;

    Where(From from, Expression expression) {
        this.from = from;
        this.expression = expression;
    }

    public Limit limit(Expression limit) {
        return new Limit(from, expression, limit, null);
    }

    public Limit limit(Expression limit, Expression offset) {
        return new Limit(from, expression, limit, offset);
    }

    @Override
    public ResultSet execute() throws CouchbaseLiteException {
        return QueryRunner.run(from, expression, null, null);
    }
}
