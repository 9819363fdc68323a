/*
 * Checks how a run ends and what can follow it: the lost board with its reason and scores, the
 * save-me popup when a diamond is left, the pause board, and continuing a stored run from the
 * menu. The first four tests play real runs through Game's helpers with the random pick fixed. The
 * last three call readRms, checkLostScreen or checkCollision directly on a started game.
 */
package com.m2f.farmrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.io.File;

import javax.imageio.ImageIO;

import com.m2fpremium.farmrun.R;

import org.junit.Test;

public class EndTest extends Game {

	/** Runs until a stone in the lane ends the run, then runs frames until the board shows. */
	private void stoneEndsTheRun(int diamonds) {
		// Set before the stone hits, since it decides the end screen: 0 gives the lost board, 1
		// gives save-me.
		g.diamondNo = diamonds;
		// from a chaseInt of 500 on, 5 spawns a stone in every lane
		g.chaseInt = 500;
		// Either sprite ends the wait; 10 s allows up to 200 steps of 50 ms.
		until(() -> g.lostBoardSprite.isVisible() || g.saveMeSprite.isVisible(), 10);
	}

	/** The alpha of an image's pixel, as its file under gfx/ holds it. */
	private static int alpha(String image, float x, float y) throws Exception {
		// getRGB packs the pixel as ARGB, and the unsigned shift leaves alpha in 0 to 255, where
		// >> would turn an opaque pixel into -1. The path is relative, so this needs the project
		// root as the working directory.
		return ImageIO.read(new File("src/main/assets/gfx/" + image)).getRGB((int) x, (int) y) >>> 24;
	}

	@Test
	public void withoutDiamondsTheLostBoardShowsTheReasonThenRetryOrMenu() throws Exception {
		toRun(5);
		stoneEndsTheRun(0);
		assertTrue(g.lostBoardSprite.isVisible());
		assertEquals(g.getString(R.string.lost3), g.tutorialText.getText());
		// the board and the popup drawn over the reason let it show where it starts
		float x = g.tutorialText.getX() + 1, y = g.tutorialText.getY() + 15;
		assertEquals(0, alpha("tryagain.png", x, y));
		// Moves the point into popups.png: off the popup's position, then across currentTileIndex
		// sprite widths, which takes the tiles as one row at the drawn size; tile 2 of a 300-wide
		// sprite starts at 600.
		assertEquals(0, alpha("popups.png",
				x - g.popUpSprite.getX() + g.popUpSprite.getWidth() * g.popUpSprite.getCurrentTileIndex(), y - g.popUpSprite.getY()));
		int first = g.score;
		assertEquals("" + first, g.scoreTxt.getText());
		assertEquals("" + g.distInt, g.distanceTxt.getText());
		// Prefs start empty in each test, so the first run's score is also the high score.
		assertEquals("" + first, g.highScoreTxt.getText());
		assertEquals("" + first, prefs().getString("HighScore", null));
		// The asserts below show this tap restarts the run, with the score starting over.
		Play.tap(g, 140, 630);
		assertFalse(g.lostBoardSprite.isVisible());
		assertFalse(g.bSuspend);
		assertTrue(g.score < 10);
		stoneEndsTheRun(0);
		// The board keeps whichever of the two runs scored more.
		int best = Math.max(first, g.score);
		assertEquals("" + best, g.highScoreTxt.getText());
		Play.tap(g, 395, 162);
		assertEquals(3, g.sceneInt);
		idle(0.05);
		assertEquals("" + best, g.bestScoreTxt.getText());
	}

	@Test
	public void withADiamondSaveMeYesSpendsItAndNoGoesToTheLostBoard() throws Exception {
		toRun(5);
		stoneEndsTheRun(1);
		assertTrue(g.saveMeSprite.isVisible() && g.yesSprite.isVisible() && g.noSprite.isVisible());
		assertFalse(g.lostBoardSprite.isVisible());
		Play.tap(g, 85, 565);
		assertEquals(0, g.diamondNo);
		assertFalse(g.saveMeSprite.isVisible());
		int score = g.score;
		idle(0.5);
		assertTrue(g.score > score);
		// The spent diamond is given back, so the second stone offers save-me again.
		stoneEndsTheRun(1);
		Play.tap(g, 395, 565);
		assertTrue(g.lostBoardSprite.isVisible());
		assertEquals(g.getString(R.string.lost3), g.tutorialText.getText());
	}

	@Test
	public void backOrLeavingPausesThenPlayRestartAndMenu() throws Exception {
		toRun(0);
		Play.back(g);
		assertTrue(g.pauseBoardSprite.isVisible() && g.menuSprite.isVisible() && g.playSprite.isVisible() && g.restartSprite.isVisible());
		int score = g.score;
		idle(1);
		assertEquals(score, g.score);
		Play.tap(g, 250, 510);
		assertFalse(g.pauseBoardSprite.isVisible());
		idle(0.5);
		assertTrue(g.score > score);
		Play.back(g);
		Play.tap(g, 415, 510);
		assertFalse(g.pauseBoardSprite.isVisible());
		assertTrue(g.score < 10);
		// Pausing the activity shows the same board, and it is still up after resume, so the next
		// tap reaches its menu button.
		game.pause();
		assertTrue(g.pauseBoardSprite.isVisible());
		game.resume();
		Play.tap(g, 75, 510);
		assertEquals(3, g.sceneInt);
	}

	@Test
	public void aRunLeftWithLivesContinuesFromTheMenuAlsoAfterReopening() throws Exception {
		toRun(0);
		g.distInt = 7;
		g.diamondNo = 2;
		g.level = 3;
		Play.back(g);
		int score = g.score;
		Play.tap(g, 75, 510);
		idle(0.05);
		assertTrue(g.continueSprite.isVisible());
		// The activity is destroyed and a new one built, so the continue offer and the values
		// below must come from what was stored.
		game.pause().stop().destroy();
		toMenu();
		assertTrue(g.continueSprite.isVisible());
		Play.touch(g, MotionEvent.ACTION_DOWN, 240, 298);
		Play.touch(g, MotionEvent.ACTION_UP, 240, 298);
		assertEquals(6, g.sceneInt);
		assertEquals(score, g.score);
		assertEquals(7, g.distInt);
		assertEquals(2, g.diamondNo);
		assertEquals(3, g.level);
		idle(0.5);
		assertTrue(g.score > score);
	}

	@Test
	public void readRmsRestoresTheStoredRunAndOffersContinueOnlyWithLivesLeft() {
		start();
		prefs().edit().putString("Life", "2").putString("Score", "500").putString("Distance", "9")
				.putString("Diamond", "3").putString("Level", "4").commit();
		g.readRms();
		assertTrue(g.continueBool);
		assertEquals(2, g.life);
		assertEquals(500, g.score);
		assertEquals(9, g.distInt);
		assertEquals(3, g.diamondNo);
		assertEquals(4, g.level);
		// a key that is missing leaves its field as it was
		prefs().edit().putString("Life", "0").remove("Score").commit();
		g.readRms();
		assertFalse(g.continueBool);
		assertEquals(500, g.score);
		prefs().edit().remove("Life").commit();
		// Set first, to show that readRms clears it when Life is missing.
		g.continueBool = true;
		g.readRms();
		assertFalse(g.continueBool);
	}

	@Test
	public void theHighScoreKeepsTheLargerOfTheStoredOneAndThisRun() throws Exception {
		start();
		hits(STONE, 1, 1, false, false);
		prefs().edit().putString("HighScore", "5000").commit();
		g.score = 300;
		g.checkLostScreen();
		assertEquals("5000", prefs().getString("HighScore", null));
		assertEquals("5000", g.highScoreTxt.getText());
		g.score = 9000;
		g.checkLostScreen();
		assertEquals("9000", prefs().getString("HighScore", null));
		assertEquals("9000", g.highScoreTxt.getText());
	}

	@Test
	public void theLostBoardNamesTheHurdleThatEndedTheRun() throws Exception {
		start();
		Object[][] reasons = { { WATER, R.string.lost1, 1 }, { WOOD, R.string.lost2, 0 }, { PIPE, R.string.lost3, 2 },
				{ POWER, R.string.lost4, 3 } };
		for (Object[] reason : reasons) {
			hits((String) reason[0], 1, 1, false, false);
			g.checkLostScreen();
			assertEquals(g.getString((Integer) reason[1]), g.tutorialText.getText());
			assertEquals(reason[2], g.popUpSprite.getCurrentTileIndex());
		}
	}
}
