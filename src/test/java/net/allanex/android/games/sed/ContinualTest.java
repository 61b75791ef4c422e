package net.allanex.android.games.sed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;

import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.util.List;

import net.allanex.android.games.sed.scenes.ContinualFinishedScene;
import net.allanex.android.games.sed.scenes.MainMenuScene;
import net.allanex.android.games.sed.scenes.levels.ContinualScene;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 7: the endless (continual) mode and its finished screen. */
@RunWith(RobolectricTestRunner.class)
public class ContinualTest extends GameTestSupport {

	/**
	 * Menu, play, continual: a hit on a shown bottle scores 40 over its scale and adds a second per
	 * 25 points to the 20 s clock; 2 s after the clock runs out the finished screen shows the score,
	 * saved and submitted as the best.
	 */
	@Test
	public void endlessRoundScoresExtendsTheClockAndSavesTheBest() {
		addAccelerometer();
		launchToMenu();
		tap(400, 310);
		tap(610, 210);
		long start = SystemClock.uptimeMillis();
		ContinualScene round = (ContinualScene) scene();
		int score = 0;
		for (int shot = 0; score == 0 && shot < 8; shot++) {
			tick(0.5f);
			Sprite target = nearestShownTarget(round);
			if (target != null) {
				float[] at = target.getSceneCenterCoordinates();
				aimAt(at[0], at[1]);
				tap(600, 240);
				score = (Integer) field(round, "mLevelScore");
			}
		}
		assertTrue("hit " + score, score == 40 || score == 50 || score == 80);
		// No level was played first: the hit itself reads the sound setting and the multipliers.
		assertEquals(true, field(ShootingProcessing.getInstance(), "soundEnabled"));
		assertEquals(activity.getPopperMultiplier(), field(ShootingProcessing.getInstance(), "popperShotMultiplier"));

		long end = start + 22000 + score / 25 * 1000;
		tick((end - SystemClock.uptimeMillis()) / 1000f - 0.2f);
		assertSame(round, scene());
		tick(0.4f);
		ContinualFinishedScene finished = (ContinualFinishedScene) scene();
		assertEquals(score, finished.mLevelScore);
		controller.pause(); // saves the results to the local store
		controller.resume();
		assertEquals(score, activity.mSaveGame.getLevelPoints("continual_best"));
		assertEquals((long) score, (long) Leaderboards.SCORES.get(activity.getString(R.string.leaderboard_continual_best_score)));
	}

	/**
	 * A round below the saved best keeps the best and submits nothing; the finished screen's
	 * leaderboard, achievements, promo, retry (a new round) and menu buttons.
	 */
	@Test
	public void finishedScreenKeepsAHigherBestAndOffersItsButtons() {
		launchToMenu();
		activity.mSaveGame.setLevelPoints("continual_best", 500);
		activity.saveLocal();
		tap(400, 310);
		tap(610, 210);
		tick(22.2f);
		ContinualFinishedScene finished = (ContinualFinishedScene) scene();
		assertEquals(0, finished.mLevelScore);
		assertEquals(500, activity.mSaveGame.getLevelPoints("continual_best"));
		String board = activity.getString(R.string.leaderboard_continual_best_score);
		assertFalse(Leaderboards.SCORES.containsKey(board));

		tap(400, 140);
		Intent leaderboard = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Leaderboards.ACTION_SHOW_LEADERBOARD, leaderboard.getAction());
		assertEquals(board, leaderboard.getStringExtra(Leaderboards.EXTRA_LEADERBOARD_ID));
		tap(200, 140);
		assertEquals(Achievements.ACTION_SHOW_ACHIEVEMENTS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
		tap(600, 140);
		assertEquals("http://play.google.com/store/apps/details?id=net.allanex.games.oa", shadowOf(activity).getNextStartedActivity().getDataString());

		tap(660, 50);
		assertTrue(scene() instanceof ContinualScene);
		tick(22.2f);
		assertNotSame(finished, scene());
		assertTrue(scene() instanceof ContinualFinishedScene);
		tap(140, 50);
		tick(0.2f);
		assertTrue(scene() instanceof MainMenuScene);
	}

	private Sprite nearestShownTarget(ContinualScene round) {
		Sprite point = Shooter.getInstance().mShootingPoint;
		Sprite nearest = null;
		float best = Float.MAX_VALUE;
		for (Object o : (List<?>) field(round, "targets")) {
			Sprite target = (Sprite) o;
			float d = Math.abs(target.getX() - point.getX()) + Math.abs(target.getY() - point.getY());
			if (target.isVisible() && d < best) {
				best = d;
				nearest = target;
			}
		}
		return nearest;
	}
}
