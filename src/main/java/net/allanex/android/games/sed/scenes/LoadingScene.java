/*
 * Shows the menu background and a blue loading bar that widens over 17 seconds inside a 600x50
 * clipping area, and ignores the back key.
 */
package net.allanex.android.games.sed.scenes;

import android.graphics.Color;

import net.allanex.android.games.sed.managers.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.clip.ClipEntity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.util.GLState;

public class LoadingScene extends BaseScene {
	@Override
	public void createScene() {
		createBackground();
		// Anything drawn outside this 600x50 area centred at (400, 320) is cut off.
		ClipEntity barBackground = new ClipEntity(400, 320, 600, 50);

		Rectangle loaderView = new Rectangle(0, 0, 10, 10, vbom);
		loaderView.setColor(Color.BLUE);
		// Over 17 seconds the width scale goes from 0 to 500 (0 to 5000 units) while the height
		// scale stays 5 (50 units), so the clip region trims what it shows.
		loaderView.registerEntityModifier(new ScaleModifier(17f, 0, 500, 5, 5));

		barBackground.attachChild(loaderView);
		this.attachChild(barBackground);

	}

	@Override
	public void onBackKeyPressed() {
		// disable
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_LOADING;
	}

	@Override
	public void disposeScene() {
	}

	private void createBackground() {
		setBackgroundEnabled(false);

		Sprite background = new Sprite(400, 240, gameResourcesManager.menuBackgroundTR, vbom) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				// Turns on GL dithering each time just before the background sprite draws.
				pGLState.enableDither();
			}
		};

		this.attachChild(background);
	}

	@Override
	public boolean isPlayable() {
		return false;
	}
}
