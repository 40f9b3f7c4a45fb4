/*
 * Reads a named parameter of a page from the page_param table as an integer.
 */
package hu.jalmetra.EContentViewer.db.DAO;

import android.content.Context;

public class PageParamDAO extends BaseDAO {

    private PageParamDAO(Context context) {
        super(context);
    }

    public static PageParamDAO getInstance(Context context) {
        return new PageParamDAO(context);
    }

    /** The page's parameter as a number, 0 when it is not set. */
    public int getInt(int pageId, String name) {
        try (android.database.Cursor c = db.rawQuery("SELECT value FROM page_param WHERE page_id = ? AND name = ?",
                new String[]{String.valueOf(pageId), name})) {
            // A missing row and a stored 0 both give 0 and cannot be told apart. With several
            // matching rows, the first row returned is used.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }
}
