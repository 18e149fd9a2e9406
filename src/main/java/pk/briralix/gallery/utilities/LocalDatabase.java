/*
 * Wraps the SQLite file gallery.db. onCreate builds the three tables the first time the database
 * is opened, and the insert, delete and query methods take the table name as an argument. Reads
 * never name columns, so they fetch every column in table order and read values by index, while
 * the insert methods write by column name. Each call opens the database through
 * getWritableDatabase or getReadableDatabase.
 */
package pk.briralix.gallery.utilities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import pk.briralix.gallery.models.Category;
import pk.briralix.gallery.models.Wallpaper;

/**
 * tbl_category keeps the categories, tbl_category_detail the wallpapers of the categories and
 * tbl_favorite the favourite wallpapers. A row is keyed by its category_id or image_id, so
 * inserting it again replaces it.
 */
public class LocalDatabase extends SQLiteOpenHelper {

    /**
     * Shared by tbl_category_detail and tbl_favorite so both tables have the same column order.
     * The indexes 0 to 9 in readWallpapers and the Wallpaper constructor rely on that order.
     */
    private static final String WALLPAPER_COLUMNS = " (image_id TEXT PRIMARY KEY, image_upload TEXT, image_url TEXT, type TEXT, view_count INTEGER, download_count INTEGER, featured TEXT, tags TEXT, category_id TEXT, category_name TEXT)";

    public LocalDatabase(Context context) {
        // The database file is created, and onCreate run, on the first getWritableDatabase or
        // getReadableDatabase call, not here.
        super(context, "gallery.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tbl_category (category_id TEXT PRIMARY KEY, category_name TEXT, category_image TEXT, total_wallpaper TEXT)");
        db.execSQL("CREATE TABLE tbl_category_detail" + WALLPAPER_COLUMNS);
        db.execSQL("CREATE TABLE tbl_favorite" + WALLPAPER_COLUMNS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(Category category, String table) {
        ContentValues values = new ContentValues();
        values.put("category_id", category.getId());
        values.put("category_name", category.getName());
        values.put("category_image", category.getImage());
        values.put("total_wallpaper", category.getTotal());
        getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void insert(Wallpaper wallpaper, String table) {
        ContentValues values = new ContentValues();
        values.put("image_id", wallpaper.getImageId());
        values.put("image_upload", wallpaper.getImageUpload());
        values.put("image_url", wallpaper.getImageUrl());
        values.put("type", wallpaper.getType());
        values.put("view_count", wallpaper.getViewCount());
        values.put("download_count", wallpaper.getDownloadCount());
        values.put("featured", wallpaper.getFeatured());
        values.put("tags", wallpaper.getTags());
        values.put("category_id", wallpaper.getCategoryId());
        values.put("category_name", wallpaper.getCategoryName());
        // image_id is the key. So the same wallpaper inserted under category 1 and then under
        // category 2 ends up as one row with category_id 2 in that table.
        getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void clearTable(String table) {
        getWritableDatabase().delete(table, null, null);
    }

    public void deleteByCategory(String table, String categoryId) {
        getWritableDatabase().delete(table, "category_id = ?", new String[]{categoryId});
    }

    /** Deletes the wallpaper's row, and answers whether there was one. */
    public boolean deleteWallpaper(String table, String imageId) {
        // delete returns the number of rows removed. ActivityImageSlider takes false to mean the
        // wallpaper was not a favourite.
        return getWritableDatabase().delete(table, "image_id = ?", new String[]{imageId}) > 0;
    }

    public ArrayList<Category> getCategories(String table) {
        ArrayList<Category> categories = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(table, null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                // Indexes 0 to 3 follow tbl_category's CREATE order: id, name, image, total.
                categories.add(new Category(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            }
        }
        return categories;
    }

    public ArrayList<Wallpaper> getWallpapers(String categoryId, String table) {
        return readWallpapers(getReadableDatabase().query(table, null, "category_id = ?", new String[]{categoryId}, null, null, null));
    }

    public ArrayList<Wallpaper> getFavorites(String table) {
        // Returns all rows of the table, in whatever order SQLite gives them, since no ORDER BY is
        // set.
        return readWallpapers(getReadableDatabase().query(table, null, null, null, null, null, null));
    }

    private ArrayList<Wallpaper> readWallpapers(Cursor cursor) {
        ArrayList<Wallpaper> wallpapers = new ArrayList<>();
        // Takes ownership of the cursor: the try-with-resources closes it whether reading succeeds
        // or throws.
        try (Cursor rows = cursor) {
            while (rows.moveToNext()) {
                wallpapers.add(new Wallpaper(rows.getString(0), rows.getString(1), rows.getString(2), rows.getString(3), rows.getInt(4), rows.getInt(5), rows.getString(6), rows.getString(7), rows.getString(8), rows.getString(9)));
            }
        }
        return wallpapers;
    }
}
