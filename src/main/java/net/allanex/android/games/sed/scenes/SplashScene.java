/*
 * Shows one dithered splash sprite, ignores the back key, reports itself as the non-playable
 * splash scene, and on disposal releases the sprite before the scene.
 */
package net.allanex.android.games.sed.scenes;

import net.allanex.android.games.sed.managers.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.util.GLState;

/**
 * First scene: the splash image at the screen centre, shown while MasterActivity waits to build
 * the menu.
 */
public class SplashScene extends BaseScene {

	private Sprite splash;

	@Override
	public void createScene() {
		splash = new Sprite(400, 240, gameResourcesManager.splashTR, vbom) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				// Dithering is switched on every frame, after the default pre-draw setup, just
				// before the splash draws.
				pGLState.enableDither();
			}
		};
		attachChild(splash);
	}

	@Override
	public void onBackKeyPressed() {
		// disable
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SPLASH;
	}

	@Override
	public void disposeScene() {
		// Needs createScene to have run first, since splash is null until then.
		splash.detachSelf();
		splash.dispose();
		this.detachSelf();
		this.dispose();
	}

	@Override
	public boolean isPlayable() {
		return false;
	}
}
