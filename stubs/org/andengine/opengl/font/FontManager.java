// Stands in for the AndEngine engine: the manager of fonts. Nothing is drawn here, so it holds nothing.
package org.andengine.opengl.font;

public class FontManager {
}
