// Stands in for the AdMob banner view (com.google.android.gms.ads.AdView): an empty view; no ad ever
// loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
        // No ad network here: nothing loads.
    }
}
