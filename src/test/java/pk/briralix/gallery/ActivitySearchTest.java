/*
 * Types queries into the search field and checks the adapter's count after each one. It then taps
 * the only match and checks that the slider is started with that wallpaper first in the shared
 * list.
 */
package pk.briralix.gallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import pk.briralix.gallery.activities.ActivityImageSlider;
import pk.briralix.gallery.activities.ActivitySearch;
import pk.briralix.gallery.utilities.ApiConfig;
import studio.kinza.NewHotWallpaper.R;

public class ActivitySearchTest extends GalleryTestBase {

    @Test
    public void aQueryListsTheWallpapersWhoseTagsOrCategoryHoldIt() throws Exception {
        ActivitySearch search = Robolectric.buildActivity(ActivitySearch.class).setup().get();
        EditText field = search.findViewById(R.id.search_field);
        RecyclerView list = search.findViewById(R.id.recyclerView);

        // Counts are read straight after setText with no waiting, and the upper-case CITY is still
        // expected to match two rows.
        field.setText("CITY");
        assertEquals(2, count(list));
        field.setText("rive");
        assertEquals(1, count(list));
        field.setText("nothing like it");
        assertEquals(0, count(list));

        field.setText("moon");
        // The adapter count changes at once, but a child view to click exists only after layout,
        // hence the wait.
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        assertEquals(ActivityImageSlider.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        assertEquals("114", ApiConfig.sliderWallpapers.get(0).getImageId());
    }
}
