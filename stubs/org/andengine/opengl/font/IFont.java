// Stands in for the AndEngine engine: a font that Text draws with.
package org.andengine.opengl.font;

public interface IFont {
}
