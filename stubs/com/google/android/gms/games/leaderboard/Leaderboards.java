// Stands in for Google Play games services' leaderboards API
// (com.google.android.gms.games.leaderboard.Leaderboards): the best score per leaderboard, in SCORES.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.util.HashMap;
import java.util.Map;

public class Leaderboards {
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

    /** The best score submitted to each leaderboard id. Tests may read or clear it. */
    public static final Map<String, Long> SCORES = new HashMap<>();

    public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        Games.API.check(client);
        Long best = SCORES.get(leaderboardId);
        if (best == null || score > best) {
            SCORES.put(leaderboardId, score);
        }
    }

    public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
        Games.API.check(client);
        return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
    }
}
