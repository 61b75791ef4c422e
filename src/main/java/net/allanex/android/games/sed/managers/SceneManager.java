/*
 * Singleton that owns the game's scenes and switches the engine between them: splash, main menu,
 * loading, level chooser pages, level play, finished screens, multiplayer and waiting scenes. Most
 * scenes are cached in fields and built on first need, and setScene(BaseScene) records the
 * outgoing scene so loadMenuScene can dispose it. Transitions that load resources first show the
 * loading scene, then finish inside one-shot TimerHandlers that unregister themselves when they
 * fire. It also receives level-finished callbacks and pause-menu clicks, and routes them to the
 * finished screens, the menu or a restarted level.
 */
package net.allanex.android.games.sed.managers;

import android.content.SharedPreferences;

import java.util.HashMap;

import net.allanex.android.games.sed.Const;
import net.allanex.android.games.sed.HUDHandler;
import net.allanex.android.games.sed.ShootingProcessing;
import net.allanex.android.games.sed.activities.MasterActivity;
import net.allanex.android.games.sed.scenes.BaseScene;
import net.allanex.android.games.sed.scenes.ContinualFinishedScene;
import net.allanex.android.games.sed.scenes.LevelChooserScene;
import net.allanex.android.games.sed.scenes.LevelFinishedScene;
import net.allanex.android.games.sed.scenes.LoadingScene;
import net.allanex.android.games.sed.scenes.MainMenuScene;
import net.allanex.android.games.sed.scenes.MultiplayerFinishedScene;
import net.allanex.android.games.sed.scenes.MultiplayerMenuScene;
import net.allanex.android.games.sed.scenes.SplashScene;
import net.allanex.android.games.sed.scenes.WaitingScene;
import net.allanex.android.games.sed.scenes.levels.ContinualScene;
import net.allanex.android.games.sed.scenes.levels.LevelScene;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.animator.AlphaMenuSceneAnimator;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SceneManager implements HUDHandler.OnSceneFinishedListener, MenuScene.IOnMenuItemClickListener {
	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------
	public static final int RESUME = 0;
	/**
	 * Pause-menu item IDs: createPauseMenuScene assigns them and onMenuItemClicked switches on
	 * them.
	 */
	public static final int QUIT = 1;
	public static final int TRY_AGAIN = 2;

	/**
	 * These initializers read GameResourcesManager when the singleton is built, so its
	 * preferences, engine, camera, vbom and activity must already be set before the first
	 * getInstance call.
	 */
	private SharedPreferences preferences = GameResourcesManager.getInstance().preferences;
	private static SceneManager instance;

	/**
	 * Overwritten on every setScene(BaseScene) call with the scene being left; loadMenuScene
	 * disposes whatever it holds.
	 */
	private BaseScene previousScene = this.splashScene;
	private BaseScene currentScene;
	/**
	 * Only setScene(BaseScene) updates this, so it keeps the earlier type while a level from
	 * setLevel or the continual scene is running.
	 */
	private SceneType currentSceneType = SceneType.SCENE_SPLASH;

	private Engine engine = GameResourcesManager.getInstance().engine;
	private Camera camera = GameResourcesManager.getInstance().camera;
	private VertexBufferObjectManager vbom = GameResourcesManager.getInstance().vbom;
	private boolean isMultiplayer;
	/**
	 * Set by setLevel, passed to the finished screens and reused by the TRY_AGAIN item to rebuild
	 * the same level.
	 */
	private int currentLevel = 0;
	private int nextLevel;
	public MenuScene mPauseScene;
	private MasterActivity activity = GameResourcesManager.getInstance().activity;

	/**
	 * Guards the level 5 interstitial so it is shown at most once for the life of this instance.
	 */
	private boolean interstitialLoaded;

	// Scenes
	private BaseScene splashScene;
	private BaseScene menuScene;
	private BaseScene multiplayerMenuScene;
	private BaseScene loadingScene;
	private BaseScene levelFinishedScene;
	private BaseScene continualFinishedScene;
	private BaseScene multiplayerFinishedScene;
	private BaseScene levelChooserScene;
	private BaseScene waitingScene;
	
	
	/**
	 * Holds the level that just ended, until loadSceneFinishedScene reads its score and its
	 * deferred disposal runs.
	 */
	private LevelScene previousLevelScene;
	private LevelScene currentLevelScene;
	// ---------------------------------------------
	// CLASS LOGIC
	// ---------------------------------------------

	private SceneManager() {
	}

	/**
	 * Lazy creation without synchronization, so the first call should come from a single thread.
	 */
	public static SceneManager getInstance() {
		if (instance == null) {
			instance = new SceneManager();
		}
		return instance;
	}

	public enum SceneType {
		SCENE_SPLASH, 
		SCENE_MENU, 
		SCENE_LOADING, 
		LEVEL_FINISHED_SCENE, 
		LEVEL_CHOOSER_SCENE, 
		SCENE_MENU_MULTIPLAYER, 
		CONTINUAL,
		WAITING_SCENE
	}

	// ---------------------------------------------
	// SCENE MANAGING METHODS
	// ---------------------------------------------
	public void setScene(BaseScene scene) {
		// Captured before the switch, so previousScene is the scene that was on screen.
		previousScene = getCurrentScene();
		if(scene instanceof MainMenuScene){
			((MainMenuScene) scene).updatePlayerBox();
		}
		engine.setScene(scene);
		currentScene = scene;
		currentSceneType = scene.getSceneType();
	}

	/**
	 * Maps a type to its cached scene, so that field must already hold a scene; CONTINUAL falls
	 * through to default and changes nothing.
	 */
	public void setScene(SceneType sceneType) {
		switch (sceneType) {
		case SCENE_SPLASH:
			setScene(splashScene);
			break;
		case SCENE_MENU:
			setScene(menuScene);
			break;
		case SCENE_LOADING:
			setScene(loadingScene);
			break;
		case LEVEL_FINISHED_SCENE:
			setScene(levelFinishedScene);
			break;
		case LEVEL_CHOOSER_SCENE:
			setScene(levelChooserScene);
			break;
		case SCENE_MENU_MULTIPLAYER:
			setScene(multiplayerMenuScene);
			break;
		case WAITING_SCENE:
			setScene(waitingScene);
			break;
		default:
			break;
		}
	}

	/**
	 * Example: the first setLevel(5) shows the interstitial and sets the flag, so a later
	 * setLevel(5) only builds the level. Every call constructs a fresh LevelScene.
	 */
	public synchronized void setLevel(final int LevelID) {
		if((LevelID==5) && (!interstitialLoaded)){
			activity.showAdMobInterstitial();
			interstitialLoaded = true;
		}
		
		currentLevel = LevelID;
		setLevel(new LevelScene(LevelID));
	}

	public synchronized void setLevel(LevelScene levelScene) {
		// Without autocalibration, a fixed offset pair is used. With it, the current accelerometer
		// reading (x negated) becomes the zero reference for tilt input.
		if(!preferences.getBoolean(Const.AUTOCALIBRATION, false)){
			activity.setxDifference(0f);
			activity.setyDifference(-6.537767f);
		}else{
			activity.setxDifference(-activity.getAccelerationDataX());
			activity.setyDifference(activity.getAccelerationDataY());
		}
		// This goes to the engine directly, not through setScene, so previousScene and
		// currentSceneType stay unchanged.
		engine.setScene(levelScene);
		currentScene = levelScene;
		currentLevelScene = levelScene;
		currentLevel = currentLevelScene.getLevel();
	}
	
	public SceneType getCurrentSceneType() {
		return currentSceneType;
	}

	public int getCurrentLevel() {
		return currentLevel;
	}

	public LevelScene getCurrentLevelScene() {
		return currentLevelScene;
	}
	
	public BaseScene getCurrentScene() {
		return currentScene;
	}

	// ---------------------------------------------
	// CREATING SCENES
	// ---------------------------------------------

	public Scene createSplashScene() {
		// Splash textures are loaded before the scene object is constructed.
		GameResourcesManager.getInstance().loadSplashScreen();
		splashScene = new SplashScene(); 
		// Set directly so the first setScene call records the splash as previousScene.
		currentScene = splashScene;
		return splashScene;
	}

	/**
	 * This nulls the field, so a second call would fail on splashScene.disposeScene().
	 */
	public void disposeSplashScene() {
		GameResourcesManager.getInstance().unloadSplashScreen();
		splashScene.disposeScene();
		splashScene = null; 
	}

	/**
	 * If signed in with a pending invitation, only the splash is disposed and no menu is built.
	 * Otherwise menu and loading scenes are created and the menu is shown before the splash is
	 * disposed.
	 */
	public void doItAfterSplash() {
		if (activity.mHelper.isSignedIn()) {
			if(activity.mHelper.getInvitationId() != null){
				disposeSplashScene();
			}else{
				GameResourcesManager.getInstance().loadMenuResources();
				menuScene = new MainMenuScene();
				loadingScene = new LoadingScene();
				setScene(menuScene);
				disposeSplashScene();
			}
		}else{
			GameResourcesManager.getInstance().loadMenuResources();
			menuScene = new MainMenuScene();
			loadingScene = new LoadingScene();
			setScene(menuScene);
			disposeSplashScene();
		}
	}

	public void showMultiplayerMenuScene(int currentCount) {
		// Rebuilt on every call so the new count is shown.
		multiplayerMenuScene = new MultiplayerMenuScene(currentCount);
		setScene(multiplayerMenuScene);
	}

	/**
	 * LOAD shows the loading scene and, after 4 s, loads game resources if needed and opens a
	 * chooser page from last_level. RELOAD disposes the current scene and returns to the cached
	 * chooser. Other values only store the multiplayer flag.
	 */
	public void loadLevelScene(int loadOrReload, final boolean isMultiplayer) {
		this.isMultiplayer = isMultiplayer;
		switch (loadOrReload) {
		case Const.LOAD_LEVEL_SCENE:
			setScene(loadingScene);
			engine.registerUpdateHandler(new TimerHandler(4f, new ITimerCallback() {
				public void onTimePassed(TimerHandler pTimerHandler) {
					engine.unregisterUpdateHandler(pTimerHandler);
					if (!GameResourcesManager.getInstance().gameResourcesLoaded) {
						GameResourcesManager.getInstance().loadGameResources();
					}
					// last_level defaults to 1, giving the first page. Example: 15 gives page 20
					// with flags (true, true), and 25 gives page 30 with the third flag false.
					if (preferences.getInt("last_level", 1) <= 10) {
						levelChooserScene = new LevelChooserScene(10, true, true, isMultiplayer);
					} else if ((preferences.getInt("last_level", 1) > 10) && (preferences.getInt("last_level", 1) <= 20)) {
						levelChooserScene = new LevelChooserScene(20, true, true, isMultiplayer);
					} else if (preferences.getInt("last_level", 1) > 20){
						levelChooserScene = new LevelChooserScene(30, true, false, isMultiplayer);
					}
					setScene(levelChooserScene);
					// The pause menu is built after the resource-loading step above, because it
					// uses the pause button textures from GameResourcesManager.
					SceneManager.getInstance().createPauseMenuScene();
				}
			}));
			break;
		case Const.RELOAD_LEVEL_SCENE:
			getCurrentScene().disposeScene();
			setScene(levelChooserScene);
			break;
		default:
			break;
		}
	}

	public void loadMenuScene() {
		if (menuScene == null){
			menuScene = new MainMenuScene();
		}
		if (loadingScene == null){
			loadingScene = new LoadingScene();
		}
		// setScene here makes previousScene the scene shown before loading, which is the one
		// disposed below.
		setScene(loadingScene);
		if (!GameResourcesManager.getInstance().menuResourcesLoaded) {
			GameResourcesManager.getInstance().loadMenuResources();
		}
		if (previousScene != null)
			previousScene.disposeScene();
		// The switch to the menu is deferred 0.1 s on the engine's update loop, so the loading
		// scene is set first.
		engine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {

			public void onTimePassed(TimerHandler pTimerHandler) {
				engine.unregisterUpdateHandler(pTimerHandler);
				setScene(menuScene);
			}
		}));
	}
	
	/**
	 * Uses the engine passed in, and disposes whichever finished screens exist instead of
	 * previousScene.
	 */
	public void loadMenuSceneFromSceneFinishedMenu(final Engine mEngine) {

		setScene(loadingScene);
		if(levelFinishedScene != null){
			levelFinishedScene.disposeScene();
		}
		if(continualFinishedScene != null){
			continualFinishedScene.disposeScene();
		}
		mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
			public void onTimePassed(TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
				setScene(menuScene);
			}
		}));
	}
	
	public void loadSceneFinishedScene(int currentLevel) {
		if (!GameResourcesManager.getInstance().levelFinishedResourcesLoaded) {
			GameResourcesManager.getInstance().loadSceneFinishedResources();
		}
		// previousLevelScene must be set, so this runs only after onSceneFinishedListener has
		// stored the ended level.
		levelFinishedScene = new LevelFinishedScene(currentLevel, previousLevelScene.getScore(), MultiplayerManager.getInstance().mMultiplayer);
		setScene(levelFinishedScene);
	}

	public void loadContinualFinishedScene(int continualSceneScore) {
		if (!GameResourcesManager.getInstance().levelFinishedResourcesLoaded) {
			GameResourcesManager.getInstance().loadSceneFinishedResources();
		}
		continualFinishedScene = new ContinualFinishedScene(continualSceneScore);
		setScene(continualFinishedScene);
	}
	
	@Override
	public void onSceneFinishedListener(LevelScene pScene) {
		// Counts are written now and only zeroed 2 s later. Disposal of the ended level is posted
		// to the update thread, and its HUD children are detached first, while the finished screen
		// is set immediately.
		previousLevelScene = pScene;
		GameResourcesManager.getInstance().mShootSound.stop();
		ShootingProcessing.getInstance().writeGlobalCounts();
		engine.registerUpdateHandler(new TimerHandler(2.0f, new ITimerCallback() {
			public void onTimePassed(TimerHandler pTimerHandler) {
				engine.unregisterUpdateHandler(pTimerHandler);
				activity.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
						previousLevelScene.getHud().detachChildren();
						previousLevelScene.disposeScene();				
					}
				});
				ShootingProcessing.getInstance().setCountsToZero();
				// The multiplayer flag chooses between the single-player score screen and the
				// per-player score map.
				if(!MultiplayerManager.getInstance().mMultiplayer){
					loadSceneFinishedScene(currentLevel);
				}else{
					loadSceneMultiplayerLevelFinished(MultiplayerManager.getInstance().scores);
				}
			}
		}));
	}
	
	private void loadSceneMultiplayerLevelFinished(HashMap<String, Integer> mapScores) {
		// The level's HUD is removed so it does not draw over the results.
		camera.setHUD(null);
		setScene(new MultiplayerFinishedScene(mapScores, currentLevel));
	}

	public void createPauseMenuScene() {
		// Items get explicit positions after buildAnimations, which lays them out itself, so these
		// coordinates win.
		mPauseScene = new MenuScene(camera, new AlphaMenuSceneAnimator());

		final SpriteMenuItem resumeMenuItem = new SpriteMenuItem(RESUME, GameResourcesManager.getInstance().mPauseSceneResumeButtonTR, vbom);
		mPauseScene.addMenuItem(resumeMenuItem); 

		final SpriteMenuItem quitMenuItem = new SpriteMenuItem(QUIT, GameResourcesManager.getInstance().mPauseSceneQuitButtonTR, vbom);
		mPauseScene.addMenuItem(quitMenuItem);

		final SpriteMenuItem tryAgainMenuItem = new SpriteMenuItem(TRY_AGAIN, GameResourcesManager.getInstance().mPauseSceneTryAgainButtonTR, vbom);
		mPauseScene.addMenuItem(tryAgainMenuItem);

		mPauseScene.buildAnimations();

		// The background is disabled so the paused level stays visible underneath.
		mPauseScene.setBackgroundEnabled(false);

		resumeMenuItem.setPosition(400f, 360f);
		quitMenuItem.setPosition(200f, 100f);
		tryAgainMenuItem.setPosition(600f, 100f);
		
		mPauseScene.setOnMenuItemClickListener(this);
	}
	
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX,float pMenuItemLocalY) {

		switch (pMenuItem.getID()) {
		// Removes the pause child scene and restores the level HUD; the cast requires the current
		// scene to be a LevelScene.
		case RESUME:
			activity.setAdMobInVisible();
			SceneManager.getInstance().getCurrentScene().clearChildScene();
			camera.setHUD(((LevelScene)SceneManager.getInstance().getCurrentScene()).getHud());
			return true;
		case QUIT:
			activity.setAdMobVisible();
			// The camera stops chasing and is recentred at (400, 240) before the menu loads.
			camera.setChaseEntity(null);
			camera.setCenter(400, 240);
			loadMenuScene();
			return true;
		case TRY_AGAIN:
			activity.setAdMobInVisible();
			// The current level is disposed, then rebuilt with the same number through
			// setLevel(int), so the level 5 interstitial check runs again.
			currentLevelScene.disposeScene();
			SceneManager.getInstance().setLevel(getCurrentLevel());
			return true;
		default:
			// Unknown IDs return false, leaving the touch unconsumed.
			return false;
		}
	}
	
	public void showPauseMenuScene() {
		
	}
	
	public void setLevelChooserScene(int levelChooserSceneNumber){
		// Only 1, 2 and 3 change the scene. The new page becomes levelChooserScene and the current
		// scene.
		switch (levelChooserSceneNumber) {
		case 1:
			// Same page parameters that loadLevelScene derives from last_level, using the
			// multiplayer flag stored by the last loadLevelScene call.
			setScene(levelChooserScene = new LevelChooserScene(10, true, true, isMultiplayer));
			break;

		case 2:
			setScene(levelChooserScene = new LevelChooserScene(20, true, true, isMultiplayer));
			break;
		case 3:
			setScene(levelChooserScene = new LevelChooserScene(30, true, false, isMultiplayer));
			break;
		default:
			break;
		}
	}

	public void setContinualGame() {
		// Uses the fixed calibration offsets regardless of the autocalibration preference.
		activity.setxDifference(0f);
		activity.setyDifference(-6.537767f);
		setScene(loadingScene);
		// Resources load synchronously. The continual scene then goes to the engine directly, so
		// previousScene and currentSceneType are not updated.
		if (!GameResourcesManager.getInstance().gameResourcesLoaded) {
			GameResourcesManager.getInstance().loadGameResources();
		}
		currentScene = new ContinualScene();
		engine.setScene(currentScene);
	}
	
	public void showWaitingScene() {
		if(waitingScene == null){
			waitingScene = new WaitingScene();
		}
		// Set on the engine directly, so currentScene still refers to the scene shown before.
		engine.setScene(waitingScene);
	}

}
