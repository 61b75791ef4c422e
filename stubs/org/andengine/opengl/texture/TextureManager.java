// Stands in for the AndEngine engine: the manager of textures. Textures are not uploaded anywhere, so it holds nothing.
package org.andengine.opengl.texture;

public class TextureManager {
}
