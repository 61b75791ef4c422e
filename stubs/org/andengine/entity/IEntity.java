// Stands in for the AndEngine engine: a node of the scene tree (anchor centre: x, y is the centre
// in the parent's space, whose origin is the parent's lower-left corner; y grows upwards).
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.util.adt.color.Color;

public interface IEntity extends ITouchArea {
	float getX();

	float getY();

	void setX(float pX);

	void setY(float pY);

	void setPosition(float pX, float pY);

	float getWidth();

	float getHeight();

	void setWidth(float pWidth);

	void setHeight(float pHeight);

	float getScaleX();

	float getScaleY();

	void setScale(float pScale);

	void setScale(float pScaleX, float pScaleY);

	float getRotation();

	void setRotation(float pRotation);

	boolean isVisible();

	void setVisible(boolean pVisible);

	float getRed();

	float getGreen();

	float getBlue();

	float getAlpha();

	void setAlpha(float pAlpha);

	void setColor(Color pColor);

	/** An Android ARGB colour int, such as android.graphics.Color.GREEN. */
	void setColor(int pARGBPackedInt);

	void setColor(float pRed, float pGreen, float pBlue);

	void setColor(float pRed, float pGreen, float pBlue, float pAlpha);

	int getTag();

	void setTag(int pTag);

	Object getUserData();

	void setUserData(Object pUserData);

	IEntity getParent();

	void setParent(IEntity pParent);

	void attachChild(IEntity pChild);

	boolean detachChild(IEntity pChild);

	boolean detachSelf();

	void detachChildren();

	IEntity getChildByTag(int pTag);

	void registerUpdateHandler(IUpdateHandler pUpdateHandler);

	boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);

	void registerEntityModifier(IEntityModifier pEntityModifier);

	/** Runs the entity's update handlers, entity modifiers and children for one tick. */
	void onUpdate(float pSecondsElapsed);

	/** Whether the two boxes (position through every parent, size times scale) overlap in scene space. */
	boolean collidesWith(IEntity pOtherEntity);

	/** The entity's centre in scene coordinates. */
	float[] getSceneCenterCoordinates();

	float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY);
}
