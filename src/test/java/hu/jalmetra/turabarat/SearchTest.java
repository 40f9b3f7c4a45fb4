/*
 * Before each test, opens the sight search page from the viewer's search menu; the pickers are
 * then driven through their list dialogs. The first test checks the category list, that the region
 * and position controls appear as a settlement and region are picked, and the extras the search
 * button puts on the results intent, then renders the results. The second test checks that the
 * second search button hides and resets the region picker. It also checks that the position box
 * swaps the pickers for a distance slider and back.
 */
package hu.jalmetra.turabarat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;

import hu.jalmetra.EContentViewer.Menu;
import hu.jalmetra.EContentViewer.widgets.DialogSelect;
import hu.jalmetra.turabarat.Activity.MyContentViewActivity;
import hu.jalmetra.turabarat.Activity.SightSearchPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private Activity page;

    @Before
    public void openFromMenu() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity viewer = Robolectric.buildActivity(MyContentViewActivity.class).setup().get();
        idle();
        shadowOf(viewer).clickMenuItem(Menu.SEARCH);
        Intent intent = shadowOf(viewer).getNextStartedActivity();
        assertEquals(SightSearchPage.class.getName(), intent.getComponent().getClassName());
        page = Robolectric.buildActivity(SightSearchPage.class, intent).setup().get();
        idle();
    }

    @Test
    public void searchOpensResults() {
        // categories 100 and 600 are left out
        assertEquals(3, ((ViewGroup) page.findViewById(R.id.ll_category_list)).getChildCount());
        // Select all checks every listed box, which later yields three category ids.
        page.findViewById(R.id.cbSelectAll).performClick();
        pick(R.id.actvTelepules, "Eger");
        assertEquals(View.VISIBLE, page.findViewById(R.id.tajegyseg).getVisibility());
        // With a settlement but no region picked, no region extra is sent.
        assertFalse(search().hasExtra("region_id"));

        pick(R.id.tajegyseg, "Bükk");
        assertEquals(View.VISIBLE, page.findViewById(R.id.llPoziciom).getVisibility());
        Intent result = search();
        assertEquals(MyContentViewActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(7, result.getIntExtra("ContentID", 0));
        // The ordering id is checked as the exact value the page sends.
        assertEquals(91011121, result.getIntExtra("content_ordering_id", 0));
        assertEquals(1, result.getIntExtra("region_id", 0));
        assertEquals(2, result.getIntExtra("settlement_id", 0));
        // Three ids come in ascending order, one for each of the three boxes.
        assertArrayEquals(new int[] {101, 102, 601}, result.getIntArrayExtra("category_ids"));
        // The intent is rendered with ContentViewerTest.open; only Bélkő passes settlement 2,
        // region 1 and the categories together.
        WebView results = ContentViewerTest.open(result).findViewById(R.id.appView);
        String html = shadowOf(results).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("Bélkő") && !html.contains("Anna-barlang") && !html.contains("Tihanyi"));
    }

    @Test
    public void clearAndPositionBoxResetPickers() {
        pick(R.id.actvTelepules, "Eger");
        pick(R.id.tajegyseg, "Bükk");
        // This button hides the region picker and position row and clears the region's selection.
        page.findViewById(R.id.btnSearch2).performClick();
        DialogSelect region = page.findViewById(R.id.tajegyseg);
        assertEquals(View.GONE, region.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.llPoziciom).getVisibility());
        assertNull(region.getSelectedItemId());

        CheckBox position = page.findViewById(R.id.cbPoziciom);
        // Checking the box shows the slider; unchecking it brings back both pickers, with the
        // region picker visible again after the reset above.
        position.setChecked(true);
        assertEquals(View.VISIBLE, page.findViewById(R.id.seekbar_layout_poziciom).getVisibility());
        position.setChecked(false);
        assertEquals(View.VISIBLE, region.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.actvTelepules).getVisibility());
    }

    /**
     * Clicks the picker and then the index of the name in the latest dialog's items, so the name
     * must be in the list.
     */
    private void pick(int pickerId, String name) {
        page.findViewById(pickerId).performClick();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        dialog.clickOnItem(Arrays.asList(dialog.getItems()).indexOf(name));
        idle();
    }

    /**
     * Returns the intent the search button started, or null if it started none.
     */
    private Intent search() {
        page.findViewById(R.id.btnSearch).performClick();
        return shadowOf(page).getNextStartedActivity();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
