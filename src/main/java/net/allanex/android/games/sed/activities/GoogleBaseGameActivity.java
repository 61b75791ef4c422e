package net.allanex.android.games.sed.activities;

import android.os.Bundle;

import net.allanex.android.games.sed.GoogleGameHelper;

import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * A game activity that signs in to Google Play games services while it is started, through
 * mHelper, and hears the outcome as onSignInSucceeded or onSignInFailed.
 */
public abstract class GoogleBaseGameActivity extends SimpleBaseGameActivity implements GoogleGameHelper.GameHelperListener {

    public GoogleGameHelper mHelper;

    private final int mRequestedClients;

    protected GoogleBaseGameActivity(int requestedClients) {
        mRequestedClients = requestedClients;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new GoogleGameHelper(this, mRequestedClients);
        mHelper.setup(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mHelper.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHelper.onStop();
    }

    @Override
    public abstract void onSignInFailed();

    @Override
    public abstract void onSignInSucceeded();
}
