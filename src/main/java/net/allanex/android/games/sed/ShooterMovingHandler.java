/*
 * Builds two fixed-step worlds running 60 steps per second with gravity (0, -17), and registers
 * only physicsWorld on the given scene here. It then adds four static wall bodies over the bounds
 * entities from BackgroundCreator, plus a dynamic box for the shooter's shooting point whose
 * position is copied back to the sprite. Shooter.createShooter must already have run so that
 * mShootingPoint exists, and each call replaces the worlds and bodies.
 */
package net.allanex.android.games.sed;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import net.allanex.android.games.sed.scenes.BaseScene;

import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;

/**
 * Creating the physics worlds, the wall bodies
 * and the physics body of the shooter.
 */

public class ShooterMovingHandler {
	
	// ===========================================================
	// Fields
	// ===========================================================
	
	public static ShooterMovingHandler INSTANCE;
	
	public FixedStepPhysicsWorld physicsWorld;
	/**
	 * Created with the same settings as physicsWorld, but this method does not register it on the
	 * scene.
	 */
	public FixedStepPhysicsWorld balloonsWorld;
	
	
	// bodies of the scene walls
	public Body roofWallBody;
	public Body leftWallBody;
	public Body rightWallBody;
	public Body groundWallBody;
	

	
	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public static synchronized ShooterMovingHandler getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new ShooterMovingHandler();
		}
		return INSTANCE;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	

	public void createPhysicsFor(BaseScene pScene){
		 this.physicsWorld = new FixedStepPhysicsWorld(60, new Vector2( 0, -17), false);
		 this.balloonsWorld = new FixedStepPhysicsWorld(60, new Vector2( 0, -17), false);
		
		 pScene.registerUpdateHandler(physicsWorld);
		 
         // creating walls for physics engine
    	 BackgroundCreator.getInstance().createPhysicsBounds(pScene);
    	 
 		// The arguments are density 20, elasticity 0 and friction 0.5, giving the shooting point a
 		// heavy box that does not bounce.
 		final FixtureDef BoxBodyFixtureDef = PhysicsFactory.createFixtureDef(20, 0, 0.5f);
 		 
		// Walls get a slight bounce of 0.1; their zero density has no effect because the wall
		// bodies are static.
		final FixtureDef WALL_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		
		 // The walls must be built after createPhysicsBounds, because each box body takes its size
		 // and position from a bounds entity that call sets up.
		 groundWallBody = PhysicsFactory.createBoxBody(this.physicsWorld, BackgroundCreator.getInstance().mBoundsGround, BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
		 roofWallBody = PhysicsFactory.createBoxBody(this.physicsWorld, BackgroundCreator.getInstance().mBoundsRoof, BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
		 leftWallBody = PhysicsFactory.createBoxBody(this.physicsWorld, BackgroundCreator.getInstance().mBoundsLeft, BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
		 rightWallBody = PhysicsFactory.createBoxBody(this.physicsWorld, BackgroundCreator.getInstance().mBoundsRight, BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
		 

		 Body dynamicShootingPoint = PhysicsFactory.createBoxBody(this.physicsWorld, Shooter.getInstance().mShootingPoint, BodyDef.BodyType.DynamicBody, BoxBodyFixtureDef);
		 // Fixed rotation keeps the sprite upright, and damping of 2 slows the body down after
		 // each push.
		 dynamicShootingPoint.setFixedRotation(true);
		 dynamicShootingPoint.setLinearDamping(2f);
  		 
       	 // Each step the connector copies the body's position to the sprite; without it the sprite
       	 // would not follow the body.
       	 this.physicsWorld.registerPhysicsConnector(new PhysicsConnector(Shooter.getInstance().mShootingPoint, dynamicShootingPoint));
  		

	}

}
