/*
 * Builds the search form from the database: one checkbox per sight category in the app language, a
 * settlement picker and two distance seek bars. Search turns the form into an intent for the
 * content viewer's search result page, and the viewer's searchSights reads the same extras. With
 * the position box checked, the intent is built only inside the runnable given to MyMyLocation, so
 * getResultIntent reads the last location at that later moment. Subclasses can change the
 * ordering, the categories, the intent and the position box behaviour through the protected hooks.
 */
package hu.jalmetra.EContentViewer.Activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import hu.jalmetra.EContentViewer.ApplicationContext;
import hu.jalmetra.EContentViewer.Bean.SightCategory;
import hu.jalmetra.EContentViewer.MyCheckBox;
import hu.jalmetra.EContentViewer.R;
import hu.jalmetra.EContentViewer.Util.MyMyLocation;
import hu.jalmetra.EContentViewer.db.DAO.SightDAO;
import hu.jalmetra.EContentViewer.widgets.DialogSelect;

import java.util.ArrayList;
import java.util.List;

/**
 * Search form: categories, a settlement and the position, each with a distance.
 */
public class SightSearchPage extends AppCompatActivity {

    protected DialogSelect actvTelepules;
    protected LinearLayout seekBarLayoutTelepules;
    protected MyCheckBox cbPoziciom;
    protected MyCheckBox cbSelectAll;
    protected SeekBar seekBar;
    protected SeekBar seekBar2;
    /**
     * Filled by initUI in category order; each box's tag holds its category id as an Integer,
     * which getResultIntent reads back.
     */
    protected List<CheckBox> categoryBoxes = new ArrayList<>();
    /**
     * Progress of the first seek bar, kept up to date by its listener; the second bar is read
     * directly when searching.
     */
    protected int tavolsag_telepules;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sight_search_page);
        initUI();
    }

    protected void initUI() {
        actvTelepules = findViewById(R.id.actvTelepules);
        seekBarLayoutTelepules = findViewById(R.id.seekbar_layout_telepules);
        cbPoziciom = findViewById(R.id.cbPoziciom);
        cbSelectAll = findViewById(R.id.cbSelectAll);
        seekBar = findViewById(R.id.seekBar);
        seekBar2 = findViewById(R.id.seekBar_2);

        LinearLayout llCategories = findViewById(R.id.ll_category_list);
        for (SightCategory sc : getSightCategories()) {
            MyCheckBox cb = new MyCheckBox(this);
            cb.setText(sc.getName());
            cb.setTag(sc.getId());
            llCategories.addView(cb);
            categoryBoxes.add(cb);
        }
        // Checking or unchecking Select all gives every category box the same state; unchecking a
        // single category leaves Select all as it is.
        cbSelectAll.setOnCheckedChangeListener((b, checked) -> {
            for (CheckBox cb : categoryBoxes)
                cb.setChecked(checked);
        });
        actvTelepules.setItemsWithId(SightDAO.getInstance(this).selectSettlements());

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar s, int km, boolean fromUser) {
                tavolsag_telepules = km;
            }

            @Override
            public void onStartTrackingTouch(SeekBar s) {}

            @Override
            public void onStopTrackingTouch(SeekBar s) {}
        });
        cbPoziciom.setOnCheckedChangeListener((b, checked) -> onCbPoziciomChanged(checked));

        findViewById(R.id.btnSearch).setOnClickListener(v -> {
            if (cbPoziciom.isChecked())
                new MyMyLocation(this, () -> startActivity(getResultIntent()), null, null);
            else
                startActivity(getResultIntent());
        });
        // This second button clears the form instead of searching.
        findViewById(R.id.btnSearch2).setOnClickListener(v -> clearSearchFields());
    }

    protected Intent getResultIntent() {
        Intent intent = new Intent(this, ApplicationContext.getContentViewActivityClass());
        intent.putExtra("ContentID", ApplicationContext.contentSearchResultPage);
        intent.putExtra("content_ordering_id", getDefaultOrdering());
        // Only checked boxes are sent; with none checked an empty array is sent rather than no
        // extra.
        intent.putExtra("category_ids", categoryBoxes.stream().filter(CheckBox::isChecked)
                .mapToInt(cb -> (Integer) cb.getTag()).toArray());
        // Without a selected settlement the extra is left out, and searchSights then reads 0.
        if (actvTelepules.getSelectedItemId() != null)
            intent.putExtra("settlement_id", actvTelepules.getSelectedItemId());
        intent.putExtra("tavolsag_telepules", tavolsag_telepules);
        Location location = MyMyLocation.getLastLocation();
        // If the box is checked but no location is known, the position extras are left out and the
        // search runs without a position.
        if (cbPoziciom.isChecked() && location != null) {
            intent.putExtra("latitude", location.getLatitude());
            intent.putExtra("longitude", location.getLongitude());
            intent.putExtra("tavolsag_poziciom", seekBar2.getProgress());
        }
        // The hook sees the finished intent last, so it can override any extra set above.
        modifySearchIntent(intent);
        return intent;
    }

    protected void modifySearchIntent(Intent intent) {}

    /**
     * The first seek bar's reset reaches tavolsag_telepules through its listener, so the stored
     * distance matches the cleared bar.
     */
    protected void clearSearchFields() {
        cbSelectAll.setChecked(false);
        for (CheckBox cb : categoryBoxes)
            cb.setChecked(false);
        cbPoziciom.setChecked(false);
        actvTelepules.clearSelection();
        seekBar.setProgress(0);
        seekBar2.setProgress(0);
    }

    /**
     * The position distance bar is visible only while the position box is checked.
     */
    protected void onCbPoziciomChanged(boolean checked) {
        findViewById(R.id.seekbar_layout_poziciom).setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    /**
     * Sent as content_ordering_id; the viewer caches the found sight ids under this value.
     */
    protected int getDefaultOrdering() {
        return 0;
    }

    protected List<SightCategory> getSightCategories() {
        return SightDAO.getInstance(this).selectCategories(getString(R.string.lang));
    }
}
