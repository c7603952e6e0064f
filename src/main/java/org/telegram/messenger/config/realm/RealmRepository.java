/*
 * Stores copies of chat messages in a local Realm database and reads them back, with each call
 * running as an asynchronous Realm transaction on one shared Realm instance. Callers save with
 * insertOrUpdateMessage and delete by chat, by single message, or with clearDB. Queries by chat
 * and message id return results through an OnMessagesFound callback. Records are matched on the
 * fromChat and id fields of SavedMessage.
 */
package org.telegram.messenger.config.realm;

import android.util.Log;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

public class RealmRepository {
    /**
     * Built once when the class loads; every method queues its transaction on this one instance,
     * so all reads and writes share its configuration.
     */
    private static final RealmConfiguration realmConfig = RealmConfig.provideRealmConfig();
    private static final Realm realm = Realm.getInstance(realmConfig);

    public static void clearChat(long fromDialogId) {
        // Matches on the absolute id, so a dialog id of -100 clears records whose fromChat is 100;
        // the other methods compare fromDialogId as given.
        long fromChatId = Math.abs(fromDialogId);
        realm.executeTransactionAsync(realm -> {
            RealmResults<SavedMessage> messages = realm.where(SavedMessage.class)
                    .equalTo("fromChat", fromChatId).findAll();
            if (messages != null)
                messages.deleteAllFromRealm();
        });
    }

    public static void deleteSavedMessage(long fromDialogId, long messageId) {
        realm.executeTransactionAsync(realm -> {
            SavedMessage m = realm.where(SavedMessage.class).equalTo("fromChat", fromDialogId)
                    .and().equalTo("id", messageId).findFirst();
            if (m != null)
                m.deleteFromRealm();
        });
    }

    public static void getSavedMessages(long fromDialogId, long lowerId, long higherId, OnMessagesFound func) {
        // Both bounds are exclusive, so equal ids can match nothing; the method returns without
        // ever invoking func.
        if (lowerId == higherId) return;
        realm.executeTransactionAsync(realm -> {
            RealmResults<SavedMessage> results = realm
                    .where(SavedMessage.class)
                    .equalTo("fromChat", fromDialogId)
                    .and().greaterThan("id", lowerId)
                    .and().lessThan("id", higherId)
                    .findAll().freeze();

            func.onMessagesFound(results);
        });
    }

    public static void getRestoredMessage(long fromDialogId, long messageId, OnMessagesFound func) {
        realm.executeTransactionAsync(realm -> {
                    SavedMessage restored = realm
                            .where(SavedMessage.class)
                            .equalTo("fromChat", fromDialogId)
                            .and().equalTo("id", messageId)
                            .findFirst();

                    // Receives null when no record has this chat and message id.
                    func.onMessageFound(restored);
                }, (ex) -> {
                    func.onError();
                }
        );
    }

    public static void insertOrUpdateMessage(SavedMessage sm, Realm.Transaction.OnSuccess func) {
        // messages without a positive ID are not stored
        if (sm.id <= 0)
            return;
        // Because uniqueId is the primary key, a message with the same chat and id replaces the
        // stored copy instead of adding a second one.
        realm.executeTransactionAsync(r -> r.insertOrUpdate(sm), func);
    }

    public static void clearDB() {
        realm.executeTransactionAsync(r -> r.deleteAll(), () -> Log.d("realm", "delete successful"), (e) -> Log.d("realm", "delete failed: " + e));
    }

    /**
     * All three methods default to no-ops, so callers override only the one their query reports
     * through.
     */
    public interface OnMessagesFound {
        default void onMessagesFound(RealmResults<SavedMessage> foundList) {
        }

        default void onMessageFound(SavedMessage foundMessage) {
        }

        default void onError() {
        }
    }
}
