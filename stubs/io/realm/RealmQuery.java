// Stand-in for Realm's queries: each condition filters the objects by a field.
package io.realm;

import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final RealmResults<E> found = new RealmResults<>();

    RealmQuery(Class<E> type, List<RealmObject> objects) {
        for (RealmObject object : objects)
            if (type.isInstance(object))
                found.add(type.cast(object));
    }

    public RealmQuery<E> equalTo(String field, Object value) {
        found.removeIf(o -> !value.equals(o.get(field)));
        return this;
    }

    public RealmQuery<E> greaterThan(String field, long value) {
        found.removeIf(o -> (long) o.get(field) <= value);
        return this;
    }

    public RealmQuery<E> lessThan(String field, long value) {
        found.removeIf(o -> (long) o.get(field) >= value);
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    /**
     * Returns a fixed snapshot, unlike Realm's live, auto-updating results.
     */
    public RealmResults<E> findAll() {
        return found;
    }

    public E findFirst() {
        return found.isEmpty() ? null : found.get(0);
    }
}
