// Stand-in for the AndEngine class of this name: no drawing and no sound, only the state the game reads back.
package org.anddev.andengine.sensor.accelerometer;

public class AccelerometerData {
	private final float mX;

	public AccelerometerData(final float[] pValues) {
		// Only the x value is kept; AndEngine's AccelerometerData also gives y and z.
		this.mX = pValues[0];
	}

	public float getX() {
		return this.mX;
	}
}
