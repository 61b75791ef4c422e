// Stands in for the AndEngine engine: gets the accelerometer readings while the engine's
// acceleration sensor is enabled.
package org.andengine.input.sensor.acceleration;

public interface IAccelerationListener {
	void onAccelerationAccuracyChanged(AccelerationData pAccelerationData);

	void onAccelerationChanged(AccelerationData pAccelerationData);
}
