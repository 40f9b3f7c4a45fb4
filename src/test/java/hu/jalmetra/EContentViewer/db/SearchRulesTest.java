/*
 * Checks SightDAO.search against the test database's three sights in Hungarian, changing one
 * argument per case. The cases cover category lists, region, settlement with and without a radius,
 * a position at Eger with and without a radius, and distance ordering.
 */
package hu.jalmetra.EContentViewer.db;

import static org.junit.Assert.*;

import android.app.Application;
import android.location.Location;

import hu.jalmetra.EContentViewer.db.DAO.SightDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The search's filters and ordering, which the search results page rests on. */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Fixes the language and passes the rest through in the DAO's order. A null array or position
     * and zero ids or radii apply no filter, as the first case returns all three ids.
     */
    private List<Integer> search(int[] categories, int region, int settlement, int settlementKm, Location position, int positionKm, int ordering) {
        return SightDAO.getInstance(app).search("hu", categories, region, settlement, settlementKm, position, positionKm, ordering);
    }

    @Test
    public void searchFiltersAndOrders() {
        assertEquals(List.of(1, 2, 3), search(null, 0, 0, 0, null, 0, 0));
        assertEquals(List.of(1, 3), search(new int[]{101}, 0, 0, 0, null, 0, 0));
        // Several categories widen the match, so a sight having either id is returned.
        assertEquals(List.of(2, 3), search(new int[]{102, 100}, 0, 0, 0, null, 0, 0));
        assertEquals(List.of(3), search(new int[]{101}, 2, 0, 0, null, 0, 0));
        // A settlement with no radius keeps only the sights in that settlement.
        assertEquals(List.of(1), search(null, 0, 1, 0, null, 0, 0));
        // Anna-barlang is about 11 km, Bélkő about 47 km from Miskolc
        assertEquals(List.of(1), search(null, 0, 1, 20, null, 0, 0));
        // 50 km takes in sight 2 as well, and the ids stay ascending.
        assertEquals(List.of(1, 2), search(null, 0, 1, 50, null, 0, 0));
        Location eger = new Location("");
        eger.setLatitude(47.9025);
        eger.setLongitude(20.3772);
        assertEquals(List.of(2), search(null, 0, 0, 0, eger, 20, 0));
        // A position with a zero radius filters nothing.
        assertEquals(List.of(1, 2, 3), search(null, 0, 0, 0, eger, 0, 0));
        // Ordering by distance from Eger puts sight 2 first. Without a position the same ordering
        // falls back to id order.
        assertEquals(List.of(2, 1, 3), search(null, 0, 0, 0, eger, 0, SightDAO.ORDER_BY_DISTANCE));
        assertEquals(List.of(1, 2, 3), search(null, 0, 0, 0, null, 0, SightDAO.ORDER_BY_DISTANCE));
    }
}
