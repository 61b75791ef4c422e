// Stands in for the AndEngine engine: a font on its own texture. No glyphs are drawn, so typeface,
// size and colour are not kept, and load has nothing to render.
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public class Font implements IFont {
	private final ITexture mTexture;

	public Font(final ITexture pTexture) {
		this.mTexture = pTexture;
	}

	public void load() {
		this.mTexture.load();
	}
}
