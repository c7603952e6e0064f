/*
 * Exercises the static message store calls under Robolectric. Each test starts from four seeded
 * rows and reads results through callbacks that complete a future. It then compares the joined
 * unique ids and texts with one expected string, waiting at most five seconds, so a callback that
 * never fires ends in a timeout rather than a hang.
 */
package org.telegram.messenger.config.realm;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.telegram.messenger.config.realm.RealmRepository.*;

import io.realm.RealmResults;

import java.util.concurrent.CompletableFuture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.telegram.ui.ChatActivity.MessageType;

@RunWith(RobolectricTestRunner.class)
public class RealmRepositoryTest {
    /**
     * Seeds chat 51 id 11 and chat 50 ids 10, 11 and 12, all with empty text; every expected
     * string below assumes this.
     */
    @Before
    public void saveRows() {
        insertOrUpdateMessage(message(51, 11, ""), () -> {});
        for (long id = 10; id <= 12; id++)
            insertOrUpdateMessage(message(50, id, ""), () -> {});
    }

    @Test
    public void savesOneRowPerChatAndId() {
        Found saved = new Found(), unsaved = new Found();
        insertOrUpdateMessage(message(50, 11, "b"), () -> saved.complete(null));
        // A default SavedMessage is expected never to reach its success callback.
        insertOrUpdateMessage(new SavedMessage(), () -> unsaved.complete(null));
        // Traced: chat 50 between 10 and 12 yields only id 11, now with text b, and chat 51 yields
        // its id 11 unchanged.
        assertEquals("50_11b51_11", list(50, 10, 12) + list(51, 10, 12));
        assertTrue(saved.isDone());
        assertFalse(unsaved.isDone());
    }

    @Test
    public void listsOnlyIdsStrictlyBetweenTheBounds() {
        Found equalBounds = new Found();
        // Equal bounds leave no id strictly between them, so this callback is expected not to
        // fire.
        getSavedMessages(50, 11, 11, equalBounds);
        assertEquals("50_11", list(50, 10, 12));
        assertFalse(equalBounds.isDone());
    }

    @Test
    public void restoresOneMessageOrNull() {
        // Id 11 gives its unique id, absent id 13 gives null, and a callback that throws is
        // expected to lead to onError.
        assertEquals("50_11", restore(11, new Found()));
        assertNull(restore(13, new Found()));
        assertEquals("error", restore(12, new Found() {
            public void onMessageFound(SavedMessage message) {
                throw new RuntimeException();
            }
        }));
    }

    @Test
    public void deletesOnlyThatChatsMessage() {
        deleteSavedMessage(50, 11);
        // Traced: chat 50 from 10 to 12 now yields nothing, 9 to 11 yields id 10, and chat 51
        // keeps id 11.
        assertEquals("50_1051_11", list(50, 10, 12) + list(50, 9, 11) + list(51, 10, 12));
    }

    @Test
    public void clearsTheChatOfTheAbsoluteId() {
        // Passing minus 50 is expected to clear chat 50, leaving only chat 51's row.
        clearChat(-50);
        assertEquals("51_11", list(50, 0, 99) + list(51, 0, 99));
    }

    @Test
    public void clearsTheStore() {
        clearDB();
        assertEquals("", list(51, 0, 99));
        assertEquals("delete successful", ShadowLog.getLogsForTag("realm").get(0).msg);
    }

    @Test
    public void turnsARowBackIntoAMessage() {
        SavedMessage row = message(80, 9, "hi");
        var m = row.createMessage();
        assertEquals("9 5 80 100 TEXT hi", m.id + " " + m.fromUser + " " + m.fromChat + " " + m.time + " " + m.type + " " + m.text);
        // The unique id joins chat and id as 80_9, and intType is the ordinal of TEXT, which is 1.
        assertEquals("uId=80_9,id=9,fromUser=5,fromChat=80,time=100,type=TEXT,intType=1,text=hi", row.toString());
    }

    static SavedMessage message(long chat, long id, String text) {
        return new SavedMessage(id, 5, chat, 100, MessageType.TEXT, text);
    }

    static String list(long chat, long lowerId, long higherId) {
        Found found = new Found();
        getSavedMessages(chat, lowerId, higherId, found);
        return found.orTimeout(5, SECONDS).join();
    }

    static String restore(long id, Found found) {
        getRestoredMessage(50, id, found);
        return found.orTimeout(5, SECONDS).join();
    }

    /**
     * Each callback sets the future's value: list rows as unique id plus text with no separator, a
     * single row's id or null, or the word error.
     */
    static class Found extends CompletableFuture<String> implements OnMessagesFound {
        public void onMessagesFound(RealmResults<SavedMessage> list) {
            String rows = "";
            for (SavedMessage row : list)
                rows += row.uniqueId + row.text;
            complete(rows);
        }

        public void onMessageFound(SavedMessage message) {
            complete(message == null ? null : message.uniqueId);
        }

        public void onError() {
            complete("error");
        }
    }
}
