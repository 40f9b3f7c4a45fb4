/*
 * Queries sights and their lookup tables. Each sight query goes through select, which builds one
 * WHERE clause from a caller's filter with bound arguments, orders by name and left-joins the
 * region name. select then loads each sight's category ids with one more query per sight. search
 * adds optional category, region and settlement filters in SQL, then drops sights by distance in
 * memory and can reorder them nearest first.
 */
package hu.jalmetra.EContentViewer.db.DAO;

import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.util.Pair;

import hu.jalmetra.EContentViewer.Bean.Sight;
import hu.jalmetra.EContentViewer.Bean.SightCategory;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class SightDAO extends BaseDAO {

    // Ordering id of "nearest first"; without a position the results are ordered by name.
    public static final int ORDER_BY_DISTANCE = 91011121;

    private SightDAO(Context context) {
        super(context);
    }

    public static SightDAO getInstance(Context context) {
        return new SightDAO(context);
    }

    public Sight selectByIdAndLang(int id, String lang) {
        // The filter names lang first, so the arguments follow in the same order.
        List<Sight> sights = select("s.lang = ? AND s.id = ?", lang, String.valueOf(id));
        // A missing id gives null; if several rows match, the first by name is taken.
        return sights.isEmpty() ? null : sights.get(0);
    }

    public List<Sight> selectAll(String lang) {
        return select("s.lang = ?", lang);
    }

    public List<SightCategory> selectCategories(String lang) {
        List<SightCategory> categories = new ArrayList<>();
        // Categories are ordered by id, not by name.
        try (Cursor c = db.rawQuery("SELECT id, name FROM category WHERE lang = ? ORDER BY id", new String[]{lang})) {
            while (c.moveToNext())
                categories.add(new SightCategory(c.getInt(0), c.getString(1)));
        }
        return categories;
    }

    public List<Pair<Integer, String>> selectSettlements() {
        List<Pair<Integer, String>> settlements = new ArrayList<>();
        // Settlements are not filtered by language.
        try (Cursor c = db.rawQuery("SELECT id, name FROM settlement ORDER BY name", null)) {
            while (c.moveToNext())
                settlements.add(Pair.create(c.getInt(0), c.getString(1)));
        }
        return settlements;
    }

    /**
     * Ids of the sights in any of the categories, in the region, in the settlement (or within
     * settlementKm of it when that is above 0) and within positionKm of the position (0: no limit).
     * Null, empty or 0 arguments filter nothing.
     */
    public ArrayList<Integer> search(String lang, int[] categoryIds, int regionId, int settlementId, int settlementKm,
                                     Location position, int positionKm, int ordering) {
        StringBuilder where = new StringBuilder("s.lang = ?");
        List<String> args = new ArrayList<>();
        args.add(lang);
        // The clause gets one placeholder per id: three categories give IN (?,?,?), from the first
        // ? plus ",?" repeated twice.
        if (categoryIds != null && categoryIds.length > 0) {
            where.append(" AND s.id IN (SELECT sight_id FROM sight_category WHERE category_id IN (?");
            where.append(",?".repeat(categoryIds.length - 1)).append("))");
            for (int categoryId : categoryIds)
                args.add(String.valueOf(categoryId));
        }
        if (regionId != 0) {
            where.append(" AND s.region_id = ?");
            args.add(String.valueOf(regionId));
        }
        Location centre = null;
        // With a radius, the settlement only supplies a centre for the distance check below, so
        // sights in other settlements can still match. An unknown settlement id leaves centre
        // null, so then no settlement filter applies at all.
        if (settlementId != 0 && settlementKm > 0) {
            try (Cursor c = db.rawQuery("SELECT latitude, longitude FROM settlement WHERE id = ?", new String[]{String.valueOf(settlementId)})) {
                if (c.moveToFirst())
                    centre = location(c.getDouble(0), c.getDouble(1));
            }
        } else if (settlementId != 0) {
            where.append(" AND s.settlement_id = ?");
            args.add(String.valueOf(settlementId));
        }
        List<Sight> sights = select(where.toString(), args.toArray(new String[0]));
        final Location finalCentre = centre;
        // The radii are in km and distanceTo returns metres, hence the factor 1000. With
        // settlementKm 5, a sight 5200 m from the centre is removed.
        sights.removeIf(s -> (finalCentre != null && distance(finalCentre, s) > settlementKm * 1000f)
                || (position != null && positionKm > 0 && distance(position, s) > positionKm * 1000f));
        // Any other ordering id keeps the name order from select.
        if (ordering == ORDER_BY_DISTANCE && position != null)
            sights.sort(Comparator.comparingDouble(s -> distance(position, s)));
        ArrayList<Integer> ids = new ArrayList<>();
        for (Sight sight : sights)
            ids.add(sight.getId());
        return ids;
    }

    private static Location location(double latitude, double longitude) {
        // Only latitude and longitude are set, which is all that distanceTo needs here.
        Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    private static float distance(Location from, Sight sight) {
        return from.distanceTo(location(sight.getLatitude(), sight.getLongitude()));
    }

    private List<Sight> select(String where, String... args) {
        List<Sight> sights = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT s.id, s.name, r.name, s.short_description, s.long_description,"
                + " s.long_description_html, s.latitude, s.longitude, s.audio_file_url FROM sight s LEFT JOIN region r ON r.id = s.region_id"
                + " WHERE " + where + " ORDER BY s.name", args)) {
            while (c.moveToNext())
                sights.add(new Sight(c));
        }
        // Categories are loaded with one query per sight, in rowid order, into each sight's own
        // category list.
        for (Sight sight : sights) {
            try (Cursor c = db.rawQuery("SELECT category_id FROM sight_category WHERE sight_id = ? ORDER BY rowid",
                    new String[]{String.valueOf(sight.getId())})) {
                while (c.moveToNext())
                    sight.getCategories().add(c.getInt(0));
            }
        }
        return sights;
    }
}
