package net.allanex.android.games.sed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import net.allanex.android.games.sed.scenes.ContinualFinishedScene;
import net.allanex.android.games.sed.scenes.LevelChooserScene;
import net.allanex.android.games.sed.scenes.LevelFinishedScene;
import net.allanex.android.games.sed.scenes.LoadingScene;
import net.allanex.android.games.sed.scenes.MainMenuScene;
import net.allanex.android.games.sed.scenes.MultiplayerMenuScene;
import net.allanex.android.games.sed.scenes.SplashScene;
import net.allanex.android.games.sed.scenes.WaitingScene;
import net.allanex.android.games.sed.scenes.levels.ContinualScene;
import net.allanex.android.games.sed.scenes.levels.LevelScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 11 (ads) and job 12 (the back key in every scene). */
@RunWith(RobolectricTestRunner.class)
public class AdsAndBackKeyTest extends GameTestSupport {

	/**
	 * The banner shows on the menu, the pause menu and the finished screen and hides in play; the
	 * interstitial is asked for on the first entry to level index 5 only (it never loads, so that is
	 * recorded); StartApp's pause and resume calls leave the game running.
	 */
	@Test
	public void bannerFollowsTheScenesAndTheInterstitialComesOnceAtLevelSix() {
		launch();
		AdView banner = find((ViewGroup) activity.getWindow().getDecorView());
		assertEquals(View.GONE, banner.getVisibility());
		tick(3.5f);
		assertEquals(View.VISIBLE, banner.getVisibility());
		activity.mSaveGame.setLevelPoints("level_5", 5000);
		activity.saveLocal();

		tap(400, 310);
		tap(190, 210);
		tick(5.2f);
		tap(200, 420);
		tick(0.6f);
		assertTrue(scene() instanceof LevelScene);
		assertEquals(View.GONE, banner.getVisibility());
		tick(Const.TIME[0] + 2.5f);
		assertTrue(scene() instanceof LevelFinishedScene);
		assertEquals(View.VISIBLE, banner.getVisibility());
		tap(640, 40); // try again
		assertEquals(View.GONE, banner.getVisibility());
		assertFalse(interstitialAsked());
		backToMenu();
		assertEquals(View.VISIBLE, banner.getVisibility());

		tap(190, 210);
		tick(5.2f);
		tap(740, 335);
		tick(0.6f);
		assertEquals(5, ((LevelScene) scene()).getLevel());
		assertTrue(interstitialAsked());
		setInterstitialAsked(false);
		tap(400, 420); // the time box pauses
		assertEquals(View.VISIBLE, banner.getVisibility());
		tap(600, 100); // try again
		assertEquals(5, ((LevelScene) scene()).getLevel());
		assertEquals(View.GONE, banner.getVisibility());
		assertFalse(interstitialAsked());

		controller.pause();
		controller.resume();
		tick(Const.TIME[5] + 2.5f);
		assertTrue(scene() instanceof LevelFinishedScene);
	}

	/**
	 * Back: nothing on the splash and the loading scene; the menu from the level chooser, a level,
	 * the finished screens, the endless round, the multiplayer menu and the waiting scene; the
	 * menu closes the game.
	 */
	@Test
	public void backKeyInEveryScene() {
		launch();
		back();
		assertTrue(scene() instanceof SplashScene);
		tick(3.5f);
		tap(400, 310);
		tap(190, 210);
		back();
		tick(0.2f);
		assertTrue(scene() instanceof LoadingScene);
		tick(5.2f);
		assertTrue(scene() instanceof LevelChooserScene);
		backToMenu();

		tap(190, 210);
		tick(5.2f);
		tap(200, 420);
		tick(0.6f);
		assertTrue(scene() instanceof LevelScene);
		backToMenu();

		tap(190, 210);
		tick(5.2f);
		tap(200, 420);
		tick(Const.TIME[0] + 3f);
		assertTrue(scene() instanceof LevelFinishedScene);
		backToMenu();

		tap(610, 210);
		assertTrue(scene() instanceof ContinualScene);
		backToMenu();
		tap(610, 210);
		tick(22.2f);
		assertTrue(scene() instanceof ContinualFinishedScene);
		backToMenu();

		tap(400, 210);
		tick(5.2f);
		tap(200, 420);
		assertTrue(scene() instanceof MultiplayerMenuScene);
		backToMenu();
		tap(400, 210);
		tick(5.2f);
		tap(200, 420);
		tap(630, 80); // quick match
		assertTrue(scene() instanceof WaitingScene);
		backToMenu();

		assertFalse(activity.isFinishing());
		back();
		assertTrue(activity.isFinishing());
	}

	private void backToMenu() {
		back();
		tick(0.2f);
		assertTrue(scene() instanceof MainMenuScene);
	}

	private boolean interstitialAsked() {
		return (Boolean) field(activity, "mShouldLoadAdMobGone");
	}

	private void setInterstitialAsked(boolean asked) {
		try {
			java.lang.reflect.Field f = activity.getClass().getDeclaredField("mShouldLoadAdMobGone");
			f.setAccessible(true);
			f.setBoolean(activity, asked);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static AdView find(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof AdView) {
				return (AdView) child;
			}
			if (child instanceof ViewGroup && find((ViewGroup) child) != null) {
				return find((ViewGroup) child);
			}
		}
		return null;
	}
}
