package hu.jalmetra.EContentViewer.Util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import hu.jalmetra.EContentViewer.Pages.LocationBased;

/**
 * Asks for one location fix (GPS, else network), keeps it as the last fix, hands it to the target
 * and runs onFix. With no provider enabled it runs onNoFix, when given.
 */
public class MyMyLocation {

    private static Location lastLocation;

    @SuppressLint("MissingPermission")
    public MyMyLocation(Activity activity, final Runnable onFix, final LocationBased target, Runnable onNoFix) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                : manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
        if (provider == null) {
            if (onNoFix != null)
                onNoFix.run();
            return;
        }
        manager.requestSingleUpdate(provider, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                lastLocation = location;
                if (target != null)
                    target.setLocation(location);
                if (onFix != null)
                    onFix.run();
            }
        }, Looper.getMainLooper());
    }

    public static Location getLastLocation() {
        return lastLocation;
    }
}
