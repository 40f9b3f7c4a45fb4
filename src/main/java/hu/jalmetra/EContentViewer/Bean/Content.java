/*
 * Immutable record of one content row, read by column position from a Cursor: id, type, content
 * type string, category group, and start and end text.
 */
package hu.jalmetra.EContentViewer.Bean;

import android.database.Cursor;

public class Content {
    private final int id;
    private final int type;
    private final String contentType;
    private final int categoryGroup;
    private final String content_start;
    private final String content_end;

    /** From a row of ContentDAO's query, in its column order. */
    public Content(Cursor c) {
        id = c.getInt(0);
        type = c.getInt(1);
        // PageTask switches on this string to choose the page builder.
        contentType = c.getString(2);
        categoryGroup = c.getInt(3);
        content_start = c.getString(4);
        content_end = c.getString(5);
    }

    public int getId() { return id; }
    public int getType() { return type; }
    public String getContentType() { return contentType; }
    public int getCategoryGroup() { return categoryGroup; }
    public String getContent_start() { return content_start; }
    public String getContent_end() { return content_end; }
}
