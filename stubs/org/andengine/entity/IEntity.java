// Stands in for the AndEngine engine: a node of the scene tree (anchor centre: x, y is the centre
// in the parent's space, whose origin is the parent's lower-left corner; y grows upwards).
package org.andengine.entity;

import org.andengine.entity.scene.ITouchArea;

public interface IEntity extends ITouchArea {
	float getX();

	float getY();

	void setX(float pX);

	void setY(float pY);

	void setPosition(float pX, float pY);

	float getWidth();

	float getHeight();

	float getScaleX();

	float getScaleY();

	void setScale(float pScaleX, float pScaleY);

	void setRotation(float pRotation);

	boolean isVisible();

	void setVisible(boolean pVisible);

	void setAlpha(float pAlpha);

	void setColor(float pRed, float pGreen, float pBlue);

	int getTag();

	IEntity getParent();

	void setParent(IEntity pParent);

	boolean detachChild(IEntity pChild);

	IEntity getChildByTag(int pTag);

	/** Runs the entity's update handlers, entity modifiers and children for one tick. */
	void onUpdate(float pSecondsElapsed);

	/** Whether the two boxes (position through every parent, size times scale) overlap in scene space. */
	boolean collidesWith(IEntity pOtherEntity);

	/** The entity's centre in scene coordinates. */
	float[] getSceneCenterCoordinates();

	float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY);
}
