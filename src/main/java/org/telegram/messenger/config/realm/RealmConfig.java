/*
 * Supplies a Realm configuration built from the builder with no setting overridden.
 */
package org.telegram.messenger.config.realm;

import io.realm.RealmConfiguration;

public class RealmConfig {
    public static RealmConfiguration provideRealmConfig() {
        return new RealmConfiguration.Builder().build();
    }
}
