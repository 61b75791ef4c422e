/*
 * Shows the result of a finished multiplayer match and records it. The constructor reads this
 * player's score from the score map and counts the match as played. It then uses whoIsWinner to
 * pick the win or loss text; on a win it raises the saved win count and, when signed in, reports
 * it to the wins leaderboard and three win achievements. It saves locally and builds the menu.
 * Menu clicks and the back key either leave the room and return to the multiplayer menu for the
 * same level id, or open Play Games screens, invitations or a store page.
 */
package net.allanex.android.games.sed.scenes;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.games.Games;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.allanex.android.games.sed.Const;
import net.allanex.android.games.sed.R;
import net.allanex.android.games.sed.managers.GameResourcesManager;
import net.allanex.android.games.sed.managers.MultiplayerManager;
import net.allanex.android.games.sed.managers.SceneManager;
import net.allanex.android.games.sed.managers.SceneManager.SceneType;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.MenuScene.IOnMenuItemClickListener;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class MultiplayerFinishedScene extends BaseScene implements IOnMenuItemClickListener {
	/**
	 * RC_UNUSED is the request code passed to startActivityForResult when the leaderboard or
	 * achievements screen is opened from this scene.
	 */
	final int RC_RESOLVE = 5000, RC_UNUSED = 5001;
	private int levelId;
	
    private MenuScene levelFinishedMenu;
    /**
     * Menu item IDs that onMenuItemClicked switches on, so each must be distinct.
     */
    private final int MENU = 0, LEADERBOARD = 2, ACHIEVEMENTS = 7, INVITE_FRIENDS = 9, SE3_PROMO = 323;
    private float headShotMultiplier, bottleShotMultiplier, centerShotMultiplier, popperShotMultiplier;
    private ScaleMenuItemDecorator se3PromoSmall;

    /**
     * myScore must be assigned before whoIsWinner runs, because that method compares the other
     * entries against this field rather than reading the map.
     */
    int myScore, wins, matchesPlayed;

    public MultiplayerFinishedScene(HashMap<String, Integer> scores, int levelId) {
        super();
        this.levelId = levelId;
    	
        // The result text is centred inside the background sprite and hidden until the outcome is
        // known. Its capacity of 25 characters caps how long any later setText string can be.
        Sprite textBack = new Sprite(400f, 400f, gameResourcesManager.menuTextBackgroundTR, vbom);
        Text winResult = new Text(0, 0, gameResourcesManager.mFont60Italic,"Youwinlose!", 25, vbom);
		
        attachChild(textBack);
        textBack.attachChild(winResult);
        winResult.setPosition(textBack.getWidth()/2, textBack.getHeight()/2);
        winResult.setVisible(false);
        
        // A player whose id is missing from the score map is treated as scoring 0.
        if (scores.containsKey(MultiplayerManager.getInstance().mMyId))
        	myScore = scores.get(MultiplayerManager.getInstance().mMyId);
        else
        	myScore = 0;
        wins = activity.mSaveGame.getLevelPoints(Const.MATCH_WINS);
        matchesPlayed = activity.mSaveGame.getLevelPoints(Const.MATCHES_PLAYED);
        // The matches-played counter rises for every finished match, win or loss, before the
        // outcome is decided.
        matchesPlayed++;
        activity.mSaveGame.setLevelPoints(Const.MATCHES_PLAYED, matchesPlayed);
        if (whoIsWinner(scores,MultiplayerManager.getInstance().mMyId)) {
        	winResult.setText("You win!");
            winResult.setVisible(true);
            wins++;
            // The value sent is the running total including this match, so a stored 4 wins is
            // submitted as 5.
            if (activity.mHelper.isSignedIn())
            	Games.Leaderboards.submitScore(activity.mHelper.getApiClient(), 
    				activity.getResources().getString(R.string.leaderboard_multiplayer_wins), 
    				wins);
            activity.mSaveGame.setLevelPoints(Const.MATCH_WINS, wins);
            if (activity.mHelper.isSignedIn()) {
	            // Each of the three incremental achievements advances by one step per win.
	            Games.Achievements.increment(activity.mHelper.getApiClient(), 
					activity.getResources().getString(R.string.achievement_10_match_winner), 1);
    			Games.Achievements.increment(activity.mHelper.getApiClient(), 
					activity.getResources().getString(R.string.achievement_50_match_winner), 1);
    			Games.Achievements.increment(activity.mHelper.getApiClient(), 
					activity.getResources().getString(R.string.achievement_100_match_winner), 1);
            }
        } else {
        	winResult.setText("You lost!");
            winResult.setVisible(true);
        }
        // Saves once, after both the matches-played count and any new win count have been set.
        activity.saveLocal();
        createMenuChildScene();
    }

    /**
     * Walks every entry except the player's own and returns false on the first score strictly
     * above myScore, so ties count as a win. For example, {me:10, a:10, b:5} wins, while {me:10,
     * a:12} loses. Entries visited without beating myScore are removed from the caller's map
     * through the iterator. On a loss the loop stops early and leaves the rest in place.
     */
    private boolean whoIsWinner(HashMap<String, Integer> scores, String myId) {
        boolean winner = true;
        Iterator<Map.Entry<String, Integer>> it = scores.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Integer> pairs = it.next();
            if (pairs.getKey().equals(myId)) {
                continue;
            } else if (pairs.getValue() > myScore) {
                winner = false;
                break;
            }
            it.remove();
        }
        return winner;
    }

    @Override
    public void onBackKeyPressed() {
    	// Leaves the room before switching scenes, so the player does not stay in the finished
    	// match.
    	MultiplayerManager.getInstance().leaveRoom();
        SceneManager.getInstance().showMultiplayerMenuScene(levelId);
    }

    @Override
    public SceneType getSceneType() {
        return null;
    }

    public boolean isPlayable() {
        return false;
    }

    @Override
    public void disposeScene() {
    }

	@Override
	public void createScene() {
        this.setBackground(new SpriteBackground(new Sprite(400, 240, GameResourcesManager.getInstance().gameplayBackgroundTR, vbom)));
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		// Clicks arrive with the item ID set in createMenuChildScene. An unknown ID returns false,
		// so the click is not consumed.
		switch (pMenuItem.getID()) {
        case MENU: 
        	MultiplayerManager.getInstance().leaveRoom();
            SceneManager.getInstance().showMultiplayerMenuScene(levelId);
            return true;
            
		case LEADERBOARD:
	    	if(activity.mHelper.isSignedIn()){
        		activity.startActivityForResult(
            			Games.Leaderboards.getLeaderboardIntent(activity.mHelper.getApiClient(), 
        					activity.getResources().getString(R.string.leaderboard_multiplayer_wins)), RC_UNUSED);
            } else
            	activity.mHelper.beginUserInitiatedSignIn();
            return true;

        case ACHIEVEMENTS:
        	// Runs on the Android UI thread because starting an activity or a sign-in flow belongs
        	// there, not on the engine thread that delivers menu clicks.
        	activity.runOnUiThread(new Runnable() {
        	    public void run() {
        	    	if(activity.mHelper.isSignedIn()){
        	            activity.startActivityForResult(
        	            		Games.Achievements.getAchievementsIntent(activity.mHelper.getApiClient()), RC_UNUSED);
	                } else 
	                	activity.mHelper.beginUserInitiatedSignIn();
        	    }
        	});
            return true;
            
        case INVITE_FRIENDS:
        	activity.runOnUiThread(new Runnable() {
        	    public void run() {
					if (activity.mHelper.isSignedIn()) {
						// The level id is converted with toMultiplayer before the invitation is
						// sent, so the invite carries the multiplayer form of the level.
						MultiplayerManager.getInstance().setLevelId(MultiplayerManager.getInstance().toMultiplayer(levelId));
						MultiplayerManager.getInstance().invitePlayers();
					} else
						activity.mHelper.beginUserInitiatedSignIn(); 
        	    }
        	});
			return true;
			
        case SE3_PROMO:
        	activity.runOnUiThread(new Runnable() {
        	    public void run() {
        	        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=net.allanex.games.oa"));
        	        activity.startActivity(browserIntent);
       	        }
        	});
			return true;
			
        default:
            return false;
	}
	}

    private void createMenuChildScene() {
    	levelFinishedMenu = new MenuScene(camera);
    	// The menu is centred on the 800x480 layout point 400,240, so the item positions below are
    	// offsets from the screen centre.
    	levelFinishedMenu.setPosition(400,240);
        IMenuItem menuMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU,
                gameResourcesManager.mPauseSceneQuitButtonTR, vbom), 1.2f, 1);
        IMenuItem leaderboardItem = new ScaleMenuItemDecorator(new SpriteMenuItem(LEADERBOARD, 
        		gameResourcesManager.mSceneFinishedLeaderboardButtonTR, vbom), 1.2f, 1);
        IMenuItem achievementsMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(ACHIEVEMENTS,
                gameResourcesManager.mSceneFinishedAchievementsButtonTR, vbom), 1.2f, 1);
        IMenuItem playWithFriendsItem = new ScaleMenuItemDecorator(new SpriteMenuItem(INVITE_FRIENDS,
                gameResourcesManager.invite_friends_region, vbom), 1.2f, 1);
        se3PromoSmall = new ScaleMenuItemDecorator(new SpriteMenuItem(SE3_PROMO,
        		gameResourcesManager.se3PromoSmallRegion, vbom), 1.2f, 1);
        
        achievementsMenuItem.setPosition(0, -100);
        levelFinishedMenu.addMenuItem(menuMenuItem);
        levelFinishedMenu.addMenuItem(leaderboardItem);
        levelFinishedMenu.addMenuItem(achievementsMenuItem);
        levelFinishedMenu.addMenuItem(playWithFriendsItem);
        levelFinishedMenu.addMenuItem(se3PromoSmall);
        
        // buildAnimations lays out the items itself, so the explicit positions are applied after
        // it to take effect.
        levelFinishedMenu.buildAnimations();
        levelFinishedMenu.setBackgroundEnabled(false);

        // Items sit in two rows, 180 units below and above centre, each 260 units to the left or
        // right of it or in the middle.
        menuMenuItem.setPosition(260, -180);
        playWithFriendsItem.setPosition(0, -180);
        se3PromoSmall.setPosition(-260, -180);
        leaderboardItem.setPosition(260, 180);
        achievementsMenuItem.setPosition(-260, 180);

        levelFinishedMenu.setOnMenuItemClickListener(this);
        setChildScene(levelFinishedMenu);
        // Makes the ad banner visible once the result menu is attached.
        activity.setAdMobVisible();
    }
}
