// Stand-in for the Chartboost SDK: no ad service is reached. Once it is started, caching a location
// makes its interstitial ready; showing uses it up, and auto-cache caches the next one.
package com.chartboost.sdk;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {

    private static boolean started;
    private static boolean autoCache;
    private static final Set<String> cached = new HashSet<>();

    public static void startWithAppId(Context context, String appId, String appSignature) {
        started = true;
    }

    // Caches an interstitial.
    public static void a(String location) {
        if (started) {
            cached.add(location);
        }
    }

    // Sets auto-cache.
    public static void a(boolean autoCache) {
        Chartboost.autoCache = autoCache;
    }

    // Whether an interstitial is cached.
    public static boolean b(String location) {
        return cached.contains(location);
    }

    // Shows the cached interstitial.
    public static void c(String location) {
        if (cached.remove(location) && autoCache) {
            a(location);
        }
    }
}
