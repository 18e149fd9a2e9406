/*
 * Checks the main screen: the home tabs, the drawer swapping fragments in fragment_container, and
 * the favourites list read from tbl_favorite. It also checks the start and stop calls that e_2
 * receives from a detail screen. The static helpers launch, shown, pick and addFavorite are
 * shared, and other tests use launch to reach the home list.
 */
package pk.briralix.gallery;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import c.a.a.a.e_2;
import pk.briralix.gallery.activities.ActivityCategoryDetail;
import pk.briralix.gallery.activities.ActivityImageSlider;
import pk.briralix.gallery.fragments.CategoryFragment;
import pk.briralix.gallery.fragments.FavoritesFragment;
import pk.briralix.gallery.fragments.TabsFragment;
import pk.briralix.gallery.models.Wallpaper;
import pk.briralix.gallery.utilities.ApiConfig;
import pk.briralix.gallery.utilities.LocalDatabase;
import studio.kinza.NewHotWallpaper.R;

public class MainActivityTest extends GalleryTestBase {

    static MainActivity launch() {
        // setup runs create, start and resume, and the extra idle then runs whatever those steps
        // posted to the main looper.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    static Fragment shown(MainActivity activity) {
        // Returns the fragment now placed in fragment_container, which the drawer replaces.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static void pick(MainActivity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // Idling lets any pending fragment transaction from the drawer item run before the caller
        // inspects the screen.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void homeShowsTheCategoryTab() {
        MainActivity activity = launch();
        TabsFragment tabs = (TabsFragment) shown(activity);
        assertEquals(activity.getString(R.string.app_name), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // tabLayout is a static field of TabsFragment, and home is expected to hold only the
        // Category tab.
        assertEquals(1, TabsFragment.tabLayout.getTabCount());
        assertEquals("Category", TabsFragment.tabLayout.getTabAt(0).getText());
        assertTrue(tabs.getChildFragmentManager().getFragments().get(0) instanceof CategoryFragment);
    }

    @Test
    public void drawerSwapsFavoritesAndWallpapers() {
        MainActivity activity = launch();
        pick(activity, R.id.drawer_favorite);
        assertTrue(shown(activity) instanceof FavoritesFragment);
        assertEquals(activity.getString(R.string.drawer_favorite), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        pick(activity, R.id.drawer_wallpaper);
        assertTrue(shown(activity) instanceof TabsFragment);
    }

    static void addFavorite(String imageId) {
        // Writes straight into tbl_favorite through the application context, so rows can exist
        // before any screen is launched.
        new LocalDatabase(RuntimeEnvironment.getApplication()).insert(new Wallpaper(imageId, "city.png", "", "upload", 0, 0, "", "", "2", "City"), "tbl_favorite");
    }

    @Test
    public void favouritesListTheTableAndOpenTheSlider() throws Exception {
        addFavorite("112");
        addFavorite("113");
        MainActivity activity = launch();
        pick(activity, R.id.drawer_favorite);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // With two rows stored the empty view is INVISIBLE, and the rows are waited for because
        // child views appear only after layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.lyt_no_favorite).getVisibility());
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        assertEquals(ActivityImageSlider.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The slider list receives the favourites in table order, so index 1 is 113, the tapped
        // row.
        assertEquals("113", ApiConfig.sliderWallpapers.get(1).getImageId());
    }

    @Test
    public void favouritesShowTheEmptyViewWhenThereIsNone() {
        MainActivity activity = launch();
        pick(activity, R.id.drawer_favorite);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lyt_no_favorite).getVisibility());
    }

    @Test
    public void favouritesAreReadAgainWhenTheScreenComesBack() {
        addFavorite("112");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        pick(controller.get(), R.id.drawer_favorite);
        // The row is added while the favourites screen is showing, so pause and resume must read
        // the table again for the count to reach 2.
        addFavorite("113");
        controller.pause().resume();
        assertEquals(2, count(controller.get().findViewById(R.id.recyclerView)));
    }

    @Test
    public void theStandInIsToldWhenAScreenStartsAndStops() {
        // started is a running count kept by e_2's single instance across tests, so only its
        // change is checked.
        int started = e_2.y().started;
        ActivityController<ActivityCategoryDetail> controller = Robolectric.buildActivity(ActivityCategoryDetail.class,
                new Intent().putExtra("category_id", "3")).setup();
        assertEquals(controller.get(), e_2.y().activity);
        assertEquals(started + 1, e_2.y().started);
        // Stopping the screen takes one off the count, bringing it back to its value before the
        // launch.
        controller.stop();
        assertEquals(started, e_2.y().started);
    }
}
