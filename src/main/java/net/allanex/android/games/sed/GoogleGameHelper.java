package net.allanex.android.games.sed;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;

/**
 * Signs in to Google Play games services through one GoogleApiClient and tells its listener how
 * the sign-in went. The games client also carries the app-state API, which the cloud save uses.
 */
public class GoogleGameHelper implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /** Listener of the sign-in outcome. */
    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    // Requested client flag: the games client (with the app-state API).
    public static final int CLIENT_GAMES = 0x01;

    private final Activity mActivity;
    private final int mRequestedClients;
    private GoogleApiClient mGoogleApiClient;
    private GameHelperListener mListener;
    // Set from the connection hint when the game was started by accepting an invitation.
    private String mInvitationId;

    public GoogleGameHelper(Activity activity, int requestedClients) {
        mActivity = activity;
        mRequestedClients = requestedClients;
    }

    /**
     * Builds the API client; must be called once, before onStart.
     */
    public void setup(GameHelperListener listener) {
        mListener = listener;
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(mActivity, this, this);
        if ((mRequestedClients & CLIENT_GAMES) != 0) {
            builder.addApi(Games.API);
            builder.addApi(AppStateManager.API);
        }
        mGoogleApiClient = builder.build();
    }

    public GoogleApiClient getApiClient() {
        return mGoogleApiClient;
    }

    public boolean isSignedIn() {
        return mGoogleApiClient != null && mGoogleApiClient.isConnected();
    }

    public void onStart() {
        mGoogleApiClient.connect();
    }

    public void onStop() {
        disconnect();
    }

    /**
     * Starts sign-in when the user asks for it; does nothing while already signed in.
     */
    public void beginUserInitiatedSignIn() {
        if (!mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }
    }

    public void disconnect() {
        mGoogleApiClient.disconnect();
    }

    /**
     * The id of the invitation that the last sign-in brought, or null.
     */
    public String getInvitationId() {
        return mInvitationId;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        mInvitationId = null;
        if (connectionHint != null) {
            Invitation invitation = connectionHint.getParcelable(Multiplayer.EXTRA_INVITATION);
            if (invitation != null) {
                mInvitationId = invitation.getInvitationId();
            }
        }
        mListener.onSignInSucceeded();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        mListener.onSignInFailed();
    }
}
