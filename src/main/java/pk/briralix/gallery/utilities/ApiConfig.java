/*
 * Static addresses of the API and the shared slider list. The URLs are built from BASE_URL once,
 * when the class loads.
 */
package pk.briralix.gallery.utilities;

import java.util.ArrayList;

import pk.briralix.gallery.models.Wallpaper;

public class ApiConfig {

    // The API's address: the stand-in API server of stubs/ listens there on this machine.
    public static String BASE_URL = "http://localhost:8080/";
    /**
     * Changing BASE_URL later does not update this or the other URLs built from it, so tests
     * assign wallpapersUrl directly instead.
     */
    public static String CATEGORY_URL = BASE_URL + "api/categories";
    // The screens add "&id=…&offset=…" to it.
    public static String wallpapersUrl = BASE_URL + "api/wallpapers?";
    // The folder that images are loaded from.
    public static String UPLOAD_URL = BASE_URL + "upload/";

    // The wallpapers that ActivityImageSlider shows; filled just before it is started.
    public static ArrayList<Wallpaper> sliderWallpapers = new ArrayList<>();
}
