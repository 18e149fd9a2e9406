/*
 * Checks that the slider's favourite toolbar item works as a toggle. It fills the shared slider
 * list with three wallpapers, opens the slider at the first one and pages to the second. It then
 * taps the item twice, reading the favourites table and the latest toast after each tap.
 */
package pk.briralix.gallery;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pk.briralix.gallery.activities.ActivityImageSlider;
import pk.briralix.gallery.models.Wallpaper;
import pk.briralix.gallery.utilities.ApiConfig;
import pk.briralix.gallery.utilities.LocalDatabase;
import studio.kinza.NewHotWallpaper.R;

public class ActivityImageSliderTest extends GalleryTestBase {

    @Test
    public void theFavouriteItemAddsTheShownWallpaperAndThenRemovesIt() {
        // The slider list is static and shared between tests, so it is cleared before the three
        // rows are added.
        ApiConfig.sliderWallpapers.clear();
        for (String id : new String[]{"101", "102", "103"}) {
            ApiConfig.sliderWallpapers.add(new Wallpaper(id, "nature.png", "", "upload", 0, 0, "", "", "1", "Nature"));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityImageSlider.class).putExtra("POSITION_ID", 0);
        ActivityImageSlider slider = Robolectric.buildActivity(ActivityImageSlider.class, intent).setup().get();
        ((ViewPager) slider.findViewById(R.id.viewpager)).setCurrentItem(1);
        Toolbar toolbar = slider.findViewById(R.id.toolbar);
        LocalDatabase database = new LocalDatabase(slider);

        // The stored wallpaper is chosen by the page set on the ViewPager, not by the POSITION_ID
        // extra of 0, so the second row (id 102) is expected.
        toolbar.getMenu().performIdentifierAction(R.id.favorite, 0);
        ArrayList<Wallpaper> favorites = database.getFavorites("tbl_favorite");
        assertEquals(1, favorites.size());
        assertEquals("102", favorites.get(0).getImageId());
        assertEquals(slider.getString(R.string.msg_favorite_added), ShadowToast.getTextOfLatestToast());

        // The same item a second time removes the row, leaving tbl_favorite empty and showing the
        // removal message.
        toolbar.getMenu().performIdentifierAction(R.id.favorite, 0);
        assertEquals(0, database.getFavorites("tbl_favorite").size());
        assertEquals(slider.getString(R.string.msg_favorite_removed), ShadowToast.getTextOfLatestToast());
    }
}
