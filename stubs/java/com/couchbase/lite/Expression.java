// Stand-in for Couchbase Lite 3.x (com.couchbase.lite.Expression): property/value expressions with =, AND, OR, evaluated on a document's properties.
package com.couchbase.lite;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class Expression {

    /** The value of this expression for one document (id and properties). */
    abstract Object evaluate(String id, Map<String, Object> properties);

    public static PropertyExpression property(String path) {
        return new PropertyExpression(path);
    }

    public static Expression value(final Object value) {
        return new Expression() {
            @Override
            Object evaluate(String id, Map<String, Object> properties) {
                return value;
            }
        };
    }

    public Expression equalTo(final Expression other) {
        final Expression self = this;
        return new Expression() {
            @Override
            Object evaluate(String id, Map<String, Object> properties) {
                return same(self.evaluate(id, properties), other.evaluate(id, properties));
            }
        };
    }

    public Expression and(final Expression other) {
        final Expression self = this;
        return new Expression() {
            @Override
            Object evaluate(String id, Map<String, Object> properties) {
                return truthy(self.evaluate(id, properties)) && truthy(other.evaluate(id, properties));
            }
        };
    }

    public Expression or(final Expression other) {
        final Expression self = this;
        return new Expression() {
            @Override
            Object evaluate(String id, Map<String, Object> properties) {
                return truthy(self.evaluate(id, properties)) || truthy(other.evaluate(id, properties));
            }
        };
    }

    /** Numbers compare by value whatever their boxed type, as in N1QL; a missing property equals nothing. */
    static boolean same(Object a, Object b) {
        if (a == null || b == null) return false;
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return Objects.equals(a, b);
    }

    static boolean truthy(Object value) {
        if (value instanceof Boolean) return (Boolean) value;
        if (value instanceof Number) return ((Number) value).doubleValue() != 0;
        return value != null;
    }

    public static final class PropertyExpression extends Expression {
        private final String path;

        PropertyExpression(String path) {
            this.path = path;
        }

        /** Follows a dotted key path through nested dictionaries. */
        @Override
        Object evaluate(String id, Map<String, Object> properties) {
            Object current = properties;
            for (String key : path.split("\\.")) {
                if (current instanceof Map) {
                    current = ((Map<?, ?>) current).get(key);
                } else if (current instanceof List && key.matches("\\d+")) {
                    List<?> list = (List<?>) current;
                    int index = Integer.parseInt(key);
                    current = index < list.size() ? list.get(index) : null;
                } else {
                    return null;
                }
            }
            return current;
        }
    }
}
