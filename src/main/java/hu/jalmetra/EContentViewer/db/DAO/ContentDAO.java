/*
 * Loads one content row by id and language with a parameterized query. The first match becomes a
 * Content built from the cursor, no match gives null, and try-with-resources closes the cursor.
 */
package hu.jalmetra.EContentViewer.db.DAO;

import android.content.Context;
import android.database.Cursor;

import hu.jalmetra.EContentViewer.Bean.Content;

public class ContentDAO extends BaseDAO {

    private ContentDAO(Context context) {
        super(context);
    }

    public static ContentDAO getInstance(Context context) {
        return new ContentDAO(context);
    }

    public Content selectByIdAndLang(int id, String lang) {
        try (Cursor c = db.rawQuery("SELECT id, type, content_type, category_group, content_start, content_end FROM content WHERE id = ? AND lang = ?",
                new String[]{String.valueOf(id), lang})) {
            return c.moveToFirst() ? new Content(c) : null;
        }
    }
}
