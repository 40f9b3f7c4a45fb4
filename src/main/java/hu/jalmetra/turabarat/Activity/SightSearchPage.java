/*
 * Extends the shared sight search with a region selector loaded from the database in the
 * background. Region and settlement choices reveal each other's field when set and hide it when
 * cleared, and clearing the region also resets the position checkbox and the settlement distance
 * slider. A selected region id is added to the search intent, categories whose id is a multiple of
 * 100 are left out, and results default to distance ordering.
 */
package hu.jalmetra.turabarat.Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import hu.jalmetra.EContentViewer.ApplicationContext;
import hu.jalmetra.EContentViewer.Bean.Region;
import hu.jalmetra.EContentViewer.Bean.SightCategory;
import hu.jalmetra.EContentViewer.db.DAO.RegionDAO;
import hu.jalmetra.EContentViewer.db.DAO.SightDAO;
import hu.jalmetra.EContentViewer.widgets.DialogSelect;
import hu.jalmetra.turabarat.R;

import java.util.ArrayList;
import java.util.List;

public class SightSearchPage extends hu.jalmetra.EContentViewer.Activity.SightSearchPage {

    protected View headerLogo;

    protected DialogSelect regionSelect;
    protected LinearLayout llPoziciom;

    protected SeekBar sbTelepules;

    @Override
    protected void initUI() {
        super.initUI();

        headerLogo = findViewById(R.id.header_logo);
        if ( headerLogo != null )
            headerLogo.setVisibility(View.GONE);

        regionSelect = findViewById(R.id.tajegyseg);
        llPoziciom = findViewById(R.id.llPoziciom);
        sbTelepules = findViewById(R.id.seekBar);

        // The selector stays disabled from onPreExecute until the region list arrives, so no
        // choice can be made from an empty list.
        RegionAsync regionAsync = new RegionAsync();
        regionAsync.execute();

        regionSelect.setSelectionChangeListener(new DialogSelect.OnSelectionChangeListener() {
            @Override
            public void onChange(boolean selected) {
                // Choosing a region shows the settlement field, position row and distance slider;
                // clearing it hides them and resets their values, with the slider and
                // tavolsag_telepules back to 0.
                if (selected) {
                    actvTelepules.setVisibility(View.VISIBLE);
                    llPoziciom.setVisibility(View.VISIBLE);
                    seekBarLayoutTelepules.setVisibility(View.VISIBLE);
                } else {
                    actvTelepules.setVisibility(View.GONE);
                    actvTelepules.clearSelection();
                    llPoziciom.setVisibility(View.GONE);
                    cbPoziciom.setChecked(false);
                    seekBarLayoutTelepules.setVisibility(View.GONE);
                    sbTelepules.setProgress(0);
                    tavolsag_telepules = 0;
                }
            }
        });

        actvTelepules.setSelectionChangeListener(new DialogSelect.OnSelectionChangeListener() {
            @Override
            public void onChange(boolean selected) {
                // Clearing the settlement hides and clears the region selector; choosing one shows
                // it again.
                if (selected) {
                    regionSelect.setVisibility(View.VISIBLE);
                } else {
                    regionSelect.setVisibility(View.GONE);
                    regionSelect.clearSelection();
                }
            }
        });
    }

    @Override
    protected List<SightCategory> getSightCategories() {
        List<SightCategory> res = super.getSightCategories();
        List<SightCategory> filteredResult = new ArrayList<>(res.size());
        for (SightCategory sc : res) {
            // Keeps only ids whose remainder by 100 is positive: 301 stays, 300 is dropped, and a
            // negative id such as -5 is dropped too.
            if (sc.getId() % 100 > 0)
                filteredResult.add(sc);
        }
        return filteredResult;
    }

    @Override
    protected Intent getResultIntent() {
        return super.getResultIntent();
    }

    @Override
    protected void modifySearchIntent(Intent intent) {
        // region_id is added only when a region is selected; otherwise this class adds no region
        // filter to the search.
        if (regionSelect.getSelectedItemId() != null) {
            intent.putExtra("region_id", regionSelect.getSelectedItemId());
        }
    }

    @Override
    protected void clearSearchFields() {
        super.clearSearchFields();
        regionSelect.clearSelection();
    }

    @Override
    protected void onCbPoziciomChanged(boolean checked) {
        super.onCbPoziciomChanged(checked);
        // Unchecking the position box makes the region and settlement fields visible again.
        if (!checked) {
            regionSelect.setVisibility(View.VISIBLE);
            actvTelepules.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getDefaultOrdering() {
        return SightDAO.ORDER_BY_DISTANCE;
    }

    public class RegionAsync extends AsyncTask<Void, Void, List<Region>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            regionSelect.setEnabled(false);
        }

        @Override
        protected List<Region> doInBackground(Void... params) {
            return RegionDAO.getInstance(ApplicationContext.getAppContext()).selectAll();
        }

        @Override
        protected void onPostExecute(List<Region> regions) {
            super.onPostExecute(regions);
            // Each region becomes an (id, name) pair so the selector can report the chosen id that
            // modifySearchIntent later reads.
            List<Pair<Integer, String>> items = new ArrayList<>(regions.size());
            for (Region region : regions) {
                items.add(Pair.create(region.getId(), region.getName()));
            }

            regionSelect.setItemsWithId(items);
            regionSelect.setEnabled(true);
        }
    }

}
