/*
 * Holds each ad network's on switch and IDs as static fields, plus a count of shown interstitials
 * that is worked out from lastAdTime instead of being raised directly. A screen stamps lastAdTime
 * when it shows an interstitial. getAdCount then folds any new stamp into adCount before
 * answering, so the count only changes when it is read.
 */
package pk.briralix.gallery;

/**
 * Ad settings and the interstitial state that the screens share. Every network is on, so each
 * set-up path runs when the app starts.
 */
public class AdConfig {

    public static boolean admobEnabled = true;
    public static String admobAppId = "admob-app-id";
    public static String admobBannerId = "admob-banner-id";
    public static String admobInterstitialId = "admob-interstitial-id";

    public static boolean vungleEnabled = true;
    public static String vungleAppId = "vungle-app-id";
    public static String vungleAdPlacement = "vungle-placement";

    public static boolean adColonyEnabled = true;
    public static String adColonyAppId = "adcolony-app-id";
    public static String adColonyZoneId = "adcolony-zone-id";

    public static boolean chartboostEnabled = true;
    public static String chartboostAppId = "chartboost-app-id";
    public static String chartboostAppSignature = "chartboost-app-signature";

    public static boolean startAppEnabled = true;
    public static boolean appBrainEnabled = true;

    // At most one interstitial in this many seconds; lastAdTime is stamped when one is shown.
    public static int adIntervalSeconds = 30;
    public static long lastAdTime = 0;

    // The detail screen shows no interstitial once this many have been shown.
    public static int adLimit = 10;

    private static int adCount = 0;
    /**
     * The last stamp already counted. A stamp counts only if it is greater than this, so equal or
     * older values are ignored.
     */
    private static long countedAdTime = 0;

    /** Counts a stamp of lastAdTime that has not been counted yet. */
    public static void refreshAdState() {
        // Example: lastAdTime 5000 and countedAdTime 0 give adCount 1, and a second call with 5000
        // changes nothing. Two stamps made between calls count only once.
        if (lastAdTime > countedAdTime) {
            countedAdTime = lastAdTime;
            adCount++;
        }
    }

    public static int getAdCount() {
        refreshAdState();
        return adCount;
    }

    public static int getAdLimit() {
        return adLimit;
    }
}
