/*
 * Shows a page of ten level buttons: the last ten of pNumberOfLevels, placed from the itemX/itemY
 * tables. Each button shows a lock or its number plus stars, based on saved points against each
 * level's maximum from ArsManager. Touches count only after a one-second timer sets buttonsActive.
 * In single-player a touch bounces the button and starts the level if it is unlocked; in
 * multiplayer it opens the multiplayer menu for that level.
 */
package net.allanex.android.games.sed.scenes;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import net.allanex.android.games.sed.Const;
import net.allanex.android.games.sed.managers.ArsManager;
import net.allanex.android.games.sed.managers.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public class LevelChooserScene extends BaseScene {
	
	/**
	 * Slot positions for the ten buttons on the page, indexed by the level's offset from the first
	 * level shown; both arrays need at least ten entries.
	 */
	float[] itemX = {200, 330, 470, 600, 60, 740, 60, 740, 330, 470};
	float[] itemY = {420, 420, 420, 420, 335, 335, 145, 145, 60, 60};

	protected boolean buttonsActive;
	
	private ArsManager mArsManager;

	public LevelChooserScene(final int pNumberOfLevels, final boolean pLeftButtonEnabled, final boolean pRightButtonEnabled, final boolean p_multiplayer) {
		super();
		createSprites(pNumberOfLevels, p_multiplayer);
	}

	@Override
	public void createScene() {
		// Must be set here, because createSprites reads it on the update thread to compute locks
		// and stars.
		mArsManager = activity.getMaxScoresManager();
		
		// level buttons react to touches only after one second
		this.registerUpdateHandler(new TimerHandler(1, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {

				// Removes the spent timer from the scene after it has unlocked the buttons.
				unregisterUpdateHandler(pTimerHandler);
				buttonsActive = true;

			}
		}));

		createBackground();
	}

	private void createSprites(final int pNumberOfLevels, final boolean p_multiplayer) {
		// Covers levels start to pNumberOfLevels - 1. For 20 levels these are tags 10 to 19,
		// labelled "11" to "20" in slots 0 to 9.
		final int start = pNumberOfLevels - 10;
		// The buttons are created and attached on the engine's update thread, not during
		// construction.
		engine.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				for (int i = start; i < pNumberOfLevels; i++) {
					final Sprite levelButton = new Sprite(itemX[i - start], itemY[i - start], gameResourcesManager.levelButtonTR, vbom) {
						@Override
						public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
							if (buttonsActive) {
								if (!p_multiplayer) {
									setLevel(this);
								} else {
									setMultiplayerLevel(this);
								}
							}

							// Touches on locked buttons still reach setLevel, which checks the
							// threshold again before starting a level.
							return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
						}
					};

					// The tag holds the zero-based level index that setLevel, setMultiplayerLevel
					// and giveMeMyStars read back.
					levelButton.setTag(i);

					Text levelNumber = new Text(levelButton.getWidth() / 2f, levelButton.getHeight() / 2f, gameResourcesManager.mFont36Italic, "" + (i + 1), 50, vbom);
					Sprite lockButton = new Sprite(0, 0, gameResourcesManager.levelButtonLockTR, vbom);
					
					lockButton.setPosition(levelButton.getWidth() / 2f, levelButton.getHeight() / 2f);
					
					// a level stays locked until the previous one reaches 40% of its maximum score
					if (i > 0 && activity.mSaveGame.getLevelPoints(Const.LEVEL + i) < (Integer.parseInt(mArsManager.getString(Const.MAX_LEVEL + i))) * 4 / 10) {
						levelButton.attachChild(lockButton);
					} else {
						levelButton.attachChild(levelNumber);
						giveMeMyStars(levelButton);
					}

					attachChild(levelButton);
					registerTouchArea(levelButton);
				}
			}
		});
	}

	protected void setLevel(final Sprite sprite) {
		// Scales the button from 1 to 1.5 and back over 0.5 seconds. The level is chosen only when
		// the bounce ends.
		sprite.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.25f, 1f, 1.5f), new ScaleModifier(0.25f, 1.5f, 1f)) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(sprite);

				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
				// Vibration is on unless the preference has been stored as false.
				if (prefs.getBoolean(Const.VIBRATION, true)) {
					engine.vibrate(80);
				}
				// Tag 0 always starts. Other tags repeat the unlock test from createSprites, so a
				// locked button only bounces.
				if (sprite.getTag() == 0) {
					SceneManager.getInstance().setLevel(0);
					activity.setAdMobInVisible();					
				}else if (activity.mSaveGame.getLevelPoints(Const.LEVEL + sprite.getTag()) >= (Integer.parseInt(mArsManager.getString(Const.MAX_LEVEL + sprite.getTag()))) * 4 / 10){
					SceneManager.getInstance().setLevel(sprite.getTag());
					activity.setAdMobInVisible();
				}
			}
		});
	}
	
	private void setMultiplayerLevel(Sprite sprite) {
		// Passes the tag straight on, without the unlock check used in single-player.
		SceneManager.getInstance().showMultiplayerMenuScene(sprite.getTag());
	}

	private void createBackground() {
		// Skips clearing with a background colour, since the full-screen sprite covers the view.
		setBackgroundEnabled(false);
		attachChild(new Sprite(400f, 240f, gameResourcesManager.menuBackgroundTR, vbom) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				// Enables dithering before the background texture is drawn.
				pGLState.enableDither();
			}
		});
	}
	
	protected void giveMeMyStars(Sprite pLevelButton) {
		// Uses tag + 1 as the save key, which is the button's own level, while the unlock test
		// reads the key for tag itself.
		int levelTag = pLevelButton.getTag()+1;
		int currentScore = activity.mSaveGame.getLevelPoints(Const.LEVEL + levelTag);		

		int levMaxScore = Integer.parseInt(mArsManager.getString(Const.MAX_LEVEL + levelTag));
		
		Sprite starYellow1 = new Sprite(16f, 16f, gameResourcesManager.levelStarYellowTR, vbom);
		Sprite starYellow2 = new Sprite(50f, 16f,	gameResourcesManager.levelStarYellowTR, vbom);
		Sprite starYellow3 = new Sprite(84f, 16f,	gameResourcesManager.levelStarYellowTR, vbom);			
		
		Sprite starWhite1 = new Sprite(16f, 16f, gameResourcesManager.levelStarWhiteTR, vbom);
		Sprite starWhite2 = new Sprite(50f, 16f,	gameResourcesManager.levelStarWhiteTR, vbom);
		Sprite starWhite3 = new Sprite(84f, 16f,	gameResourcesManager.levelStarWhiteTR, vbom);			


		
		// With a maximum of 1000: below 400 gives no stars, 400 to 700 gives one, 701 to 899 gives
		// two, and 900 or more gives three. Yellow stars replace white ones from left to right
		// along the button's bottom.
		if (currentScore < (levMaxScore) * 4 / 10 ) {			
			pLevelButton.attachChild(starWhite1);
			pLevelButton.attachChild(starWhite2);
			pLevelButton.attachChild(starWhite3);
		} else if (currentScore <= (levMaxScore) * 7 / 10) {
			pLevelButton.attachChild(starYellow1);
			pLevelButton.attachChild(starWhite2);
			pLevelButton.attachChild(starWhite3);			
		} else if (currentScore > (levMaxScore) * 7 / 10 	&& currentScore < (levMaxScore) * 9 / 10) {
			pLevelButton.attachChild(starYellow1);
			pLevelButton.attachChild(starYellow2);
			pLevelButton.attachChild(starWhite3);			
		} else if ((currentScore >= (levMaxScore) * 9 / 10 )) {
			pLevelButton.attachChild(starYellow1);
			pLevelButton.attachChild(starYellow2);
			pLevelButton.attachChild(starYellow3);			
		}
	}

	@Override
	public void onBackKeyPressed() {
		// Shows the ad banner again, since starting a level hid it.
		SceneManager.getInstance().loadMenuScene();
        activity.setAdMobVisible();
    }

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.LEVEL_CHOOSER_SCENE;
	}

	@Override
	public void disposeScene() {
	}

	@Override
	public boolean isPlayable() {
		return false;
	}
}
