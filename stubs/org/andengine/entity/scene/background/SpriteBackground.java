// Stands in for the AndEngine engine: a scene background showing a sprite (not drawn, so not kept).
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

public class SpriteBackground extends Background {
	public SpriteBackground(final Sprite pSprite) {
		super(null);
	}
}
