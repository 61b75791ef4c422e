package net.allanex.android.games.sed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import net.allanex.android.games.sed.scenes.MainMenuScene;
import net.allanex.android.games.sed.scenes.levels.LevelScene;

import org.andengine.engine.camera.Camera;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the pause menu, opened by the HUD's time box (400,420): resume 400,360, quit 200,100, try again 600,100. */
@RunWith(RobolectricTestRunner.class)
public class PauseTest extends GameTestSupport {

	/** While the pause menu is up the level's timer stands and taps shoot nothing; resume brings the HUD back and the clock on. */
	@Test
	public void theTimeBoxPausesTheLevelUntilResume() {
		LevelScene level = startLevel(0);
		Camera camera = activity.getEngine().getCamera();
		tick(2.5f);
		assertEquals("58", hud("mTimeText"));
		tap(400, 440);
		assertTrue(level.hasChildScene());
		assertNull(camera.getHUD());
		tick(3);
		tap(100, 300);
		assertEquals("58", hud("mTimeText"));
		assertEquals("60", hud("mBulletsText"));

		tap(400, 360); // resume
		assertFalse(level.hasChildScene());
		assertSame(level.getHud(), camera.getHUD());
		tick(1);
		assertEquals("57", hud("mTimeText"));
	}

	/** Try again starts the same level afresh; quit leads back to the menu. */
	@Test
	public void tryAgainRestartsTheLevelAndQuitLeadsToTheMenu() {
		LevelScene level = startLevel(0);
		tick(1.5f);
		tap(100, 300); // a shot that misses
		tap(400, 440);
		tap(600, 100); // try again
		LevelScene again = (LevelScene) scene();
		assertNotSame(level, again);
		assertEquals(0, again.getLevel());
		assertSame(again.getHud(), activity.getEngine().getCamera().getHUD());
		assertEquals("60", hud("mBulletsText"));
		tick(1.5f);
		assertEquals("59", hud("mTimeText"));
		assertEquals(10, again.firstCondition.size());

		tap(400, 440);
		tap(200, 100); // quit
		tick(0.2f);
		assertTrue(scene() instanceof MainMenuScene);
	}
}
