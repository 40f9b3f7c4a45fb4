/*
 * Lists all regions as id and name, sorted by name, in a new list on each call; an empty table
 * gives an empty list.
 */
package hu.jalmetra.EContentViewer.db.DAO;

import android.content.Context;
import android.database.Cursor;

import hu.jalmetra.EContentViewer.Bean.Region;

import java.util.ArrayList;
import java.util.List;

public class RegionDAO extends BaseDAO {

    private RegionDAO(Context context) {
        super(context);
    }

    public static RegionDAO getInstance(Context context) {
        return new RegionDAO(context);
    }

    public List<Region> selectAll() {
        List<Region> regions = new ArrayList<>();
        // The query has no placeholders, so null is passed as the selection arguments.
        try (Cursor c = db.rawQuery("SELECT id, name FROM region ORDER BY name", null)) {
            while (c.moveToNext())
                regions.add(new Region(c.getInt(0), c.getString(1)));
        }
        return regions;
    }
}
