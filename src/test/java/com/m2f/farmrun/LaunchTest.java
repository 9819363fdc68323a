/*
 * Follows a fresh launch from logo to splash to menu, placing the splash's end between 5.9 and 6.2
 * s of looper time.
 */
package com.m2f.farmrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class LaunchTest extends Game {

	@Test
	public void logoThenSplashThenTheMenuWithTheBestScore() {
		game = Play.start();
		g = game.get();
		assertEquals(1, g.sceneInt);
		assertSame(g.logoScene, shown());
		idle(0.1);
		assertEquals(2, g.sceneInt);
		assertSame(g.splashScene, shown());
		idle(5.8);
		assertEquals(2, g.sceneInt);
		idle(0.3);
		assertEquals(3, g.sceneInt);
		assertSame(g.menuScene, shown());
		assertEquals("0", g.bestScoreTxt.getText());
	}
}
