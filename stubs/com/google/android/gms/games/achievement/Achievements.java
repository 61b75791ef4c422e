// Stands in for Google Play games services' achievements API
// (com.google.android.gms.games.achievement.Achievements): unlocked ids in UNLOCKED, steps in STEPS.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Achievements {
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

    /** Ids of the unlocked achievements. Tests may read or clear it. */
    public static final Set<String> UNLOCKED = new HashSet<>();
    /** Steps added to each incremental achievement id. Tests may read or clear it. */
    public static final Map<String, Integer> STEPS = new HashMap<>();

    public void unlock(GoogleApiClient client, String id) {
        Games.API.check(client);
        UNLOCKED.add(id);
    }

    public void increment(GoogleApiClient client, String id, int numSteps) {
        Games.API.check(client);
        Integer steps = STEPS.get(id);
        STEPS.put(id, (steps == null ? 0 : steps) + numSteps);
    }

    public Intent getAchievementsIntent(GoogleApiClient client) {
        Games.API.check(client);
        return new Intent(ACTION_SHOW_ACHIEVEMENTS);
    }
}
