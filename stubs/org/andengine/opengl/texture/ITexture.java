// Stands in for the AndEngine engine: a texture, known here only by its size.
package org.andengine.opengl.texture;

public interface ITexture {
	public int getWidth();
	public int getHeight();
	public void load();
}
