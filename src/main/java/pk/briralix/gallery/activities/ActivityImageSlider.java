/*
 * A full-screen pager over the shared static list ApiConfig.sliderWallpapers, which the calling
 * screen fills just before starting it. The pager never copies the list, so its size and order are
 * read live. Each page is a fresh ImageView loaded by Picasso. The favourite menu item toggles the
 * current page's wallpaper, and the result of the delete decides whether to insert.
 */
package pk.briralix.gallery.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import pk.briralix.gallery.models.Wallpaper;
import pk.briralix.gallery.utilities.ApiConfig;
import pk.briralix.gallery.utilities.LocalDatabase;
import studio.kinza.NewHotWallpaper.R;

/**
 * Pages through ApiConfig.sliderWallpapers, starting at POSITION_ID. The favourite item puts the
 * shown wallpaper into tbl_favorite, or takes it out when it is there already.
 */
public class ActivityImageSlider extends AppCompatActivity {

    ViewPager viewPager;
    LocalDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_slider);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        database = new LocalDatabase(this);

        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return ApiConfig.sliderWallpapers.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check is the whole test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ActivityImageSlider.this);
                // The link comes from getImageLink, so url-type rows load image_url and all other
                // rows load from the upload folder.
                Picasso.with(ActivityImageSlider.this).load(ApiConfig.sliderWallpapers.get(position).getImageLink()).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // This is set after the adapter so that the position exists. ViewPager clamps a value that
        // is out of range, and a missing extra opens page 0.
        viewPager.setCurrentItem(getIntent().getIntExtra("POSITION_ID", 0));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_slider, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.favorite:
                Wallpaper wallpaper = ApiConfig.sliderWallpapers.get(viewPager.getCurrentItem());
                // If the delete removes a row, the wallpaper was a favourite and is now removed.
                // If nothing was deleted, it is inserted. Example: the first tap inserts it and
                // shows msg_favorite_added, and the second tap deletes it and shows
                // msg_favorite_removed.
                if (database.deleteWallpaper("tbl_favorite", wallpaper.getImageId())) {
                    Toast.makeText(this, R.string.msg_favorite_removed, Toast.LENGTH_SHORT).show();
                } else {
                    database.insert(wallpaper, "tbl_favorite");
                    Toast.makeText(this, R.string.msg_favorite_added, Toast.LENGTH_SHORT).show();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
