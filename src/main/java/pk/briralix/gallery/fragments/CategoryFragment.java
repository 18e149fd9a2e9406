/*
 * Shows wallpaper categories in a single-column grid, opens a detail screen when one is tapped,
 * and then may show an interstitial ad. onCreateView sets up each ad network whose AdConfig flag
 * is on, builds the list and adapter, and calls loadCategories. That method either fetches the
 * category JSON with Volley or reads the bundled categories.json, then appends each row to the
 * shared categories list, writes it to tbl_category and refreshes the adapter. Pull-to-refresh and
 * the offline snackbar's retry both go through reloadCategories. showInterstitialAd tries the
 * enabled networks in a fixed order under a global throttle kept in AdConfig.lastAdTime.
 */
package pk.briralix.gallery.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import com.adcolony.sdk.AdColonyInterstitial;
import com.appbrain.AppBrain;
import com.appbrain.InterstitialBuilder;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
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
import pk.briralix.gallery.activities.ActivityCategoryDetail;
import pk.briralix.gallery.adapters.CategoryAdapter;
import pk.briralix.gallery.models.Category;
import pk.briralix.gallery.utilities.ApiConfig;
import pk.briralix.gallery.utilities.ConnectionHelper;
import pk.briralix.gallery.utilities.GridSpacingDecoration;
import pk.briralix.gallery.utilities.LocalDatabase;
import studio.kinza.NewHotWallpaper.R;

public class CategoryFragment extends Fragment {

    View rootView;
    SwipeRefreshLayout swipeLayout = null;
    ConnectionHelper networkHelper;

    RecyclerView recyclerView;

    RelativeLayout parentLayout;
    View noItemView;

    private CategoryAdapter categoryAdapter;
    /**
     * This is the same list instance handed to categoryAdapter in onCreateView, so appending to it
     * and calling refresh updates the screen; the no-network branch of loadCategories replaces
     * both this list and the adapter with new ones.
     */
    private ArrayList<Category> categories;

    LocalDatabase dbHelper;
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    private StartAppAd startAppAd;
    private InterstitialBuilder appBrainAd;
    /**
     * Set asynchronously by requestAdColonyAd and null until the first request is filled;
     * showInterstitialAd checks it for null and expiry before showing it.
     */
    AdColonyInterstitial adColonyAd;

    public CategoryFragment() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        c.a.a.a.e_2.y().a(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        c.a.a.a.e_2.y().i();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wallpaper, container, false);

        parentLayout = (RelativeLayout) rootView.findViewById(R.id.lyt_parent);
        noItemView = rootView.findViewById(R.id.lyt_no_item);

        setHasOptionsMenu(true);

        // Each ad block runs only when its AdConfig flag is set. Exceptions from AdMob
        // initialization and banner setup are caught and dropped, so a failure there does not stop
        // the rest of the view setup.
        if (AdConfig.admobEnabled) {
            try {
                MobileAds.initialize(getActivity(), AdConfig.admobAppId);
            } catch (Exception e) {
            }

            LinearLayout adViewLayout = rootView.findViewById(R.id.adViewLayout);
            final RelativeLayout adRelativeLayout = rootView.findViewById(R.id.relativeLayout);
            try {
                AdView adView = new AdView(getActivity());
                adView.setAdSize(AdSize.m);
                adView.setAdUnitId(AdConfig.admobBannerId);
                adRelativeLayout.setVisibility(View.VISIBLE);
                adView.setVisibility(View.VISIBLE);
                adViewLayout.addView(adView);
                com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
                builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                com.google.android.gms.ads.AdRequest adRequest = builder.build();
                adView.loadAd(adRequest);
            } catch (Exception e) {
            }

            // The interstitial is loaded here and loaded again in onAdClosed, so after each
            // display a new ad starts loading for a later tap; showInterstitialAd shows it only
            // while isLoaded is true.
            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(getActivity());
            adMobInterstitial.setAdUnitId(AdConfig.admobInterstitialId);
            com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();

            builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            com.google.android.gms.ads.AdRequest adRequest = builder.build();
            adMobInterstitial.loadAd(adRequest);
            adMobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {

                @Override
                public void onAdClosed() {
                    com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
                    builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                    com.google.android.gms.ads.AdRequest adRequest = builder.build();
                    adMobInterstitial.loadAd(adRequest);
                }
            });
        }
        // StartApp is loaded once here; showInterstitialAd calls loadAd again after every show and
        // every miss.
        if (AdConfig.startAppEnabled) {
            startAppAd = new StartAppAd(requireContext());
            startAppAd.loadAd();
        }

        if (AdConfig.chartboostEnabled) {
            try {
                com.chartboost.sdk.Chartboost.startWithAppId(requireContext(), AdConfig.chartboostAppId, AdConfig.chartboostAppSignature);
                com.chartboost.sdk.Chartboost.a("Default");
                com.chartboost.sdk.Chartboost.a(true);
            } catch (Exception e) {
                System.out.println("-----------------" + e.getMessage());
                e.printStackTrace();
            }
        }

        // AdColony is configured and the first interstitial is requested now; the filled ad lands
        // in adColonyAd for showInterstitialAd to use.
        if (AdConfig.adColonyEnabled) {
            com.adcolony.sdk.AdColony.configure(getActivity(), AdConfig.adColonyAppId, AdConfig.adColonyZoneId);
            requestAdColonyAd();
        }

        // The configured builder is kept in appBrainAd, which both the done callback and the last
        // branch of showInterstitialAd use.
        if (AdConfig.appBrainEnabled) {
            AppBrain.a(getActivity());
            InterstitialBuilder appBrainRequest = InterstitialBuilder.b();
            appBrainRequest.setAdId(com.appbrain.AdId.k);
            appBrainRequest.setOnDoneCallback(new Runnable() {
                @Override
                public void run() {
                    appBrainAd.a(requireContext());
                }
            });
            appBrainRequest.a(requireContext());
            appBrainAd = appBrainRequest;
        }

        // A Vungle ad is preloaded here only when the SDK already reports itself initialized. Both
        // load callbacks are empty, so a load failure is ignored. showInterstitialAd still checks
        // canPlayAd and requests a new load later either way.
        if (AdConfig.vungleEnabled) {
            if (Vungle.isInitialized()) {
                Vungle.loadAd(AdConfig.vungleAdPlacement, new LoadAdCallback() {
                    @Override
                    public void onAdLoad(String placementId) {
                    }

                    @Override
                    public void onError(String placementId, VungleException error) {
                    }
                });
            }
        }

        dbHelper = new LocalDatabase(getActivity());
        networkHelper = new ConnectionHelper(getActivity());

        swipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        swipeLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue, R.color.red);
        // The spinner is switched on before any loading starts; every branch of loadCategories
        // later calls setRefreshing(false), directly or through loadCategoriesFromFile.
        setRefreshing(true);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // The same dimension is used for the list padding and for GridSpacingDecoration, so the
        // outer margin matches the spacing between items.
        int spacingInPixels = getResources().getDimensionPixelOffset(R.dimen.grid_space_wallpaper);
        recyclerView.setPadding(spacingInPixels, spacingInPixels, spacingInPixels, spacingInPixels);

        final ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);

        categories = new ArrayList<Category>();
        categoryAdapter = new CategoryAdapter(getActivity(), categories);

        // A span count of 1 makes the grid a single column, one category per row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        recyclerView.addItemDecoration(new GridSpacingDecoration(getActivity(), R.dimen.grid_space_wallpaper));

        // Adding adapter to recyclerview
        recyclerView.setAdapter(categoryAdapter);

        // Adding adapter to recyclerview
        recyclerView.setAdapter(categoryAdapter);

        loadCategories();

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadCategories();
            }
        });

        // on item list clicked
        categoryAdapter.setOnItemClickListener(new CategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onClick(View view, Category obj, int position) {
                // The detail screen gets the tapped category's id and name under the keys
                // category_id and category_name.
                Intent intent = new Intent(getActivity(), ActivityCategoryDetail.class);
                intent.putExtra("category_id", obj.getId());
                intent.putExtra("category_name", obj.getName());
                startActivity(intent);

                // The detail activity is started first and showInterstitialAd runs afterwards; its
                // time interval and the readiness of each network decide whether any ad appears at
                // all.
                showInterstitialAd();
            }
        });

        return rootView;
    }

    /**
     * Picks the data source in three cases. With online data off, only the bundled asset is read.
     * With online data on and a network, the table is cleared and filled from the server's array.
     * With online data on but no network, the asset is read and then the list and adapter are
     * replaced by a fresh read of tbl_category.
     */
    private void loadCategories() {
        if (!GlobalSettings.useOnlineData) {
            loadCategoriesFromFile();
        } else {
            // tbl_category is cleared before the request is sent, so if the request fails, the
            // error branch fills the table again from the asset.
            if (networkHelper.isNetworkAvailable()) {
                // delete all previous categories
                dbHelper.clearTable("tbl_category");

                // making fresh volley request and getting json
                JsonArrayRequest jsonReq = new JsonArrayRequest(0, ApiConfig.CATEGORY_URL, null,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                setRefreshing(false);

                                // An empty array leaves the list unchanged and shows the no-item
                                // view; reloadCategories hides that view again on the next refresh
                                // that has a network.
                                if (response.length() > 0) {
                                    for (int i = 0; i < response.length(); i++) {
                                        try {
                                            JSONObject json = response.getJSONObject(i);

                                            // Each element needs all four string fields. A missing
                                            // field throws JSONException, which is logged, and the
                                            // loop continues with the next element.
                                            String catId = json.getString("category_id");
                                            String name = json.getString("category_name");
                                            String image = json.getString("category_image");
                                            String total = json.getString("total_wallpaper");

                                            // The item just added is the last one, even after a
                                            // skipped element. The adapter is refreshed once per
                                            // row.
                                            categories.add(new Category(catId, name, image, total));

                                            // adding categories to local db
                                            dbHelper.insert(categories.get(categories.size() - 1), "tbl_category");
                                            categoryAdapter.refresh();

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
                        // A failed request falls back to the bundled asset, so the list shows the
                        // packaged categories rather than the table that was just cleared.
                        setRefreshing(false);

                        loadCategoriesFromFile();

                        Toast.makeText(getActivity(), getResources().getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
                    }
                });

                // The request goes on the application's shared Volley queue; the listeners above
                // run later, after loadCategories has already returned.
                MyApplication.getInstance().addToRequestQueue(jsonReq);
            } else {
                // show data from local database
                setRefreshing(false);

                // The asset rows are first appended to the old list and inserted into the table.
                // Then the list and adapter are replaced with what getCategories reads from
                // tbl_category, so the screen ends up showing the table's contents.
                loadCategoriesFromFile();

                categories = dbHelper.getCategories("tbl_category");
                categoryAdapter = new CategoryAdapter(getActivity(), categories);
                recyclerView.setAdapter(categoryAdapter);
            }
        }
    }

    // show snack bar with retry button
    private void showOfflineSnackbar() {
        // Retry turns the spinner back on and calls reloadCategories, which shows this snackbar
        // again if the network is still unavailable.
        final Snackbar snackbar = Snackbar.make(parentLayout, getResources().getString(R.string.msg_offline), Snackbar.LENGTH_LONG);
        snackbar.setAction(getResources().getString(R.string.option_retry), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRefreshing(true);
                reloadCategories();
            }
        });
        snackbar.show();
    }

    /**
     * adColonyAd changes only when a request is filled; otherwise the old value stays, and
     * showInterstitialAd rejects it once isExpired reports true.
     */
    private void requestAdColonyAd() {
        com.adcolony.sdk.AdColony.requestInterstitial(AdConfig.adColonyZoneId, new com.adcolony.sdk.AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                adColonyAd = ad;
            }
        });
    }

    /**
     * Reads categories.json from the assets, appends each entry to categories, inserts it into
     * tbl_category and refreshes the adapter. One catch wraps the whole loop, so an unreadable
     * asset or a bad entry ends the loop there; entries added before that point stay in the list.
     */
    private void loadCategoriesFromFile() {
        try {
            // Refreshing is switched off before the asset is read, so the spinner stops even when
            // reading or parsing fails.
            setRefreshing(false);
            String jsonLocation = ConnectionHelper.readAsset(getActivity(), "categories.json");
            JSONArray response = new JSONArray(jsonLocation);
            for (int i = 0; i < response.length(); i++) {
                JSONObject json = response.getJSONObject(i);

                String catId = json.getString("category_id");
                String name = json.getString("category_name");
                String image = json.getString("category_image");
                String total = json.getString("total_wallpaper");

                categories.add(new Category(catId, name, image, total));

                dbHelper.insert(categories.get(i), "tbl_category");
                categoryAdapter.refresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * With a network, the list is emptied and the adapter refreshed at once, then loadCategories
     * runs one second later through a Handler. Without a network, the spinner stops and the retry
     * snackbar appears. This check comes before loadCategories' own, so a refresh needs a network
     * even when online data is off.
     */
    private void reloadCategories() {
        if (networkHelper.isNetworkAvailable()) {
            noItemView.setVisibility(View.GONE);
            categories.clear();
            categoryAdapter.refresh();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadCategories();
                }
            }, 1000);
        } else {
            setRefreshing(false);
            showOfflineSnackbar();
        }
    }

    /**
     * Switching on is immediate, but switching off waits 200 ms, so a load that finishes instantly
     * still shows the spinner briefly.
     */
    private void setRefreshing(boolean isRefresh) {
        if (isRefresh) {
            swipeLayout.setRefreshing(true);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeLayout.setRefreshing(false);
                }
            }, 200);
        }
    }

    /**
     * Throttled globally: with lastAdTime 10000 and adIntervalSeconds 30, any call before now
     * reaches 40000 returns at once. Otherwise it tries AdMob, Vungle, AdColony, Chartboost,
     * StartApp and AppBrain in that order. The first network with a ready ad shows it, stamps
     * lastAdTime and returns. Each network that is not ready requests a new ad, and the search
     * moves on to the next.
     */
    private void showInterstitialAd() {

        long now = System.currentTimeMillis();
        if (now < (AdConfig.lastAdTime + (AdConfig.adIntervalSeconds * 1000))) {
            // Do nothing if interval has not exceeded
            return;
        }

        // Refresh Ad Availability State
        AdConfig.refreshAdState();

        // AdConfig.refreshAdState runs only after the interval check has passed, so the flags read
        // from here on come after that call.
        if (AdConfig.admobEnabled) {
            if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                adMobInterstitial.show();
                AdConfig.lastAdTime = now;
                return;
            }
        }

        if (AdConfig.vungleEnabled) {

            if (Vungle.canPlayAd(AdConfig.vungleAdPlacement)) {
                // All callbacks here are empty, so play events and errors are ignored. A new load
                // for the same placement is requested right after playback starts, so a later tap
                // can play again.
                Vungle.playAd(AdConfig.vungleAdPlacement, null, new PlayAdCallback() {
                    @Override
                    public void a(String placementId) {

                    }

                    @Override
                    public void onError(String placementId, VungleException error) {

                    }

                    @Override
                    public void onAdEnd(String placementId, boolean isCTAClicked, boolean isCompletedView) {

                    }

                    @Override
                    public void b(String placementId) {

                    }

                    @Override
                    public void c(String placementId) {

                    }

                    @Override
                    public void d(String placementId) {

                    }


                    @Override
                    public void e(String placementId) {

                    }
                });
                Vungle.loadAd(AdConfig.vungleAdPlacement, new LoadAdCallback() {
                    @Override
                    public void onAdLoad(String placementId) {

                    }

                    @Override
                    public void onError(String s, VungleException error) {

                    }
                });

                AdConfig.lastAdTime = now;
                return;
            } else {
                // no ad is ready yet, so request one for the next time
                Vungle.loadAd(AdConfig.vungleAdPlacement, new LoadAdCallback() {
                    @Override
                    public void onAdLoad(String placementId) {

                    }

                    @Override
                    public void onError(String s, VungleException error) {

                    }
                });

            }

        }
        if (AdConfig.adColonyEnabled) {
            System.out.println("---------------------- AdColony");
            // A new interstitial is requested both after showing the held one and when it is
            // missing or expired.
            if (adColonyAd != null && !adColonyAd.isExpired()) {
                adColonyAd.show();

                requestAdColonyAd();
                AdConfig.lastAdTime = now;
                return;
            } else {
                requestAdColonyAd();
            }
        }

        if (AdConfig.chartboostEnabled) {
            // The same call on the Default location is made in both branches, after a successful
            // show as well as when nothing was shown.
            if (com.chartboost.sdk.Chartboost.b("Default")) {
                com.chartboost.sdk.Chartboost.c("Default");
                AdConfig.lastAdTime = now;
                com.chartboost.sdk.Chartboost.a("Default");
                return;
            } else {
                com.chartboost.sdk.Chartboost.a("Default");
            }
        }

        if (AdConfig.startAppEnabled) {
            // loadAd runs after every show and every miss, so isReady can become true for a later
            // call.
            if (startAppAd.isReady()) {
                startAppAd.showAd();
                AdConfig.lastAdTime = now;
                startAppAd.loadAd();
                return;
            } else {
                startAppAd.loadAd();
            }
        }

        // This is the last fallback. lastAdTime is stamped whenever AppBrain is enabled and this
        // branch is reached, even when appBrainAd is null, so reaching it starts a new interval.
        if (AdConfig.appBrainEnabled) {

            if (appBrainAd != null) {
                appBrainAd.b(requireContext());
            }

            AdConfig.lastAdTime = now;
        }
    }
}
