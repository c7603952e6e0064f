// Stand-in for Realm's base class of stored objects.
package io.realm;

import java.util.List;

public abstract class RealmObject {
    List<RealmObject> objects;

    /**
     * Needs no write transaction, unlike Realm's.
     */
    public void deleteFromRealm() {
        objects.remove(this);
    }

    Object get(String field) {
        try {
            return getClass().getField(field).get(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
