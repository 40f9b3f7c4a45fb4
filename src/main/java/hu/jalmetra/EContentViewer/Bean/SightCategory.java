/*
 * Immutable id and name of a sight category; the search form stores the id in a checkbox tag.
 */
package hu.jalmetra.EContentViewer.Bean;

public class SightCategory {
    private final int id;
    private final String name;

    public SightCategory(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() { return id; }
    public String getName() { return name; }
}
