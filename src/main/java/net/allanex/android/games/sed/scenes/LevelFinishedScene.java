/*
 * Shows the end-of-level summary, and its constructor does all the score bookkeeping first. It
 * scales the raw score by the HUD time-bonus multiplier and adds the raw score to the all-time
 * total. When the level's stored best is beaten, the new best replaces the old one in the global
 * total, which is then saved and, if signed in, submitted to the leaderboard along with
 * achievements. Bottle and popper hit counts choose shot multipliers that are handed to the
 * activity. createMenuChildScene then builds the panel, stars and buttons from those values, and
 * onMenuItemClicked routes button presses to the menu, a replay, the next level, achievements,
 * multiplayer or a store page.
 */
package net.allanex.android.games.sed.scenes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.google.android.gms.games.Games;

import net.allanex.android.games.sed.Const;
import net.allanex.android.games.sed.HUDHandler;
import net.allanex.android.games.sed.R;
import net.allanex.android.games.sed.managers.ArsManager;
import net.allanex.android.games.sed.managers.MultiplayerManager;
import net.allanex.android.games.sed.managers.SceneManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.adt.color.Color;

public class LevelFinishedScene  extends BaseScene  implements MenuScene.IOnMenuItemClickListener {
    private MenuScene levelFinishedMenu;

    final int RC_RESOLVE = 5000;
    /**
     * Request code given to startActivityForResult when opening the achievements screen.
     */
    final int RC_UNUSED = 5001;
    private Resources resources;
    private boolean mSigned;

    /**
     * Level score after the time-bonus multiplier, truncated to int; it is the value displayed and
     * compared with the stored best.
     */
    public int mLevelScore;

    //menu constants
    private final int MENU = 0;
    /**
     * Item IDs read back by the switch in onMenuItemClicked; together with MENU = 0 above they
     * must all stay distinct.
     */
    private final int NEXT = 1;
    private final int TRY_AGAIN = 2;
    private final int ACHIEVEMENTS = 7;
    private final int PLAY_WITH_FRIENDS = 9;
    private final int SE3_PROMO = 323;
    /**
     * Index of the level just played as passed to SceneManager.setLevel; save keys and the
     * displayed level number both use previousLevel + 1.
     */
    private int previousLevel;
    private Rectangle levelNameBase;
    private Text levelText;
    private Text levelNumber;
    private Text score;

    private SharedPreferences preferences;

    private Text bestScore;

    private int currentLevelMaxPoints;
    private Sprite infoTextBackNew;

    private int intBestScore;

    private ScaleMenuItemDecorator nextMenuItem;

    /**
     * True only when this run beat the stored best for the level; it switches the label between a
     * high-score message and the old best.
     */
    private boolean showHighScore;
    private Text globalScoreText;
    private int globalScore;
    /**
     * Best score for the level after this run, i.e. the larger of the old best and mLevelScore; it
     * decides stars and whether Next appears.
     */
    private int bestLevelPoints;

    private int lastPlayedLevel;

    private ArsManager mArsManager;
    private IMenuItem se3PromoSmall;
    private int allTimeScore;

    public LevelFinishedScene(int pPreviousLevel, int previousLevelScore, boolean multiplayer){
        resources = activity.getResources();
        // Sign-in state is read once here; leaderboard and achievement calls in this constructor
        // use this snapshot, while the achievements button checks again at click time.
        mSigned = activity.mHelper.isSignedIn();

        // Example: a raw score of 1000 with a multiplier of 1.5 gives 1500; fractions are dropped
        // by the int cast.
        mLevelScore = (int) (previousLevelScore * HUDHandler.getInstance().getmTimeBonusMultiplier());
        previousLevel = pPreviousLevel;

        allTimeScore = activity.mSaveGame.getLevelPoints(Const.ALL_TIME_SCORE);
        // The all-time total grows by the raw score, not by the multiplied mLevelScore.
        allTimeScore += previousLevelScore;
        activity.mSaveGame.setLevelPoints(Const.ALL_TIME_SCORE, allTimeScore);



        preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());

        // Maximum points for the level come from mArsManager, which is only assigned in
        // createScene, so that method must already have run.
        currentLevelMaxPoints = Integer.parseInt(mArsManager.getString(Const.MAX_LEVEL + (previousLevel + 1)));

        //get level high score
        intBestScore = activity.mSaveGame.getLevelPoints(Const.LEVEL+(previousLevel+1));

        globalScore = activity.mSaveGame.getLevelPoints(Const.GLOBAL_SCORE);

        // The global score is a sum of per-level bests, so the old best is removed before the new
        // best is added back. Example: global 10000, old best 800, new score 1200 gives 10000 -
        // 800 = 9200, then 9200 + 1200 = 10400.
        globalScore -= intBestScore;
        // A tie does not count as a new high score, and the stored best is left as it was.
        if(intBestScore < mLevelScore){
            intBestScore = mLevelScore;
            activity.mSaveGame.setLevelPoints(Const.LEVEL + (previousLevel+1), intBestScore);
            activity.saveLocal();
            showHighScore = true;
        }else{
            showHighScore = false;
        }
        // Read back from the save so bestLevelPoints holds the best whichever branch ran.
        bestLevelPoints = activity.mSaveGame.getLevelPoints(Const.LEVEL+(previousLevel+1));

        globalScore += bestLevelPoints;
        activity.mSaveGame.setLevelPoints(Const.GLOBAL_SCORE, globalScore);
        activity.saveLocal();
        // Submitted only when signed in at construction; the local save above happens either way.
        if(mSigned){
            Games.Leaderboards.submitScore(activity.mHelper.getApiClient(),
                    activity.getResources().getString(R.string.leaderboard_global_score),
                    globalScore);
        }

        // Must come after bestLevelPoints and currentLevelMaxPoints are set, because the star
        // count and the Next button depend on them; the Text objects styled below are created
        // here.
        createMenuChildScene();
        levelText.setColor(Color.BLACK);

        levelNumber.setText(""+(previousLevel+1));
        levelNumber.setColor(Color.BLACK);
        levelNumber.setVisible(true);

        score.setText(""+mLevelScore);
        score.setColor(Color.BLACK);

        // Coordinates are fractions of the parent's size, and the parent is the info panel these
        // entities were attached to in createMenuChildScene.
        levelNameBase.setPosition(levelNameBase.getParent().getWidth()/10f + 20f, levelNameBase.getParent().getHeight()/2f);
        score.setPosition(score.getParent().getWidth()/3f + 15f, score.getParent().getHeight()/2f);

        bestScore.setPosition(bestScore.getParent().getWidth()/2f + 50f, bestScore.getParent().getHeight()/3f);
        globalScoreText.setPosition(globalScoreText.getParent().getWidth()/2f + 50f,
                globalScoreText.getParent().getHeight() *2f/3f);

        globalScoreText.setText("" + globalScore);
        if(showHighScore){
            bestScore.setVisible(true);
            bestScore.setText("New High Score!");
        }
        else{
            bestScore.setText("Best: " + intBestScore);
        }
        lastPlayedLevel = previousLevel;
        // Stores the last played level index in default shared preferences under "last_level".
        preferences.edit().putInt("last_level", lastPlayedLevel).apply();
        // The "rate" preference defaults to true, so the rate prompt is offered until the dialog
        // clears it.
        rateShowOnce = preferences.getBoolean("rate", true);

        int bottles_count = activity.mSaveGame.getLevelPoints(Const.BOTTLES_COUNT);
        int poppers_count = activity.mSaveGame.getLevelPoints(Const.POPPERS_COUNT);
        activity.mSaveGame.getLevelPoints(Const.HEAD_SHOTS_COUNT);
        activity.mSaveGame.getLevelPoints(Const.CENTER_SHOTS_COUNT);

        // Independent checks, so a global score of 60000 or more requests all three unlocks;
        // nothing is unlocked when signed out.
        if(globalScore >= 25000 && mSigned){
            Games.Achievements.unlock(activity.mHelper.getApiClient(), resources.getString(R.string.achievement_beginner));
        }
        if(globalScore >= 45000 && mSigned){
            Games.Achievements.unlock(activity.mHelper.getApiClient(), resources.getString(R.string.achievement_advanced));
        }
        if(globalScore >= 60000 && mSigned){
            Games.Achievements.unlock(activity.mHelper.getApiClient(), resources.getString(R.string.achievement_expert));
        }


        // Only the highest tier reached applies: 500+ bottles gives 1.4, 200+ gives 1.25, and 50+
        // gives 1.15. Below 50 the activity's multiplier is not touched, and the multiplier is set
        // even when signed out.
        if(bottles_count >= 500) {
            if(mSigned) {
                Games.Achievements.unlock(activity.mHelper.getApiClient(),
                        resources.getString(R.string.achievement_bottle_shots_expert));
            }
            bottleShotMultiplier = 1.4f;
            activity.setBottleMultiplier(bottleShotMultiplier);
        }
        else if(bottles_count >= 200){
            if(mSigned) {
                Games.Achievements.unlock(activity.mHelper.getApiClient(),
                        resources.getString(R.string.achievement_bottle_shots_advanced));
            }
            bottleShotMultiplier = 1.25f;
            activity.setBottleMultiplier(bottleShotMultiplier);
        }
        else if(bottles_count >= 50){
            if(mSigned) {
                Games.Achievements.unlock(activity.mHelper.getApiClient(),
                        resources.getString(R.string.achievement_bottle_shots_beginner));
            }
            bottleShotMultiplier = 1.15f;
            activity.setBottleMultiplier(bottleShotMultiplier);
        }

        // Same tier scheme for poppers with thresholds of 700, 300 and 100 and the same multiplier
        // values.
        if(poppers_count >= 700){
            if(mSigned) {
                Games.Achievements.unlock(activity.mHelper.getApiClient(),
                        resources.getString(R.string.achievement_popper_shots_expert));
            }
            popperShotMultiplier = 1.4f;
            activity.setPopperMultiplier(popperShotMultiplier);
        }
        else if(poppers_count >= 300){
            if(mSigned) {
                Games.Achievements.unlock(activity.mHelper.getApiClient(),
                        resources.getString(R.string.achievement_popper_shots_advanced));
            }
            popperShotMultiplier = 1.25f;
            activity.setPopperMultiplier(popperShotMultiplier);
        }
        else if(poppers_count >= 100){
            if(mSigned) {
                Games.Achievements.unlock(activity.mHelper.getApiClient(),
                        resources.getString(R.string.achievement_popper_shots_beginner));
            }
            popperShotMultiplier = 1.15f;
            activity.setPopperMultiplier(popperShotMultiplier);
        }
    }


    /**
     * Stays false for the first second of the scene; Next clicks are ignored until the timer in
     * createScene sets it.
     */
    protected boolean nextIsActive;

    private float bottleShotMultiplier;

    private float popperShotMultiplier;

    @Override
    public void createScene() {
        // One-shot one-second timer: it unregisters itself on the first tick, so it fires only
        // once.
        registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                unregisterUpdateHandler(pTimerHandler);
                nextIsActive = true;
            }
        }));


        setBackground(new Background(Color.WHITE));

        // If the activity returns null, mArsManager keeps any value it already had.
        if(activity.getMaxScoresManager() != null){
            mArsManager = activity.getMaxScoresManager();
        }
    }

    //menu scene
    private void createMenuChildScene(){
        // Child menu centred at (400, 240); item positions below are offsets from that centre.
        levelFinishedMenu = new MenuScene(camera);
        levelFinishedMenu.setPosition(400, 240);

        //base for text
        levelNameBase = new Rectangle(0, 0, 176, 110, vbom);
        // Invisible rectangle that only groups the "LEVEL" label and the level number so they move
        // together.
        levelNameBase.setColor(Color.TRANSPARENT);
        // Each Text is created with room for 50 characters, which limits what setText can show
        // later.
        levelText = new Text(0, 0, gameResourcesManager.mFont36Italic, "LEVEL", 50, vbom);
        levelNumber = new Text(0, 0, gameResourcesManager.mFont72Italic, "1234567890", 50, vbom);
        //attach level name
        levelNameBase.attachChild(levelText);
        levelNameBase.attachChild(levelNumber);
        levelText.setPosition(98, 90);
        levelNumber.setPosition(88, 30);

        score = new Text(50, 150, gameResourcesManager.mFont48Italic, "", 50, vbom);
        bestScore = new Text(50, 150, gameResourcesManager.mFont24Italic, "", 50, vbom);
        bestScore.setColor(0.81f, 0.8f, 0.03f);

        //create background
        Sprite background = new Sprite(400, 240, gameResourcesManager.menuBackgroundTR, vbom);
        attachChild(background);


        globalScoreText = new Text(0, 0, gameResourcesManager.mFont18Italic, "", 50, vbom);

        infoTextBackNew = new Sprite(0, 0, gameResourcesManager.menuSceneFinishedInfoTextNewBackTR, vbom);
        // Horizontally centred, with its top edge 10 units below y = 480.
        infoTextBackNew.setPosition(400, 480 - infoTextBackNew.getHeight() / 2f - 10f);
        attachChild(infoTextBackNew);


        //create stars yellow background
        Sprite starsBackground = new Sprite(0, 0, gameResourcesManager.menuStarsBackgroundTR, vbom);
        // Puts the star strip against the panel's right edge, 5 units in, centred vertically.
        starsBackground.setPosition((infoTextBackNew.getWidth()
                - starsBackground.getWidth() / 2f - 5f), infoTextBackNew.getHeight() / 2f);

        //indicate how much stars I have earned
        giveMeMyStars(starsBackground);
        infoTextBackNew.attachChild(starsBackground);
        //attach text base to infotext
        infoTextBackNew.attachChild(levelNameBase);
        infoTextBackNew.attachChild(score);
        infoTextBackNew.attachChild(bestScore);
        infoTextBackNew.attachChild(globalScoreText);
        // Tints the panel sprite with a yellow-green colour given as 0–255 components scaled to
        // 0–1.
        infoTextBackNew.setColor(214 / 255f, 239 / 255f, 49 / 255f);


        // Each button scales to 1.2 while selected and back to 1 otherwise.
        IMenuItem menuMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU, gameResourcesManager.mPauseSceneQuitButtonTR, vbom), 1.2f, 1);
        nextMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(NEXT, gameResourcesManager.mPauseSceneNextButtonTR, vbom), 1.2f, 1);
        IMenuItem tryAgainMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(TRY_AGAIN, gameResourcesManager.mPauseSceneTryAgainButtonTR, vbom), 1.2f, 1);
        IMenuItem achievementsMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(ACHIEVEMENTS, gameResourcesManager.mSceneFinishedAchievementsButtonTR, vbom), 1.2f, 1);
        achievementsMenuItem.setPosition(0, -100);
        IMenuItem playWithFriendsItem = new ScaleMenuItemDecorator(new SpriteMenuItem(PLAY_WITH_FRIENDS, gameResourcesManager.menuPlayWithFriendsTR, vbom), 1.2f, 1);

        se3PromoSmall = new ScaleMenuItemDecorator(new SpriteMenuItem(SE3_PROMO,
                gameResourcesManager.se3PromoSmallRegion, vbom), 1.2f, 1);

        levelFinishedMenu.addMenuItem(menuMenuItem);
        levelFinishedMenu.addMenuItem(tryAgainMenuItem);
        levelFinishedMenu.addMenuItem(nextMenuItem);
        levelFinishedMenu.addMenuItem(achievementsMenuItem);
        levelFinishedMenu.addMenuItem(playWithFriendsItem);
        levelFinishedMenu.addMenuItem(se3PromoSmall);
        // buildAnimations lays out the items itself, so the explicit setPosition calls after it
        // decide the final layout.
        levelFinishedMenu.buildAnimations();
        levelFinishedMenu.setBackgroundEnabled(false);

        // Secondary row of three buttons 200 units apart, 100 below centre.
        achievementsMenuItem.setPosition(-200, -100);
        playWithFriendsItem.setPosition(0, -100);
        se3PromoSmall.setPosition(200, -100);

        //check for nextMenuItem visibility (when you get 40% or more points, you can go next)
        if(bestLevelPoints >= (currentLevelMaxPoints*4/10)){
            // Next is offered once the best reaches 40% of the maximum. Example: a maximum of 1000
            // needs 400, and with integer math a maximum of 1005 needs 402. Menu, Try Again and
            // Next are spread across one row.
            menuMenuItem.setPosition(-350+menuMenuItem.getWidth()/2f, -190);
            nextMenuItem.setPosition(350-nextMenuItem.getWidth()/2f, -190);
            tryAgainMenuItem.setPosition(0,-190);
        }else{
            // Hidden Next is also rejected in onMenuItemClicked through isVisible, and the
            // remaining two buttons are spread out.
            nextMenuItem.setVisible(false);
            menuMenuItem.setPosition(-240, -200);
            tryAgainMenuItem.setPosition(240, -200);
        }

        levelFinishedMenu.setOnMenuItemClickListener(this);
        setChildScene(levelFinishedMenu);
        // Ads are shown while this scene is up and hidden again when Next or Try Again starts a
        // level.
        activity.setAdMobVisible();
    }

    /**
     * Attaches three stars to the strip, choosing yellow or white for each from bestLevelPoints
     * against fractions of the level maximum.
     */
    private void giveMeMyStars(Sprite pStarsBackground) {
        Sprite starYellow1 = new Sprite(pStarsBackground.getWidth()/6f, pStarsBackground.getHeight()/2f,
                gameResourcesManager.menuYellowStarBigTR, vbom);
        Sprite starYellow2 = new Sprite(pStarsBackground.getWidth()/2f, pStarsBackground.getHeight()/2f,
                gameResourcesManager.menuYellowStarBigTR, vbom);
        Sprite starYellow3 = new Sprite(pStarsBackground.getWidth() *5f/6f, pStarsBackground.getHeight()/2f,
                gameResourcesManager.menuYellowStarBigTR, vbom);

        Sprite starWhite1 = new Sprite(pStarsBackground.getWidth()/6f, pStarsBackground.getHeight()/2f,
                gameResourcesManager.menuWhiteStarBigTR, vbom);
        Sprite starWhite2 = new Sprite(pStarsBackground.getWidth()/2f, pStarsBackground.getHeight()/2f,
                gameResourcesManager.menuWhiteStarBigTR, vbom);
        Sprite starWhite3 = new Sprite(pStarsBackground.getWidth() *5f/6f, pStarsBackground.getHeight()/2f,
                gameResourcesManager.menuWhiteStarBigTR, vbom);

        // With a maximum of 1000: below 400 gives no yellow stars, 400–700 inclusive gives one,
        // 701–899 gives two, and 900 or more gives three. The thresholds use integer division, so
        // 1005 * 7 / 10 is 703.
        if(bestLevelPoints < (currentLevelMaxPoints*4/10)){
            pStarsBackground.attachChild(starWhite1);
            pStarsBackground.attachChild(starWhite2);
            pStarsBackground.attachChild(starWhite3);
        }else if(bestLevelPoints <= (currentLevelMaxPoints*7/10)){
            pStarsBackground.attachChild(starYellow1);
            pStarsBackground.attachChild(starWhite2);
            pStarsBackground.attachChild(starWhite3);
        }else if(bestLevelPoints > (currentLevelMaxPoints*7/10) && bestLevelPoints < (currentLevelMaxPoints*9/10)){
            pStarsBackground.attachChild(starYellow1);
            pStarsBackground.attachChild(starYellow2);
            pStarsBackground.attachChild(starWhite3);
        }else if(bestLevelPoints >= (currentLevelMaxPoints*9/10)){
            pStarsBackground.attachChild(starYellow1);
            pStarsBackground.attachChild(starYellow2);
            pStarsBackground.attachChild(starYellow3);
        }
    }

    @Override
    public void onBackKeyPressed() {
        // The menu is loaded first, and the room is left only if multiplayer mode is flagged.
        SceneManager.getInstance().loadMenuScene();

        if(MultiplayerManager.getInstance().mMultiplayer){
            MultiplayerManager.getInstance().leaveRoom();
        }
    }

    @Override
    public SceneManager.SceneType getSceneType() {

        return SceneManager.SceneType.LEVEL_FINISHED_SCENE;
    }

    @Override
    public void disposeScene() {

    }

    private boolean rateShowOnce;

    @Override
    public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
        // Switches on the IDs given to the SpriteMenuItems; an unknown ID returns false.
        switch (pMenuItem.getID()) {
            case MENU:
                SceneManager.getInstance().loadMenuSceneFromSceneFinishedMenu(engine);

                return true;
            case NEXT:
                // Requires both the visible Next button and the one-second delay to have passed;
                // otherwise the click is consumed and ignored.
                if(nextMenuItem.isVisible() && nextIsActive){

                    // When SceneManager reports level 9 as current, a closing dialog is shown
                    // instead of advancing; the dialog is built on the Android UI thread.
                    if(SceneManager.getInstance().getCurrentLevel() == 9){
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                                // The first time, the dialog asks for a store rating; on later
                                // visits it offers to share the game.
                                if(rateShowOnce){
                                    alert.setTitle("That's all for now");
                                    alert.setMessage("Are you enjoyed playing this game? If yes, please rate this " +
                                            "game on GooglePlay.\nDo you want to rate this game?");
                                    alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface arg0, int arg1) {
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setData(Uri
                                                    .parse("market://details?id=net.allanex.android.games.sed"));
                                            activity.startActivity(intent);
                                            SceneManager.getInstance().loadMenuScene();
                                        }
                                    });
                                    // Cleared as soon as the dialog is built, so even answering No
                                    // moves later visits to the share prompt.
                                    preferences.edit().putBoolean("rate", false).apply();
                                }
                                else{
                                    alert.setTitle("That's all for now");
                                    alert.setMessage("If you enjoyed playing this game, maybe you consider to share this " +
                                            "app with friends?\nDo you want to share this game?");
                                    alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface arg0, int arg1) {
                                            // Any exception from the share chooser is swallowed,
                                            // and the menu is loaded either way.
                                            try{
                                                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                                                i.setType("text/plain");
                                                i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Can you beat my score in Shooting Expert 2?");
                                                String sAux = "\n\nLet me recommend you this game\n\n";
                                                sAux = sAux + "https://play.google.com/store/apps/details?id=net.allanex.android.games.sed \n\n";
                                                i.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
                                                activity.startActivity(Intent.createChooser(i, "Choose one"));
                                            }catch(Exception e){
                                            }
                                            SceneManager.getInstance().loadMenuScene();
                                        }
                                    });
                                }
                                // No only dismisses the dialog, leaving the player on this scene.
                                alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Canceled.
                                    }
                                });
                                alert.show();
                            }
                        });
                    }else {
                        // Starts the next level by index; the ad is hidden after the level change
                        // is requested.
                        SceneManager.getInstance().setLevel(previousLevel + 1);
                        activity.setAdMobInVisible();
                    }
                }
                return true;
            case TRY_AGAIN:
                activity.setAdMobInVisible();
                // Reloads the same level index that was just played.
                SceneManager.getInstance().setLevel(previousLevel);
                return true;
            case ACHIEVEMENTS:
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // Sign-in is checked at click time; when signed out the tap starts sign-in
                        // instead of opening achievements.
                        if(activity.mHelper.isSignedIn()){
                            activity.startActivityForResult(
                                    Games.Achievements.getAchievementsIntent(
                                            activity.mHelper.getApiClient()),
                                    RC_UNUSED);
                        }
                        else{
                            activity.mHelper.beginUserInitiatedSignIn();
                        }
                    }
                });
                return true;
            case PLAY_WITH_FRIENDS:
            {
                // Passes the finished level index to the multiplayer menu.
                SceneManager.getInstance().showMultiplayerMenuScene(previousLevel);
                return true;
            }
            case SE3_PROMO:
                // Opens a store page through an ACTION_VIEW intent on the UI thread; this scene
                // stays as it is.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=net.allanex.games.oa"));
                        activity.startActivity(intent);
                    }
                });
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean isPlayable() {
        // Reports this scene as not a gameplay scene.
        return false;
    }
}
