/*
 * Defines the Realm record for one saved message, keyed by a string built from its chat id and
 * message id. The message type is held in an ignored enum field and persisted as its integer value
 * in intType. createMessage turns a record back into a TLRPC.Message for display.
 */
package org.telegram.messenger.config.realm;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ChatActivity;

public class SavedMessage extends RealmObject {
    /**
     * Set to fromChat + "_" + id, so chat 42 with message 7 is stored under "42_7".
     */
    @PrimaryKey
    public String uniqueId;
    public long id;
    public long fromUser;
    public long fromChat;
    public int time;
    @Ignore
    public ChatActivity.MessageType type;
    /**
     * Persisted in place of the ignored type field; after a record is loaded, only this value
     * still carries the message type.
     */
    private int intType;
    @Required
    public String text;

    public SavedMessage() {
        uniqueId = "";
        type = ChatActivity.MessageType.BASE;
        intType = type.getValue();
        id = 0;
        fromUser = 0;
        fromChat = 0;
        time = 0;
        type = ChatActivity.MessageType.TEXT;
        intType = type.getValue();
        text = "empty";
        // Built last, after fromChat and id hold their final values; with the defaults here it
        // becomes "0_0".
        uniqueId = fromChat + "_" + id;
    }

    public SavedMessage(long id, long fromUser, long fromChat, int time, ChatActivity.MessageType type, String text) {
        uniqueId = "";
        this.type = ChatActivity.MessageType.BASE;
        intType = this.type.getValue();
        this.id = id;
        this.fromUser = fromUser;
        this.fromChat = fromChat;
        this.time = time;
        this.type = type;
        intType = type.getValue();
        this.text = text;
        uniqueId = fromChat + "_" + id;
    }

    public TLRPC.Message createMessage() {
        // Turns intType back into an enum by its position in values(), so this relies on
        // getValue() matching each constant's ordinal.
        return TLRPC.Message.createMessage(id, fromUser, fromChat, time, ChatActivity.MessageType.values()[intType], text);
    }

    @Override
    public String toString() {
        return "uId=" + uniqueId + ",id=" + id + ",fromUser=" + fromUser + ",fromChat=" + fromChat +
                ",time=" + time + ",type=" + type + ",intType=" + intType + ",text=" + text;
    }
}
