// Stand-in for the AndEngine class of this name: no drawing and no sound, only the state the game reads back.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

/**
 * Takes the game's engine on create and lets it have the view's touches. The first resume loads
 * the resources, shows the first scene and reports the load complete; resume and pause run and
 * stop the engine's frames.
 */
public abstract class BaseGameActivity extends Activity {
	protected Engine mEngine;
	private boolean mGameLoaded;

	public abstract Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = onLoadEngine();
		// A plain View stands in for AndEngine's RenderSurfaceView, so nothing is drawn; it only
		// hands touches to the engine.
		final View view = new View(this);
		view.setOnTouchListener(this.mEngine);
		setContentView(view);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!this.mGameLoaded) {
			this.mGameLoaded = true;
			onLoadResources();
			this.mEngine.setScene(onLoadScene());
			onLoadComplete();
		}
		this.mEngine.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.mEngine.onPause();
	}

	public Engine getEngine() {
		return this.mEngine;
	}

	/** Hands each accelerometer event on to the listener. */
	protected boolean enableAccelerometerSensor(final IAccelerometerListener pAccelerometerListener) {
		final SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		return sensorManager.registerListener(new SensorEventListener() {
			@Override
			public void onSensorChanged(final SensorEvent pEvent) {
				pAccelerometerListener.onAccelerometerChanged(new AccelerometerData(pEvent.values));
			}

			@Override
			public void onAccuracyChanged(final Sensor pSensor, final int pAccuracy) {
			}
		}, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	}
}
