/*
 * Shared base of the Robolectric tests. It starts the local API server once per test class and
 * keeps the values of ApiConfig's addresses and AdConfig's ad settings from when the class loaded.
 * After every test it writes those back, together with GlobalSettings.useOnlineData, and stops any
 * second server. Its helpers serve a fixed answer, wait on the main looper, count adapter rows,
 * drop the network, fire a refresh and search the view tree for text.
 */
package pk.briralix.gallery;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiServer;
import pk.briralix.gallery.utilities.ApiConfig;

/** Starts the stand-in API server, and puts back the settings that a test changes. */
@RunWith(RobolectricTestRunner.class)
public abstract class GalleryTestBase {

    /**
     * These are read once when the class is initialized, before any test can change them, so
     * restoreSettings has the defaults to put back.
     */
    static final String CATEGORY_URL = ApiConfig.CATEGORY_URL;
    static final String WALLPAPERS_URL = ApiConfig.wallpapersUrl;
    static final String DEAD_URL = "http://localhost:1/?";
    static final int AD_LIMIT = AdConfig.adLimit;
    static final int AD_INTERVAL_SECONDS = AdConfig.adIntervalSeconds;
    /**
     * Holds the second server started by serve, if any; restoreSettings stops it and clears the
     * field after each test.
     */
    static HttpServer other;

    @BeforeClass
    public static void startServer() throws Exception {
        // ApiServer.start returns at once if the server is already running, so every test class
        // can call it.
        ApiServer.start();
    }

    @After
    public void restoreSettings() {
        GlobalSettings.useOnlineData = true;
        ApiConfig.CATEGORY_URL = CATEGORY_URL;
        ApiConfig.wallpapersUrl = WALLPAPERS_URL;
        // The stamp is zeroed so that an interstitial shown in one test does not hold back the
        // first tap of the next test.
        AdConfig.lastAdTime = 0;
        AdConfig.adLimit = AD_LIMIT;
        AdConfig.adIntervalSeconds = AD_INTERVAL_SECONDS;
        if (other != null) {
            other.stop(0);
            other = null;
        }
    }

    /** Answers every request with body, from a second server on this machine, and gives its address. */
    static String serve(String body) throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the returned
        // address.
        other = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        other.createContext("/", exchange -> {
            // Every path and query gets the same body, with status 200 and its exact byte length.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        other.start();
        return "http://localhost:" + other.getAddress().getPort() + "/?";
    }

    /** Runs the main looper, 50 ms of its clock at a time, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // This runs at most 200 rounds, each advancing 50 ms of looper time and sleeping 10 ms of
        // real time so background work such as network reads can finish. That gives about 10 s of
        // looper time before the final assert fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // The condition is asserted again so that one which never held fails the test instead of
        // returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    static int count(RecyclerView list) {
        // Counts adapter items, not laid-out children, so the count is right even before layout.
        return list.getAdapter().getItemCount();
    }

    static void goOffline() {
        Context context = RuntimeEnvironment.getApplication();
        // Sets the active network to none on Robolectric's connectivity manager.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** A swipe down on the list: the refresh layout calls its listener. */
    static void swipeDown(SwipeRefreshLayout layout) throws Exception {
        // Reads the private mListener field by reflection, so onRefresh runs without any touch
        // gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    static boolean showsText(View view, String text) {
        // Matches only a TextView whose text is exactly equal and which is shown, meaning it and
        // all its parents are visible and attached; otherwise the search descends depth first.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
