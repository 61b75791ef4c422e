package net.allanex.android.games.sed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.util.Arrays;
import java.util.HashSet;

import net.allanex.android.games.sed.scenes.LevelFinishedScene;
import net.allanex.android.games.sed.scenes.MainMenuScene;
import net.allanex.android.games.sed.scenes.SplashScene;
import net.allanex.android.games.sed.scenes.levels.LevelScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Issue 4: sign-in at start; a finished level's leaderboard score and achievements, and its
 * achievements button signing in (the main menu's buttons: MainMenuTest).
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends GameTestSupport {

	@Test
	public void signsInAtStartSoTheSplashEndsOnTheSignedInBranch() {
		launch();
		tick(2.9f);
		assertTrue(scene() instanceof SplashScene);
		assertTrue(activity.mHelper.isSignedIn());
		// onSignInSucceeded ran MaxKeysRunnable, which asks the signed-in client.
		assertEquals(4, field(activity, "maxKeys"));
		tick(0.5f);
		assertTrue(scene() instanceof MainMenuScene);
		// doItAfterSplash set the menu, whose player box read the signed-in player.
		IEntity playerBox = (IEntity) field(scene(), "playerBox");
		assertEquals("Player One", ((Text) playerBox.getChildByTag(Const.PBOX_NAME)).getText().toString());
	}

	@Test
	public void finishedLevelReportsOnlyWhenSignedInAndItsAchievementsButtonSignsIn() {
		// Earlier results: global 46000 (beginner and advanced, not expert), 250 bottles (the
		// advanced tier only), 700 poppers (the expert tier only).
		storeResults("level_2", 3000, "level_3", 43000, "bottles_count", 250, "poppers_count", 700);

		launchToMenu();
		tap(400, 310); // play
		tap(190, 210); // single player
		tick(5.5f); // loading, then the chooser's buttons wake up
		tap(200, 420); // level 1
		tick(1f);
		assertTrue(scene() instanceof LevelScene);
		activity.mHelper.disconnect();
		fireAllBullets();
		assertTrue(scene() instanceof LevelFinishedScene);
		assertTrue(Leaderboards.SCORES.isEmpty());
		assertTrue(Achievements.UNLOCKED.isEmpty());

		tap(200, 140); // achievements
		assertFalse(activity.mHelper.isSignedIn());
		tick(0.1f);
		assertTrue(activity.mHelper.isSignedIn());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());

		tap(640, 40); // try again (NEXT hidden)
		tick(1f);
		fireAllBullets();
		int global = 46000 + activity.mSaveGame.getLevelPoints("level_1");
		assertEquals(global, activity.mSaveGame.getLevelPoints("global_score"));
		assertEquals(Long.valueOf(global), Leaderboards.SCORES.get(activity.getString(R.string.leaderboard_global_score)));
		assertEquals(new HashSet<>(Arrays.asList(activity.getString(R.string.achievement_beginner),
				activity.getString(R.string.achievement_advanced),
				activity.getString(R.string.achievement_bottle_shots_advanced),
				activity.getString(R.string.achievement_popper_shots_expert))), Achievements.UNLOCKED);
	}

	/** The last bullet ends the level; the finished screen follows 2 s later. */
	private void fireAllBullets() {
		for (int shot = 0; shot < Const.BULLETS[0]; shot++) {
			tap(400, 240);
		}
		tick(2.1f);
	}
}
