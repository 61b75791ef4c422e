/*
 * Bottle target sprite that adds nothing to Sprite and passes its position, texture and vertex
 * buffer manager straight through.
 */
package net.allanex.android.games.sed.targets;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Bottle extends Sprite {

	public Bottle(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}
}
