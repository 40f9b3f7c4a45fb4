/*
 * A named, ordered list of pairs that allows duplicates; contains and remove use Pair equality, so
 * a new Pair with equal values matches a stored one, and remove drops only the first match.
 */
package hu.jalmetra.EContentViewer.Bean;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * A named list of (object type, object id) pairs; type 0 is a sight.
 */
public class ItemList {
    private final String name;
    private final List<Pair<Integer, Integer>> items = new ArrayList<>();

    public ItemList(String name) {
        this.name = name;
    }

    public String getName() { return name; }
    /**
     * Returns the live list, so changes made through it change this ItemList.
     */
    public List<Pair<Integer, Integer>> getItems() { return items; }

    public boolean containsPair(Pair<Integer, Integer> pair) {
        return items.contains(pair);
    }

    public void addItem(Pair<Integer, Integer> pair) {
        items.add(pair);
    }

    public void removeItem(Pair<Integer, Integer> pair) {
        items.remove(pair);
    }
}
