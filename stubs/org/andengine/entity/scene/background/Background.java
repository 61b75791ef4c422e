// Stands in for the AndEngine engine: a scene's plain colour background (not drawn, so not kept).
package org.andengine.entity.scene.background;

import org.andengine.util.adt.color.Color;

public class Background {
	public Background(final Color pColor) {
	}
}
