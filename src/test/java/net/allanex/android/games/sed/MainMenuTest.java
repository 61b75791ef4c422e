/*
 * Drives the main menu by tapping camera coordinates and checks the resulting scene or started
 * intent. The mode buttons respond only after play reveals them. Single player and multiplayer
 * pass through a loading scene to the level chooser, and continual opens the endless scene.
 * Achievements and leaderboard start the games screens for a result when signed in, and start
 * sign-in otherwise. Rate and promo start view intents, and the player box shows the saved global
 * score. Time moves only through tick, so each timed scene change is asserted on both sides of a
 * tick boundary.
 */
package net.allanex.android.games.sed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

import net.allanex.android.games.sed.scenes.LevelChooserScene;
import net.allanex.android.games.sed.scenes.LoadingScene;
import net.allanex.android.games.sed.scenes.MainMenuScene;
import net.allanex.android.games.sed.scenes.MultiplayerMenuScene;
import net.allanex.android.games.sed.scenes.levels.ContinualScene;
import net.allanex.android.games.sed.scenes.levels.LevelScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * The main menu's jobs, tapped as a player would. Item centres (camera coordinates): play 400,310;
 * single player 190,210, multiplayer 400,210, continual 610,210; achievements 130,70, leaderboard
 * 310,70, rate and info 670,70; promo 690,415. Level 1 on the chooser: 200,420.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest extends GameTestSupport {

	@Test
	public void playShowsTheModesAndSingleAndMultiplayerReachTheLevelChooser() {
		launchToMenu();
		// The mode buttons are not shown yet, so this tap must not start anything; the menu scene
		// assert after the long tick proves it.
		tap(190, 210); // single player, still hidden
		tap(400, 310); // play shows the modes ...
		tap(400, 310); // ... and hides them again
		tap(400, 210); // multiplayer, hidden
		// Five seconds outlasts the loading scene timed below, so a scene change started by either
		// hidden tap would already have finished here.
		tick(5f);
		assertTrue(scene() instanceof MainMenuScene);

		tap(400, 310);
		tap(190, 210);
		assertTrue(scene() instanceof LoadingScene);
		// The loading scene is still up at 3.9 s and gone by 5.2 s in total, which brackets how
		// long it lasts.
		tick(3.9f);
		assertTrue(scene() instanceof LoadingScene);
		tick(1.3f);
		assertTrue(scene() instanceof LevelChooserScene);
		tap(200, 420);
		tick(0.6f);
		assertTrue(scene() instanceof LevelScene);

		// Back from the level returns to the main menu with the modes still shown, so multiplayer
		// is tapped below without pressing play again.
		back();
		tick(0.2f);
		assertTrue(scene() instanceof MainMenuScene);
		tap(400, 210);
		assertTrue(scene() instanceof LoadingScene);
		tick(5.2f);
		assertTrue(scene() instanceof LevelChooserScene);
		tap(200, 420); // the multiplayer chooser leads to the multiplayer menu
		assertTrue(scene() instanceof MultiplayerMenuScene);
	}

	@Test
	public void continualStartsTheEndlessGame() {
		launchToMenu();
		tap(400, 310);
		tap(610, 210);
		assertTrue(scene() instanceof ContinualScene);
	}

	@Test
	public void achievementsAndLeaderboardShowTheGamesScreensWhenSignedInElseSignIn() {
		launchToMenu();
		tap(130, 70);
		// Each getNextStartedActivityForResult call takes the next recorded start, so every assert
		// consumes exactly one intent.
		IntentForResult shown = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Achievements.ACTION_SHOW_ACHIEVEMENTS, shown.intent.getAction());
		tap(310, 70);
		shown = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Leaderboards.ACTION_SHOW_LEADERBOARD, shown.intent.getAction());
		assertEquals(activity.getString(R.string.leaderboard_global_score),
				shown.intent.getStringExtra(Leaderboards.EXTRA_LEADERBOARD_ID));

		// Once disconnected, both buttons start sign-in instead of a games screen. The null proves
		// neither started an activity for a result, and the short tick lets sign-in finish.
		activity.mHelper.disconnect();
		tap(130, 70);
		tap(310, 70);
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		tick(0.1f);
		assertTrue(activity.mHelper.isSignedIn());
	}

	@Test
	public void rateAndPromoOpenTheirStorePages() {
		launchToMenu();
		tap(670, 70);
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=net.allanex.android.games.sed", rate.getDataString());
		tap(690, 415);
		Intent promo = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, promo.getAction());
		assertEquals("http://play.google.com/store/apps/details?id=net.allanex.games.oa", promo.getDataString());
	}

	@Test
	public void playerBoxShowsThePlayerAndTheGlobalScoreAfterALevel() {
		launchToMenu();
		// On a fresh start the box holds the default player name and a global score of zero.
		assertEquals("Player One", playerBoxText(Const.PBOX_NAME));
		assertEquals("0", playerBoxText(Const.PBOX_SCORE));

		tap(400, 310);
		tap(190, 210);
		tick(5.2f);
		tap(200, 420);
		tick(0.6f);
		// The shooting point starts on the middle bottle of level 1: the first shot hits, the
		// rest use up the bullets and end the level.
		for (int i = 0; i < Const.BULLETS[0]; i++) {
			// Const.BULLETS[0] taps spend every bullet of level 1, which ends the level. The 2.5 s
			// tick below outlasts the 2 s before the level finished scene appears.
			tap(400, 240);
		}
		tick(2.5f);
		back(); // from the level finished screen
		tick(0.2f);

		assertTrue(scene() instanceof MainMenuScene);
		// The box text must equal the saved global score, so returning to the menu refreshes the
		// box from the save game.
		int global = activity.mSaveGame.getLevelPoints("global_score");
		assertTrue(global > 0);
		assertEquals("" + global, playerBoxText(Const.PBOX_SCORE));
	}

	@Test
	public void backOnTheMenuFinishesTheActivity() {
		launchToMenu();
		// Back on the main menu itself finishes the activity rather than changing scene.
		back();
		assertTrue(activity.isFinishing());
	}

	/**
	 * Reads the menu's playerBox sprite through the field helper, then the Text child under the
	 * given tag (Const.PBOX_NAME or Const.PBOX_SCORE).
	 */
	private String playerBoxText(int tag) {
		return ((Text) ((Sprite) field(scene(), "playerBox")).getChildByTag(tag)).getText().toString();
	}
}
