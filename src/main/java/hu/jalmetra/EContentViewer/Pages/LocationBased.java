package hu.jalmetra.EContentViewer.Pages;

import android.location.Location;

/** A page that renders with the device's location. */
public interface LocationBased {
    void setLocation(Location location);
}
