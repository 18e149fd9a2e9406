/*
 * Drives the interstitial rules through taps on list rows of the home and category-detail screens.
 * Each test reads AdConfig's shared lastAdTime stamp, its limit and interval, and whether Vungle
 * still holds a playable ad. The list is filled first because the taps use children 0 and 1, and
 * GalleryTestBase puts the limit, interval and stamp back after each test.
 */
package pk.briralix.gallery;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.vungle.warren.Vungle;

import org.junit.Test;

import studio.kinza.NewHotWallpaper.R;

public class AdsTest extends GalleryTestBase {

    /**
     * Waits until more than one row is laid out, because callers tap the first and second rows.
     */
    static RecyclerView filledList(Activity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 1);
        return list;
    }

    /** Taps two rows with the interval over between them, and checks that Vungle played and stamped the time. */
    static void vunglePlaysWhileAdMobLoads(RecyclerView list) {
        list.getChildAt(0).performClick();
        // AdMob's next interstitial is still loading: the interval is over, Vungle's is played.
        AdConfig.lastAdTime = 0;
        // Zeroing the stamp beforehand makes the interval count as over for this second tap.
        list.getChildAt(1).performClick();
        // Vungle holding no playable ad afterwards shows its interstitial was the one played, and
        // a stamp above zero shows the time was recorded.
        assertFalse(Vungle.canPlayAd(AdConfig.vungleAdPlacement));
        assertTrue(AdConfig.lastAdTime > 0);
    }

    @Test
    public void aBannerSitsInTheAdViewLayout() {
        LinearLayout home = MainActivityTest.launch().findViewById(R.id.adViewLayout);
        LinearLayout detail = ActivityCategoryDetailTest.open("1", "Nature").findViewById(R.id.adViewLayout);
        assertTrue(home.getChildAt(0) instanceof AdView);
        assertTrue(detail.getChildAt(0) instanceof AdView);
    }

    @Test
    public void aTapShowsOneInterstitialAndASecondWithinTheIntervalNone() throws Exception {
        RecyclerView list = filledList(MainActivityTest.launch());
        list.getChildAt(0).performClick();
        // A first tap shows an interstitial at once and stamps the time, while Vungle's ad stays
        // playable, so Vungle's was not the one shown.
        long shown = AdConfig.lastAdTime;
        assertTrue(shown > 0);
        assertTrue(Vungle.canPlayAd(AdConfig.vungleAdPlacement));
        // The second tap falls within the interval, so the stamp must not move and Vungle's ad
        // stays unplayed.
        list.getChildAt(1).performClick();
        assertEquals(shown, AdConfig.lastAdTime);
        assertTrue(Vungle.canPlayAd(AdConfig.vungleAdPlacement));
    }

    @Test
    public void whenAdMobIsNotReadyTheNextNetworkIsTriedAndStampsTheTime() throws Exception {
        RecyclerView list = filledList(MainActivityTest.launch());
        vunglePlaysWhileAdMobLoads(list);
    }

    @Test
    public void theDetailScreenStampsTheTimeWhenVunglePlays() throws Exception {
        MainActivityTest.launch();
        // Setting the limit to the current count plus 2 leaves room for exactly the two taps that
        // the helper makes.
        AdConfig.adLimit = AdConfig.getAdCount() + 2;
        RecyclerView list = filledList(ActivityCategoryDetailTest.open("1", "Nature"));
        vunglePlaysWhileAdMobLoads(list);
    }

    @Test
    public void theDetailScreenShowsNoneOnceTheLimitIsReached() throws Exception {
        // This leaves room for one more ad only, and an interval of 0 means only the limit can
        // stop the second tap.
        AdConfig.adLimit = AdConfig.getAdCount() + 1;
        AdConfig.adIntervalSeconds = 0;
        RecyclerView list = filledList(ActivityCategoryDetailTest.open("1", "Nature"));
        list.getChildAt(0).performClick();
        long shown = AdConfig.lastAdTime;
        assertTrue(shown > 0);
        // AdMob's next one has loaded, but the limit is reached.
        shadowOf(getMainLooper()).idle();
        // The short real-time sleep moves the clock past the first stamp, so a second ad would
        // leave a different stamp and fail the assert.
        Thread.sleep(5);
        list.getChildAt(1).performClick();
        assertEquals(shown, AdConfig.lastAdTime);
    }
}
