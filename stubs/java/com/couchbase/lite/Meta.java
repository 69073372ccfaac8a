// Stand-in for Couchbase Lite 3.x (com.couchbase.lite.Meta): document metadata expressions.
package com.couchbase.lite;

import java.util.Map;

public final class Meta {
    private Meta() { }

    /** The document id; selected under the column name "id". */
    public static final MetaExpression id = new MetaExpression("id");

    public static final class MetaExpression extends Expression {
        final String columnName;

        MetaExpression(String columnName) {
            this.columnName = columnName;
        }

        @Override
        Object evaluate(String id, Map<String, Object> properties) {
            return id;
        }
    }
}
