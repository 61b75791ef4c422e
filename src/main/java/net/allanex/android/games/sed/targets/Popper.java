/*
 * Animated target sprite carrying two invisible tagged areas sized from its own dimensions, plus a
 * flag that records whether it has been shot.
 */
package net.allanex.android.games.sed.targets;

import net.allanex.android.games.sed.Const;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Popper extends AnimatedSprite {

	private boolean shooted;

	public Popper(final float pX, final float pY,
			final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, vertexBufferObjectManager);

		// Invisible child areas (tags 601 and 602) marking the top and the
		// middle of the sprite
		Rectangle topRectangle = new Rectangle(0, 0, 0, 0,
				vertexBufferObjectManager);

		// Attached before sizing because the sizes below are read through getParent(), which is
		// this sprite only after attachment.
		attachChild(topRectangle);
		// Width is the parent width / 1.74 and height the parent height / 4.6, so a 174x92 sprite
		// gives a 100x20 area.
		topRectangle.setWidth(topRectangle.getParent().getWidth() / 1.74f);
		topRectangle.setHeight(topRectangle.getParent().getHeight() / 4.6f);
		// Centered horizontally, half its height below the sprite's top (e.g. y = 92 - 10 = 82),
		// so its top edge meets the sprite's top.
		topRectangle.setPosition(topRectangle.getParent().getWidth() / 2,
				topRectangle.getParent().getHeight()
						- topRectangle.getHeight() / 2);
		topRectangle.setAlpha(0);
		topRectangle.setTag(Const.HEAD);

		Rectangle middleRectangle = new Rectangle(0, 0, 0, 0,
				vertexBufferObjectManager);

		attachChild(middleRectangle);
		middleRectangle
				.setWidth(middleRectangle.getParent().getWidth() / 1.74f);
		middleRectangle
				.setHeight(middleRectangle.getParent().getHeight() / 4.6f);
		// Same size as the top area but centered on the sprite in both axes.
		middleRectangle.setPosition(middleRectangle.getParent().getWidth() / 2,
				middleRectangle.getParent().getHeight() / 2);
		middleRectangle.setAlpha(0);
		middleRectangle.setTag(Const.CENTER);
	}

	public boolean isShooted() {
		return shooted;
	}

	public void setShooted(boolean shooted) {
		this.shooted = shooted;
	}
}
