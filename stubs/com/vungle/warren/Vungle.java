// Stand-in for the Vungle SDK: no ad service is reached. Once it is initialized, a load makes the
// placement's ad ready on the main thread; a play uses it up and tells the callback it ended.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

public class Vungle {

    private static boolean initialized;
    private static final Set<String> ready = new HashSet<>();

    public static void init(String appId, Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void loadAd(final String placementId, final LoadAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (initialized) {
                    ready.add(placementId);
                    callback.onAdLoad(placementId);
                } else {
                    callback.onError(placementId, new VungleException("Vungle is not initialized"));
                }
            }
        });
    }

    public static boolean canPlayAd(String placementId) {
        return ready.contains(placementId);
    }

    public static void playAd(String placementId, Object config, PlayAdCallback callback) {
        if (ready.remove(placementId)) {
            // Reported at once as completed and not clicked, unlike Vungle, which reports it when
            // the ad stops playing.
            callback.onAdEnd(placementId, false, true);
        } else {
            callback.onError(placementId, new VungleException("No ad is ready"));
        }
    }
}
