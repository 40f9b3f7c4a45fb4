package hu.jalmetra.EContentViewer.db.DAO;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import hu.jalmetra.EContentViewer.db.DBHelper;

/** A DAO over the application's content database. */
abstract class BaseDAO {

    protected final SQLiteDatabase db;

    protected BaseDAO(Context context) {
        db = DBHelper.getDatabase(context);
    }
}
