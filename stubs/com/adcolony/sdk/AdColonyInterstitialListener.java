// Stand-in for the AdColony SDK's AdColonyInterstitialListener.
package com.adcolony.sdk;

public abstract class AdColonyInterstitialListener {

    // An interstitial was filled.
    public abstract void h(AdColonyInterstitial ad);
}
