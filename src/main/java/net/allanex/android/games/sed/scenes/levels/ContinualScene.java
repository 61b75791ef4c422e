/*
 * Runs a timed, endless shooting round. createScene builds the shooter and physics, then lays out
 * 30 hidden bottles in three rows. A one-second repeating timer shows one random bottle at a time,
 * pulsing, for 4 to 6 seconds. Each touch tests the visible bottles against the shooting point; a
 * hit raises the score and adds seconds to the clock. onManagedUpdate counts the clock down, and
 * once it drops below zero it plays a closing animation once and passes the final score to the
 * finished scene.
 */
package net.allanex.android.games.sed.scenes.levels;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Random;

import net.allanex.android.games.sed.Const;
import net.allanex.android.games.sed.Shooter;
import net.allanex.android.games.sed.ShooterMovingHandler;
import net.allanex.android.games.sed.ShootingProcessing;
import net.allanex.android.games.sed.activities.MasterActivity;
import net.allanex.android.games.sed.managers.GameResourcesManager;
import net.allanex.android.games.sed.managers.SceneManager;
import net.allanex.android.games.sed.scenes.BaseScene;
import net.allanex.android.games.sed.targets.Bottle;
import net.allanex.android.games.sed.targets.TargetFactory;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;

public class ContinualScene extends BaseScene implements IOnSceneTouchListener, MasterActivity.OnGravityChangedListener {

    protected TimerHandler currentTimerHandler;
    /**
     * Passed unchanged to shootResponseForContinual on every hit; nothing in this class changes it
     * from 1.
     */
    private int mScoreMultiplier = 1;
    private Text timeText;
    private Text scoreText;
    private Sprite stopwatch;
    private Sprite scoreBack;
    private boolean mUpdatingTime;
    /**
     * Seconds left on the clock, starting at 20; hits add to it, each frame subtracts from it, and
     * below zero the round ends.
     */
    private float mTime = 20;
    private int mLevelScore;
    /**
     * Set once the end sequence starts; it blocks further shots and stops the end animation from
     * being registered again on later frames.
     */
    private boolean switcher = false;

    private Entity shooterLayer;
    private Shooter shooter;
    private PhysicsWorld physWorld;
    private ArrayList<Sprite> targets;
    private Sprite shootingPoint;
    private ShootingProcessing shootingProcessing;
    private Entity targetLayer;
    private boolean gameOver;

    @Override
    public boolean isPlayable() {
        return true;
    }

    @Override
    public void createScene() {
        activity.setAdMobInVisible();
        // once the time exceeds 100 seconds, reset it and reward the player with a score bonus
        registerUpdateHandler(new TimerHandler(1,true,new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                if(mTime > 100){
                    mTime = 20;
                    mLevelScore += mLevelScore/5;
                }
            }
        }));
        targets = new ArrayList<>();
        setOnSceneTouchListener(this);
        shooter = Shooter.getInstance();
        shooter.createShooter();
        shootingPoint = shooter.mShootingPoint;
        shootingProcessing = ShootingProcessing.getInstance();
        // createPhysicsFor must run before physicsWorld is read on the next line, so that
        // physWorld refers to the world built for this scene.
        ShooterMovingHandler.getInstance().createPhysicsFor(this);
        physWorld = ShooterMovingHandler.getInstance().physicsWorld;
        setBackground(new SpriteBackground(new Sprite(400, 240, GameResourcesManager.getInstance().gameplayBackgroundTR, vbom)));
        createHUD();
        targetLayer = new Entity();
        targetLayer.setTag(Const.TL_TAG);
        // targetLayer is attached before shooterLayer, so the shooting point draws on top of the
        // bottles.
        attachChild(targetLayer);
        createTargets();
        shooterLayer = new Entity();
        shooterLayer.attachChild(shootingPoint);
        attachChild(shooterLayer);

        // The stopwatch sits one third and the score panel two thirds of the way across an
        // 800-unit width, both at height 400.
        stopwatch = new Sprite(800/3f, 400, gameResourcesManager.mStopwatchTR, vbom );
        timeText = new Text(0,0, gameResourcesManager.mFont24Italic, "0123456789", 30, vbom);
        stopwatch.attachChild(timeText);
        // timeText must be attached before this line, because its centred position is read from
        // getParent().
        timeText.setPosition((timeText.getParent().getWidth()/2), ((timeText.getParent().getHeight()/2)) - 10);
        timeText.setText(mTime + "");
        attachChild(stopwatch);
        scoreBack = new Sprite(1600/3f, 400, gameResourcesManager.menuTextBackgroundTR, vbom);
        attachChild(scoreBack);
        scoreText = new Text(0,0, gameResourcesManager.mFont24Italic, "0123456789", 30, vbom);
        scoreBack.attachChild(scoreText);
        scoreText.setPosition(scoreText.getParent().getWidth()/2, scoreText.getParent().getHeight()/2);
        scoreText.setText("0");
    }

    private void createHUD(){
        hud = new HUD();
        camera.setHUD(hud);
    }

    /**
     * Each row is built in its own runnable on the update thread, ten bottles per row, giving
     * indexes 0 to 29 in targets. engageRandomness picks from exactly that range.
     */
    private void createTargets() {

        //create stackOne!

        activity.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 10; i++) {
                    // Row one holds full-size bottles at y 100, with x running from 200 to 560 in
                    // steps of 40.
                    Bottle b = TargetFactory.createBottle(200 + i * 40, 100, i+10);
                    b.setVisible(false);
                    targetLayer.attachChild(b);
                    targets.add(b);
                }
            }
        });

        activity.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 10; i < 20; i++) {
                    // Row two holds bottles at y 178, with x from -30 + 10*30 = 270 to 540 in
                    // steps of 30. Each is shrunk to 0.8 and that scale is stored as its user
                    // data.
                    Bottle b = TargetFactory.createBottle(-30 + i * 30,
                            178, i+10);
                    b.setVisible(false);
                    b.setScale(0.8f);
                    b.setUserData(0.8f);
                    targetLayer.attachChild(b);
                    targets.add(b);
                }
            }
        });

        activity.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 20; i < 30; i++) {
                    // Row three holds bottles at y 200, with x from -120 + 20*20 = 280 to 460 in
                    // steps of 20, at scale 0.5.
                    Bottle b = TargetFactory.createBottle(-120 + i * 20,
                            200, i+10);
                    b.setVisible(false);
                    b.setScale(0.5f);
                    b.setUserData(0.5f);
                    targetLayer.attachChild(b);
                    targets.add(b);
                }
            }
        });


        engageRandomness(1,1);
    }

    /**
     * Every randomness seconds, the timer reveals numOfTargets bottles drawn at random, so repeats
     * are possible. Each one pulses and then hides itself after a few seconds. Called here as (1,
     * 1): one bottle per second.
     */
    private void engageRandomness(float randomness, final int numOfTargets) {



        currentTimerHandler = new TimerHandler(randomness, true, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                for(int i=0; i<numOfTargets; i++) {
                    Random randomizer = new Random();
                    // nextInt(30) gives 0 to 29, so all 30 bottles must be in targets by the time
                    // this fires.
                    final Sprite s = targets.get(randomizer.nextInt(30));
                    s.setVisible(true);
                    // Clearing old modifiers first keeps the fade loops from stacking when a
                    // bottle that is already showing is picked again.
                    s.clearEntityModifiers();
                    s.registerEntityModifier(
                            new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.4f, 1, 0.7f), new AlphaModifier(
                                    0.4f, 0.7f, 1))));
                    // The bottle stays visible for nextInt(3) + 4 seconds, that is 4, 5 or 6.
                    // After that the one-shot handler unregisters itself and hides it.
                    s.registerUpdateHandler(new TimerHandler(randomizer.nextInt(3) + 4, new ITimerCallback() {

                        @Override
                        public void onTimePassed(TimerHandler pTimerHandler) {
                            s.unregisterUpdateHandler(pTimerHandler);
                            s.setVisible(false);
                        }
                    }));
                }
            }
        });
        registerUpdateHandler(currentTimerHandler);
    }

    @Override
    public void onBackKeyPressed() {
        finishThisScene();
    }

    private void finishThisScene() {
        activity.setAdMobVisible();
        SceneManager.getInstance().loadMenuScene();
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.CONTINUAL;
    }

    @Override
    public void disposeScene() {

    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        // Only ACTION_DOWN fires a shot, so a drag or a lift does not fire again. After game over,
        // touches only refresh the score text.
        if(!gameOver && pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN) {
            engine.runOnUpdateThread(new Runnable() {
                @Override
                public void run() {
                    // Vibration and sound both default to on when the preference has not been set.
                    if (gameResourcesManager.preferences.getBoolean(Const.VIBRATION, true)) {
                        engine.vibrate(100);
                    }
                }
            });
            if(gameResourcesManager.preferences.getBoolean(Const.SOUND,true)) {
                GameResourcesManager.getInstance().mShootSound.play();
            }
            // Pulses the shooting point from scale 1 to 1.5 and back, taking 0.25 seconds each
            // way.
            shooter.mShootingPoint.registerEntityModifier(
                    new SequenceEntityModifier(new ScaleModifier(0.25f, 1, 1.5f),new ScaleModifier(0.25f, 1.5f, 1)));

            // Hidden bottles are skipped. The first visible bottle that collides with the shooting
            // point takes the shot, so a single touch scores at most once.
            for(Sprite t : targets){
                if(t.isVisible() == false){
                    continue;
                }
                if(t.collidesWith(shootingPoint)){
                    int oldScore = mLevelScore;
                    mLevelScore = shootingProcessing.shootResponseForContinual(this, t, mLevelScore, mScoreMultiplier);
                    scoreText.setText(mLevelScore+"");
                    mUpdatingTime = true;
                    // Adds seconds using integer division of the score gain. A gain of 30 adds
                    // 30/25 = 1 second, while a gain of 20 adds none.
                    mTime += ((mLevelScore - oldScore)/25);
                    mUpdatingTime = false;
                    return true;
                }
            }

        }
        scoreText.setText(mLevelScore+"");
        return false;
    }

    @Override
    public void onGravityChanged(Vector2 pGravity) {
        physWorld.setGravity(pGravity);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        // mTime only goes below zero through the per-frame decrement; once it does, the end branch
        // runs on every later frame, and gameOver makes it return early after the first.
        if(mTime < 0) {
            if (gameOver) {
                return;
            }
            gameOver = true;
            // The score panel glides to (400, 360) over 1 second and then grows to 1.5 times its
            // size. Meanwhile the stopwatch slides 500 units upward in 0.2 seconds.
            scoreBack.registerEntityModifier(
                    new SequenceEntityModifier(new MoveModifier(1, scoreBack.getX(), scoreBack.getY(), 400, 360), new ScaleModifier(0.5f, 1, 1.5f)));
            stopwatch.registerEntityModifier(new MoveYModifier(0.2f, stopwatch.getY(), stopwatch.getY() + 500));
            scoreText.setText(mLevelScore + "");
            // Waits 2 seconds so the animation can play, then unregisters the one-shot handler and
            // opens the finished scene with the final score.
            scoreBack.registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {

                @Override
                public void onTimePassed(TimerHandler pTimerHandler) {
                    scoreBack.unregisterUpdateHandler(pTimerHandler);
                    SceneManager.getInstance().loadContinualFinishedScene(mLevelScore);
                }
            }));
        }else{
            if(!mUpdatingTime) {
                mTime -= pSecondsElapsed;
                // Displays the clock with one decimal; for example, 19.96 is shown as "20.0".
                timeText.setText(String.format("%.1f",mTime));
            }
        }
    }
}
