// Stands in for the status codes of Google Play games services that the rooms report
// (com.google.android.gms.games.GamesStatusCodes; kept here with the multiplayer stand-ins).
package com.google.android.gms.games.multiplayer;

public final class GamesStatusCodes {
    public static final int STATUS_OK = 0;
    public static final int STATUS_MULTIPLAYER_ERROR_INVALID_OPERATION = 6009;
}
