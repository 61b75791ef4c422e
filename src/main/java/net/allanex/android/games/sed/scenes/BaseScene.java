/*
 * Abstract base for game scenes that copies the shared engine, activity, camera and vertex buffer
 * manager from the GameResourcesManager singleton, then builds content through createScene.
 * Subclasses add back-key handling, a scene type, disposal and a playable flag.
 */
package net.allanex.android.games.sed.scenes;

import net.allanex.android.games.sed.activities.MasterActivity;
import net.allanex.android.games.sed.managers.GameResourcesManager;
import net.allanex.android.games.sed.managers.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene {

	public GameResourcesManager gameResourcesManager;

	// --FIELDS--//
	public Engine engine;
	public MasterActivity activity;
	public Camera camera;
	public VertexBufferObjectManager vbom;
	public HUD hud;

	// --CONSTRUCTOR--//
	public BaseScene() {
		this.gameResourcesManager = GameResourcesManager.getInstance();
		this.engine = gameResourcesManager.engine;
		this.activity = gameResourcesManager.activity;
		this.camera = gameResourcesManager.camera;
		this.vbom = gameResourcesManager.vbom;
		// Called inside super(), before the subclass's field initializers and constructor body
		// run. A value set here survives only in a field declared without an initializer; a field
		// with an initializer is reset afterwards.
		createScene();
	}

	// --SCENE MODES--//
	public abstract void createScene();

	public abstract void onBackKeyPressed();

	public abstract SceneManager.SceneType getSceneType();

	public abstract void disposeScene();

	public abstract boolean isPlayable();
}
