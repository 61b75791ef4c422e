// Stands in for the AndEngine engine: an image waiting to be placed on a buildable atlas.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
	public int getTextureWidth();
	public int getTextureHeight();
}
