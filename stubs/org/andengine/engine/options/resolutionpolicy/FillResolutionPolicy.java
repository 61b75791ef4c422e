// Stands in for the AndEngine engine: the camera fills the whole view (the render view scales
// touches from view pixels to camera units on each axis).
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
