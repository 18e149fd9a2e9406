/*
 * One static flag that the screens read when they choose where their lists come from.
 */
package pk.briralix.gallery;

public class GlobalSettings {

    // Whether the screens load their lists from the API, or only from the bundled assets.
    public static boolean useOnlineData = true;
}
