// Stand-in for the AdMob SDK's AdSize: m is the banner's size.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize m = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
