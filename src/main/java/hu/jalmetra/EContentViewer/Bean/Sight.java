/*
 * Immutable sight record built from a cursor row by column position, with local file paths derived
 * from its id under the app's files directory. The categories list starts empty and is handed out
 * as a mutable list, so whoever loads a sight fills it afterwards.
 */
package hu.jalmetra.EContentViewer.Bean;

import android.database.Cursor;

import hu.jalmetra.EContentViewer.ApplicationContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Sight {
    private final int id;
    private final String name;
    private final String region;
    private final String shortDescription;
    private final String longDescription;
    private final String longDescriptionHtml;
    private final double latitude;
    private final double longitude;
    private final String audioFileUrl;
    private final List<Integer> categories = new ArrayList<>();

    /** From a row of SightDAO's query, in its column order. */
    public Sight(Cursor c) {
        id = c.getInt(0);
        name = c.getString(1);
        region = c.getString(2);
        shortDescription = c.getString(3);
        longDescription = c.getString(4);
        longDescriptionHtml = c.getString(5);
        latitude = c.getDouble(6);
        longitude = c.getDouble(7);
        audioFileUrl = c.getString(8);
    }

    public int getId() { return id; }
    public String getName() { return name; }
    public String getRegion() { return region; }
    public String getShortDescription() { return shortDescription; }
    public String getLongDescription() { return longDescription; }
    public String getLongDescriptionHtml() { return longDescriptionHtml; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getAudioFileUrl() { return audioFileUrl; }
    public List<Integer> getCategories() { return categories; }

    public File getThumbnailFile() {
        // Needs ApplicationContext to have run onCreate; for example id 12 gives thumbnails/12.jpg
        // in the files directory.
        return new File(ApplicationContext.getAppContext().getFilesDir(), "thumbnails/" + id + ".jpg");
    }

    public File getAudioFile() {
        // downloadSightAudio saves the downloaded audio here, e.g. audio/12.mp3 for id 12.
        return new File(ApplicationContext.getAppContext().getFilesDir(), "audio/" + id + ".mp3");
    }
}
