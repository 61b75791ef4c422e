/*
 * Offers three multiplayer entry points for one level id: a quick match, inviting friends, and the
 * invitation inbox. The constructor builds the button menu as a child scene, while createScene
 * shows the ad banner and attaches a dithered background. Each button first checks Play Games
 * sign-in on the UI thread. When signed in it hands off to the MultiplayerManager singleton,
 * otherwise it starts a user-initiated sign-in.
 */
package net.allanex.android.games.sed.scenes;

import net.allanex.android.games.sed.managers.MultiplayerManager;
import net.allanex.android.games.sed.managers.SceneManager;
import net.allanex.android.games.sed.managers.SceneManager.SceneType;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.MenuScene.IOnMenuItemClickListener;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.util.GLState;

public class MultiplayerMenuScene extends BaseScene implements IOnMenuItemClickListener {
	
	final int RC_RESOLVE = 5000, RC_UNUSED = 5001;
	final static int RC_SELECT_PLAYERS = 10000;
	final static int RC_INVITATION_INBOX = 10001;
	
	private MenuScene menuChildScene;
	/**
	 * Item IDs matched in onMenuItemClicked; they must differ from each other.
	 */
	private final int QUICK_GAME = 156, INVITE_PLAYERS = 157, SHOW_INVITATIONS = 158;
	/**
	 * Level id supplied by the caller and reused by every multiplayer action started here.
	 */
	private int mLevelId;

	public MultiplayerMenuScene(int levelId){
		this.mLevelId = levelId;
		createMenuChildScene();
	}
	
    @Override
    public void createScene() {
    	activity.setAdMobVisible();
    	createBackground();
    }
    
    /**
     * The menu is centred at 400,240, and items are placed after buildAnimations so its layout
     * does not override them. The row of three sits 160 units below centre, 230 units apart.
     */
    private void createMenuChildScene() {
    	menuChildScene = new MenuScene(camera);
        menuChildScene.setPosition(400f,240f);
    	
        IMenuItem quickGameItem = new ScaleMenuItemDecorator(new SpriteMenuItem(QUICK_GAME, 
        		gameResourcesManager.quick_match_region, vbom), 1.2f, 1);
        IMenuItem invitePlayersItem = new ScaleMenuItemDecorator(new SpriteMenuItem(INVITE_PLAYERS,
        		gameResourcesManager.invite_friends_region, vbom), 1.2f, 1);
        IMenuItem showInvitationsItem = new ScaleMenuItemDecorator(new SpriteMenuItem(SHOW_INVITATIONS, 
        		gameResourcesManager.invitations_region, vbom), 1.2f, 1f);
        
        menuChildScene.addMenuItem(quickGameItem);
        menuChildScene.addMenuItem(invitePlayersItem);
        menuChildScene.addMenuItem(showInvitationsItem);

        menuChildScene.buildAnimations();
        menuChildScene.setBackgroundEnabled(false);
        
        quickGameItem.setPosition(230, -160);
        invitePlayersItem.setPosition(0, -160);
        showInvitationsItem.setPosition(-230, -160);
        
        menuChildScene.setOnMenuItemClickListener(this);
        setChildScene(menuChildScene);
    }

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		// Every known button posts its work to the UI thread and returns true straight away.
		// Whether the action really starts depends on the sign-in state when the Runnable runs.
		switch (pMenuItem.getID()) {
        case QUICK_GAME:
        	activity.runOnUiThread(new Runnable() {
        	    public void run() {
        	    	if (activity.mHelper.isSignedIn())
        	    		MultiplayerManager.getInstance().startQuickGame(mLevelId);
        	    	else
        	    		activity.mHelper.beginUserInitiatedSignIn();
        	    }
        	});
            return true;
            
        case INVITE_PLAYERS:
        	activity.runOnUiThread(new Runnable() {
        	    public void run() {
					if (activity.mHelper.isSignedIn()) {
						// The level id goes through toMultiplayer before the invite flow starts,
						// unlike the quick match path.
						MultiplayerManager.getInstance().setLevelId(MultiplayerManager.getInstance().toMultiplayer(mLevelId));
						MultiplayerManager.getInstance().invitePlayers();
					} else
						activity.mHelper.beginUserInitiatedSignIn(); 
        	    }
        	});		
            return true;
            
        case SHOW_INVITATIONS:
        	activity.runOnUiThread(new Runnable() {
        	    public void run() {
        	    	if (activity.mHelper.isSignedIn())
        	    		MultiplayerManager.getInstance().showInvitationInbox();
        	    	else
        	    		activity.mHelper.beginUserInitiatedSignIn();
        	    }
        	});	
            return true;
            
        default:
            return false;
		}
	}
    
    private void createBackground() {
		// The background is centred on the screen. preDraw turns on GL dithering each time it
		// draws, which softens colour banding in the background image.
		this.attachChild(new Sprite(400, 240, this.gameResourcesManager.menuBackgroundTR, this.vbom) {//400 240 background
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}
		});
	}

	@Override
	public void onBackKeyPressed() {
		// Back returns to the main menu without any room handling.
		SceneManager.getInstance().loadMenuScene();
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene() {
		
	}

	@Override
	public boolean isPlayable() {
		return false;
	}

}
