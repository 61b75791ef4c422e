// Stands in for AdMob's interstitial (com.google.android.gms.ads.InterstitialAd): it never loads, so
// isLoaded() is false and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    // Never loaded, so never closed: the listener is never called.
    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
        // No ad network here: nothing loads.
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        // Never loaded, so there is nothing to show.
    }
}
