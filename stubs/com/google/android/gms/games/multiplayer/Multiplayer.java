// Stands in for Google Play games services' multiplayer constants
// (com.google.android.gms.games.multiplayer.Multiplayer): the extras' keys, and the select-opponents
// result's player ids (com.google.android.gms.games.Games.EXTRA_PLAYER_IDS, kept here).
package com.google.android.gms.games.multiplayer;

public interface Multiplayer {
    /** An Invitation: in the sign-in's connection hint, and in the invitation inbox's result. */
    String EXTRA_INVITATION = "invitation";
    /** An ArrayList of player ids: the players chosen in the select-opponents result. */
    String EXTRA_PLAYER_IDS = "player_ids";
    /** Ints: auto-matched players asked for in the select-opponents result and in auto-match criteria. */
    String EXTRA_MIN_AUTOMATCH_PLAYERS = "min_automatch_players";
    String EXTRA_MAX_AUTOMATCH_PLAYERS = "max_automatch_players";
}
