/*
 * Shows the end-of-game screen for the continual mode. The constructor records the new best score
 * and submits it to the leaderboard. createMenuChildScene then builds the score banner and a
 * five-button menu child scene, and the constructor fills in the banner texts. Menu clicks return
 * to the menu, restart the continual game, open achievements or the leaderboard (signing in first
 * if needed), or open a store page. Activity launches are posted to the UI thread.
 */
package net.allanex.android.games.sed.scenes;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.games.Games;

import net.allanex.android.games.sed.Const;
import net.allanex.android.games.sed.R;
import net.allanex.android.games.sed.managers.ArsManager;
import net.allanex.android.games.sed.managers.MultiplayerManager;
import net.allanex.android.games.sed.managers.SceneManager;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.adt.color.Color;

public class ContinualFinishedScene extends BaseScene implements MenuScene.IOnMenuItemClickListener {

	private MenuScene levelFinishedMenu;

	/**
	 * Request code passed with the achievements and leaderboard intents.
	 */
	final int RC_RESOLVE = 5000, RC_UNUSED = 5001;
	/**
	 * Menu item IDs that onMenuItemClicked switches on; each must differ from the others.
	 */
	private final int MENU = 0;
	private final int TRY_AGAIN = 2;
	private final int ACHIEVEMENTS = 7;
	private final int LEADERBOARD = 9;
	private final int SE3_PROMO = 323;

	public int mLevelScore;
	private Text score, bestScore;
	private Sprite infoTextBackNew;

	private int intBestScore;

	private boolean showHighScore;

	private ArsManager mArsManager;

	private ScaleMenuItemDecorator se3PromoSmall;

	public ContinualFinishedScene(final int p_score) {
		super();
		mLevelScore = p_score;

		// Only a strictly higher score replaces the stored best. With 120 stored, a score of 150
		// stores 150 and shows "New High Score!", while a score of 120 shows "Best: 120".
		intBestScore = activity.mSaveGame.getLevelPoints(Const.CONTINUAL_BEST);
		if (intBestScore < mLevelScore) {
			intBestScore = mLevelScore;
			activity.mSaveGame.setLevelPoints(Const.CONTINUAL_BEST, intBestScore);
			activity.saveLocal();

			showHighScore = true;

			// The leaderboard submission is skipped when not signed in, so that best stays only in
			// the local save.
			if (activity.mHelper.isSignedIn()) {
                Games.Leaderboards.submitScore(activity.mHelper.getApiClient(), activity.getResources().getString(R.string.leaderboard_continual_best_score),
                        intBestScore);
			}

		} else {
			showHighScore = false;
		}

		// Must run before the lines below, because it creates the score and bestScore texts they
		// use.
		createMenuChildScene();

		score.setText("" + mLevelScore);
		score.setColor(Color.BLACK);

		// Positions are in the banner's local coordinates: the score sits 15 units right of the
		// quarter point and the best-score text at the three-quarter point, both vertically
		// centred.
		score.setPosition(score.getParent().getWidth() / 4f + 15f, score.getParent().getHeight() / 2f);
		bestScore.setPosition(3f * bestScore.getParent().getWidth() / 4f, bestScore.getParent().getHeight() / 2f);

		if (showHighScore) {
			bestScore.setVisible(true);
			bestScore.setText("New High Score!");
		} else {
			bestScore.setText("Best: " + intBestScore);
		}
	}

	@Override
	public void createScene() {
		this.setBackground(new Background(Color.WHITE));

		if (activity.getMaxScoresManager() != null)
			mArsManager = activity.getMaxScoresManager();

	}

	private void createMenuChildScene() {

		levelFinishedMenu = new MenuScene(camera);
		levelFinishedMenu.setPosition(400, 240);

		// Both texts start empty with room for 50 characters, which the constructor's setText
		// calls must not exceed.
		score = new Text(50, 150, gameResourcesManager.mFont48Italic, "", 50, vbom);
		bestScore = new Text(50, 150, gameResourcesManager.mFont24Italic, "", 50, vbom);
		bestScore.setColor(0.81f, 0.80f, 0.03f);

		this.attachChild(new Sprite(400f, 240f, gameResourcesManager.menuBackgroundTR, vbom));

		infoTextBackNew = new Sprite(0, 0, gameResourcesManager.menuSceneFinishedInfoTextNewBackTR, vbom);
		// Places the banner horizontally centred with its top edge 10 units below y = 480.
		infoTextBackNew.setPosition(400, 480 - infoTextBackNew.getHeight() / 2 - 10);
		this.attachChild(infoTextBackNew);

		infoTextBackNew.attachChild(score);
		infoTextBackNew.attachChild(bestScore);
		infoTextBackNew.setColor(214 / 255f, 239 / 255f, 49 / 255f);

		// Each button scales to 1.2 when selected and back to 1.0 otherwise.
		IMenuItem menuMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU, gameResourcesManager.mPauseSceneQuitButtonTR, vbom), 1.2f, 1f);
		IMenuItem tryAgainMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(TRY_AGAIN, gameResourcesManager.mPauseSceneTryAgainButtonTR, vbom), 1.2f, 1f);
		IMenuItem achievementsMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(ACHIEVEMENTS, gameResourcesManager.mSceneFinishedAchievementsButtonTR, vbom), 1.2f, 1f);
        se3PromoSmall = new ScaleMenuItemDecorator(new SpriteMenuItem(SE3_PROMO, gameResourcesManager.se3PromoSmallRegion, vbom), 1.2f, 1f);
		achievementsMenuItem.setPosition(0, -100);
		IMenuItem leaderboardMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(LEADERBOARD, gameResourcesManager.mSceneFinishedLeaderboardButtonTR, vbom), 1.2f, 1f);
		achievementsMenuItem.setPosition(0, -100);

		levelFinishedMenu.addMenuItem(menuMenuItem);
		levelFinishedMenu.addMenuItem(tryAgainMenuItem);
		levelFinishedMenu.addMenuItem(achievementsMenuItem);
		levelFinishedMenu.addMenuItem(leaderboardMenuItem);
        levelFinishedMenu.addMenuItem(se3PromoSmall);
		// Item positions are assigned after buildAnimations, which lays the items out itself, so
		// the coordinates below are the ones that remain.
		levelFinishedMenu.buildAnimations();

		levelFinishedMenu.setBackgroundEnabled(false);

		// Coordinates are relative to the menu scene at (400, 240). The achievements, leaderboard
		// and promo buttons end up at x = 200, 400 and 600, at y = 140.
		achievementsMenuItem.setPosition(-200, -100);
		leaderboardMenuItem.setPosition(0, -100);
        se3PromoSmall.setPosition(200, -100);

		// Offsets by half the button width so the menu button's left edge lands at local x = -350
		// and the try-again button's right edge at x = 350.
		menuMenuItem.setPosition(-350 + menuMenuItem.getWidth() / 2f, -190);
		tryAgainMenuItem.setPosition(350 - tryAgainMenuItem.getWidth() / 2f, -190);

		levelFinishedMenu.setOnMenuItemClickListener(this);

		// The menu becomes a child scene drawn over this one, and it receives the touches.
		this.setChildScene(levelFinishedMenu);

		activity.setAdMobVisible();
	}

	@Override
	public void onBackKeyPressed() {
		// Leaves the multiplayer room as well when a multiplayer session flag is set.
		SceneManager.getInstance().loadMenuScene();
		if (MultiplayerManager.getInstance().mMultiplayer)
			MultiplayerManager.getInstance().leaveRoom();
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.LEVEL_FINISHED_SCENE;
	}

	@Override
	public void disposeScene() {
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		switch (pMenuItem.getID()) {
		case MENU:
			// Returning true marks the click as handled; IDs not listed fall through to false.
			SceneManager.getInstance().loadMenuSceneFromSceneFinishedMenu(engine);

			return true;
		case TRY_AGAIN:
			// Hides the ad banner before restarting, since createMenuChildScene showed it.
			activity.setAdMobInVisible();
			SceneManager.getInstance().setContinualGame();

			return true;
		case ACHIEVEMENTS:
			// Menu clicks arrive on the engine thread, so starting an activity is posted to the
			// Android UI thread.
			this.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (activity.mHelper.isSignedIn()) {
                        activity.startActivityForResult(Games.Achievements.getAchievementsIntent(activity.mHelper.getApiClient()),
								RC_UNUSED);
					} else {
						// When not signed in, starts sign-in instead of opening the list; the user
						// must click again afterwards.
						activity.mHelper.beginUserInitiatedSignIn();
					}
				}
			});
			return true;
		case LEADERBOARD:
			this.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (activity.mHelper.isSignedIn()) {
						activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(activity.mHelper.getApiClient(), activity.getResources().getString(
								R.string.leaderboard_continual_best_score)), RC_UNUSED);
					} else {
						activity.mHelper.beginUserInitiatedSignIn();

					}
				}
			});

			return true;
            case SE3_PROMO:
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Opens the store page through an ACTION_VIEW intent on the UI thread.
                        Intent browseIntent = new Intent(Intent.ACTION_VIEW);
                        browseIntent.setData(Uri.parse("http://play.google.com/store/apps/details?id=net.allanex.games.oa"));
                        activity.startActivity(browseIntent);
                    }
                });
                return true;
		default:
			return false;
		}
	}

	@Override
	public boolean isPlayable() {
		return false;
	}
}
