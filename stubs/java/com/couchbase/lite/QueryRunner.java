// Stand-in for Couchbase Lite 3.x: runs a query over a collection's documents (part of the com.couchbase.lite stand-in).
package com.couchbase.lite;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class QueryRunner {
    private QueryRunner() { }

    static ResultSet run(From from, Expression where, Expression limit, Expression offset)
            throws CouchbaseLiteException {
        long max = limit == null ? Long.MAX_VALUE : count(limit, "LIMIT");
        long skip = offset == null ? 0 : count(offset, "OFFSET");
        List<Result> rows = new ArrayList<>();
        long matched = 0;
        for (Map.Entry<String, Map<String, Object>> doc : from.dataSource.collection.snapshot()) {
            if (rows.size() >= max) break;
            if (where != null && !Expression.truthy(where.evaluate(doc.getKey(), doc.getValue()))) continue;
            if (matched++ < skip) continue;
            Map<String, Object> columns = new LinkedHashMap<>();
            for (SelectResult column : from.select.results) {
                columns.put(column.columnName, column.expression.evaluate(doc.getKey(), doc.getValue()));
            }
            rows.add(new Result(columns));
        }
        return new ResultSet(rows);
    }

    private static long count(Expression expression, String clause) throws CouchbaseLiteException {
        Object value = expression.evaluate(null, new LinkedHashMap<>());
        if (!(value instanceof Number)) {
            throw new CouchbaseLiteException(clause + " must be a number");
        }
        return Math.max(0, ((Number) value).longValue());
    }
}
