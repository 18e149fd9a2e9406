/*
 * Shows the wallpapers saved in tbl_favorite as a two-column grid and opens the image slider at
 * the tapped one. The list is read from LocalDatabase in onCreateView and read again, with a new
 * adapter, in onResume and in setUserVisibleHint(true) when their guards pass. Each rebuild
 * reattaches the click listener and updates the empty view. The host must be a MainActivity, which
 * receives the toolbar in onCreateView and onActivityCreated.
 */
package pk.briralix.gallery.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pk.briralix.gallery.MainActivity;
import pk.briralix.gallery.activities.ActivityImageSlider;
import pk.briralix.gallery.adapters.WallpaperAdapter;
import pk.briralix.gallery.models.Wallpaper;
import pk.briralix.gallery.utilities.ApiConfig;
import pk.briralix.gallery.utilities.GridSpacingDecoration;
import pk.briralix.gallery.utilities.LocalDatabase;
import studio.kinza.NewHotWallpaper.R;

public class FavoritesFragment extends Fragment {

    GridLayoutManager layoutManager;
    RecyclerView recyclerView;
    WallpaperAdapter favoritesAdapter;
    ArrayList<Wallpaper> favorites;
    LocalDatabase dbHelper;
    private MainActivity mainActivity;
    LinearLayout emptyView;
    private Toolbar toolbar;

    public FavoritesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a MainActivity makes this cast throw ClassCastException.
        mainActivity = (MainActivity) context;
    }

    private void setupToolbar() {
        toolbar.setTitle(getString(R.string.drawer_favorite));
        mainActivity.setupToolbar(toolbar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);

        // Init localDB
        dbHelper = new LocalDatabase(getActivity());

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        emptyView = (LinearLayout) view.findViewById(R.id.lyt_no_favorite);

        // Init GridLayout Manager
        layoutManager = new GridLayoutManager(getActivity(), 2);


        // get favorite data from local database
        favorites = dbHelper.getFavorites("tbl_favorite");

        // get recyclerview component to show content
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(getActivity(), R.dimen.grid_space_wallpaper);
        recyclerView.addItemDecoration(itemDecoration);

        // Call Adapter and add to recycler view
        favoritesAdapter = new WallpaperAdapter(getActivity(), favorites);
        recyclerView.setAdapter(favoritesAdapter);

        setItemClickListener();

        // INVISIBLE rather than GONE keeps the empty view's space in the layout when there are
        // favorites.
        if (favorites.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
        }

        setupToolbar();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mainActivity.initToolbar(toolbar);
    }

    @Override
    public void onResume() {
        // The reload runs only when the current adapter holds at least one item, so with zero
        // favorites onResume leaves the list and the empty view as they are.
        if (favorites != null && favoritesAdapter.getItemCount() > 0) {

            // get favorite data from local database
            favorites = dbHelper.getFavorites("tbl_favorite");

            // Call Adapter and add to recycler view
            favoritesAdapter = new WallpaperAdapter(getActivity(), favorites);
            recyclerView.setAdapter(favoritesAdapter);
            setItemClickListener();

            if (favorites.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.INVISIBLE);
            }
        }

        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {

        if (visible) {
            // favorites stays null until onCreateView has run, so a visibility hint that arrives
            // earlier skips the reload and never touches dbHelper or recyclerView before they
            // exist.
            if (favorites != null) {
                // get favorite data from local database
                favorites = dbHelper.getFavorites("tbl_favorite");

                // Call Adapter and add to recycler view
                favoritesAdapter = new WallpaperAdapter(getActivity(), favorites);
                recyclerView.setAdapter(favoritesAdapter);

                setItemClickListener();

                if (favorites.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.INVISIBLE);
                }
            }
        }

        super.setUserVisibleHint(visible);
    }

    /**
     * The listener belongs to one adapter instance, so this must be called again after every new
     * WallpaperAdapter is created.
     */
    public void setItemClickListener() {
        favoritesAdapter.setOnWallpaperClickListener(new WallpaperAdapter.OnWallpaperClickListener() {
            @Override
            public void onClick(View view, Wallpaper obj, int position) {
                Intent intent = new Intent(getActivity(), ActivityImageSlider.class);
                // POSITION_ID is an index into favorites, and that same list is copied into the
                // shared ApiConfig.sliderWallpapers just before the slider starts, so the index
                // and the list match.
                intent.putExtra("POSITION_ID", position);

                ApiConfig.sliderWallpapers.clear();
                ApiConfig.sliderWallpapers.addAll(favorites);

                startActivity(intent);
            }
        });
    }
}
