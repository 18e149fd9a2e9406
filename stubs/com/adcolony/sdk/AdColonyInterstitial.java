// Stand-in for the AdColony SDK's AdColonyInterstitial: showing it uses it up.
package com.adcolony.sdk;

public class AdColonyInterstitial {

    private boolean expired;

    // Whether it has expired.
    public boolean j() {
        return expired;
    }

    // Shows it.
    public boolean k() {
        if (expired) {
            return false;
        }
        expired = true;
        return true;
    }
}
