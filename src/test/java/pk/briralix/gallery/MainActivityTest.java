package pk.briralix.gallery;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import pk.briralix.gallery.fragments.CategoryFragment;
import pk.briralix.gallery.fragments.FavoritesFragment;
import pk.briralix.gallery.fragments.TabsFragment;
import studio.kinza.NewHotWallpaper.R;

public class MainActivityTest extends GalleryTestBase {

    static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static void pick(MainActivity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void homeShowsTheCategoryTab() {
        MainActivity activity = launch();
        TabsFragment tabs = (TabsFragment) shown(activity);
        assertEquals(activity.getString(R.string.app_name), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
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
}
