/*
 * Starts an asynchronous load of the levels cloud slot through the signed-in client and passes the
 * result to the activity's mResultCallback, which merges it into the save game.
 */
package net.allanex.android.games.sed.activities;

import com.google.android.gms.appstate.AppStateManager;

class LoadAppStateRunnable implements Runnable {
    final MasterActivity activity;

    LoadAppStateRunnable(MasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppStateManager.load(activity.mHelper.getApiClient(),
                MasterActivity.LEVELS_STATE_KEY).setResultCallback(activity.mResultCallback);
    }
}
