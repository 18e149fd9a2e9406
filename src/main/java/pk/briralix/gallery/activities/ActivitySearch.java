/*
 * Searches locally. onCreate reads every row of the bundled wallpapers.json into wallpapers once.
 * Each text change then rebuilds items, the list the adapter holds by reference, from the rows
 * that match. Nothing is shown until the first keystroke, since items starts empty. A tap hands
 * the current results to the slider through ApiConfig.sliderWallpapers.
 */
package pk.briralix.gallery.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import pk.briralix.gallery.adapters.WallpaperAdapter;
import pk.briralix.gallery.models.Wallpaper;
import pk.briralix.gallery.utilities.ApiConfig;
import pk.briralix.gallery.utilities.ConnectionHelper;
import pk.briralix.gallery.utilities.GridSpacingDecoration;
import studio.kinza.NewHotWallpaper.R;

/**
 * Lists the wallpapers of the bundled wallpapers.json whose tags or category name hold the typed
 * query, case aside. A tap opens ActivityImageSlider over the results.
 */
public class ActivitySearch extends AppCompatActivity {

    /**
     * Every parsed row. Only loadWallpapers adds to it.
     */
    private ArrayList<Wallpaper> wallpapers = new ArrayList<>();
    /**
     * The matches. This is the same object the adapter shows, so it is cleared and refilled in
     * place, never replaced.
     */
    private ArrayList<Wallpaper> items = new ArrayList<>();
    private WallpaperAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        loadWallpapers();

        adapter = new WallpaperAdapter(this, items);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new GridSpacingDecoration(this, R.dimen.grid_space_wallpaper));
        recyclerView.setAdapter(adapter);

        adapter.setOnWallpaperClickListener(new WallpaperAdapter.OnWallpaperClickListener() {
            @Override
            public void onClick(View view, Wallpaper obj, int position) {
                Intent intent = new Intent(getApplicationContext(), ActivityImageSlider.class);
                // position indexes items, so the slider list gets exactly items. The copy is made
                // before startActivity because the slider reads the list in its onCreate.
                intent.putExtra("POSITION_ID", position);
                ApiConfig.sliderWallpapers.clear();
                ApiConfig.sliderWallpapers.addAll(items);
                startActivity(intent);
            }
        });

        ((EditText) findViewById(R.id.search_field)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is lowercased with Locale.ROOT, as both fields are in search, so
                // matching does not depend on the device language.
                search(s.toString().toLowerCase(Locale.ROOT));
            }
        });
    }

    /** Reads the bundled wallpapers.json once; every query is matched against these rows. */
    private void loadWallpapers() {
        try {
            JSONArray array = new JSONArray(ConnectionHelper.readAsset(this, "wallpapers.json"));
            // Rows are added one at a time. If row 3 lacks a key, getString throws, rows 0 to 2
            // stay and the rest are skipped. A missing or unparsable file leaves the list empty.
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                wallpapers.add(new Wallpaper(obj.getString("image_id"), obj.getString("image_upload"), obj.getString("image_url"), obj.getString("type"),
                        obj.getInt("view_count"), obj.getInt("download_count"), obj.getString("featured"), obj.getString("tags"), obj.getString("category_id"), obj.getString("category_name")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void search(String query) {
        items.clear();
        for (Wallpaper wallpaper : wallpapers) {
            // This is a plain substring test. Query "cit" matches category name "City". An empty
            // query, as after clearing the field, matches every row because contains("") is true.
            if (wallpaper.getTags().toLowerCase(Locale.ROOT).contains(query) || wallpaper.getCategoryName().toLowerCase(Locale.ROOT).contains(query)) {
                items.add(wallpaper);
            }
        }
        // refresh redraws the whole grid, since items may have shrunk or grown.
        adapter.refresh();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
