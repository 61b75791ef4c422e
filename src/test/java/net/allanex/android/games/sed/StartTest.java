package net.allanex.android.games.sed;

import static org.junit.Assert.assertTrue;

import net.allanex.android.games.sed.managers.SceneManager;
import net.allanex.android.games.sed.scenes.MainMenuScene;
import net.allanex.android.games.sed.scenes.SplashScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start command: MasterActivity is created, started and resumed, the splash gives way to the menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends GameTestSupport {

	@Test
	public void splashShowsForThreeSecondsThenTheMainMenu() {
		launch();
		tick(2.5f);
		assertTrue(scene() instanceof SplashScene);
		tick(1f);
		assertTrue(scene() instanceof MainMenuScene);
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene);
	}
}
