/*
 * Checks how the save game is kept. The local store is written by saveLocal and on pause. Old
 * per-level preferences are moved in once at start, and the cloud slot is merged at sign-in by
 * keeping each key's larger value. The slot is written only while signed in, and the shot
 * multipliers come from saved counts at start. Results are stored before launch or set on
 * activity.mSaveGame, then read back through a new activity, a SaveGame on store() under
 * "level_stats", or slot 0 of AppStateManager.SLOTS. The global score is worked out at start as
 * the sum of the level results.
 */
package net.allanex.android.games.sed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.appstate.AppStateManager;

import java.util.Map;

import net.allanex.android.games.sed.activities.MasterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 5 and job 6: the local store, the old results' move, the cloud slot, the multipliers. */
@RunWith(RobolectricTestRunner.class)
public class SavingTest extends GameTestSupport {

	private final Context context = RuntimeEnvironment.getApplication();

	private MasterActivity newStart() {
		// Runs the whole start-up, so the new activity reads the stores afresh, as on a new
		// launch.
		return Robolectric.buildActivity(MasterActivity.class).setup().get();
	}

	@Test
	public void resultsAreKeptEncryptedAcrossANewStart() {
		launchToMenu();
		activity.mSaveGame.setLevelPoints("level_3", 4321);
		activity.mSaveGame.setLevelPoints("bottles_count", 77);
		activity.saveLocal();
		controller.pause().stop();

		// Clearing the slots ensures the values below can only have come from the local store.
		AppStateManager.SLOTS.clear(); // only the local store can bring them back
		MasterActivity second = newStart();
		assertEquals(4321, second.mSaveGame.getLevelPoints("level_3"));
		assertEquals(77, second.mSaveGame.getLevelPoints("bottles_count"));
		// level_3 is the only level result, so the recomputed global score is 4321.
		assertEquals(4321, second.mSaveGame.getLevelPoints("global_score"));

		// No key or value on disk may contain the key names or numbers in plain text, which shows
		// they are stored encoded.
		Map<String, ?> onDisk = context.getSharedPreferences("prefs", Context.MODE_PRIVATE).getAll();
		assertFalse(onDisk.isEmpty());
		for (Map.Entry<String, ?> entry : onDisk.entrySet()) {
			String text = entry.getKey() + "=" + entry.getValue();
			for (String plain : new String[] { "level", "global", "bottles", "4321", "77" }) {
				assertFalse(text, text.contains(plain));
			}
		}
	}

	@Test
	public void pausingKeepsTheGlobalScoreWorkedOutAtStart() {
		storeResults("level_2", 2500);
		launch();
		controller.pause();
		assertEquals(2500, activity.mSaveGame.getLevelPoints("global_score"));
		// The store read back after pause holds the 2500 worked out at start.
		assertEquals(2500, new SaveGame(store(), "level_stats").getLevelPoints("global_score"));
	}

	@Test
	public void oldLevelPreferencesMoveOnceAndTheGlobalScoreSumsLevelsOneToThirty() {
		SharedPreferences old = PreferenceManager.getDefaultSharedPreferences(context);
		// LEVEL_31 lies outside levels 1 to 30, so it is not moved, and the global score is 3000 +
		// 2500 + 100 = 5600.
		old.edit().putInt("LEVEL_1", 3000).putInt("LEVEL_2", 2500).putInt("LEVEL_30", 100).putInt("LEVEL_31", 999).commit();
		launch();
		assertEquals(3000, activity.mSaveGame.getLevelPoints("level_1"));
		assertEquals(100, activity.mSaveGame.getLevelPoints("level_30"));
		assertEquals(0, activity.mSaveGame.getLevelPoints("level_31"));
		assertEquals(5600, activity.mSaveGame.getLevelPoints("global_score"));
		// The move clears this flag; its default of true would mean the move never ran.
		assertFalse(old.getBoolean("add_old_results_only_once", true));
		controller.pause().stop();

		// A later start moves nothing again and sums the saved levels afresh.
		old.edit().putInt("LEVEL_1", 9000).commit();
		MasterActivity second = newStart();
		assertEquals(3000, second.mSaveGame.getLevelPoints("level_1"));
		assertEquals(5600, second.mSaveGame.getLevelPoints("global_score"));
	}

	@Test
	public void cloudSlotIsMergedAtSignInKeepingTheLargerOfEachResult() {
		storeResults("level_1", 1000, "level_2", 5000);
		SaveGame cloud = new SaveGame();
		cloud.setLevelPoints("level_1", 3000);
		cloud.setLevelPoints("level_2", 2000);
		cloud.setLevelPoints("match_wins", 7);
		// Per key, the merge keeps the larger value: level_1 is max(1000, 3000) = 3000, level_2 is
		// max(5000, 2000) = 5000, and match_wins comes from the cloud alone.
		AppStateManager.SLOTS.put(0, cloud.toBytes());

		launch();
		// The tick lets sign-in finish, which triggers the merge into both the live and the stored
		// save game.
		tick(0.1f);
		for (SaveGame merged : new SaveGame[] { activity.mSaveGame, new SaveGame(store(), "level_stats") }) {
			assertEquals(3000, merged.getLevelPoints("level_1"));
			assertEquals(5000, merged.getLevelPoints("level_2"));
			assertEquals(7, merged.getLevelPoints("match_wins"));
		}
	}

	@Test
	public void saveWhileSignedInWritesTheCloudSlotAndOnlyThen() {
		launch();
		tick(0.1f);
		activity.mSaveGame.setLevelPoints("level_4", 4444);
		activity.saveLocal();
		assertEquals(4444, new SaveGame(AppStateManager.SLOTS.get(0)).getLevelPoints("level_4"));

		activity.mHelper.disconnect();
		activity.mSaveGame.setLevelPoints("level_5", 5555);
		activity.saveLocal();
		// The slot still holds the bytes written while signed in, which lack level_5, while the
		// local store has it.
		assertEquals(0, new SaveGame(AppStateManager.SLOTS.get(0)).getLevelPoints("level_5"));
		assertEquals(5555, new SaveGame(store(), "level_stats").getLevelPoints("level_5"));
	}

	@Test
	public void shotMultipliersComeFromTheSavedCountsAtStart() {
		// Each count picks a multiplier step: bottles 499 gives 1.25 (200 also gives 1.25),
		// poppers 700 gives 1.4 (300 gives 1.25), head shots 149 gives 1.15, and center shots 49
		// gives 1.0 (400 gives 1.4).
		storeResults("bottles_count", 499, "poppers_count", 700, "head_shots_count", 149, "center_shots_count", 49);

		launch();
		assertEquals(1.25f, activity.getBottleMultiplier(), 0f);
		assertEquals(1.4f, activity.getPopperMultiplier(), 0f);
		assertEquals(1.15f, activity.getHeadMultiplier(), 0f);
		assertEquals(1.0f, activity.getCenterMultiplier(), 0f);
	}
}
