// Stand-in for com.google.firebase.firestore.Query (firebase-firestore, not served): filters and orders an in-memory collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class Query {

    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    private interface Filter {
        boolean matches(DocumentSnapshot doc);
    }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Filter> filters;
    private final List<Comparator<DocumentSnapshot>> orders;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, new ArrayList<>(), new ArrayList<>());
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<Filter> filters, List<Comparator<DocumentSnapshot>> orders) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orders = orders;
    }

    private Query with(Filter filter, Comparator<DocumentSnapshot> order) {
        List<Filter> f = new ArrayList<>(filters);
        List<Comparator<DocumentSnapshot>> o = new ArrayList<>(orders);
        if (filter != null) {
            f.add(filter);
        }
        if (order != null) {
            o.add(order);
        }
        return new Query(firestore, collectionPath, f, o);
    }

    public Query whereEqualTo(String field, Object value) {
        final Object expected = DataMapper.toValue(value);
        return with(doc -> doc.exists() && Objects.equals(DataMapper.getField(doc.getData(), field), expected), null);
    }

    public Query whereArrayContains(String field, Object value) {
        final Object expected = DataMapper.toValue(value);
        return with(doc -> {
            Object actual = doc.exists() ? DataMapper.getField(doc.getData(), field) : null;
            return actual instanceof List && ((List<?>) actual).contains(expected);
        }, null);
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        Comparator<DocumentSnapshot> byField = (a, b) -> compareValues(
                DataMapper.getField(a.getData(), field), DataMapper.getField(b.getData(), field));
        // Firestore leaves out documents that lack the ordered field.
        return with(doc -> DataMapper.getField(doc.getData(), field) != null,
                direction == Direction.DESCENDING ? byField.reversed() : byField);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof java.util.Map && b instanceof java.util.Map) {
            // Timestamps are stored as {seconds, nanoseconds}.
            int c = compareValues(((java.util.Map) a).get("seconds"), ((java.util.Map) b).get("seconds"));
            return c != 0 ? c : compareValues(((java.util.Map) a).get("nanoseconds"), ((java.util.Map) b).get("nanoseconds"));
        }
        if (a instanceof Comparable && b != null && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    QuerySnapshot snapshot() {
        List<DocumentSnapshot> result = new ArrayList<>();
        for (DocumentSnapshot doc : firestore.readCollection(collectionPath)) {
            boolean keep = true;
            for (Filter f : filters) {
                if (!f.matches(doc)) {
                    keep = false;
                    break;
                }
            }
            if (keep) {
                result.add(doc);
            }
        }
        for (int i = orders.size() - 1; i >= 0; i--) {
            Collections.sort(result, orders.get(i));
        }
        return new QuerySnapshot(result);
    }

    public Task<QuerySnapshot> get() {
        return Tasks.forResult(snapshot());
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.watch(collectionPath, () -> listener.onEvent(snapshot(), null));
    }
}
