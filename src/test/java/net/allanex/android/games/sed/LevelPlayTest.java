package net.allanex.android.games.sed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.allanex.android.games.sed.scenes.LevelFinishedScene;
import net.allanex.android.games.sed.scenes.levels.LevelScene;

import org.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: playing a level. Taps at 100,300 shoot; the time box (400,420) is left alone. */
@RunWith(RobolectricTestRunner.class)
public class LevelPlayTest extends GameTestSupport {

	/** The y reading that gives no vertical gravity without auto calibration. */
	private static final float FLAT_Y = -6.537767f;

	@Before
	public void giveTheDeviceAnAccelerometer() {
		addAccelerometer();
	}

	/** Level 1 from its button: the HUD, the first group shown, a tap over a bottle scores 40, a tap over nothing only spends a bullet. */
	@Test
	public void levelOneShowsItsHudAndATapOverABottleScoresIt() {
		launchToMenu();
		activity.mSaveGame.setLevelPoints("level_1", 777);
		tap(400, 310);
		tap(190, 210);
		tick(5.2f);
		tap(200, 420);
		for (int i = 0; i < 60 && !(scene() instanceof LevelScene); i++) {
			tick(0.016f);
		}
		tilt(0, FLAT_Y); // held flat: the shooting point stays at 400,80, over the sixth bottle
		tick(1.5f);
		LevelScene level = (LevelScene) scene();
		assertSame(level.getHud(), activity.getEngine().getCamera().getHUD());
		assertEquals("0", hud("mLevelScoreText"));
		assertEquals("Level 1", hud("mLevelNumberText"));
		assertEquals("777", hud("mBestScoreValueText"));
		assertEquals("60", hud("mBulletsText"));
		assertEquals("59", hud("mTimeText"));
		for (Sprite s : level.firstCondition) {
			assertTrue(s.isVisible());
		}
		for (Sprite s : level.secondCondition) {
			assertFalse(s.isVisible());
		}

		Sprite bottle = level.firstCondition.get(5);
		tap(100, 300);
		assertFalse(bottle.isVisible());
		assertFalse(level.firstCondition.contains(bottle));
		assertEquals("40", hud("mLevelScoreText"));
		assertEquals("59", hud("mBulletsText"));

		tilt(0, FLAT_Y - 5); // tipped down: the point drops below the bottles
		tick(1);
		tap(100, 300);
		assertEquals(9, level.firstCondition.size());
		assertEquals("40", hud("mLevelScoreText"));
		assertEquals("58", hud("mBulletsText"));
	}

	/** Tilt to aim: the accelerometer's gravity moves the shooting point until the walls stop it. */
	@Test
	public void theShootingPointFollowsTheTiltAndStopsAtTheWalls() {
		startLevel(0);
		Sprite point = Shooter.getInstance().mShootingPoint;
		tilt(5, FLAT_Y); // right
		tick(3);
		assertEquals(794, point.getX(), 1); // right wall's inner side 796, point 4 wide
		assertEquals(80, point.getY(), 1);
		tilt(-5, FLAT_Y + 5); // left and up
		tick(3);
		assertEquals(6, point.getX(), 1);
		assertEquals(364, point.getY(), 1); // the roof's underside is at 366
		tilt(0, FLAT_Y - 5); // down
		tick(3);
		assertEquals(6, point.getX(), 1);
		assertEquals(6, point.getY(), 1);
	}

	/** Poppers: head 70, center 50, elsewhere 30, times the saved-count multipliers and 1 / scale (0.6 here). */
	@Test
	public void poppersScoreHeadCenterAndBodyShotsWithTheMultipliers() {
		storeResults("poppers_count", 300, "head_shots_count", 50, "center_shots_count", 400); // x1.25, x1.15, x1.4
		LevelScene level = startLevel(2); // first group: poppers of scale 0.6 at y 195, x 260 to 500
		aimAt(260, 214);
		tap(100, 300);
		assertEquals("167", hud("mLevelScoreText")); // 70 * 1.25 * 1.15 / 0.6
		assertEquals("Head shot!", hud("mGoodShootText"));
		aimAt(320, 195);
		tap(100, 300);
		assertEquals("312", hud("mLevelScoreText")); // + 50 * 1.25 * 1.4 / 0.6 = 145
		assertEquals("Center shot!", hud("mGoodShootText"));
		aimAt(380, 180);
		tap(100, 300);
		assertEquals("374", hud("mLevelScoreText")); // + 30 * 1.25 / 0.6 = 62
		assertEquals(374, level.getScore());
		assertEquals(2, level.firstCondition.size());
	}

	/** A bottle faded to alpha 0.3 or less takes no hit: the bullet is spent for nothing. */
	@Test
	public void aFadedBottleTakesNoHit() {
		LevelScene level = startLevel(1); // its first bottles fade out over 5 s and back
		tilt(0, FLAT_Y); // the point stays at 400,80, over the sixth bottle
		tick(4.5f);
		tap(100, 300);
		assertEquals(10, level.firstCondition.size());
		assertEquals("0", hud("mLevelScoreText"));
		tick(5);
		tap(100, 300);
		assertEquals(9, level.firstCondition.size());
		assertEquals("40", hud("mLevelScoreText"));
	}

	/** Each group shows once the one before is cleared; the last target ends the level, and 2 s later the level finished scene shows. */
	@Test
	public void shootingEveryTargetRevealsTheGroupsInTurnAndEndsTheLevel() {
		storeResults("bottles_count", 200); // bottles x1.25
		LevelScene level = startLevel(0);
		List<List<Sprite>> groups = Arrays.asList(level.firstCondition, level.secondCondition, level.thirdCondition, level.fourthCondition);
		tick(0.05f);
		for (int g = 0; g < 4; g++) {
			assertEquals(10, groups.get(g).size());
			for (Sprite s : groups.get(g)) {
				assertTrue(s.isVisible());
			}
			for (Sprite s : g < 3 ? groups.get(g + 1) : new ArrayList<Sprite>()) {
				assertFalse(s.isVisible());
			}
			for (Sprite s : new ArrayList<>(groups.get(g))) {
				aimAt(s.getX(), s.getY());
				tap(100, 300);
			}
			assertEquals(0, groups.get(g).size());
			tick(0.05f);
		}
		// Bottles of scale 1, 0.8, 0.5, 1: 10 * (50 + 62 + 100 + 50)
		assertEquals(2620, level.getScore());
		assertEquals("20", hud("mBulletsText"));
		tick(1.9f);
		assertTrue(scene() instanceof LevelScene);
		tick(0.2f);
		assertTrue(scene() instanceof LevelFinishedScene);
	}

	/** The level ends when its time (60 s for level 1) runs out. */
	@Test
	public void theLevelEndsWhenTheTimeRunsOut() {
		startLevel(0);
		tick(59.5f);
		assertEquals("1", hud("mTimeText"));
		tick(2);
		assertEquals("0", hud("mTimeText"));
		assertTrue(scene() instanceof LevelScene);
		tick(1);
		assertTrue(scene() instanceof LevelFinishedScene);
	}

	/** The level ends on its last bullet (60 for level 1). */
	@Test
	public void theLevelEndsOnTheLastBullet() {
		startLevel(0);
		tick(1); // the point falls to the ground, below every bottle
		for (int i = 0; i < 59; i++) {
			tap(100, 300);
		}
		assertEquals("1", hud("mBulletsText"));
		assertTrue(scene() instanceof LevelScene);
		tap(100, 300);
		assertEquals("0", hud("mBulletsText"));
		tick(1.9f);
		assertTrue(scene() instanceof LevelScene);
		tick(0.2f);
		assertTrue(scene() instanceof LevelFinishedScene);
	}

	/** Counts saved before launch, from which MasterActivity sets the shot multipliers. */}
