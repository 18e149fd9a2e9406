// Stand-in for the AppBrain SDK's InterstitialBuilder: no ad service is reached. A preload makes an
// interstitial ready once AppBrain is initialized; a show uses it up and runs the done callback.
package com.appbrain;

import android.content.Context;

public class InterstitialBuilder {

    private boolean preloaded;
    private Runnable onDone;

    // Creates a builder.
    public static InterstitialBuilder b() {
        return new InterstitialBuilder();
    }

    public InterstitialBuilder setAdId(AdId adId) {
        return this;
    }

    public InterstitialBuilder setOnDoneCallback(Runnable onDone) {
        this.onDone = onDone;
        return this;
    }

    // Preloads an interstitial.
    public void a(Context context) {
        preloaded = AppBrain.initialized;
    }

    // Shows the preloaded interstitial.
    public boolean b(Context context) {
        if (!preloaded) {
            return false;
        }
        preloaded = false;
        if (onDone != null) {
            // The callback runs at once here; AppBrain runs it when the shown interstitial closes.
            onDone.run();
        }
        return true;
    }
}
