// Stands in for Google Play services' cloud-save status codes (com.google.android.gms.appstate).
package com.google.android.gms.appstate;

public final class AppStateStatusCodes {
    public static final int STATUS_OK = 0;
    public static final int STATUS_STATE_KEY_NOT_FOUND = 1;
}
