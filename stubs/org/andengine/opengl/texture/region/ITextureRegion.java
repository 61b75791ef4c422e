// Stands in for the AndEngine engine: a part of a texture, sized like its image.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	public float getWidth();
	public float getHeight();
}
