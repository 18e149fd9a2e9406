/*
 * Robolectric tests of ActivityCategoryDetail. Each test starts it with a category id and name
 * through open, then waits until its list, toast or no-item view reaches the expected state. The
 * network is steered by assigning ApiConfig.wallpapersUrl or by calling goOffline from
 * GalleryTestBase. That way the same screen is checked on success, on a failed first load, on a
 * failed later page and offline, along with the hand-offs to the slider and to search.
 */
package pk.briralix.gallery;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pk.briralix.gallery.activities.ActivityCategoryDetail;
import pk.briralix.gallery.activities.ActivityImageSlider;
import pk.briralix.gallery.activities.ActivitySearch;
import pk.briralix.gallery.models.Wallpaper;
import pk.briralix.gallery.utilities.ApiConfig;
import pk.briralix.gallery.utilities.LocalDatabase;
import studio.kinza.NewHotWallpaper.R;

public class ActivityCategoryDetailTest extends GalleryTestBase {

    static ActivityCategoryDetail open(String categoryId, String categoryName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCategoryDetail.class);
        intent.putExtra("category_id", categoryId).putExtra("category_name", categoryName);
        ActivityCategoryDetail activity = Robolectric.buildActivity(ActivityCategoryDetail.class, intent).setup().get();
        // setup() drives the activity through create, start and resume. Idling the main looper
        // then runs any work posted during those steps before the test asserts.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theToolbarShowsTheNameAndGoesBack() {
        ActivityCategoryDetail activity = open("2", "City");
        assertEquals("City", activity.getSupportActionBar().getTitle());
        // getDisplayOptions is a bit mask, so the test checks the DISPLAY_HOME_AS_UP bit alone.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listsTheFirstPageAndStoresIt() throws Exception {
        ActivityCategoryDetail activity = open("1", "Nature");
        waitFor(() -> count(activity.findViewById(R.id.recyclerView)) == 10);
        // A successful load is expected to show no toast at all.
        assertEquals(null, ShadowToast.getLatestToast());
        // The ten rows of the first page are also expected in tbl_category_detail under category
        // 1.
        assertEquals(10, new LocalDatabase(activity).getWallpapers("1", "tbl_category_detail").size());
    }

    @Test
    public void aRowWithoutAKeyIsSkippedAndTheNextOneStored() throws Exception {
        // The first row has no image_id or any other field. The test expects only the second row,
        // id 102, to be listed and stored.
        ApiConfig.wallpapersUrl = serve("[{\"no\":\"1\"},{\"no\":\"2\",\"image_id\":\"102\",\"image_upload\":\"city.png\",\"image_url\":\"\",\"type\":\"upload\",\"category_id\":\"7\",\"category_name\":\"Test\"}]");
        ActivityCategoryDetail activity = open("7", "Test");
        waitFor(() -> count(activity.findViewById(R.id.recyclerView)) == 1);
        assertEquals("102", new LocalDatabase(activity).getWallpapers("7", "tbl_category_detail").get(0).getImageId());
    }

    @Test
    public void anEmptyAnswerShowsTheNoItemView() throws Exception {
        ActivityCategoryDetail activity = open("99", "None");
        waitFor(() -> activity.findViewById(R.id.lyt_no_item).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aNetworkErrorShowsTheBundledWallpapersOfTheCategory() throws Exception {
        ApiConfig.wallpapersUrl = DEAD_URL;
        ActivityCategoryDetail activity = open("1", "Nature");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.msg_network_error), ShadowToast.getTextOfLatestToast());
        // On a network error the screen is expected to fall back to the bundled rows of category
        // 1, of which there are eleven.
        assertEquals(11, count(activity.findViewById(R.id.recyclerView)));
    }

    @Test
    public void withoutNetworkTheTableIsShownAfterTheBundledFile() {
        // One extra row is stored first. So offline, the expected 12 is the 11 bundled rows plus
        // this one.
        new LocalDatabase(RuntimeEnvironment.getApplication()).insert(new Wallpaper("999", "nature.png", "", "upload", 0, 0, "", "", "1", "Nature"), "tbl_category_detail");
        goOffline();
        ActivityCategoryDetail activity = open("1", "Nature");
        assertEquals(12, count(activity.findViewById(R.id.recyclerView)));
    }

    @Test
    public void scrollingToTheBottomAppendsTheNextPage() throws Exception {
        ActivityCategoryDetail activity = open("1", "Nature");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        // Scrolling far past the end is meant to reach the bottom and load one more page. With 10
        // shown first, a count of 11 means one more row came back.
        list.scrollBy(0, 10000);
        waitFor(() -> count(list) == 11);
    }

    @Test
    public void aFailedPageOffersRetry() throws Exception {
        ActivityCategoryDetail activity = open("1", "Nature");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        // The address is switched to DEAD_URL only after the first page has loaded, so just the
        // next page fails.
        ApiConfig.wallpapersUrl = DEAD_URL;
        list.scrollBy(0, 10000);
        waitFor(() -> showsText(activity.getWindow().getDecorView(), activity.getString(R.string.msg_offline)));
    }

    @Test
    public void aRefreshWithoutNetworkKeepsTheListAndOffersRetry() throws Exception {
        ActivityCategoryDetail activity = open("1", "Nature");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> count(list) == 10);
        goOffline();
        swipeDown(activity.findViewById(R.id.swipeRefreshLayout));
        waitFor(() -> showsText(activity.getWindow().getDecorView(), activity.getString(R.string.msg_offline)));
        // The failed refresh must leave the ten rows already shown.
        assertEquals(10, count(list));
    }

    @Test
    public void aTapOpensTheSliderOnThatWallpaper() throws Exception {
        ActivityCategoryDetail activity = open("1", "Nature");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 3);
        list.getChildAt(3).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityImageSlider.class.getName(), intent.getComponent().getClassName());
        // The tap is expected to copy the shown list into sliderWallpapers and pass position 3,
        // which the slider's pager then opens on.
        assertEquals(10, ApiConfig.sliderWallpapers.size());
        assertEquals("104", ApiConfig.sliderWallpapers.get(3).getImageId());
        ActivityImageSlider slider = Robolectric.buildActivity(ActivityImageSlider.class, intent).setup().get();
        assertEquals(3, ((ViewPager) slider.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void theSearchItemOpensTheSearch() {
        ActivityCategoryDetail activity = open("1", "Nature");
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.search, 0);
        // performIdentifierAction runs the search item as if it were tapped. The next started
        // activity must be ActivitySearch.
        assertEquals(ActivitySearch.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
