package hu.jalmetra.EContentViewer.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import hu.jalmetra.EContentViewer.Util.Toolkit;

/**
 * Creates the content database from assets/content.sql, whose statements end with ";" at a line end.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static DBHelper instance;
    private final Context context;

    private DBHelper(Context context) {
        super(context, "content.db", null, 1);
        this.context = context;
    }

    // One helper per application object, so a new application gets a new database.
    public static synchronized SQLiteDatabase getDatabase(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app)
            instance = new DBHelper(app);
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String statement : Toolkit.readAsset(context, "content.sql").split(";\\s*\\n"))
            if (!statement.trim().isEmpty())
                db.execSQL(statement);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
