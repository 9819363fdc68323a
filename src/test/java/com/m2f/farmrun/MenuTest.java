/*
 * Checks the menu's own controls: the sound toggle, help and about reached and left by the back
 * key or the on-screen button, and leaving the game by pressing back twice.
 */
package com.m2f.farmrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.anddev.andengine.entity.scene.Scene;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends Game {

	@Test
	public void theSoundButtonTurnsSoundOffAndOn() throws Exception {
		toMenu();
		Play.tap(g, 40, 680);
		assertEquals(1, g.soundSprite.getCurrentTileIndex());
		assertFalse(g.soundBool);
		Play.tap(g, 40, 680);
		assertEquals(0, g.soundSprite.getCurrentTileIndex());
		assertTrue(g.soundBool);
	}

	@Test
	public void helpOpensAndTheBackKeyOrButtonReturns() throws Exception {
		toMenu();
		opensAndReturns(465, 4, g.helpScene);
	}

	@Test
	public void aboutOpensAndTheBackKeyOrButtonReturns() throws Exception {
		toMenu();
		opensAndReturns(548, 5, g.aboutScene);
	}

	private void opensAndReturns(float y, int sceneInt, Scene scene) throws Exception {
		Play.tap(g, 240, y);
		assertEquals(sceneInt, g.sceneInt);
		assertSame(scene, shown());
		Play.back(g);
		assertEquals(3, g.sceneInt);
		assertSame(g.menuScene, shown());
		// A 50 ms step of frames runs on the menu before it is tapped again.
		idle(0.05);
		Play.tap(g, 240, y);
		assertEquals(sceneInt, g.sceneInt);
		Play.tap(g, 430, 690);
		assertEquals(3, g.sceneInt);
		assertSame(g.menuScene, shown());
	}

	@Test
	public void backTwiceOnTheMenuLeavesAndSavesTheRun() throws Exception {
		toMenu();
		Play.back(g);
		assertEquals("Press back again to exit game", ShadowToast.getTextOfLatestToast().trim());
		assertFalse(g.isFinishing());
		Play.back(g);
		assertTrue(g.isFinishing());
		for (String key : new String[] { "Life", "Score", "Distance", "Diamond", "Level" }) {
			assertNotNull(key, prefs().getString(key, null));
		}
		// closed, the game's 100 ms timer stops with it
		game.pause().stop().destroy();
		int ticks = g.levelInt;
		// A real sleep, because the timer runs on the wall clock and not on the looper's; if it
		// still ran, about three ticks would land in 300 ms.
		Thread.sleep(300);
		assertEquals(ticks, g.levelInt);
	}
}
