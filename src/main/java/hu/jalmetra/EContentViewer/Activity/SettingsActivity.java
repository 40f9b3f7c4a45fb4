/*
 * Binds two checkboxes to stored preferences: each starts from the saved value and writes back
 * through Prefs on every change, so the screen has no save step.
 */
package hu.jalmetra.EContentViewer.Activity;

import android.os.Bundle;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import hu.jalmetra.EContentViewer.Prefs;
import hu.jalmetra.EContentViewer.R;

/**
 * Settings screen: the GPS hunt and mobile data switches. The app's subclass adds the account part.
 */
public class SettingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        CheckBox cbGpsHunt = findViewById(R.id.cbGpsHunt);
        cbGpsHunt.setChecked(Prefs.getGpsHuntStatus(this));
        // The listener is attached after setChecked, so showing the saved value does not write it
        // again.
        cbGpsHunt.setOnCheckedChangeListener((b, checked) -> Prefs.setGpsHuntStatus(this, checked));
        CheckBox cbMobileData = findViewById(R.id.cbMobileData);
        cbMobileData.setChecked(Prefs.isUseMobileData(this));
        cbMobileData.setOnCheckedChangeListener((b, checked) -> Prefs.setUseMobileData(this, checked));
    }
}
