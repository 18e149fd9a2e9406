/*
 * Hosts one fragment at a time in fragment_container and switches it on drawer picks, and every
 * pick builds a fresh fragment instance. The activity also owns the drawer toggle: a fragment
 * hands over its toolbar through setupToolbar and initToolbar, and each initToolbar call binds the
 * hamburger toggle to that toolbar. Vungle is started here on each creation, before any fragment
 * is shown.
 */
package pk.briralix.gallery;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.vungle.warren.Vungle;

import pk.briralix.gallery.fragments.FavoritesFragment;
import pk.briralix.gallery.fragments.TabsFragment;
import studio.kinza.NewHotWallpaper.R;

/**
 * Shows TabsFragment, or FavoritesFragment when it is picked in the navigation drawer. Each
 * fragment brings its own toolbar, which becomes the action bar.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    DrawerLayout drawerLayout;
    private ActionBarDrawerToggle toggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);

        // The ad screens only preload Vungle ads once it has been initialized here.
        if (AdConfig.vungleEnabled) {
            Vungle.init(AdConfig.vungleAppId, getApplicationContext());
        }

        // When the activity is recreated, the fragment manager restores the last fragment itself,
        // so adding one here as well would stack a second copy.
        if (savedInstanceState == null) {
            showFragment(new TabsFragment());
        }
    }

    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public void initToolbar(Toolbar toolbar) {
        // The toggle of the toolbar that this one replaces is taken off the drawer.
        if (toggle != null) {
            drawerLayout.removeDrawerListener(toggle);
        }
        toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // syncState makes the toolbar icon match whether the drawer is already open.
        toggle.syncState();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.drawer_favorite) {
            showFragment(new FavoritesFragment());
        } else {
            showFragment(new TabsFragment());
        }
        drawerLayout.closeDrawers();
        return true;
    }

    private void showFragment(Fragment fragment) {
        // commit() is carried out later on the main thread, so the new fragment is not attached
        // yet when this returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
