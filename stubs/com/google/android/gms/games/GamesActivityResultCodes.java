// Stands in for Google Play games services' activity result codes
// (com.google.android.gms.games.GamesActivityResultCodes).
package com.google.android.gms.games;

public final class GamesActivityResultCodes {
    public static final int RESULT_LEFT_ROOM = 2;
}
