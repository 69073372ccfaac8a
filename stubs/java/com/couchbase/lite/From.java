// Stand-in for Couchbase Lite 3.x (com.couchbase.lite.From): SELECT ... FROM a collection, runnable.
package com.couchbase.lite;

public final class From implements Query {
    final Select select;
    final DataSource dataSource;

    From(Select select, DataSource dataSource) {
        this.select = select;
        this.dataSource = dataSource;
    }

    public Where where(Expression expression) {
        return new Where(this, expression);
    }

    public Limit limit(Expression limit) {
        return new Limit(this, null, limit, null);
    }

    public Limit limit(Expression limit, Expression offset) {
        return new Limit(this, null, limit, offset);
    }

    @Override
    public ResultSet execute() throws CouchbaseLiteException {
        return QueryRunner.run(this, null, null, null);
    }
}
