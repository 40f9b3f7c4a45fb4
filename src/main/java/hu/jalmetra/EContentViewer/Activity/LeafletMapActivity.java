/*
 * Builds a JSON array of every sight in the app language, each with its id, name, coordinates and
 * whether it is stamped for the race id from the intent. It then loads map.html from assets with
 * the @SIGHTS@ marker replaced by that array.
 */
package hu.jalmetra.EContentViewer.Activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import hu.jalmetra.EContentViewer.Bean.Sight;
import hu.jalmetra.EContentViewer.R;
import hu.jalmetra.EContentViewer.Util.Toolkit;
import hu.jalmetra.EContentViewer.db.DAO.SightDAO;
import hu.jalmetra.EContentViewer.db.DAO.StampEntryDAO;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/** All sights on a Leaflet map (assets/map.html), those stamped in the intent's race flagged. */
public class LeafletMapActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaflet_map);
        // The race id is 0 when the extra is absent.
        int race = getIntent().getIntExtra("hu.jalmetra.econtentviewer.RACE_ID", 0);
        StampEntryDAO stamps = StampEntryDAO.getInstance(this);
        JSONArray sights = new JSONArray();
        for (Sight s : SightDAO.getInstance(this).selectAll(getString(R.string.lang)))
            sights.put(new JSONObject(Map.of("id", s.getId(), "name", s.getName(), "lat", s.getLatitude(),
                    "lon", s.getLongitude(), "stamped", stamps.isObjectStamped("sight", s.getId(), race))));
        WebView mapView = findViewById(R.id.mapView);
        mapView.getSettings().setJavaScriptEnabled(true);
        // Same asset base URL as the content viewer, so relative links in map.html resolve inside
        // the assets folder.
        mapView.loadDataWithBaseURL("file:///android_asset/", Toolkit.readAsset(this, "map.html").replace("@SIGHTS@", sights.toString()),
                "text/html", "utf-8", null);
    }
}
