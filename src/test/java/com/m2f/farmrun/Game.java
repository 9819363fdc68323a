/*
 * Base for the game's tests: runs them under Robolectric on a 480x720 screen, starts
 * FarmRun3DActivity as Play does, and reaches the menu or a running chase through real taps. Time
 * moves only on the main looper's clock through idle and until, so frames are counted, not waited
 * for. place and hits skip play, setting one hurdle and the runner by hand before a single
 * checkCollision. Every helper except idle and until needs start to have set g first.
 */
package com.m2f.farmrun;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** What the tests share: the game started as Play starts it, and ways to reach a state sooner. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h720dp")
public abstract class Game {
	// The hurdle regions, by their field names
	static final String WATER = "texRegObsWater", GRASS = "texRegObsGrass", WOOD = "texRegObsWood",
			STONE = "texRegObsStone", PIPE = "texRegObsPipe", POWER = "texRegObsPower",
			MANGO = "texRegMango", CORN = "texRegCorn", BIRD = "texRegBird", TRUCK = "texRegTruck",
			DIAMOND = "texRegDiamond";

	ActivityController<FarmRun3DActivity> game;
	/**
	 * Both are replaced by each start, so after a reopen they refer to the new activity.
	 */
	FarmRun3DActivity g;

	/** Starts the game and runs its first frames, which load everything and show the splash. */
	void start() {
		game = Play.start();
		g = game.get();
		idle(0.1);
	}

	/** Starts the game and runs it until the menu shows. */
	void toMenu() {
		start();
		// 6.1 s in all, past the splash's end, which LaunchTest finds between 5.9 and 6.2 s.
		idle(6);
	}

	/**
	 * New Game from the menu, the intro dismissed, the run started and the chase begun. The random
	 * source always gives pick, which fixes the hurdle kinds.
	 */
	void toRun(int pick) throws Exception {
		toMenu();
		Field random = FarmRun3DActivity.class.getDeclaredField("randomGenerator");
		random.setAccessible(true);
		// Only the no-argument nextInt is overridden; it must be in place before New Game so the
		// first spawns use the pick.
		random.set(g, new Random() {
			@Override
			public int nextInt() {
				return pick;
			}
		});
		Play.tap(g, 240, 380);
		Play.tap(g, 240, 100);
		Play.tap(g, 240, 360);
		idle(2);
		assertTrue(g.chaseInitBool);
	}

	/** Runs the engine's frames for the seconds given on the looper's clock, without real time. */
	static void idle(double seconds) {
		// Robolectric advances the clock and runs the tasks that fall due; with the engine's 16 ms
		// frame, idle(0.05) runs about three frames.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Runs frames until the condition holds, for at most the seconds given. */
	static void until(BooleanSupplier condition, double seconds) {
		// The condition is checked before each 50 ms step, so it is seen up to one step late; 5 s
		// allows at most 100 steps before the final assert fails.
		for (int i = 0; i < seconds * 20 && !condition.getAsBoolean(); i++) {
			idle(0.05);
		}
		assertTrue(condition.getAsBoolean());
	}

	Scene shown() {
		return g.getEngine().getScene();
	}

	SharedPreferences prefs() {
		return g.getSharedPreferences("FarmRun", Context.MODE_PRIVATE);
	}

	/** A private field of the game, such as one of its texture regions. */
	@SuppressWarnings("unchecked")
	<T> T field(String name) throws ReflectiveOperationException {
		Field field = FarmRun3DActivity.class.getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(g);
	}

	/**
	 * Puts a hurdle of the named region in a lane, its bottom just past the runner's leg, with the
	 * leg in legLane; the other lanes are left empty.
	 */
	AnimatedSprite place(String region, int lane, int legLane) throws ReflectiveOperationException {
		g.legSprite.setPosition(g.playerX[legLane], 610);
		// The hurdle takes the leg lane's x whatever lane is given, so its lane counts only
		// through which of obsSpriteL, M or R it replaces; y 520 plus its height of 100 puts its
		// bottom at 620.
		AnimatedSprite hurdle = new AnimatedSprite(g.playerX[legLane], 520, this.<TiledTextureRegion>field(region));
		hurdle.setSize(100, 100);
		g.obsSpriteL.setVisible(false);
		g.obsSpriteM.setVisible(false);
		g.obsSpriteR.setVisible(false);
		if (lane == 0) {
			g.obsSpriteL = hurdle;
		} else if (lane == 1) {
			g.obsSpriteM = hurdle;
		} else {
			g.obsSpriteR = hurdle;
		}
		g.lYpos = g.mYpos = g.rYpos = 620;
		// Clears each lane's latch so the new hurdle can count even where an earlier one already
		// hit.
		g.colLBool = g.colMBool = g.colRBool = false;
		return hurdle;
	}

	/** Runs checkCollision once on a placed hurdle: true when it ended the run or cost a life. */
	boolean hits(String region, int lane, int legLane, boolean jumping, boolean sliding) throws ReflectiveOperationException {
		place(region, lane, legLane);
		g.upBool = jumping;
		g.downBool = sliding;
		g.collisionBool = false;
		g.life = 2;
		g.checkCollision();
		return g.collisionBool || g.life < 2;
	}
}
