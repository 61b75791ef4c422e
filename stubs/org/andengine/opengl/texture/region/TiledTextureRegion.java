// Stands in for the AndEngine engine: a region split into pTileColumns x pTileRows equal tiles.
package org.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	private final int mTileColumns;
	private final int mTileRows;

	public TiledTextureRegion(final float pWidth, final float pHeight, final int pTileColumns, final int pTileRows) {
		super(pWidth, pHeight);
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}

	@Override
	public int getTileCount() {
		return this.mTileColumns * this.mTileRows;
	}

	/** One tile's width. */
	@Override
	public float getWidth() {
		return super.getWidth() / this.mTileColumns;
	}

	/** One tile's height. */
	@Override
	public float getHeight() {
		return super.getHeight() / this.mTileRows;
	}
}
