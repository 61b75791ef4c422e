// Stands in for the AndEngine engine: the screen orientation named in the engine options.
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_SENSOR
}
