package hu.jalmetra.EContentViewer.db.DAO;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import hu.jalmetra.EContentViewer.Bean.Content;
import hu.jalmetra.EContentViewer.db.DBHelper;

public class ContentDAO {

    private final SQLiteDatabase db;

    private ContentDAO(Context context) {
        db = DBHelper.getDatabase(context);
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
