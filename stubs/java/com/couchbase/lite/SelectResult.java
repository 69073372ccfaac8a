// Stand-in for Couchbase Lite 3.x (com.couchbase.lite.SelectResult): one column of a query result.
package com.couchbase.lite;

public class SelectResult {
    final Expression expression;
    final String columnName;

    private SelectResult(Expression expression, String columnName) {
        this.expression = expression;
        this.columnName = columnName;
    }

    /** Meta.id is named "id"; a property is named by the last part of its path. */
    public static SelectResult expression(Expression expression) {
        String name;
        if (expression instanceof Meta.MetaExpression) {
            name = ((Meta.MetaExpression) expression).columnName;
        } else {
            name = "$" + System.identityHashCode(expression);
        }
        return new SelectResult(expression, name);
    }
}
