package net.allanex.android.games.sed;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import net.allanex.android.games.sed.activities.MasterActivity;
import net.allanex.android.games.sed.managers.GameResourcesManager;
import net.allanex.android.games.sed.managers.SceneManager;
import net.allanex.android.games.sed.scenes.levels.LevelScene;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;

/**
 * Creating and handling the elements shown on the HUD camera.
 * 
 * a) text info about player score and points in current level
 * b) text and sprite with information how many bullets has player
 * c) sprite and text holding information about time
 *    player has for current level.
 *    Clicking on this element causes pausing the game
 *    and appearing the modal scene with proper options.
 */

public class HUDHandler {
	
	// ===========================================================
	// Fields
	// ===========================================================
	
	private static HUDHandler INSTANCE;
	
	
	Engine engine = GameResourcesManager.getInstance().engine;
	private VertexBufferObjectManager vbom = GameResourcesManager.getInstance().vbom;
	private Resources resources = GameResourcesManager.getInstance().activity.getResources();
	
	private Camera camera = GameResourcesManager.getInstance().camera;
	private MasterActivity activity = GameResourcesManager.getInstance().activity;

	
	// sprites and texts used on HUD
		
	private Sprite bulletsTextBackground;
	private Sprite bestScoreInfoBackground;
	
	private Sprite scoreBackground;
	private Sprite timeBackground;
	private Sprite levelNumberBackground;
	
	
	// interface - scene finished callback
	private OnSceneFinishedListener mSceneFinishedCallback;

	
	

	// texts used on HUD
	public Text mInfoText;
	
	private Text mBulletsText;
	private Text mTimeText;
	private Text mLevelNumberText;
	private Text mBestScoreTitleText;
	private Text mBestScoreValueText;
	public Text mGoodShootText;
	public Text mLevelScoreText;
	
	
	// ammo
	private int mBulletsMax;
	
	// time to play the level
	private int mTimeInSeconds;
	private int mTimeLeftToPlay;
	
	private LevelScene currentLevel;
	private Shooter shooter;
	
	boolean soundEnabled;
	private SharedPreferences preferences;
	private boolean vibrationEnabled;

	
	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public static synchronized HUDHandler getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new HUDHandler();
		}
		return INSTANCE;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	

	
	
	public synchronized void createHUDElements(final LevelScene pScene, HUD mHUD, int pBulletsMax, int time, boolean mMultiplayer){
    	try {
			// SceneManager must implement OnSceneFinishedListener, otherwise this fails with a
			// ClassCastException that names the manager.
			mSceneFinishedCallback = (OnSceneFinishedListener) SceneManager.getInstance();
		} catch (ClassCastException e) {
			throw new ClassCastException(SceneManager.getInstance()
					.toString() + " must implement OnSceneFinishedListener");
		}
	
		// Texts are built before the multiplayer check, so the setText calls in the shooting path
		// have targets in both modes.
		createTextForHUD(pBulletsMax);
		
	
	
		preparePauseAndShootingProcessing(pBulletsMax, pScene);

		// this is needed to use different elements in multiplayer mode
		if(!mMultiplayer){
		    	addElementsToHUD(mHUD);
		    	addTimerToScene(pScene, time);
		}
		
		
		
	}


	/**
	 * Setting correct values to HUD elements like texts.
	 * 
	 * @param pAmmoMax
	 */
	private void createTextForHUD(int pAmmoMax) {
		preferences   = PreferenceManager.getDefaultSharedPreferences(GameResourcesManager.getInstance().activity.getApplicationContext());

		
		// creating score text block
		scoreBackground = new Sprite(100, 430, GameResourcesManager.getInstance().mHUDTextBackgroundTR, vbom);
		mLevelScoreText = new Text(scoreBackground.getWidth()/2, scoreBackground.getHeight()/2, GameResourcesManager.getInstance().mFont36Italic, "0", 4, vbom); // max score from all levels will be not more then 10000 points
		mLevelScoreText.setColor(0.81f, 0.80f, 0.03f);
		scoreBackground.attachChild(mLevelScoreText);
		
		
		// creating levelNumber info background and text
		levelNumberBackground = new Sprite(250, 430, GameResourcesManager.getInstance().mHUDTextBackgroundTR, vbom);
		mLevelNumberText = new Text(levelNumberBackground.getWidth()/2, levelNumberBackground.getHeight()/2, GameResourcesManager.getInstance().mFont18Italic, "", 15, vbom);
		mLevelNumberText.setColor(0.81f, 0.80f, 0.03f);
		// Level numbers shown to the player are one-based.
		mLevelNumberText.setText(resources.getString(R.string.level) + " " + (SceneManager.getInstance().getCurrentLevel()+1));
		levelNumberBackground.attachChild(mLevelNumberText);
		
		// creating best score text block
		bestScoreInfoBackground = new Sprite(550, 430, GameResourcesManager.getInstance().mHUDTextBackgroundTR, vbom);
		// Title sits at two thirds of the background height and the value at one third, so they
		// stack.
		mBestScoreTitleText = new Text(bestScoreInfoBackground.getWidth()/2, 2*bestScoreInfoBackground.getHeight()/3, GameResourcesManager.getInstance().mFont18Italic, "", 40, vbom);
		mBestScoreTitleText.setColor(0.81f, 0.80f, 0.03f);
		mBestScoreTitleText.setText(resources.getString(R.string.best_score));
		mBestScoreValueText = new Text(bestScoreInfoBackground.getWidth()/2, bestScoreInfoBackground.getHeight()/3, GameResourcesManager.getInstance().mFont24Italic, "", 40, vbom);
		mBestScoreValueText.setColor(0.81f, 0.80f, 0.03f);
		// Best score is looked up by "level_" plus the one-based level number, e.g. level_3 for
		// index 2.
		mBestScoreValueText.setText(""+activity.mSaveGame.getLevelPoints(Const.LEVEL+(SceneManager.getInstance().getCurrentLevel()+1)));
		bestScoreInfoBackground.attachChild(mBestScoreTitleText);
		bestScoreInfoBackground.attachChild(mBestScoreValueText);
		
		
		// creating ammo text block
		bulletsTextBackground = new Sprite(700, 430, GameResourcesManager.getInstance().mHUDTextBackgroundTR, vbom);
		mBulletsText = new Text(bulletsTextBackground.getWidth()/2, bulletsTextBackground.getHeight()/2, GameResourcesManager.getInstance().mFont24Italic, ""+pAmmoMax, 50, vbom);
		mBulletsText.setColor(0.81f, 0.80f, 0.03f);
		bulletsTextBackground.attachChild(mBulletsText);
		
		// creating info text
		mInfoText = new Text(340, 200, GameResourcesManager.getInstance().mFont18Italic, "", 50, vbom);
		mInfoText.setVisible(false);
		
		
		mGoodShootText = new Text(450, 240, GameResourcesManager.getInstance().mFont18Italic, "", 20, vbom);
		mGoodShootText.setVisible(false);
		
		
		
		// creating time text block
		timeBackground = new Sprite(400, 420, GameResourcesManager.getInstance().mTimeTextBackgroundTR, vbom){
			
			   @Override
			   protected void preDraw(GLState pGLState, Camera pCamera){
			      super.preDraw(pGLState, pCamera);
			      // Dithering is enabled after the base preDraw so it applies to this sprite's
			      // draw.
			      pGLState.enableDither();
			   }
			   
			   @Override
			   public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		    	   if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
		    		   	// Touching the time sprite toggles pause: an open child scene is closed
		    		   	// with back(), otherwise the pause scene is opened.
		    		   	if(engine.getScene().hasChildScene())
						{
		    		   		
							engine.getScene().back();
							
						} else {
							
							camera.setHUD(null);
							GameResourcesManager.getInstance().activity.setAdMobVisible();
							// The HUD is detached from the camera, then the pause scene opens as a
							// child. It is drawn over the level but blocks the level's updates and
							// touches, so the level timer stops while paused.
							engine.getScene().setChildScene(SceneManager.getInstance().mPauseScene, false, true, true);

						}
		       }
		       return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		   }
			   
		};
		mTimeText = new Text(timeBackground.getWidth()/2,timeBackground.getHeight()/4, GameResourcesManager.getInstance().mFont36Italic, "", 20, vbom);
		mTimeText.setColor(Color.GREEN);
		timeBackground.attachChild(mTimeText);

	}

	private void preparePauseAndShootingProcessing(int pAmmoMax, LevelScene pScene) {
		shooter = Shooter.getInstance();
		
		this.mBulletsMax = pAmmoMax;
		
		currentLevel = pScene;
		preferences   = PreferenceManager.getDefaultSharedPreferences(GameResourcesManager.getInstance().activity.getApplicationContext());
		
		// Sound and vibration default to on when never saved. They are read once per level, so a
		// change made during play applies from the next level.
		soundEnabled	=	preferences.getBoolean(Const.SOUND, true);
		vibrationEnabled = preferences.getBoolean(Const.VIBRATION, true);
	}


	private synchronized void addElementsToHUD(HUD pHUD) {
		pHUD.attachChild(scoreBackground);
		pHUD.attachChild(bulletsTextBackground);
		pHUD.attachChild(mInfoText);
		pHUD.attachChild(mGoodShootText);
		pHUD.attachChild(timeBackground);
		pHUD.attachChild(levelNumberBackground);
		pHUD.attachChild(bestScoreInfoBackground);
		
		// Only the time sprite receives touches on the HUD.
		pHUD.registerTouchArea(timeBackground);
	}

	

	/**
	 * Here we register a time handler that deals with
	 * setting the respective texts and sprites on display.
	 * It also decides what the player sees when the time is running out.
	 * 
	 * @param pScene
	 */
	private void addTimerToScene(final LevelScene pScene, int timeInSeconds) {
		setmTimeInSeconds(timeInSeconds);
		mTimeLeftToPlay = timeInSeconds;
		// Fires every second and repeats. The count drops before it is shown, so the first value
		// shown is one less than the level time. At exactly zero the handler unregisters itself
		// and the level is reported finished.
		pScene.registerUpdateHandler(new TimerHandler(1, true, new ITimerCallback() 
	      {
	          public void onTimePassed(final TimerHandler pTimerHandler) 
	          {
	        	  		mTimeLeftToPlay--;
	        	  		
	        	  		mTimeText.setText(""+mTimeLeftToPlay);
	        	  		
	        	  		// last 10 seconds indicates RED color
	        	  		if(mTimeLeftToPlay < 10){
	        	  			mTimeText.setColor(Color.RED);
	        	  			if(soundEnabled)
	        	  				GameResourcesManager.getInstance().mNoAmmoSound.play();
	        	  		}
	        	  		if(mTimeLeftToPlay == 0){
	        	  			
	        	  			pScene.unregisterUpdateHandler(pTimerHandler);
	        	  			// indicating that we have No more time
	        	  			mSceneFinishedCallback.onSceneFinishedListener(pScene);
	        	  		}
	        	  		pTimerHandler.reset();
	        	 
	          	}
	      }));
		

	}
	
	/**
	 * Calculating multiplier depending on
	 * time user has left.
	 */
	public float getmTimeBonusMultiplier(){
		float mTimeBonusMultiplier;
		if(getmTimeInSeconds() != 0){
			// Ranges from 1 with no time left to 2 with all of it left, e.g. 15 of 60 seconds left
			// gives 15/60 + 1 = 1.25. A zero total returns 1 so there is no division by zero.
			mTimeBonusMultiplier = (((float)getmTimeLeftToPlay() /(float) getmTimeInSeconds())+1);
		}
		else
			mTimeBonusMultiplier = 1;
		return mTimeBonusMultiplier;
	}
	
	private int getmTimeInSeconds() {
		return mTimeInSeconds;
	}




	private void setmTimeInSeconds(int mTimeInSeconds) {
		this.mTimeInSeconds = mTimeInSeconds;
	}




	private int getmTimeLeftToPlay() {
		return mTimeLeftToPlay;
	}




	private void setmTimeLeftToPlay(int mTimeLeftToPlay) {
		this.mTimeLeftToPlay = mTimeLeftToPlay;
	}

	
	/**
	 * This method should be called always when user shoots a bullet.
	 * It is generally checking if there are any bullets left.
	 * If yes it will substract this value
	 * If no it will end the scene due to no ammo left.
	 */
	public void generallyDoOnShoot(){
		// With no bullets left a shot does nothing: no sound, no vibration, no finish report.
		if(mBulletsMax != 0){
			// Vibration is posted to the engine's update thread rather than run on the calling
			// thread.
			engine.runOnUpdateThread(new Runnable(){
				 
				    @Override
				    public void run(){
		 
			
			    	if(vibrationEnabled)
			    		engine.vibrate(100);
				    }
			});
			if(soundEnabled)
				GameResourcesManager.getInstance().mShootSound.play();
			
			// Pulses the shooting point from scale 1 to 1.5 and back over 0.5 s.
			// Shooter.createShooter must have run first or this throws.
			shooter.mShootingPoint.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.25f, 1.0f, 1.5f), new ScaleModifier(0.25f, 1.5f, 1.0f)));
			mBulletsMax--;
			// Firing the last bullet reports the level finished immediately.
			if(mBulletsMax != 0)
				HUDHandler.getInstance().mBulletsText.setText(""+mBulletsMax);
			else{
				HUDHandler.getInstance().mBulletsText.setText(""+0);
				if(soundEnabled){
					GameResourcesManager.getInstance().mShootSound.play();
					GameResourcesManager.getInstance().mNoAmmoSound.play();
				}
				
				setmTimeLeftToPlay(mTimeLeftToPlay);
				mSceneFinishedCallback.onSceneFinishedListener(currentLevel);
			}
		}
	}


	

	/**
	 * Call this method from shooting logic after user shoots ammo
	 */
	public void doAfterShoot() {
		// check for no more balloons
		if(currentLevel.isGameFinished()){
			// currentLevel comes from the last createHUDElements call; calling this earlier throws
			// a NullPointerException.
			setmTimeLeftToPlay(mTimeLeftToPlay);
			mSceneFinishedCallback.onSceneFinishedListener(currentLevel);
		}
	}


	/**
	 * Use this method call from game logic after destroying some balloon
	 * to check if all balloons are already destroyed
	 */
	public void checkIfIsGameOver() {
		// check for balloons
		if(currentLevel.isGameFinished()){
			// Same finish check as doAfterShoot, for calls made after a balloon is destroyed.
			setmTimeLeftToPlay(mTimeLeftToPlay);
			mSceneFinishedCallback.onSceneFinishedListener(currentLevel);
		}
	}

	
	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================
	
	/** Interface making callback to mSceneFinishedCallback scene, 
	 * stating that scene is finished and next scene should be shown */
	public interface OnSceneFinishedListener {
		/**
		 * Called when the given level scene is finished
		 * 
		 * @param withScene
		 */
		void onSceneFinishedListener(LevelScene withScene);
	}
	
	
	
	

}
