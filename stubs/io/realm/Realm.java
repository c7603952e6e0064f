// Stand-in for Realm: objects in memory, transactions on one thread.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class Realm {
    private static final Executor worker = Executors.newSingleThreadExecutor();
    final List<RealmObject> objects;

    Realm(List<RealmObject> objects) {
        this.objects = objects;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration.objects);
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, () -> {});
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        executeTransactionAsync(transaction, onSuccess, null);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnError onError) {
        executeTransactionAsync(transaction, () -> {}, onError);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        // Callbacks run on this worker thread, unlike Realm, which posts them to the caller's
        // looper.
        worker.execute(() -> {
            try {
                transaction.execute(new Realm(objects));
            } catch (Throwable e) {
                if (onError == null)
                    throw e;
                onError.onError(e);
                return;
            }
            onSuccess.onSuccess();
        });
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(type, objects);
    }

    /**
     * Keeps the passed object itself and needs no transaction, unlike Realm, which copies it and
     * throws outside one.
     */
    public void insertOrUpdate(RealmObject object) {
        for (Field key : object.getClass().getFields())
            if (key.isAnnotationPresent(PrimaryKey.class))
                where(object.getClass()).equalTo(key.getName(), object.get(key.getName())).findAll().deleteAllFromRealm();
        object.objects = objects;
        objects.add(object);
    }

    public void deleteAll() {
        objects.clear();
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
