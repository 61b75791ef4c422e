// Stands in for the AndEngine engine: a tiled sprite that steps through a range of its tiles,
// showing each for its given number of milliseconds, as the ticks go by.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private boolean mLoop;
	private boolean mAnimationRunning;
	private double mAnimationMillis;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** Shows tiles pFirstTileIndex to pLastTileIndex, one duration (ms) for each; without loop it stays on the last. */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		this.mFrameDurations = pFrameDurations;
		this.mFirstTileIndex = pFirstTileIndex;
		this.mLoop = pLoop;
		this.mAnimationMillis = 0;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(pFirstTileIndex);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!this.mAnimationRunning) {
			return;
		}
		long totalMillis = 0;
		for (final long frameDuration : this.mFrameDurations) {
			totalMillis += frameDuration;
		}
		this.mAnimationMillis += pSecondsElapsed * 1000.0;
		if (!this.mLoop && this.mAnimationMillis >= totalMillis) {
			this.setCurrentTileIndex(this.mFirstTileIndex + this.mFrameDurations.length - 1);
			this.mAnimationRunning = false;
			return;
		}
		double millis = (totalMillis > 0) ? this.mAnimationMillis % totalMillis : 0;
		int frame = 0;
		while (frame < this.mFrameDurations.length - 1 && millis >= this.mFrameDurations[frame]) {
			millis -= this.mFrameDurations[frame];
			frame++;
		}
		this.setCurrentTileIndex(this.mFirstTileIndex + frame);
	}
}
