// Stands in for the AndEngine engine: a scene of menu items. A touch going down or moving over an
// item selects it; lifting the touch over an item calls the click listener with that item.
package org.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.animator.AlphaMenuSceneAnimator;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene {
	private final Camera mCamera;
	private final AlphaMenuSceneAnimator mMenuSceneAnimator;
	private final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;
	private IMenuItem mSelectedMenuItem;

	public MenuScene(final Camera pCamera) {
		this(pCamera, new AlphaMenuSceneAnimator());
	}

	public MenuScene(final Camera pCamera, final AlphaMenuSceneAnimator pMenuSceneAnimator) {
		this.mCamera = pCamera;
		this.mMenuSceneAnimator = pMenuSceneAnimator;
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		this.mMenuItems.add(pMenuItem);
		this.attachChild(pMenuItem);
		this.registerTouchArea(pMenuItem);
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		this.mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	/** Lays the items out in a column centred on the camera's size; later setPosition calls win. */
	public void buildAnimations() {
		this.mMenuSceneAnimator.buildAnimations(this.mMenuItems, this.mCamera.getWidth() / 2, this.mCamera.getHeight() / 2);
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final boolean handled = super.onSceneTouchEvent(pSceneTouchEvent);
		// A touch that ends anywhere leaves no item selected.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP || pSceneTouchEvent.getAction() == TouchEvent.ACTION_CANCEL) {
			this.select(null);
		}
		return handled;
	}

	@Override
	protected boolean onTouchAreaHit(final ITouchArea pTouchArea, final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (!(pTouchArea instanceof IMenuItem) || !this.mMenuItems.contains(pTouchArea)) {
			return super.onTouchAreaHit(pTouchArea, pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		final IMenuItem menuItem = (IMenuItem) pTouchArea;
		switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
			case TouchEvent.ACTION_MOVE:
				this.select(menuItem);
				return true;
			case TouchEvent.ACTION_UP:
				this.select(null);
				return this.mOnMenuItemClickListener != null && this.mOnMenuItemClickListener.onMenuItemClicked(this, menuItem, pTouchAreaLocalX, pTouchAreaLocalY);
			default:
				this.select(null);
				return false;
		}
	}

	private void select(final IMenuItem pMenuItem) {
		// A down or move over the item that is already selected calls nothing again here, whereas
		// AndEngine's MenuScene calls onSelected on every down or move over an item.
		if (this.mSelectedMenuItem == pMenuItem) {
			return;
		}
		if (this.mSelectedMenuItem != null) {
			this.mSelectedMenuItem.onUnselected();
		}
		this.mSelectedMenuItem = pMenuItem;
		if (pMenuItem != null) {
			pMenuItem.onSelected();
		}
	}

	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}
}
