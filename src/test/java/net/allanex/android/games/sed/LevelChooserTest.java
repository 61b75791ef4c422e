package net.allanex.android.games.sed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.util.List;

import net.allanex.android.games.sed.managers.GameResourcesManager;
import net.allanex.android.games.sed.scenes.LevelChooserScene;
import net.allanex.android.games.sed.scenes.LoadingScene;
import net.allanex.android.games.sed.scenes.MainMenuScene;
import net.allanex.android.games.sed.scenes.levels.LevelScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: the level chooser (level n's button at itemX/itemY[n - 1]; level 1 at 200,420). */
@RunWith(RobolectricTestRunner.class)
public class LevelChooserTest extends GameTestSupport {

	/** Menu, play, single player: 4 s of loading, then ten buttons with locks and stars by score; back leads to the menu. */
	@Test
	public void singlePlayerShowsTenLevelButtonsWithLocksAndStarsThenBackToTheMenu() {
		launchToMenu();
		// Maxima 3500, 3500, 5000, 5000: 90%, just over 70%, 40% and just under 40%.
		activity.mSaveGame.setLevelPoints("level_1", 3150);
		activity.mSaveGame.setLevelPoints("level_2", 2451);
		activity.mSaveGame.setLevelPoints("level_3", 2000);
		activity.mSaveGame.setLevelPoints("level_4", 1999);
		tap(400, 310); // play
		tap(190, 210); // single player
		tick(3.9f);
		assertTrue(scene() instanceof LoadingScene);
		tick(0.2f);
		assertTrue(scene() instanceof LevelChooserScene);

		int[] yellowStars = { 3, 2, 1, 0 };
		int buttons = 0;
		for (IEntity child : children(scene())) {
			if (child instanceof Sprite && region(child) == GameResourcesManager.getInstance().levelButtonTR) {
				int level = child.getTag() + 1;
				List<IEntity> marks = children(child);
				if (level <= 4) {
					assertEquals("" + level, ((Text) marks.get(0)).getText().toString());
					int yellow = 0;
					for (IEntity star : marks.subList(1, marks.size())) {
						yellow += region(star) == GameResourcesManager.getInstance().levelStarYellowTR ? 1 : 0;
					}
					assertEquals("stars of level " + level, yellowStars[level - 1], yellow);
				} else {
					assertEquals(1, marks.size());
					assertTrue(region(marks.get(0)) == GameResourcesManager.getInstance().levelButtonLockTR);
				}
				buttons++;
			}
		}
		assertEquals(10, buttons);

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		tick(0.2f);
		assertTrue(scene() instanceof MainMenuScene);
	}

	/** Buttons wait 1 s; a locked level pulses but stays shut; a level at exactly 40% of the previous maximum opens. */
	@Test
	public void aLevelOpensAtFortyPercentOfThePreviousLevelsMaximum() {
		launchToMenu();
		activity.mSaveGame.setLevelPoints("level_1", 1400); // 40% of 3500
		activity.mSaveGame.setLevelPoints("level_2", 1399); // under 40% of 3500
		tap(400, 310);
		tap(190, 210);
		tick(4.1f);
		tap(200, 420); // level 1, before the buttons react
		tick(0.7f);
		assertTrue(scene() instanceof LevelChooserScene);
		tick(0.5f);
		tap(470, 420); // level 3, locked
		tick(0.7f);
		assertTrue(scene() instanceof LevelChooserScene);
		tap(330, 420); // level 2
		tick(0.7f);
		assertTrue(scene() instanceof LevelScene);
		assertEquals(1, ((LevelScene) scene()).getLevel());
	}

	@SuppressWarnings("unchecked")
	private static List<IEntity> children(IEntity entity) {
		return (List<IEntity>) field(entity, "mChildren");
	}

	private static Object region(IEntity sprite) {
		return field(sprite, "mTextureRegion");
	}
}
