package net.allanex.android.games.sed;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Two-state button on a tiled region with two tiles: tile 0 shows on, tile 1 shows off. A touch
 * that ends on it flips the state and tells the listener which state it had before the touch.
 */
public class ToggleButtonSprite extends TiledSprite {

	private static final int TILE_ON = 0;
	private static final int TILE_OFF = 1;

	private final ToggleButtonSpriteInterface mToggleButtonSpriteInterface;

	public ToggleButtonSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager, final boolean pOn,
			final ToggleButtonSpriteInterface pToggleButtonSpriteInterface) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		this.mToggleButtonSpriteInterface = pToggleButtonSpriteInterface;
		// The state is the tile shown, so the two can never disagree.
		setCurrentTileIndex(pOn ? TILE_ON : TILE_OFF);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			if (getCurrentTileIndex() == TILE_ON) {
				setCurrentTileIndex(TILE_OFF);
				mToggleButtonSpriteInterface.onOnClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
			} else {
				setCurrentTileIndex(TILE_ON);
				mToggleButtonSpriteInterface.onOffClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
			}
			return true;
		}
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}
}
