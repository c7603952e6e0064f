// Stand-in for Realm's query results, already a snapshot.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    /**
     * Returns itself, unlike Realm, which gives a frozen copy.
     */
    public RealmResults<E> freeze() {
        return this;
    }

    public void deleteAllFromRealm() {
        forEach(RealmObject::deleteFromRealm);
    }
}
