/*
 * Turns a hit on a target sprite into points, HUD feedback, animation and sound, and keeps
 * per-scene hit counts that writeGlobalCounts adds to the saved totals. shootResponse handles
 * level play: it either scales base points by the activity's multipliers and the target's size, or
 * in multiplayer awards fixed points and broadcasts the shot. shootResponseForContinual scores
 * continual play without HUD text, and shootResponseForMultiplayer only plays a shot's animation
 * and sound. Callers keep the running score, pass it in and get the new total back, while
 * lastValue holds the latest award.
 */
package net.allanex.android.games.sed;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.preference.PreferenceManager;

import net.allanex.android.games.sed.activities.MasterActivity;
import net.allanex.android.games.sed.managers.GameResourcesManager;
import net.allanex.android.games.sed.managers.MultiplayerManager;
import net.allanex.android.games.sed.scenes.levels.ContinualScene;
import net.allanex.android.games.sed.scenes.levels.LevelScene;
import net.allanex.android.games.sed.targets.Bottle;
import net.allanex.android.games.sed.targets.Popper;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class ShootingProcessing {
	private MasterActivity activity;
	private GameResourcesManager gameResourcesManager;
	private SharedPreferences preferences;
	private Shooter shooter;
	private HUDHandler textHelper;
	private Resources resources ;
	/**
	 * Hits counted since the last setCountsToZero; head and center hits are counted only for
	 * poppers.
	 */
	private int oneSceneBottlesCount, oneScenePoppersCount, oneSceneHeadCount, oneSceneCenterCount;
	 /**
	  * Set at the start of each scoring call before they are used: from the activity, or forced to
	  * 1 in multiplayer.
	  */
	 float bottleShotMultiplier, popperShotMultiplier, headShotMultiplier, centerShotMultiplier;
	private boolean soundEnabled;
	/**
	 * Points from the most recent award; a popper that was already shot leaves it unchanged.
	 */
	public int lastValue;
	public static ShootingProcessing INSTANCE;
	/**
	 * Creates the shared instance on the first call; GameResourcesManager must already hold the
	 * activity by then, because the constructor reads from it.
	 */
	public static ShootingProcessing getInstance(){
		if(INSTANCE == null){
			INSTANCE = new ShootingProcessing();
		}
		return INSTANCE;
	}
	
	/**
	 * Caches the activity, its resources and the preferences from GameResourcesManager; resources
	 * supplies the HUD strings and activity the multipliers and save game.
	 */
	public ShootingProcessing(){
	
		gameResourcesManager = GameResourcesManager.getInstance();
		preferences = gameResourcesManager.preferences;
		resources = gameResourcesManager.activity.getResources();
		activity = gameResourcesManager.activity;
		
		
	}
	/**
	 * Scores one hit and returns pScore plus the points awarded, or pScore unchanged for a popper
	 * already shot or a target that is neither a popper nor a bottle. Example: a head hit on a
	 * popper whose user data is 0.5 gives a size factor of 2, so with popper multiplier 1 and head
	 * multiplier 1.5 the award is (int)(70*1*1.5*2) = 210.
	 */
	public synchronized int shootResponse(Scene pScene, Sprite pTargetSprite,int pScore ) {
		if(!MultiplayerManager.getInstance().mMultiplayer){
		bottleShotMultiplier = activity.getBottleMultiplier();
		popperShotMultiplier = activity.getPopperMultiplier();
		headShotMultiplier = activity.getHeadMultiplier();
		centerShotMultiplier = activity.getCenterMultiplier();
		textHelper = HUDHandler.getInstance();
		shooter = Shooter.getInstance();
		// The sound setting is reread on every call, so a changed preference applies to the next
		// shot; it defaults to on.
		preferences = PreferenceManager.getDefaultSharedPreferences(GameResourcesManager.getInstance().activity.getApplicationContext());
		
			soundEnabled = preferences.getBoolean(Const.SOUND, true);
		
		
		
		
		// Pulses the text from scale 1 up to 1.5 over half a second and back over a quarter
		// second, then hides and clears it so the HUD stays empty until the next hit.
		final SequenceEntityModifier mInfoTextModifier =  new SequenceEntityModifier(new ScaleModifier(0.5f,1,1.5f),new ScaleModifier(0.25f, 1.5f, 1)){
			
			@Override
			protected void onModifierStarted(IEntity pItem) {
				super.onModifierStarted(pItem);
				
				};
			@Override
			protected void onModifierFinished(IEntity pItem) {
				
				super.onModifierFinished(pItem);
					pItem.setVisible(false);
					((Text) pItem).setText("");
				
			};
		};
		final SequenceEntityModifier mGoodShootTextModifier =  new SequenceEntityModifier(new ScaleModifier(0.5f,1,1.5f),new ScaleModifier(0.25f, 1.5f, 1)){
			
			@Override
			protected void onModifierStarted(IEntity pItem) {
				super.onModifierStarted(pItem);
				
				};
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				pItem.setVisible(false);
				((Text) pItem).setText("");
				
			};
		};
		
		// Fresh modifiers are registered on every call, so each hit starts a new pulse; the score
		// text gets a shorter pulse that leaves it visible.
		textHelper.mInfoText.registerEntityModifier(mInfoTextModifier);
			textHelper.mGoodShootText.registerEntityModifier(mGoodShootTextModifier);
			
			textHelper.mLevelScoreText.registerEntityModifier(
					new SequenceEntityModifier(new ScaleModifier(0.25f,1,1.5f),new ScaleModifier(0.25f, 1.5f, 1)));
			
			if(pTargetSprite instanceof Popper){
				// A popper scores only once: the shooted flag set at the end of this block makes
				// later hits on it award nothing.
				if(!((Popper) pTargetSprite).isShooted()){
					
					
					textHelper.mInfoText.setVisible(true);
					textHelper.mInfoText.setColor(Color.GREEN);
					
					textHelper.mGoodShootText.setVisible(true);
					// Each channel is divided by 255 because this overload takes floats from 0 to
					// 1.
					textHelper.mGoodShootText.setColor(82 / 255f, 23 / 255f, 100 / 255f);
					
					

					// Nine frame times falling from 100 ms to 30 ms make the knock-down animation
					// speed up; their count must match the number of tiles from first to last.
					long[] pFrameDuration = {100, 90, 80, 70, 60, 50, 40, 30, 30};
					int pFirstTileIndex = 0;
					int pLastTileIndex = gameResourcesManager.mPoperTiledTextureRegion.getTileCount()-1;
					boolean pLoop = false;
					
					((Popper) pTargetSprite).animate(pFrameDuration, pFirstTileIndex, pLastTileIndex, pLoop);
				    float scaleMultiplier = 1;
					// When set, user data is a Float whose reciprocal scales the points: 0.5
					// doubles them and 2 halves them.
					if(pTargetSprite.getUserData()!=null) scaleMultiplier = 1/(Float)pTargetSprite.getUserData();
				
					// The head zone is tested before the center zone, so a shot point touching
					// both counts as a head shot; both zones are children found by tag and must
					// exist.
					if(pTargetSprite.getChildByTag(Const.HEAD).collidesWith(Shooter.getInstance().mShootingPoint)){
						lastValue = (int) (70* popperShotMultiplier * headShotMultiplier * scaleMultiplier);
						pScore +=lastValue;
						oneSceneHeadCount++;
						textHelper.mLevelScoreText.setText(""+pScore);
						textHelper.mInfoText.setText(""+lastValue);
						textHelper.mGoodShootText.setText(resources.getString(R.string.head_shot));

					}
					else if(pTargetSprite.getChildByTag(Const.CENTER).collidesWith(Shooter.getInstance().mShootingPoint)){
						lastValue = (int) (50*popperShotMultiplier* centerShotMultiplier* scaleMultiplier);
						pScore +=lastValue;
						oneSceneCenterCount++;
						textHelper.mLevelScoreText.setText(""+pScore);
						textHelper.mInfoText.setText(""+lastValue);
						textHelper.mGoodShootText.setText(resources.getString(R.string.center_shot));

					}
					else {
						 // A hit outside both zones gets the base 30 and adds to no zone counter.
						 lastValue = (int) (30 *popperShotMultiplier* scaleMultiplier);
						pScore +=lastValue;
						textHelper.mLevelScoreText.setText(""+pScore);
						textHelper.mInfoText.setText(""+lastValue);
						textHelper.mGoodShootText.setText(resources.getString(R.string.good));

					}
					

					oneScenePoppersCount++;
					
					((Popper) pTargetSprite).setShooted(true);
				}

			}

			else if (pTargetSprite instanceof Bottle){
				float bottleScale = 1;
				// Uses the same reciprocal sizing as poppers, but a bottle has no zones, so each
				// hit is 40 times the bottle multiplier and the size factor.
				if(pTargetSprite.getUserData()!=null) bottleScale = 1/(Float)pTargetSprite.getUserData();
				if(soundEnabled){
					gameResourcesManager.mBottleBreakSound.play(); 
					}
				textHelper.mInfoText.setVisible(true);
				
				textHelper.mGoodShootText.setVisible(true);
				
				lastValue = (int) (40 * bottleShotMultiplier* bottleScale);
				pScore +=lastValue;
				textHelper.mLevelScoreText.setText(""+pScore);
			
				oneSceneBottlesCount++;
				textHelper.mInfoText.setText(""+lastValue);
				textHelper.mGoodShootText.setText(resources.getString(R.string.ok));

				pTargetSprite.setVisible(false);
			}
		}
		else{
			// Multiplayer ignores the activity's multipliers and the target's size, so every
			// player gets the same fixed 70, 50, 30 or 40 points.
			bottleShotMultiplier =  popperShotMultiplier =  headShotMultiplier = centerShotMultiplier = 1;
			textHelper = HUDHandler.getInstance();
			shooter = Shooter.getInstance();
			preferences = PreferenceManager.getDefaultSharedPreferences(GameResourcesManager.getInstance().activity.getApplicationContext());
			
			soundEnabled = preferences.getBoolean(Const.SOUND, true);
			
			
			if(pTargetSprite instanceof Popper){
				if(!((Popper) pTargetSprite).isShooted()){
					long[] pFrameDuration = {100, 90, 80, 70, 60, 50, 40, 30, 30};
					int pFirstTileIndex = 0;
					int pLastTileIndex = gameResourcesManager.mPoperTiledTextureRegion.getTileCount()-1;
					boolean pLoop = false;
					
					((Popper) pTargetSprite).animate(pFrameDuration, pFirstTileIndex, pLastTileIndex, pLoop);
				
					if(pTargetSprite.getChildByTag(Const.HEAD).collidesWith(Shooter.getInstance().mShootingPoint)){
						lastValue = 70;
						pScore +=lastValue;
					}
					else if(pTargetSprite.getChildByTag(Const.CENTER).collidesWith(Shooter.getInstance().mShootingPoint)){
						lastValue = 50;
						pScore +=lastValue;
					}
					else {
						 lastValue = 30;
						pScore +=lastValue;
						textHelper.mLevelScoreText.setText(""+pScore);
						textHelper.mInfoText.setText(""+lastValue);
						textHelper.mGoodShootText.setText(resources.getString(R.string.good));

					}
					

					oneScenePoppersCount++;
					
					((Popper) pTargetSprite).setShooted(true);
				}

			}

			else if (pTargetSprite instanceof Bottle){
				if(soundEnabled){
					gameResourcesManager.mBottleBreakSound.play(); 
					}
				textHelper.mInfoText.setVisible(true);
				
				textHelper.mGoodShootText.setVisible(true);
				
				lastValue = 40;
				pScore +=lastValue;
				
				pTargetSprite.setVisible(false);
			}
			// Sends the hit to the other players as the parent's tag, the target's own tag and
			// lastValue, for any target type; the target must have a parent.
			MultiplayerManager.getInstance().broadcastTargetShot(pTargetSprite.getParent().getTag() , pTargetSprite.getTag(), lastValue);
			
			
		}
		return pScore;
	}
	/**
	 * Clears the per-scene counters; call it after writeGlobalCounts, or the hits of the scene
	 * just played never reach the totals.
	 */
	public void setCountsToZero(){
		oneSceneBottlesCount = 0;
		oneScenePoppersCount = 0;
		oneSceneHeadCount = 0;
		oneSceneCenterCount=0;
	}
	/**
	 * Reads each saved total, adds its per-scene counter and writes it back, without clearing the
	 * counters. A second call before setCountsToZero counts the same hits again. Example: a saved
	 * bottle total of 12 plus 3 bottles this scene stores 15.
	 */
	public synchronized void writeGlobalCounts() {
		int bottles_count =	activity.mSaveGame.getLevelPoints(Const.BOTTLES_COUNT);
		bottles_count +=oneSceneBottlesCount;
		System.out.println(bottles_count);
		activity.mSaveGame.setLevelPoints(Const.BOTTLES_COUNT,bottles_count);
		int poppers_count =	activity.mSaveGame.getLevelPoints(Const.POPPERS_COUNT);
		poppers_count +=oneScenePoppersCount;
		System.out.println(poppers_count);
		activity.mSaveGame.setLevelPoints(Const.POPPERS_COUNT,poppers_count);
		int heads_value =	activity.mSaveGame.getLevelPoints(Const.HEAD_SHOTS_COUNT);
		heads_value +=oneSceneHeadCount;
		System.out.println(heads_value);
		activity.mSaveGame.setLevelPoints(Const.HEAD_SHOTS_COUNT,heads_value);
		int center_shot_value =	activity.mSaveGame.getLevelPoints(Const.CENTER_SHOTS_COUNT);
		center_shot_value +=oneSceneCenterCount;
		activity.mSaveGame.setLevelPoints(Const.CENTER_SHOTS_COUNT,center_shot_value);
	}
	/**
	 * Plays the popper animation, or the bottle sound and hide, without scoring, counting or
	 * marking the popper shot. soundEnabled is the value last read by a scoring call, or false
	 * before any such call.
	 */
	public void shootResponseForMultiplayer(LevelScene currentLevelScene,
			IEntity pTargetSprite) {
		bottleShotMultiplier =  popperShotMultiplier =  headShotMultiplier = centerShotMultiplier = 1;
		if(pTargetSprite instanceof Popper){
			if(!((Popper) pTargetSprite).isShooted()){
				long[] pFrameDuration = {100, 90, 80, 70, 60, 50, 40, 30, 30};
				int pFirstTileIndex = 0;
				int pLastTileIndex = gameResourcesManager.mPoperTiledTextureRegion.getTileCount()-1;
				boolean pLoop = false;
				
				((Popper) pTargetSprite).animate(pFrameDuration, pFirstTileIndex, pLastTileIndex, pLoop);
			
			}
		}
		else if(pTargetSprite instanceof Bottle ){
					if(soundEnabled){
				gameResourcesManager.mBottleBreakSound.play(); 
				}pTargetSprite.setVisible(false);
		}
	
	}
	/**
	 * Scores a hit in continual play with no HUD text and no check of whether the popper was shot
	 * before. Poppers use the same zone points and multipliers as levels. Bottles use
	 * mScoreMultiplier instead of the bottle multiplier: user data 0.5 and mScoreMultiplier 3 give
	 * (int)(40*2*3) = 240.
	 */
	public int shootResponseForContinual(ContinualScene continualScene,
			Sprite pTargetSprite, int pScore, int mScoreMultiplier) {
		float scaleMultiplier = 1;
		popperShotMultiplier = activity.getPopperMultiplier();
		headShotMultiplier = activity.getHeadMultiplier();
		centerShotMultiplier = activity.getCenterMultiplier();
		// Reads from the preferences cached by the constructor or by the last shootResponse call.
		soundEnabled = preferences.getBoolean(Const.SOUND, true);
		if(pTargetSprite instanceof Popper){
			long[] pFrameDuration = {100, 90, 80, 70, 60, 50, 40, 30, 30};
			int pFirstTileIndex = 0;
			int pLastTileIndex = gameResourcesManager.mPoperTiledTextureRegion.getTileCount()-1;
			boolean pLoop = false;
			
			((Popper) pTargetSprite).animate(pFrameDuration, pFirstTileIndex, pLastTileIndex, pLoop);
		    if(pTargetSprite.getUserData()!=null) scaleMultiplier = 1/(Float)pTargetSprite.getUserData();
			
			if(pTargetSprite.getChildByTag(Const.HEAD).collidesWith(Shooter.getInstance().mShootingPoint)){
				lastValue = (int) (70* popperShotMultiplier * headShotMultiplier * scaleMultiplier);
				pScore +=lastValue;	
				oneSceneHeadCount++;	
			}else if(pTargetSprite.getChildByTag(Const.CENTER).collidesWith(Shooter.getInstance().mShootingPoint)){
				lastValue = (int) (50*popperShotMultiplier* centerShotMultiplier* scaleMultiplier);
				pScore +=lastValue;
				oneSceneCenterCount++;
			}else {
				 lastValue = (int) (30 *popperShotMultiplier* scaleMultiplier);
				pScore +=lastValue;			
			}
			

			oneScenePoppersCount++;
			
			((Popper) pTargetSprite).setShooted(true);
		}else if (pTargetSprite instanceof Bottle){
			
				if(pTargetSprite.getUserData()!=null) scaleMultiplier = 1/(Float)pTargetSprite.getUserData();
			if(soundEnabled){
				gameResourcesManager.mBottleBreakSound.play(); 
				}
			lastValue = (int) (40*scaleMultiplier*mScoreMultiplier);
			pScore +=lastValue;
			
			oneSceneBottlesCount++;

			pTargetSprite.setVisible(false);
		}
		return pScore;
	}
}
