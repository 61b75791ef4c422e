// Stands in for Google Play services' API token (com.google.android.gms.common.api.Api): names an API
// that a GoogleApiClient is built with, and checks that a call's client has it and is connected.
package com.google.android.gms.common.api;

public class Api {
    private final String mName;

    public Api(String name) {
        mName = name;
    }

    /** Throws IllegalStateException unless the client was built with this API and is connected. */
    public void check(GoogleApiClient client) {
        if (!client.mApis.contains(this)) {
            throw new IllegalStateException("GoogleApiClient was not built with " + mName);
        }
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected");
        }
    }
}
