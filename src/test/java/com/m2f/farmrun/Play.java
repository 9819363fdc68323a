/*
 * Runs a written script of inputs against the game and prints the shown scene after each one, and
 * supplies the input helpers the other tests share. Unlike Game.idle, its frames step the looper
 * in time with the wall clock, so a scripted wait takes as long as it says. A reopen builds a new
 * activity, and every later command takes it from the controller again.
 */
package com.m2f.farmrun;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: does the host's part and no more. It starts the game on a 480x720 screen, then reads
 * the script named by -Dplay a line at a time and prints what the screen shows after each:
 * wait S, tap X Y, swipe X1 Y1 X2 Y2, back, tilt X, leave, return, reopen.
 * Run: mvn -q test -Dtest=Play -Dplay=FILE
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h720dp")
public class Play {

	@Test
	public void play() throws Exception {
		ActivityController<FarmRun3DActivity> game = start();
		// -Dplay must name a readable file; without it Paths.get is given null and throws.
		for (String line : Files.readAllLines(Paths.get(System.getProperty("play")))) {
			String[] w = line.trim().split("\\s+");
			// A blank line splits to one empty word and, like any unknown word, is skipped without
			// printing; a known word missing its numbers throws and ends the run.
			switch (w[0]) {
			case "wait":
				frames(Double.parseDouble(w[1]));
				break;
			case "tap":
				tap(game.get(), Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "swipe":
				swipe(game.get(), Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
				break;
			case "back":
				back(game.get());
				break;
			case "tilt":
				tilt(game.get(), Float.parseFloat(w[1]));
				break;
			case "leave":
				game.pause();
				break;
			case "return":
				game.resume();
				break;
			case "reopen":
				game.pause().stop().destroy();
				game = start();
				break;
			default:
				continue;
			}
			System.out.println("> " + line.trim());
			System.out.println(screen(game.get()));
		}
	}

	/**
	 * setup() takes the activity through create, start and resume, so it is running and visible
	 * when returned.
	 */
	static ActivityController<FarmRun3DActivity> start() {
		return Robolectric.buildActivity(FarmRun3DActivity.class).setup();
	}

	/** Runs the engine's frames for the seconds given, at the pace of real time. */
	static void frames(double seconds) throws InterruptedException {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		long last = System.currentTimeMillis();
		// Each pass sleeps about 10 ms and then moves the looper by the time that really passed,
		// so frames(0.05) takes about five steps and may overrun the end by one.
		while (last < end) {
			Thread.sleep(10);
			long now = System.currentTimeMillis();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
			last = now;
		}
	}

	static void touch(FarmRun3DActivity game, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		game.dispatchTouchEvent(event);
		event.recycle();
	}

	static void tap(FarmRun3DActivity game, float x, float y) throws InterruptedException {
		touch(game, MotionEvent.ACTION_DOWN, x, y);
		// A frame step between down and up lets the game see them in separate frames.
		frames(0.05);
		touch(game, MotionEvent.ACTION_UP, x, y);
		frames(0.05);
	}

	static void swipe(FarmRun3DActivity game, float x1, float y1, float x2, float y2) throws InterruptedException {
		touch(game, MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 5; i++) {
			frames(0.02);
			// Each move goes a fifth of the way: from x 200 to 330 it reaches 226, 252, 278, 304
			// and 330, about 20 ms apart.
			touch(game, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
		}
		touch(game, MotionEvent.ACTION_UP, x2, y2);
		frames(0.05);
	}

	static void back(FarmRun3DActivity game) {
		// Only the key-down event is sent.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** One accelerometer event from the phone's sensor. */
	static void tilt(FarmRun3DActivity game, float x) {
		SensorManager sensors = (SensorManager) game.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { x, 0, 9.8f }).build());
	}

	/** The scene number, then each visible entity of the shown scene in draw order. */
	static String screen(FarmRun3DActivity game) {
		StringBuilder out = new StringBuilder("scene " + game.sceneInt + (game.isFinishing() ? " (finished)" : ""));
		if (ShadowToast.getLatestToast() != null) {
			out.append(String.format("%n  toast \"%s\"", ShadowToast.getTextOfLatestToast()));
			// Cleared after printing, so each toast shows under one command only.
			ShadowToast.reset();
		}
		Layer layer = game.getEngine().getScene().getTopLayer();
		for (int i = 0; i < layer.getEntityCount(); i++) {
			Entity e = layer.getEntity(i);
			if (!e.isVisible()) {
				continue;
			}
			String what = e.getClass().getSimpleName();
			// A sprite is named by its texture region, an animated one adds #tile, and text prints
			// as its quoted string.
			if (e instanceof Sprite) {
				what = ((Sprite) e).getTextureRegion().getName();
			}
			if (e instanceof AnimatedSprite) {
				what += "#" + ((AnimatedSprite) e).getCurrentTileIndex();
			}
			if (e instanceof ChangeableText) {
				what = "\"" + ((ChangeableText) e).getText() + "\"";
			}
			// Positions and sizes are truncated to whole pixels, as in "300" at 20,10 size 60x24.
			out.append(String.format("%n  %s at %d,%d size %dx%d", what, (int) e.getX(), (int) e.getY(), (int) e.getWidth(), (int) e.getHeight()));
		}
		return out.toString();
	}
}
