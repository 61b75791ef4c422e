/*
 * Only while signed in, asks AppStateManager how many cloud state keys the client allows, stores
 * the number in maxKeys and prints it.
 */
package net.allanex.android.games.sed.activities;

import com.google.android.gms.appstate.AppStateManager;

class MaxKeysRunnable implements Runnable {
    final MasterActivity activity;

    MaxKeysRunnable(MasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mHelper.isSignedIn()) {
            activity.maxKeys = AppStateManager.getMaxNumKeys(activity.mHelper.getApiClient());
            System.out.println("Max keys for cloud saving " + activity.maxKeys);
        }
    }
}
