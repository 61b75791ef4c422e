// Stands in for the AndEngine engine: lays a menu's items out in a centred column, top to bottom in
// the order they were added (the fade-in is drawing only and is left out).
package org.andengine.entity.scene.menu.animator;

import java.util.List;

import org.andengine.entity.scene.menu.item.IMenuItem;

public class AlphaMenuSceneAnimator {
	private static final float SPACING = 1;

	/** Centres the column on pCenterX, pCenterY in the menu's own coordinates. */
	public void buildAnimations(final List<IMenuItem> pMenuItems, final float pCenterX, final float pCenterY) {
		float totalHeight = 0;
		for (final IMenuItem menuItem : pMenuItems) {
			totalHeight += menuItem.getHeight() * menuItem.getScaleY();
		}
		totalHeight += SPACING * Math.max(0, pMenuItems.size() - 1);
		float top = pCenterY + totalHeight / 2;
		for (final IMenuItem menuItem : pMenuItems) {
			final float height = menuItem.getHeight() * menuItem.getScaleY();
			menuItem.setPosition(pCenterX, top - height / 2);
			top -= height + SPACING;
		}
	}
}
