// Stand-in for the AndEngine class of this name: no drawing and no sound, only the state the game reads back.
package org.anddev.andengine.sensor.accelerometer;

public interface IAccelerometerListener {
	void onAccelerometerChanged(AccelerometerData pAccelerometerData);
}
