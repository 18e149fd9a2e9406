// Stand-in for the AdMob SDK's MobileAds: no ad service is reached. Ads load only once it is initialized.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    static boolean initialized;

    public static void initialize(Context context, String appId) {
        initialized = true;
    }
}
