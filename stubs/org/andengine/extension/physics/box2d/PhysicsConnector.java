// Stands in for the AndEngine Box2D extension: keeps an entity on its body, at 32 pixels a metre.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

public class PhysicsConnector implements IUpdateHandler {
	private final IEntity mEntity;
	private final Body mBody;

	public PhysicsConnector(final IEntity pEntity, final Body pBody) {
		this.mEntity = pEntity;
		this.mBody = pBody;
	}

	/** Moves the entity to the body's position; Box2D turns anticlockwise, the entity's rotation clockwise. */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final Vector2 position = this.mBody.getPosition();
		this.mEntity.setPosition(position.x * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, position.y * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
		this.mEntity.setRotation(-MathUtils.radiansToDegrees * this.mBody.getAngle());
	}
}
