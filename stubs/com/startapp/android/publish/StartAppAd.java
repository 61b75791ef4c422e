// Stands in for the StartApp SDK's interstitial (com.startapp.android.publish.StartAppAd): no ad
// network here, so no ad loads and none is shown.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Returns whether an ad was shown: never. */
    public boolean showAd() {
        return false;
    }

    public void loadAd() {
    }
}
