/*
 * Shows the AdMob interstitial if it has finished loading; otherwise it only sets the activity's
 * mShouldLoadAdMobGone flag.
 */
package net.allanex.android.games.sed.activities;

class InterstitialRunnable implements Runnable {
    final MasterActivity activity;

    InterstitialRunnable(MasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mInterstitialAd.isLoaded()) {
            activity.mInterstitialAd.show();
        } else {
            activity.mShouldLoadAdMobGone = true;
        }
    }
}
