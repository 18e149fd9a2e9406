// Stand-in for the AppBrain SDK: no ad service is reached. Its interstitials preload only once it is initialized.
package com.appbrain;

import android.content.Context;

public class AppBrain {

    static boolean initialized;

    // Initializes the SDK.
    public static void a(Context context) {
        initialized = true;
    }
}
