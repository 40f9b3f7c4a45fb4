/*
 * Stores and reads stamp entries, each an object type and id stamped in a race. All reads share
 * select, which orders by created_at and then by id. selectAll passes null filters so that every
 * row is read.
 */
package hu.jalmetra.EContentViewer.db.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import hu.jalmetra.EContentViewer.Bean.StampEntry;

import java.util.ArrayList;
import java.util.List;

public class StampEntryDAO extends BaseDAO {

    private StampEntryDAO(Context context) {
        super(context);
    }

    public static StampEntryDAO getInstance(Context context) {
        return new StampEntryDAO(context);
    }

    public List<StampEntry> selectAll() {
        return select(null, null);
    }

    public List<StampEntry> selectByRace(int race) {
        return select("race_id = ?", new String[]{String.valueOf(race)});
    }

    public boolean isObjectStamped(String type, int id, int race) {
        // queryNumEntries counts the matching rows, so any count above zero means stamped,
        // including duplicates from repeated inserts.
        return DatabaseUtils.queryNumEntries(db, "stamp_entry", "object_type = ? AND object_id = ? AND race_id = ?",
                new String[]{type, String.valueOf(id), String.valueOf(race)}) > 0;
    }

    public void insert(String type, int id, int race) {
        // created_at and id are not set here, so their values are left to the database.
        ContentValues values = new ContentValues();
        values.put("object_type", type);
        values.put("object_id", id);
        values.put("race_id", race);
        // A failed insert shows only in db.insert's return value, which this method does not pass
        // on.
        db.insert("stamp_entry", null, values);
    }

    private List<StampEntry> select(String where, String[] args) {
        List<StampEntry> entries = new ArrayList<>();
        try (Cursor c = db.query("stamp_entry", new String[]{"id", "object_type", "object_id", "race_id", "created_at"},
                where, args, null, null, "created_at, id")) {
            while (c.moveToNext())
                entries.add(new StampEntry(c));
        }
        return entries;
    }
}
