/*
 * Shows a two-column grid of wallpapers for the category named in the launching intent. Rows come
 * from the server a page at a time, or from a bundled JSON asset when online data is switched off
 * or a request fails. The fields items, adapter, offset and canLoadMore are shared by all loaders:
 * loadWallpapers fills and caches the first page, loadMoreWallpapers appends later pages when the
 * grid reaches its bottom, and refreshWallpapers clears the list and reloads. onCreate must create
 * the views, list and adapter before the first load, because every loader writes to them.
 */
package pk.briralix.gallery.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.JsonArrayRequest;
import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.appbrain.AdId;
import com.appbrain.AppBrain;
import com.appbrain.InterstitialBuilder;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;
import com.startapp.sdk.adsbase.StartAppAd;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pk.briralix.gallery.AdConfig;
import pk.briralix.gallery.GlobalSettings;
import pk.briralix.gallery.MyApplication;
import pk.briralix.gallery.adapters.WallpaperAdapter;
import pk.briralix.gallery.models.Wallpaper;
import pk.briralix.gallery.utilities.ApiConfig;
import pk.briralix.gallery.utilities.ConnectionHelper;
import pk.briralix.gallery.utilities.GridSpacingDecoration;
import pk.briralix.gallery.utilities.LocalDatabase;

import studio.kinza.NewHotWallpaper.R;

/**
 * Tapping a wallpaper copies the current list into ApiConfig.sliderWallpapers and opens the
 * slider, then tries to show an interstitial from whichever enabled ad network is ready.
 */
public class ActivityCategoryDetail extends AppCompatActivity {

    ProgressBar progressBar;
    View noItemView;
    ConnectionHelper connectionHelper;
    String categoryId, categoryName;
    RecyclerView recyclerView;
    RelativeLayout parentLayout;
    /**
     * Stays null until onCreate assigns it; setRefreshing dereferences it, so no loader may run
     * before that assignment.
     */
    SwipeRefreshLayout swipeRefresh = null;
    /**
     * Holds the cached rows for this screen in the "tbl_category_detail" table, keyed by category
     * id.
     */
    LocalDatabase database;


    private WallpaperAdapter adapter;
    private ArrayList<Wallpaper> items;
    private InterstitialAd interstitialAd;
    private InterstitialBuilder appBrainAd;
    AdColonyInterstitial adColonyAd;
    private StartAppAd startAppAd;

    /**
     * Holds the "no" value of the last row received and is sent as the offset of the next page
     * request. For example, if a batch ends with a row whose no is "40", the next scroll to the
     * bottom requests &offset=40.
     */
    private String offset = "0";
    /**
     * Set to false while a request is pending so the scroll listener cannot start another page,
     * and set back to true in both success and error callbacks.
     */
    private boolean canLoadMore = true;


    /**
     * Chooses between the asset, the network and the local cache, and always requests page zero
     * whatever the offset field holds.
     */
    private void loadWallpapers() {

        // With online data off, only the bundled asset is used and the network is never touched.
        if (!GlobalSettings.useOnlineData) {
            loadOfflineWallpapers();

        } else {

            if (connectionHelper.isNetworkAvailable()) {
                // Blocks paging until this first page answers.
                canLoadMore = false;
                // Method 0 is a GET in Volley; the offset is the literal 0, so this always fetches
                // the first page.
                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(0, ApiConfig.wallpapersUrl + "&id=" + categoryId + "&offset=" + 0, null, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        // Drops the category's cached rows before inserting the new ones, so after
                        // each successful response the cache holds only this response's rows.
                        database.deleteByCategory("tbl_category_detail", categoryId);
                        setRefreshing(false);
                        canLoadMore = true;

                        // An empty array shows the no-item view and leaves the list empty.
                        if (response.length() > 0) {

                            for (int i = 0; i < response.length(); i++) {
                                try {

                                    JSONObject obj = response.getJSONObject(i);
                                    // Overwritten on every row, so after the loop offset holds the
                                    // last row's value.
                                    offset = obj.getString("no");

                                    String imageId = obj.getString("image_id");
                                    String imageUpload = obj.getString("image_upload");
                                    String imageUrl = obj.getString("image_url");
                                    String type = obj.getString("type");
                                    String categoryId = obj.getString("category_id");
                                    String categoryName = obj.getString("category_name");

                                    // First-page rows carry no view or download counts, featured
                                    // flag or tags, so zeros and empty strings fill those
                                    // constructor slots.
                                    items.add(new Wallpaper(imageId, imageUpload, imageUrl, type, 0, 0, "", "", categoryId, categoryName));
                                    // Caches the row just appended, which is always the last
                                    // element of items.
                                    database.insert(items.get(items.size() - 1), "tbl_category_detail");
                                    adapter.refresh();

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        } else {
                            noItemView.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure, paging is re-enabled and the asset rows are shown in place
                        // of server data, with a network error toast.
                        canLoadMore = true;
                        setRefreshing(false);
                        loadOfflineWallpapers();
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
                    }
                });

                // Volley delivers both callbacks on the main thread, so they can touch views
                // directly.
                MyApplication.getInstance().addToRequestQueue(jsonArrayRequest);

            } else {
                // No network: the asset rows are loaded first, then items and the adapter are both
                // replaced.
                setRefreshing(false);
                loadOfflineWallpapers();

                // The displayed list becomes the category's cached database rows, and later
                // appends go into this new list.
                items = database.getWallpapers(categoryId, "tbl_category_detail");
                adapter = new WallpaperAdapter(ActivityCategoryDetail.this, items);
                recyclerView.setAdapter(adapter);
            }
        }
    }


    /**
     * Retry shows the spinner and runs a full refresh.
     */
    private void showOfflineSnackbar() {
        // Anchored to the root layout so it can be shown whether or not the grid has content.
        Snackbar snackbar = Snackbar
                .make(parentLayout, getResources().getString(R.string.msg_offline), Snackbar.LENGTH_LONG);
        snackbar.setAction(getResources().getString(R.string.option_retry), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRefreshing(true);
                refreshWallpapers();
            }
        });

        snackbar.show();
    }

    /**
     * Asynchronous: adColonyAd changes only when a request is filled, and nothing handles a failed
     * request, so the field keeps its previous value.
     */
    private void loadAdColonyAd() {
        // Request an ad
        AdColony.requestInterstitial(AdConfig.adColonyZoneId, new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                adColonyAd = ad;
            }
        });
    }

    /**
     * Appends the page after offset. It does not check connectivity first, so a missing network
     * surfaces through the error listener and the offline snackbar.
     */
    private void loadMoreWallpapers() {
        canLoadMore = false;
        progressBar.setVisibility(View.VISIBLE);
        // Unlike the first page, these rows are not written to the local database.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(0, ApiConfig.wallpapersUrl + "&id=" + categoryId + "&offset=" + offset, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(final JSONArray response) {

                // The Handler is bound to the main looper because Volley calls onResponse there.
                // canLoadMore stays false during the 1500 ms wait, so scrolling cannot queue a
                // second page meanwhile.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                        canLoadMore = true;


                        // An empty page appends nothing and leaves offset unchanged, so the next
                        // scroll to the bottom repeats the same request.
                        if (response.length() > 0) {

                            for (int i = 0; i < response.length(); i++) {
                                try {

                                    JSONObject obj = response.getJSONObject(i);
                                    offset = obj.getString("no");

                                    String imageId = obj.getString("image_id");
                                    String imageUpload = obj.getString("image_upload");
                                    String imageUrl = obj.getString("image_url");
                                    String type = obj.getString("type");
                                    // getInt throws if the key is missing or not numeric, which
                                    // skips just that row through the catch below.
                                    int viewCount = obj.getInt("view_count");
                                    int downloadCount = obj.getInt("download_count");
                                    String featured = obj.getString("featured");
                                    String tags = obj.getString("tags");
                                    String categoryId = obj.getString("category_id");
                                    String categoryName = obj.getString("category_name");

                                    items.add(new Wallpaper(imageId, imageUpload, imageUrl, type, viewCount, downloadCount, featured, tags, categoryId, categoryName));
                                    adapter.refresh();

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }
                }, 1500);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failure hides the footer spinner, re-enables paging and offers a retry.
                progressBar.setVisibility(View.GONE);
                setRefreshing(false);
                canLoadMore = true;
                showOfflineSnackbar();
            }
        });

        MyApplication.getInstance().addToRequestQueue(jsonArrayRequest);
    }

    /**
     * Reads the whole bundled asset and keeps only rows whose category_id matches this screen,
     * caching each match.
     */
    private void loadOfflineWallpapers() {
        // The try covers the whole loop, so one malformed row stops the loop; rows added before it
        // stay in the list.
        try {
            setRefreshing(false);
            String jsonStr = ConnectionHelper.readAsset(ActivityCategoryDetail.this, "wallpapers.json");
            JSONArray array = new JSONArray(jsonStr);

            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                // Set from every row, including rows of other categories, so afterwards offset
                // holds the last row of the file.
                offset = obj.getString("no");

                String imageId = obj.getString("image_id");
                String imageUpload = obj.getString("image_upload");
                String imageUrl = obj.getString("image_url");
                String type = obj.getString("type");
                String categoryId = obj.getString("category_id");
                String categoryName = obj.getString("category_name");

                // Compares the field, not the local variable of the same name. If the intent
                // carried no category id, this throws a NullPointerException, which the catch
                // below swallows, and nothing is added.
                if (this.categoryId.equals(categoryId)) {
                    Wallpaper item = new Wallpaper(imageId, imageUpload, imageUrl, type, 0, 0, "", "", categoryId, categoryName);
                    items.add(item);
                    database.insert(item, "tbl_category_detail");
                    adapter.refresh();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads from scratch when online; offline, it keeps the current list and offers a retry.
     */
    private void refreshWallpapers() {

        if (connectionHelper.isNetworkAvailable()) {
            noItemView.setVisibility(View.GONE);
            // The list must be cleared first because loadWallpapers only appends to it.
            items.clear();
            adapter.refresh();

            // loadWallpapers runs one second after the list is emptied.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadWallpapers();
                }
            }, 1000);

        } else {
            setRefreshing(false);
            showOfflineSnackbar();
        }

    }

    /**
     * Must run after categoryName is read from the intent, because it becomes the toolbar title.
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(categoryName);
        }
    }

    /**
     * Shows at most one interstitial per call, trying AdMob, Vungle, AdColony, Chartboost,
     * StartApp and then AppBrain in that order. The first network with a ready ad shows it, stamps
     * lastAdTime and returns; networks that are not ready start loading so a later call can use
     * them.
     */
    private void showInterstitialAd() {

        long currentTimeInMillis = System.currentTimeMillis();
        // With adIntervalSeconds at 60 and the last ad at time T, every call before T + 60000 ms
        // returns without showing anything.
        if (currentTimeInMillis < AdConfig.lastAdTime + (AdConfig.adIntervalSeconds * 1000)) {
            return;
        }

        int adCount = AdConfig.getAdCount();

        // No network is tried at all unless AdMob is enabled and the ad count is below the limit.
        // The count is only read here.
        if (AdConfig.admobEnabled && adCount < AdConfig.getAdLimit()) {


            if (AdConfig.admobEnabled) {
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    AdConfig.lastAdTime = currentTimeInMillis;
                    return;
                }
            }

            // Every callback body below is empty, so the outcome of playing is not observed.
            if (AdConfig.vungleEnabled) {
                if (Vungle.canPlayAd(AdConfig.vungleAdPlacement)) {

                    // Play Vungle Ad
                    Vungle.playAd(AdConfig.vungleAdPlacement, null, new PlayAdCallback() {
                        @Override
                        public void a(String s) {
                        }

                        @Override
                        public void onError(String s, VungleException vungleException) {
                        }

                        @Override
                        public void onAdEnd(String s, boolean b, boolean b1) {
                        }

                        @Override
                        public void b(String s) {
                        }

                        @Override
                        public void c(String s) {
                        }

                        @Override
                        public void d(String s) {
                        }

                        @Override
                        public void e(String s) {
                        }
                    });


                    // Cache Next Vungle Ad
                    Vungle.loadAd(AdConfig.vungleAdPlacement, new LoadAdCallback() {
                        @Override
                        public void onAdLoad(String s) {

                        }

                        @Override
                        public void onError(String s, VungleException vungleException) {

                        }
                    });

                    AdConfig.lastAdTime = currentTimeInMillis;
                    return;

                } else {
                    // Nothing playable yet, so loading is started for a later call.
                    Vungle.loadAd(AdConfig.vungleAdPlacement, new LoadAdCallback() {
                        @Override
                        public void onAdLoad(String s) {

                        }

                        @Override
                        public void onError(String s, VungleException vungleException) {

                        }
                    });
                }
            }

            if (AdConfig.adColonyEnabled) {
                // A null or expired ad is not shown; both branches request a new ad so one is
                // pending for next time.
                if (adColonyAd != null && !adColonyAd.isExpired()) {
                    adColonyAd.show();
                    loadAdColonyAd();
                    AdConfig.lastAdTime = currentTimeInMillis;
                    return;
                } else {
                    loadAdColonyAd();
                }
            }

            if (AdConfig.chartboostEnabled) {
                if (Chartboost.b("Default")) {
                    Chartboost.c("Default");
                    // As with the other networks, lastAdTime is stamped only on the branch that
                    // returns.
                    AdConfig.lastAdTime = currentTimeInMillis;
                    Chartboost.a("Default");
                    return;
                } else {
                    Chartboost.a("Default");
                }
            }

            if (AdConfig.startAppEnabled) {

                // startAppAd is created in onCreate under the same flag; the ad is reloaded after
                // showing so the next call can find it ready.
                if (startAppAd.isReady()) {
                    startAppAd.showAd();
                    AdConfig.lastAdTime = currentTimeInMillis;
                    startAppAd.loadAd();
                    return;

                } else {
                    startAppAd.loadAd();
                }
            }

            // AppBrain is the last resort and stamps lastAdTime even when appBrainAd is null,
            // which starts a new interval without showing anything.
            if (AdConfig.appBrainEnabled) {

                if (appBrainAd != null) {
                    appBrainAd.b(ActivityCategoryDetail.this);
                }

                AdConfig.lastAdTime = currentTimeInMillis;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail);
        parentLayout = (RelativeLayout) findViewById(R.id.lyt_parent);
        noItemView = findViewById(R.id.lyt_no_item);
        database = new LocalDatabase(this);
        connectionHelper = new ConnectionHelper(this);

        // Either extra may be null if the launching intent omits it.
        Intent intent = getIntent();
        categoryId = intent.getStringExtra("category_id");
        categoryName = intent.getStringExtra("category_name");
        setupToolbar();



        // Init Advertisement
        if (AdConfig.admobEnabled) {

            // A failure to initialize AdMob is swallowed; the banner and interstitial are still
            // built.
            try {
                MobileAds.initialize(this, AdConfig.admobAppId);
            } catch (Exception e) {

            }

            // The banner is added in code to the adViewLayout container.
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.adViewLayout);

            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.m);
            adView.setAdUnitId(AdConfig.admobBannerId);

            adView.setVisibility(View.VISIBLE);
            adContainer.addView(adView);

            AdRequest.Builder builder = new AdRequest.Builder();

            // Test device
            builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            AdRequest adRequest = builder.build();
            adView.loadAd(adRequest);


            // Load Interstitial Ads
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(AdConfig.admobInterstitialId);

            AdRequest.Builder builder_interstitial = new AdRequest.Builder();

            // Test device
            builder_interstitial.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            AdRequest adRequest_interstitial = builder_interstitial.build();
            interstitialAd.loadAd(adRequest_interstitial);

            // Loads a fresh interstitial whenever one is closed, so isLoaded can be true again at
            // the next click.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                    AdRequest.Builder builder = new AdRequest.Builder();
                    builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB"); // Test device
                    AdRequest adRequest = builder.build();
                    interstitialAd.loadAd(adRequest);
                }
            });
        }

        // Init StartAppAd
        if (AdConfig.startAppEnabled) {

            // Created and preloaded here so showInterstitialAd can check isReady.
            startAppAd = new StartAppAd(this);
            startAppAd.loadAd();
        }

        // Init Chartboost
        if (AdConfig.chartboostEnabled) {

            // A setup failure is printed and the rest of onCreate continues.
            try {
                Chartboost.startWithAppId(this, AdConfig.chartboostAppId, AdConfig.chartboostAppSignature);
                Chartboost.a("Default");
                Chartboost.a(true);
            } catch (Exception e) {
                System.out.println("-----------------" + e.getMessage());
                e.printStackTrace();
            }

        }

        if (AdConfig.adColonyEnabled) {
            // Configures the SDK before the first interstitial request.
            AdColony.configure(this, AdConfig.adColonyAppId, AdConfig.adColonyZoneId);
            loadAdColonyAd();
        }

        if (AdConfig.appBrainEnabled) {

            AppBrain.a(this);
            InterstitialBuilder ad = InterstitialBuilder.b();
            ad.setAdId(AdId.k);
            ad.setOnDoneCallback(new Runnable() {
                public void run() {
                    appBrainAd.a(ActivityCategoryDetail.this);

                }
            });
            ad.a(this);
            // The configured builder is kept in appBrainAd, which showInterstitialAd checks for
            // null before using it.
            appBrainAd = ad;
        }

        // Only preloads; this activity never initializes Vungle itself, so nothing is loaded
        // unless the SDK reports it is already initialized.
        if (AdConfig.vungleEnabled && Vungle.isInitialized()) {
            Vungle.loadAd(AdConfig.vungleAdPlacement, new LoadAdCallback() {
                @Override
                public void onAdLoad(String s) {

                }

                @Override
                public void onError(String s, VungleException vungleException) {

                }
            });
        }



        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue, R.color.red);
        // The pull-to-refresh spinner shows during the first load; swipeRefresh must be assigned
        // before this call.
        setRefreshing(true);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The adapter wraps this same list, so the loaders append to it and then call
        // adapter.refresh.
        items = new ArrayList<>();
        adapter = new WallpaperAdapter(this, items);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(true);

        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(this, R.dimen.grid_space_wallpaper);
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setAdapter(adapter);

        // The first load starts only after the adapter is attached.
        loadWallpapers();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls count. The positive argument asks whether the list can
                // still scroll down, so paging starts once the bottom is reached and no request is
                // pending.
                if (dy > 0) {
                    if (!recyclerView.canScrollVertically(130) && canLoadMore) {
                        loadMoreWallpapers();
                    }
                }
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshWallpapers();
            }
        });


        // The slider receives a copy of the current list, and position indexes into that copy.
        adapter.setOnWallpaperClickListener(new WallpaperAdapter.OnWallpaperClickListener() {
            @Override
            public void onClick(View view, Wallpaper wallpaper, int position) {

                Intent intent = new Intent(getApplicationContext(), ActivityImageSlider.class);
                intent.putExtra("POSITION_ID", position);
                ApiConfig.sliderWallpapers.clear();
                ApiConfig.sliderWallpapers.addAll(items);
                startActivity(intent);

                // Runs after the slider is started, so any ad appears over the slider.
                showInterstitialAd();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_category_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.search:

                // Search opens as a separate activity and does not use this category.
                startActivity(new Intent(getApplicationContext(), ActivitySearch.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }



    @Override
    public void onStart() {
        super.onStart();
        c.a.a.a.e_2.y().a(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        c.a.a.a.e_2.y().i();
    }

    /**
     * true applies at once, while false applies after 200 ms. A true set less than 200 ms after a
     * false is therefore undone when the delayed false runs. Repeated false calls, such as the
     * error path followed by loadOfflineWallpapers, just post several runnables with the same
     * effect.
     */
    private void setRefreshing(final boolean refreshing) {
        if (refreshing) {
            swipeRefresh.setRefreshing(true);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            }, 200);
        }
    }
}
