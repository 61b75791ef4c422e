// Stands in for Google Play services' API client (com.google.android.gms.common.api.GoogleApiClient):
// connect() signs in a stand-in account at once and reports it on the main looper.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private static Bundle sNextConnectionHint;

    /**
     * The next connection of any client hands this hint to onConnected (for example an
     * invitation under Multiplayer.EXTRA_INVITATION); it is used once.
     */
    public static void setNextConnectionHint(Bundle hint) {
        sNextConnectionHint = hint;
    }

    final List<Api> mApis;
    private final ConnectionCallbacks mCallbacks;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mConnecting;
    private boolean mConnected;

    GoogleApiClient(List<Api> apis, ConnectionCallbacks callbacks) {
        mApis = apis;
        mCallbacks = callbacks;
    }

    public void connect() {
        if (mConnected || mConnecting) {
            return;
        }
        mConnecting = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // disconnect() before this ran cancels the connection.
                if (!mConnecting) {
                    return;
                }
                mConnecting = false;
                mConnected = true;
                Bundle hint = sNextConnectionHint;
                sNextConnectionHint = null;
                mCallbacks.onConnected(hint);
            }
        });
    }

    public void disconnect() {
        mConnecting = false;
        mConnected = false;
    }

    public boolean isConnected() {
        return mConnected;
    }

    public static class Builder {
        private final List<Api> mApis = new ArrayList<>();
        private final ConnectionCallbacks mCallbacks;

        // The stand-in account always signs in, so the failure listener is never called.
        public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
            mCallbacks = callbacks;
        }

        public Builder addApi(Api api) {
            mApis.add(api);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(new ArrayList<>(mApis), mCallbacks);
        }
    }
}
