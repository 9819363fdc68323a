/*
 * Checks the running game: starting a run, changing lanes, how each hurdle kind meets a jump, a
 * slide or a lane change, lives and the chaser, fruit, diamonds, the two power-ups and the
 * speed-ups. Tests that play go through Game.toRun and real-time Play input. The collision tests
 * only call start, then set one hurdle with Game.place or hits and call checkCollision or
 * checkPowerCollision once, so no frame moves anything in between.
 */
package com.m2f.farmrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.Test;

public class RunTest extends Game {
	@Test
	public void newGameIntroStartAndTheRunCounts() throws Exception {
		toMenu();
		Play.tap(g, 240, 380);
		assertEquals(6, g.sceneInt);
		assertSame(g.gameScene, shown());
		float introY = g.intro.getY();
		idle(0.5);
		assertTrue(g.intro.getY() < introY);
		Play.tap(g, 240, 100);
		assertFalse(g.intro.isVisible());
		assertFalse(g.startBool);
		Play.tap(g, 240, 360);
		assertTrue(g.startBool);
		assertFalse(g.introPopupSprite.isVisible());
		float chaserY = g.chaserSprite.getY();
		Play.frames(2.5);
		assertTrue(g.chaseInitBool);
		assertTrue(g.chaserSprite.getY() < chaserY);
		// The runner rests at 720 minus one and a half heights; the jump test's rest of 480 makes
		// that a height of 160.
		assertEquals(720 - 1.5f * g.playerSprite.getHeight(), g.playerSprite.getY(), 0);
		assertTrue(g.score > 100);
		assertEquals("" + g.score, g.scoreTxt.getText());
		assertTrue(g.distInt > 0);
		assertEquals("" + g.distInt, g.distanceTxt.getText());
		assertTrue(g.obsSpriteM.getY() > 0 && g.obsSpriteM.getHeight() > 0);
		assertSame(g.obsSpriteM, g.gameScene.getTopLayer().getEntity(5));
	}

	@Test
	public void swipesChangeLaneJumpAndSlide() throws Exception {
		toRun(0);
		// 0.2 s of frames after each swipe is enough for the sprite to reach the lane's x, 280 and
		// then back to 160.
		Play.swipe(g, 200, 500, 330, 500);
		Play.frames(0.2);
		assertEquals(280, g.playerSprite.getX(), 0);
		Play.swipe(g, 330, 500, 200, 500);
		Play.frames(0.2);
		assertEquals(160, g.playerSprite.getX(), 0);
		// A swipe with y falling jumps; the jump is under way 0.4 s later and over by 2 s, back at
		// 480.
		Play.swipe(g, 200, 500, 200, 380);
		Play.frames(0.4);
		assertTrue(g.upBool);
		assertTrue(g.playerSprite.getY() < 480);
		Play.frames(1.6);
		assertFalse(g.upBool);
		assertEquals(480, g.playerSprite.getY(), 0);
		// A swipe down slides: the slide sprite replaces the runner 1.5 s later, and the runner is
		// back by 2.5 s.
		Play.swipe(g, 200, 380, 200, 500);
		Play.frames(1.5);
		assertTrue(g.slideSprite.isVisible());
		assertFalse(g.playerSprite.isVisible());
		Play.frames(1);
		assertFalse(g.slideSprite.isVisible());
		assertTrue(g.playerSprite.isVisible());
	}

	@Test
	public void aStoneInTheLaneEndsTheRunWithTheFall() throws Exception {
		toRun(5);
		// from a chaseInt of 500 on, 5 spawns a stone in every lane
		g.chaseInt = 500;
		// Waits up to 10 s for the runner to show tile 17 before the checks.
		until(() -> g.playerSprite.getCurrentTileIndex() == 17, 10);
		assertEquals(0, g.life);
		assertTrue(g.bSuspend);
		// The region of the hurdle that hit is kept as the very object of the stone's region.
		assertSame(field(STONE), field("texRegHitObs"));
	}

	/**
	 * A run with the runner moved to the left lane, where the next hurdle to spawn is a power-up:
	 * with 0 the bird, with 1 the truck. Runs until the runner has taken it.
	 */
	private void powerUpTaken(int pick, BooleanSupplier taken) throws Exception {
		toRun(pick);
		g.powerInt = 30;
		Play.swipe(g, 330, 500, 200, 500);
		until(taken, 5);
		idle(0.05);
	}

	@Test
	public void theBirdFliesTheRunnerInTheMiddleLaneWhileThePowerBarRunsDown() throws Exception {
		powerUpTaken(0, () -> g.birdPowerUpBool);
		assertFalse(g.playerSprite.isVisible());
		assertTrue(g.birdPowerSprite.isVisible());
		// The bird is centred on x 240, half the 480 width: a 100-wide sprite sits at 190.
		assertEquals(240 - g.birdPowerSprite.getWidth() / 2, g.birdPowerSprite.getX(), 0);
		assertTrue(g.powerBarSprite.isVisible());
		float bar = g.powerBarSprite.getHeight();
		idle(2);
		assertTrue(g.powerBarSprite.getHeight() < bar);
		until(() -> !g.birdPowerUpBool, 30);
		idle(0.05);
		assertFalse(g.powerBarSprite.isVisible());
		assertTrue(g.playerSprite.isVisible());
	}

	@Test
	public void theTruckCarriesTheRunnerAndTiltingSteersIt() throws Exception {
		powerUpTaken(1, () -> g.truckPowerUpBool);
		assertTrue(g.truckPowerSprite.isVisible());
		assertFalse(g.playerSprite.isVisible());
		assertEquals(g.truckX[0], g.truckPowerSprite.getX(), 0);
		// tilted to the left (x below -2) it moves a lane right, to the right a lane left
		Play.tilt(g, -5);
		// One tilt event moves one lane, and 1.5 s is enough for the move to finish before the
		// next event.
		idle(1.5);
		assertEquals(g.truckX[1], g.truckPowerSprite.getX(), 0);
		Play.tilt(g, -5);
		idle(1.5);
		assertEquals(g.truckX[2], g.truckPowerSprite.getX(), 0);
		Play.tilt(g, 5);
		idle(1.5);
		assertEquals(g.truckX[1], g.truckPowerSprite.getX(), 0);
	}

	@Test
	public void aTruckTakenInTheRightLaneSteersLeftThenRightAgain() throws Exception {
		toRun(1);
		// as checkCollision leaves a truck taken in the right lane
		g.truckPowerUpBool = true;
		g.truckPowerSprite.setPosition(g.truckX[2], g.playerSprite.getY());
		g.leftPInt = 0;
		g.rightPInt = 0;
		// From the right lane, a right tilt (x 5) moves the truck back to the middle and a left
		// tilt returns it.
		Play.tilt(g, 5);
		idle(1.5);
		assertEquals(g.truckX[1], g.truckPowerSprite.getX(), 0);
		Play.tilt(g, -5);
		idle(1.5);
		assertEquals(g.truckX[2], g.truckPowerSprite.getX(), 0);
	}

	@Test
	public void afterDistanceAndTimeTheSpeedUpBannerShowsAndTheLanesGoFaster() throws Exception {
		toRun(0);
		g.distInt = 1;
		// speedMaxVar is truncated to an int for the counter; after one 50 ms step the banner
		// shows and all three lanes run at 0.4, up from the 0.3 the next test returns to.
		g.speedUpInt = (int) g.speedMaxVar;
		idle(0.05);
		assertTrue(g.speedUpText.isVisible());
		assertEquals("Speed up!", g.speedUpText.getText());
		assertEquals(0.4f, g.mSpeedL, 1e-5);
		assertEquals(0.4f, g.mSpeedM, 1e-5);
		assertEquals(0.4f, g.mSpeedR, 1e-5);
	}

	@Test
	public void aHurdlePassedWhileJumpingSpeedsUpItsLaneUntilTheNextSpawns() throws Exception {
		toRun(0);
		// The jump waits until the middle hurdle's bottom is past 500, so the hurdle is passed
		// while the runner is in the air.
		until(() -> g.obsSpriteM.getY() + g.obsSpriteM.getHeight() > 500, 5);
		Play.swipe(g, 200, 500, 200, 380);
		until(() -> g.speedUpBoolM, 1);
		assertEquals(0.4f, g.mSpeedM, 1e-5);
		until(() -> !g.speedUpBoolM, 5);
		assertEquals(0.3f, g.mSpeedM, 1e-5);
	}

	@Test
	public void inItsOwnLaneAJumpClearsWaterGrassAndWoodASlidePipeAndPowerNothingAStone() throws Exception {
		start();
		for (int lane = 0; lane < 3; lane++) {
			for (String kind : new String[] { WATER, GRASS, WOOD }) {
				// The message, as in texRegObsWater0, names the kind and lane that failed.
				assertTrue(kind + lane, hits(kind, lane, lane, false, false));
				assertFalse(kind + lane, hits(kind, lane, lane, true, false));
				assertTrue(kind + lane, hits(kind, lane, lane, false, true));
			}
			for (String kind : new String[] { PIPE, POWER }) {
				assertTrue(kind + lane, hits(kind, lane, lane, true, false));
				assertFalse(kind + lane, hits(kind, lane, lane, false, true));
			}
			assertTrue(hits(STONE, lane, lane, true, false));
			assertTrue(hits(STONE, lane, lane, false, true));
		}
	}

	@Test
	public void fromTheNextLaneOnlyWideHurdlesHitAndAJumpClearsThem() throws Exception {
		start();
		// from the middle: a left pipe or wood, a right wood
		for (String kind : new String[] { PIPE, WOOD }) {
			// The leg is in lane 1; as place puts every hurdle at the leg's x, only the slot, here
			// obsSpriteL, differs.
			assertTrue(hits(kind, 0, 1, false, false));
			assertFalse(hits(kind, 0, 1, true, false));
		}
		assertFalse(hits(WATER, 0, 1, false, false));
		assertTrue(hits(WOOD, 2, 1, false, false));
		assertFalse(hits(WOOD, 2, 1, true, false));
		assertFalse(hits(PIPE, 2, 1, false, false));
		// from the left: middle water; from the right: middle pipe, water or wood
		assertTrue(hits(WATER, 1, 0, false, false));
		assertFalse(hits(WATER, 1, 0, true, false));
		assertFalse(hits(WOOD, 1, 0, false, false));
		for (String kind : new String[] { PIPE, WATER, WOOD }) {
			assertTrue(hits(kind, 1, 2, false, false));
			assertFalse(hits(kind, 1, 2, true, false));
		}
		assertFalse(hits(STONE, 1, 2, false, false));
	}

	@Test
	public void woodCostsALifeAndBringsTheChaserTheLastLifeEndsTheRun() throws Exception {
		start();
		// place and direct calls rather than hits, so life can run down from 2 across two hurdles.
		place(WOOD, 1, 1);
		g.upBool = g.downBool = g.collisionBool = g.chaseBool = false;
		g.life = 2;
		g.checkCollision();
		assertEquals(1, g.life);
		assertTrue(g.chaseBool);
		assertEquals(0, g.chaseInt);
		assertFalse(g.collisionBool);
		// the same hurdle counts once
		g.checkCollision();
		assertEquals(1, g.life);
		// place clears the lane latches, so the grass in lane 0 counts with the one life left.
		place(GRASS, 0, 0);
		g.checkCollision();
		assertEquals(0, g.life);
		assertTrue(g.collisionBool);
	}

	@Test
	public void fruitGives1000WithTheBonusDiamondsCountAndPowerUpsStart() throws Exception {
		start();
		g.upBool = g.downBool = false;
		for (String kind : new String[] { MANGO, CORN }) {
			int score = g.score;
			g.bonusTxt.setVisible(false);
			place(kind, 2, 2);
			g.checkCollision();
			assertEquals(score + 1000, g.score);
			assertTrue(g.bonusTxt.isVisible());
			assertFalse(g.obsSpriteR.isVisible());
		}
		int diamonds = g.diamondNo;
		place(DIAMOND, 0, 0);
		g.checkCollision();
		assertEquals(diamonds + 1, g.diamondNo);
		assertTrue(g.diamondBool);
		place(BIRD, 1, 1);
		g.checkCollision();
		assertTrue(g.birdPowerUpBool);
		assertFalse(g.chaseBool);
		g.playerXInt = 0;
		place(TRUCK, 0, 0);
		g.checkCollision();
		assertTrue(g.truckPowerUpBool);
		assertEquals(g.truckX[0], g.truckPowerSprite.getX(), 0);
		// a jump passes over fruit
		int score = g.score;
		place(MANGO, 1, 1);
		g.upBool = true;
		g.checkCollision();
		assertEquals(score, g.score);
	}

	@Test
	public void onTheTruckHurdlesFlashWhileDiamondsFruitAndTheBirdAreTaken() throws Exception {
		start();
		g.truckPowerUpBool = true;
		g.life = 2;
		place(STONE, 1, 1);
		// On the truck a stone only starts the flash and vanishes; no life is lost and the run
		// goes on.
		g.checkPowerCollision();
		assertTrue(g.hurSprite.isVisible());
		assertFalse(g.obsSpriteM.isVisible());
		assertFalse(g.collisionBool);
		assertEquals(2, g.life);
		// nothing is taken while the flash shows
		int diamonds = g.diamondNo;
		place(DIAMOND, 0, 0);
		g.checkPowerCollision();
		assertEquals(diamonds, g.diamondNo);
		// the flash has played its four frames
		g.hurSprite.setCurrentTileIndex(3);
		g.checkPowerCollision();
		assertFalse(g.hurSprite.isVisible());
		g.checkPowerCollision();
		assertEquals(diamonds + 1, g.diamondNo);
		int score = g.score;
		place(CORN, 2, 2);
		g.checkPowerCollision();
		assertEquals(score + 1000, g.score);
		place(BIRD, 2, 2);
		g.checkPowerCollision();
		assertTrue(g.birdPowerUpBool);
		assertFalse(g.truckPowerUpBool);
	}
}
