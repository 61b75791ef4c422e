/*
 * Callbacks a toggle button sprite invokes on click, one per state, receiving the touch point in
 * the button's local coordinates.
 */
package net.allanex.android.games.sed;

public interface ToggleButtonSpriteInterface {

	public abstract void onOnClick(final ToggleButtonSprite pButtonSprite,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY);

	public abstract void onOffClick(final ToggleButtonSprite pButtonSprite,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY);

}
