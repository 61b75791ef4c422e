/*
 * Writes the current save game, serialized by toBytes, to the levels cloud slot through the
 * client; saveLocal runs it only when signed in.
 */
package net.allanex.android.games.sed.activities;

import com.google.android.gms.appstate.AppStateManager;

class UpdateAppStateRunnable implements Runnable {
    final MasterActivity activity;

    UpdateAppStateRunnable(MasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppStateManager.update(activity.mHelper.getApiClient(), MasterActivity.LEVELS_STATE_KEY,
                activity.mSaveGame.toBytes());
    }
}
