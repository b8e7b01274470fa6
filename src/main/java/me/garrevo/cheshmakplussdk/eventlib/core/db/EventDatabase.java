/*
 * Keeps events as text rows in one SQLite table and returns them in id order as TimedPayloads
 * whose timestamp is the row id. init must run first, because every other method uses the static
 * handle it opens. getEventsToSend records the highest id it read, so a caller can later remove
 * exactly those rows with deleteEventsUpTo. Rows added in between get larger ids and survive.
 */
package me.garrevo.cheshmakplussdk.eventlib.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import me.garrevo.cheshmakplussdk.eventlib.core.common.CommonConfig;
import me.garrevo.cheshmakplussdk.eventlib.core.model.TimedPayload;

/**
 * The stored events in SQLite; the row id of an event is the timestamp its TimedPayload carries.
 */
public final class EventDatabase {
    /**
     * Shared by all methods and null until init runs, so any call before init throws a
     * NullPointerException.
     */
    private static SQLiteDatabase database;

    private EventDatabase() {}

    public static void init(final Context context) {
        // getWritableDatabase opens or creates the file right away, so on a fresh install onCreate
        // runs inside init. Calling init again replaces the handle.
        database = new SQLiteOpenHelper(context, "garrevo_events.db", null, 1) {
            @Override
            public void onCreate(final SQLiteDatabase db) {
                // AUTOINCREMENT keeps ids rising and never reuses an id after a delete, which the
                // up-to delete depends on.
                db.execSQL("CREATE TABLE events (id INTEGER PRIMARY KEY AUTOINCREMENT, payload TEXT NOT NULL)");
            }

            @Override
            public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
            }
        }.getWritableDatabase();
    }

    public static boolean isInitialized() {
        return database != null;
    }

    public static void insert(final String payload) {
        final ContentValues values = new ContentValues();
        values.put("payload", payload);
        database.insert("events", null, values);
    }

    public static long getEventCount() {
        return DatabaseUtils.queryNumEntries(database, "events");
    }

    /**
     * Reads every stored event and records the id of the last one as the last sent event id.
     */
    public static List<TimedPayload> getEventsToSend() {
        final List<TimedPayload> events = new ArrayList<>();
        // Stays -1 when the table is empty, and that -1 is then the id recorded as last sent.
        long lastId = -1;
        final Cursor cursor = database.query("events", new String[]{"id", "payload"}, null, null, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                final TimedPayload event = new TimedPayload();
                lastId = cursor.getLong(0);
                event.setTimestamp(lastId);
                event.setPayload(cursor.getString(1));
                events.add(event);
            }
        } finally {
            cursor.close();
        }
        CommonConfig.getInstance().setLastSentEventId(lastId);
        return events;
    }

    /**
     * Deletes one row per element, matched by the element's string form. An empty set deletes
     * nothing.
     */
    public static void deleteEvents(final Set ids) {
        for (final Object id : ids) {
            database.delete("events", "id = ?", new String[]{String.valueOf(id)});
        }
    }

    public static void deleteEventsUpTo(final Long id) {
        database.delete("events", "id <= ?", new String[]{String.valueOf(id)});
    }
}
