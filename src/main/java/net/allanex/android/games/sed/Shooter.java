/*
 * Keeps one shared pair of sprites: a shooting point placed at (400, 80) with the stick sprite
 * attached as its child, so moving or scaling the point also moves or scales the stick.
 * createShooter must run before other code reads mShootingPoint, and each call replaces both
 * sprites with new ones.
 */
package net.allanex.android.games.sed;

import net.allanex.android.games.sed.managers.GameResourcesManager;

import org.andengine.entity.sprite.Sprite;

public class Shooter {
	// ===========================================================
	// Fields
	// ===========================================================
	
	public static Shooter INSTANCE;
	

	/** shooter center */
	public Sprite mShootingPoint;
	// the stick - actual shooter
	public Sprite mShooter;
	
	
	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public static Shooter getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new Shooter();
		}
		return INSTANCE;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	
	public synchronized void createShooter() {
		
		
		
		 // creating middle shooting point	
		 mShootingPoint = new Sprite(400,80, GameResourcesManager.getInstance().mShootingPointTextureRegion, GameResourcesManager.getInstance().vbom);
		 
		 // The stick is centred horizontally on the point and raised by 1.5 point heights minus
		 // half its own height; with a 20-high point and a 40-high stick its centre sits at y = 30
		 // - 20 = 10 in the point's local space.
		 mShooter = new Sprite(GameResourcesManager.getInstance().mShootingPointTextureRegion.getWidth()/2, - GameResourcesManager.getInstance().mShooterTR.getHeight()/2 + 3*GameResourcesManager.getInstance().mShootingPointTextureRegion.getHeight()/2, GameResourcesManager.getInstance().mShooterTR, GameResourcesManager.getInstance().vbom);
		
		
		// attaching stick to shootingPoint sprite
		 mShootingPoint.attachChild(mShooter);
	}
}
