// Stand-in for the AdColony SDK's AdColonyInterstitial: showing it uses it up.
package com.adcolony.sdk;

public class AdColonyInterstitial {

    private boolean expired;

    public boolean isExpired() {
        return expired;
    }

    public boolean show() {
        if (expired) {
            return false;
        }
        expired = true;
        return true;
    }
}
