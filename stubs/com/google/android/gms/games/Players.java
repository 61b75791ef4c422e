// Stands in for Google Play games services' players API (com.google.android.gms.games.Players): the
// signed-in stand-in account's player.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public class Players {

    /** The player that every signed-in client belongs to. Tests may replace it. */
    public static Player sCurrentPlayer = new Player("player_1", "Player One");

    public String getCurrentPlayerId(GoogleApiClient client) {
        return getCurrentPlayer(client).getPlayerId();
    }

    public Player getCurrentPlayer(GoogleApiClient client) {
        Games.API.check(client);
        return sCurrentPlayer;
    }
}
