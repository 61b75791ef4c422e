/*
 * Runs a numbered level whose targets come in up to five groups, filled by LevelAssistant and held
 * in firstCondition to fifthCondition. The constructor builds the background, the HUD (with the
 * bullet and time limits for that level) and the targets. createScene connects the shooter and the
 * physics worlds. Each touch scores at most one target, searching the groups in order, and removes
 * that target from its group. onManagedUpdate shows each later group once the group before it is
 * empty, and isGameFinished reports true when every group is empty.
 */
package net.allanex.android.games.sed.scenes.levels;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

import net.allanex.android.games.sed.Const;
import net.allanex.android.games.sed.HUDHandler;
import net.allanex.android.games.sed.Shooter;
import net.allanex.android.games.sed.ShooterMovingHandler;
import net.allanex.android.games.sed.ShootingProcessing;
import net.allanex.android.games.sed.activities.MasterActivity;
import net.allanex.android.games.sed.managers.GameResourcesManager;
import net.allanex.android.games.sed.managers.MultiplayerManager;
import net.allanex.android.games.sed.managers.SceneManager;
import net.allanex.android.games.sed.scenes.BaseScene;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;

public class LevelScene extends BaseScene implements MasterActivity.OnGravityChangedListener, IOnSceneTouchListener {

    public static final String LEVEL_STATE = "15ijK@!ef3";
    public static final String MLEVEL_STATE = "10kA@{ffd6K";
    public HUD hud;
    public PhysicsWorld physWorld;
    public PhysicsWorld balloonsWorld;
    public ArrayList<Sprite> firstCondition;
    public ArrayList<Sprite> secondCondition;
    public ArrayList<Sprite> thirdCondition;
    public ArrayList<Sprite> fourthCondition;
    public ArrayList<Sprite> fifthCondition;
    public Sprite shootingPoint;
    public ShootingProcessing shootingProcessing;
    private Entity targetLayer;
    private int mLevel;
    private Entity shooterLayer;
    private Shooter shooter;
    /**
     * These flags make sure each group is made visible only once, even though the reveal checks
     * run on every frame.
     */
    boolean secondConditionOnce;
    boolean thirdConditionOnce;
    boolean fourthConditionOnce;
    boolean fifthConditionOnce;
    /**
     * Set at the very end of the constructor, so isGameFinished cannot report an empty level while
     * the lists are still being filled.
     */
    private boolean allSetAndReady;
    private int mScore;


    public LevelScene(int level) {
        // mLevel must be set before createHUD, because addHudData indexes Const.BULLETS and
        // Const.TIME with it.
        mLevel = level;

        //init multiplayer
        MultiplayerManager.getInstance().setBoxesIter(1);

        // All five lists are created before createTargets, which hands this scene to
        // LevelAssistant to fill them.
        firstCondition = new ArrayList<>();
        secondCondition = new ArrayList<>();
        thirdCondition = new ArrayList<>();
        fourthCondition = new ArrayList<>();
        fifthCondition = new ArrayList<>();

        createBackground();

        createHUD();

        targetLayer = new Entity();
        targetLayer.setTag(Const.TL_TAG);
        attachChild(targetLayer);

        createTargets(mLevel);

        // shooterLayer is added after targetLayer, so the shooting point draws above every target.
        shooterLayer = new Entity();
        shooterLayer.attachChild(shootingPoint);
        attachChild(shooterLayer);
        allSetAndReady = true;
    }

    public int getScore() {
        return mScore;
    }

    public void setScore(int mScore) {
        this.mScore = mScore;
    }

    @Override
    public void createScene() {
        activity.setAdMobInVisible();
        setOnSceneTouchListener(this);
        shooter = Shooter.getInstance();
        shooter.createShooter();
        shootingPoint = shooter.mShootingPoint;
        shootingProcessing = ShootingProcessing.getInstance();
        // createPhysicsFor must run before its physicsWorld and balloonsWorld fields are read on
        // the next two lines.
        ShooterMovingHandler.getInstance().createPhysicsFor(this);
        physWorld = ShooterMovingHandler.getInstance().physicsWorld;
        balloonsWorld = ShooterMovingHandler.getInstance().balloonsWorld;
    }

    public void createTargets(int level) {
        LevelAssistant.getInstance().attach(this, targetLayer, level);
    }

    @Override
    public void onBackKeyPressed() {
        // Leaves the multiplayer room before switching to the menu and showing ads again.
        MultiplayerManager.getInstance().leaveRoom();
        SceneManager.getInstance().loadMenuScene();
        activity.setAdMobVisible();
    }

    @Override
    public void disposeScene() {
        // Clearing the HUD and the scene children is deferred to the update thread, while the HUD
        // removal, camera re-centring to (400, 240) and detachSelf happen at once.
        activity.runOnUpdateThread(new Runnable()

                                   {
                                       @Override
                                       public void run() {
                                           hud.detachChildren();
                                           detachChildren();
                                       }
                                   }

        );
        camera.setHUD(null);
        camera.setCenter(400, 240);
        detachSelf();
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return null;
    }

    @Override
    public boolean isPlayable() {
        return true;
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        // Every press notifies the HUD of a shot, whether it hits or not. Groups are then searched
        // from first to fifth, and a target only counts if it is visible and its alpha is above
        // 0.3.
        if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
            HUDHandler.getInstance().generallyDoOnShoot();
            if (firstCondition.size() > 0) {
                for (Sprite fc : firstCondition) {
                    if (fc.isVisible()) {
                        if (fc.getAlpha() > 0.3f) { // only in this case you will be able to get some score!
                            if (fc.collidesWith(shootingPoint)) {
                                mScore = shootingProcessing.shootResponse(this, fc, mScore);
                                // Returning right after remove ends the for-each, so the list is
                                // never iterated again after it changes; continuing would throw
                                // ConcurrentModificationException.
                                firstCondition.remove(fc);
                                HUDHandler.getInstance().doAfterShoot();
                                return true;
                            }
                        }
                    }
                }
            }
            if (secondCondition.size() > 0) {
                for (Sprite sc : secondCondition) {
                    if (sc.isVisible()) {
                        if (sc.getAlpha() > 0.3f) { // only in this case you will be able to get some score!
                            if (sc.collidesWith(shootingPoint)) {
                                mScore = shootingProcessing.shootResponse(this, sc, mScore);
                                secondCondition.remove(sc);
                                HUDHandler.getInstance().doAfterShoot();
                                return true;
                            }
                        }
                    }
                }
            }
            if (thirdCondition.size() > 0) {
                for (Sprite thc : thirdCondition) {
                    if (thc.isVisible()) {
                        if (thc.getAlpha() > 0.3f) { // only in this case you will be able to get some score!
                            if (thc.collidesWith(shootingPoint)) {
                                mScore = shootingProcessing.shootResponse(this, thc, mScore);
                                thirdCondition.remove(thc);
                                HUDHandler.getInstance().doAfterShoot();
                                return true;
                            }
                        }
                    }
                }
            }
            if (fourthCondition.size() > 0) {
                for (Sprite ftc : fourthCondition) {
                    if (ftc.isVisible()) {
                        if (ftc.getAlpha() > 0.3f) { // only in this case you will be able to get some score!
                            if (ftc.collidesWith(shootingPoint)) {
                                mScore = shootingProcessing.shootResponse(this, ftc, mScore);
                                fourthCondition.remove(ftc);
                                HUDHandler.getInstance().doAfterShoot();
                                return true;
                            }
                        }
                    }
                }
            }
            if (fifthCondition.size() > 0) {
                for (Sprite ffc : fifthCondition) {
                    if (ffc.isVisible()) {
                        if (ffc.getAlpha() > 0.3f) { // only in this case you will be able to get some score!
                            if (ffc.collidesWith(shootingPoint)) {
                                mScore = shootingProcessing.shootResponse(this, ffc, mScore);
                                fifthCondition.remove(ffc);
                                HUDHandler.getInstance().doAfterShoot();
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onGravityChanged(Vector2 pGravity) {
        // Only the main physics world follows device gravity; balloonsWorld keeps its own gravity.
        physWorld.setGravity(pGravity);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        // Each block shows a group once the group before it is empty, but returns early when no
        // later group has targets. For example, if a level fills only the first and third groups,
        // the empty second group makes the third visible on the first frame, even while the first
        // is still present.
        super.onManagedUpdate(pSecondsElapsed);
        // reveal each following group of targets once the previous one is cleared
        if (firstCondition.size() <= 0) {
            if (secondCondition.size() == 0 && thirdCondition.size() == 0 && fourthCondition.size() == 0 && fifthCondition.size() == 0) {
                return;
            }
            if (!secondConditionOnce) {
                for (Sprite sc : secondCondition) {
                    sc.setVisible(true);
                }
                secondConditionOnce = true;
            }
        }
        if (secondCondition.size() <= 0) {
            if (thirdCondition.size() == 0 && fourthCondition.size() == 0 && fifthCondition.size() == 0) {
                return;
            }
            if (!thirdConditionOnce) {
                for (Sprite thc : thirdCondition) {
                    thc.setVisible(true);
                }
                thirdConditionOnce = true;
            }
        }
        if (thirdCondition.size() <= 0) {
            if (fourthCondition.size() == 0 && fifthCondition.size() == 0) {
                return;
            }
            if (!fourthConditionOnce) {
                for (Sprite ftc : fourthCondition) {
                    ftc.setVisible(true);
                }
                fourthConditionOnce = true;
            }
        }
        // The fifth group has no group after it, so one combined condition is enough and no early
        // return is needed.
        if (fourthCondition.size() <= 0 && fifthCondition.size() != 0 && !fifthConditionOnce) {
            for (Sprite ffc : fifthCondition) {
                ffc.setVisible(true);
            }
            fifthConditionOnce = true;
        }
    }

    /**
     * Returns false until the constructor has finished. After that, it returns true only when all
     * five groups have been emptied by hits.
     */
    public boolean isGameFinished() {
        if (!allSetAndReady)
            return false;

        return firstCondition.size() == 0 && secondCondition.size() == 0 && thirdCondition.size() == 0 && fourthCondition.size() == 0 && fifthCondition.size() == 0;
    }

    private void createBackground() {
        setBackground(new SpriteBackground(new Sprite(400f, 240f, GameResourcesManager.getInstance().gameplayBackgroundTR, vbom)));
    }

    private void createHUD() {
        hud = new HUD();
        camera.setHUD(hud);
        addHudData();
    }

    private void addHudData() {
        // mLevel must be a valid index into both Const.BULLETS and Const.TIME.
        HUDHandler.getInstance().createHUDElements(this, hud, Const.BULLETS[mLevel], Const.TIME[mLevel], MultiplayerManager.getInstance().mMultiplayer);
    }

    public HUD getHud() {
        return hud;
    }

    public void setHud(HUD hud) {
        this.hud = hud;
    }

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int level) {
        this.mLevel = level;
    }

    void checkConditions(Sprite s) {
        if (firstCondition.contains(s)) {

        }
    }
}
