// Stand-in for the AdColony SDK: no ad service is reached. Once it is configured, a request hands
// the listener a fresh interstitial on the main thread.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdColony {

    private static boolean configured;

    public static void configure(Activity activity, String appId, String... zoneIds) {
        configured = true;
    }

    /**
     * zoneId is ignored here, unlike AdColony, which requests an ad for that zone.
     */
    public static void requestInterstitial(String zoneId, final AdColonyInterstitialListener listener) {
        if (configured) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onRequestFilled(new AdColonyInterstitial());
                }
            });
        }
    }
}
