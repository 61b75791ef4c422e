/*
 * Shows an animated waiting indicator while a multiplayer match is being set up. One sprite loops
 * a colour change, and three child dots placed across it sway sideways. The back key returns to
 * the main menu only while MultiplayerManager reports that no multiplayer session is active.
 */
package net.allanex.android.games.sed.scenes;

import net.allanex.android.games.sed.managers.MultiplayerManager;
import net.allanex.android.games.sed.managers.SceneManager;
import net.allanex.android.games.sed.managers.SceneManager.SceneType;

import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.adt.color.Color;

public class WaitingScene extends BaseScene {

	private Sprite mBackgroundSprite;

	@Override
	public boolean isPlayable() {
		return false;
	}

	@Override
	public void createScene() {

		mBackgroundSprite = new Sprite(400, 360, this.gameResourcesManager.waiting_sprite_region, this.vbom);

		// Loops a one-second fade from yellow to green on the main sprite.
		mBackgroundSprite.registerEntityModifier(new LoopEntityModifier(new ColorModifier(1, Color.YELLOW, Color.GREEN)));
		
		attachChild(mBackgroundSprite);
		
		// Places three dots at a quarter, half and three quarters of the parent width, at half its
		// height. For example, a 200-wide parent puts them at x 50, 100 and 150.
		for(int i =  0; i < 3; i++){
			Sprite child = new Sprite(0, 0, this.gameResourcesManager.waiting_sprite_child_region, this.vbom);
			child.setColor(Color.GREEN);
			mBackgroundSprite.attachChild(child);
			
			child.setPosition(child.getParent().getWidth() * (i + 1) / 4, child.getParent().getHeight() / 2);
			// Uses the x already set above, so each dot swings 10 units either side of its own
			// spot over a one-second loop.
			child.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
					new MoveXModifier(0.5f, child.getX() - 10, child.getX() + 10), 
					new MoveXModifier(0.5f, child.getX() + 10, child.getX() - 10))));
		}
	}

	@Override
	public void onBackKeyPressed() {
		// While mMultiplayer is true the back key does nothing, so the player cannot leave this
		// screen mid-setup.
		if(!MultiplayerManager.getInstance().mMultiplayer){
			SceneManager.getInstance().loadMenuScene();
		}
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.WAITING_SCENE;
	}

	@Override
	public void disposeScene() {

		
	}
}
