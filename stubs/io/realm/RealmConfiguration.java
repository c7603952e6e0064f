// Stand-in for Realm's configuration: each one keeps its own objects.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmConfiguration {
    final List<RealmObject> objects = new ArrayList<>();

    public static class Builder {
        /**
         * Each build keeps its own objects, unlike Realm, where default configurations share one
         * file.
         */
        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
