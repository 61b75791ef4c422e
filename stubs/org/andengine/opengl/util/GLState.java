// Stands in for the AndEngine engine: the drawing state handed to preDraw. Nothing is drawn here,
// so its settings do nothing.
package org.andengine.opengl.util;

public class GLState {
	public void enableDither() {
	}
}
