/*
 * Immutable record of one stamp row, read by column position: row id, object type, object id, race
 * id and creation time as text.
 */
package hu.jalmetra.EContentViewer.Bean;

import android.database.Cursor;

public class StampEntry {
    private final int id;
    private final String objectType;
    private final int objectId;
    private final int raceId;
    private final String createdAt;

    /** From a row of StampEntryDAO's query, in its column order. */
    public StampEntry(Cursor c) {
        id = c.getInt(0);
        objectType = c.getString(1);
        objectId = c.getInt(2);
        raceId = c.getInt(3);
        createdAt = c.getString(4);
    }

    public int getId() { return id; }
    public String getObjectType() { return objectType; }
    public int getObjectId() { return objectId; }
    public int getRaceId() { return raceId; }
    public String getCreatedAt() { return createdAt; }
}
