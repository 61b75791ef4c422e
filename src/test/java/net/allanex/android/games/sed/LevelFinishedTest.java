package net.allanex.android.games.sed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.util.List;

import net.allanex.android.games.sed.managers.GameResourcesManager;
import net.allanex.android.games.sed.scenes.LevelFinishedScene;
import net.allanex.android.games.sed.scenes.MainMenuScene;
import net.allanex.android.games.sed.scenes.MultiplayerMenuScene;
import net.allanex.android.games.sed.scenes.levels.LevelScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 6: the level finished screen, reached by playing a level from the level chooser. */
@RunWith(RobolectricTestRunner.class)
public class LevelFinishedTest extends GameTestSupport {

	static final float[] LEVEL_X = { 200, 330, 470, 600, 60, 740, 60, 740, 330, 470 };
	static final float[] LEVEL_Y = { 420, 420, 420, 420, 335, 335, 145, 145, 60, 60 };

	/**
	 * One bottle hit, the other 59 bullets fired: the time bonus scales the score, which is saved as
	 * the level best and in the global score and its leaderboard, with the achievements and the bottle
	 * multiplier the totals reach; a weaker retry keeps both; achievements, promo, play with friends.
	 */
	@Test
	public void finishedLevelSavesTheTimeBonusedScore() {
		addAccelerometer();
		launchToMenu();
		save("global_score", 24950);
		save("bottles_count", 49);
		LevelScene level = playLevel(0);
		aimAt(400, 100);
		tap(600, 240);
		assertEquals(40, level.getScore());
		LevelFinishedScene finished = fireAndFinish(59);
		int score = (int) (40 * HUDHandler.getInstance().getmTimeBonusMultiplier());
		assertTrue(score > 40);
		assertEquals(score, finished.mLevelScore);
		controller.pause(); // saves the results to the local store
		controller.resume();
		assertEquals(score, points("level_1"));
		assertEquals(24950 + score, points("global_score"));
		assertEquals(40, points("all_time_score"));
		assertEquals(24950L + score, (long) Leaderboards.SCORES.get(activity.getString(R.string.leaderboard_global_score)));
		assertTrue(Achievements.UNLOCKED.contains(activity.getString(R.string.achievement_beginner)));
		assertFalse(Achievements.UNLOCKED.contains(activity.getString(R.string.achievement_advanced)));
		assertTrue(Achievements.UNLOCKED.contains(activity.getString(R.string.achievement_bottle_shots_beginner)));
		assertEquals(1.15f, activity.getBottleMultiplier(), 0);

		tap(640, 40); // try again (NEXT hidden)
		fireAndFinish(60);
		assertEquals(score, points("level_1"));
		assertEquals(24950 + score, points("global_score"));

		tap(200, 140);
		assertEquals(Achievements.ACTION_SHOW_ACHIEVEMENTS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
		tap(600, 140);
		assertEquals("http://play.google.com/store/apps/details?id=net.allanex.games.oa", shadowOf(activity).getNextStartedActivity().getDataString());
		tap(400, 140);
		assertTrue(scene() instanceof MultiplayerMenuScene);
	}

	/**
	 * NEXT shows from 40% of the level's maximum (3500 for level 1), the yellow stars at 40, over
	 * 70 and 90%; NEXT reacts after a second and starts the next level; MENU goes to the menu.
	 */
	@Test
	public void nextAndStarsFollowTheShareOfTheLevelMaximum() {
		launchToMenu();
		playLevel(0);
		int[][] runs = { { 1399, 0 }, { 1400, 1 }, { 2450, 1 }, { 2451, 2 }, { 3149, 2 }, { 3150, 3 } };
		boolean nextShown = false;
		for (int[] run : runs) {
			if (scene() instanceof LevelFinishedScene) {
				tap(nextShown ? 400 : 640, nextShown ? 50 : 40); // try again
			}
			save("level_1", run[0]);
			LevelFinishedScene finished = fireAndFinish(60);
			nextShown = ((IEntity) field(finished, "nextMenuItem")).isVisible();
			assertEquals(run[0] >= 1400, nextShown);
			assertEquals(run[1], count(finished, GameResourcesManager.getInstance().menuYellowStarBigTR));
			assertEquals(3 - run[1], count(finished, GameResourcesManager.getInstance().menuWhiteStarBigTR));
		}
		tap(660, 50);
		assertTrue(scene() instanceof LevelFinishedScene);
		tick(1f);
		tap(660, 50);
		assertEquals(1, ((LevelScene) scene()).getLevel());

		tick(0.5f);
		fireAndFinish(60);
		tap(160, 40); // menu
		tick(0.2f);
		assertTrue(scene() instanceof MainMenuScene);
	}

	/** NEXT after the last level (index 9) asks once for a rating on Google Play, then offers sharing. */
	@Test
	public void lastLevelAsksForARatingThenOffersSharing() {
		launchToMenu();
		save("level_9", 3000);
		save("level_10", 2400);
		playLevel(9);
		fireAndFinish(45);
		tick(1f);
		tap(660, 50);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		tick(0.2f);
		assertEquals("market://details?id=net.allanex.android.games.sed", shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(scene() instanceof MainMenuScene);

		playLevel(9);
		fireAndFinish(45);
		tick(1f);
		tap(660, 50);
		AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
		share.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		tick(0.1f);
		assertTrue(scene() instanceof LevelFinishedScene);
		tap(660, 50);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		tick(0.2f);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=net.allanex.android.games.sed"));
		assertTrue(scene() instanceof MainMenuScene);
	}

	/** From the menu: play (if the modes are hidden), single player, the chooser, the level's button. */
	private LevelScene playLevel(int index) {
		if (!((IEntity) field(scene(), "singlePlayerItem")).isVisible()) {
			tap(400, 310);
		}
		tap(190, 210);
		tick(5.2f);
		tap(LEVEL_X[index], LEVEL_Y[index]);
		tick(0.6f);
		return (LevelScene) scene();
	}

	/** Fires the bullets left where the shooting point rests; the finished screen follows in 2 s. */
	private LevelFinishedScene fireAndFinish(int bullets) {
		tick(1f);
		for (int i = 0; i < bullets; i++) {
			tap(600, 240);
		}
		tick(2.05f);
		return (LevelFinishedScene) scene();
	}

	private void save(String name, int points) {
		activity.mSaveGame.setLevelPoints(name, points);
		activity.saveLocal();
	}

	private int points(String name) {
		return activity.mSaveGame.getLevelPoints(name);
	}

	/** Sprites showing the region under the entity. */
	private int count(IEntity entity, ITextureRegion region) {
		int n = entity instanceof Sprite && field(entity, "mTextureRegion") == region ? 1 : 0;
		for (Object child : (List<?>) field(entity, "mChildren")) {
			n += count((IEntity) child, region);
		}
		return n;
	}
}
