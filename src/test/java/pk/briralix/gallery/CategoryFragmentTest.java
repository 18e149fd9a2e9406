/*
 * Checks how the category list loads from several sources. These are the local API server, a
 * one-off server with a crafted answer, an address with no answer, the bundled file when online
 * data is off, and the table while offline. It also covers pull-to-refresh with and without a
 * network, and checks that a tap starts the detail screen with the category's id and name. Tests
 * change ApiConfig and GlobalSettings only through fields that the base class restores after each
 * test.
 */
package pk.briralix.gallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pk.briralix.gallery.activities.ActivityCategoryDetail;
import pk.briralix.gallery.models.Category;
import pk.briralix.gallery.utilities.ApiConfig;
import pk.briralix.gallery.utilities.LocalDatabase;
import studio.kinza.NewHotWallpaper.R;

public class CategoryFragmentTest extends GalleryTestBase {

    @Test
    public void listsTheCategoriesOfTheApiAndStoresThem() throws Exception {
        MainActivity activity = MainActivityTest.launch();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> count(list) == 3);
        // No toast means the online load ended without the network-error message, and the three
        // rows are expected in tbl_category as well.
        assertEquals(null, ShadowToast.getLatestToast());
        assertEquals(3, new LocalDatabase(activity).getCategories("tbl_category").size());
    }

    @Test
    public void aRowWithoutAKeyIsSkippedAndTheNextOneStored() throws Exception {
        // The first row lacks the name, image and total keys, so it is expected to be dropped,
        // with only City shown and stored.
        ApiConfig.CATEGORY_URL = serve("[{\"category_id\":\"1\"},{\"category_id\":\"2\",\"category_name\":\"City\",\"category_image\":\"city.png\",\"total_wallpaper\":\"2\"}]");
        MainActivity activity = MainActivityTest.launch();
        waitFor(() -> count(activity.findViewById(R.id.recyclerView)) == 1);
        assertEquals("City", new LocalDatabase(activity).getCategories("tbl_category").get(0).getName());
    }

    @Test
    public void anEmptyAnswerShowsTheNoItemView() throws Exception {
        // This points the category address at a wallpapers query for id none. ApiServer finds no
        // row with that category_id and answers with an empty array, so the list gets no rows.
        ApiConfig.CATEGORY_URL = ApiConfig.wallpapersUrl + "&id=none&offset=0";
        MainActivity activity = MainActivityTest.launch();
        waitFor(() -> activity.findViewById(R.id.lyt_no_item).getVisibility() == View.VISIBLE);
        assertEquals(0, count(activity.findViewById(R.id.recyclerView)));
    }

    @Test
    public void aNetworkErrorShowsTheBundledCategories() throws Exception {
        // No server is expected to answer on DEAD_URL, so the load fails; the test expects the
        // error toast plus the three bundled categories.
        ApiConfig.CATEGORY_URL = DEAD_URL;
        MainActivity activity = MainActivityTest.launch();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.msg_network_error), ShadowToast.getTextOfLatestToast());
        assertEquals(3, count(activity.findViewById(R.id.recyclerView)));
    }

    @Test
    public void withOnlineDataOffOnlyTheBundledFileIsRead() {
        GlobalSettings.useOnlineData = false;
        ApiConfig.CATEGORY_URL = DEAD_URL;
        MainActivity activity = MainActivityTest.launch();
        assertEquals(3, count(activity.findViewById(R.id.recyclerView)));
        // With online data off, the dead address is never asked, so no toast appears.
        assertEquals(null, ShadowToast.getLatestToast());
    }

    @Test
    public void withoutNetworkTheTableIsShownAfterTheBundledFile() {
        new LocalDatabase(RuntimeEnvironment.getApplication()).insert(new Category("9", "Saved", "space.png", "0"), "tbl_category");
        // Offline, the list is expected to show the three bundled categories followed by the
        // stored row, four in all.
        goOffline();
        MainActivity activity = MainActivityTest.launch();
        assertEquals(4, count(activity.findViewById(R.id.recyclerView)));
    }

    @Test
    public void aRefreshClearsAndLoadsAgainAfterOneSecond() throws Exception {
        MainActivity activity = MainActivityTest.launch();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> count(list) == 3);
        // swipeDown calls the refresh listener directly. The adapter is expected to be empty
        // straight away and refilled once the looper has run past the delay.
        swipeDown(activity.findViewById(R.id.swipeRefreshLayout));
        assertEquals(0, count(list));
        waitFor(() -> count(list) == 3);
    }

    @Test
    public void aRefreshWithoutNetworkKeepsTheListAndOffersRetry() throws Exception {
        MainActivity activity = MainActivityTest.launch();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> count(list) == 3);
        goOffline();
        swipeDown(activity.findViewById(R.id.swipeRefreshLayout));
        // An offline refresh keeps the three rows and shows the offline message, which is found by
        // searching the window's visible views.
        waitFor(() -> showsText(activity.getWindow().getDecorView(), activity.getString(R.string.msg_offline)));
        assertEquals(3, count(list));
    }

    @Test
    public void aTapOpensTheCategory() throws Exception {
        MainActivity activity = MainActivityTest.launch();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 3);
        // Row 1 is the second category of the served file, so id 2 and the name City are expected
        // in the intent.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityCategoryDetail.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("category_id"));
        assertEquals("City", intent.getStringExtra("category_name"));
    }
}
