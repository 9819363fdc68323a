package com.m2f.farmrun;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import java.util.Random;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Main activity. It holds the whole game state in fields, handles scene touches and accelerometer
 * input, and switches between the menu, game, help and about scenes.
 */
public class FarmRun3DActivity extends BaseGameActivity implements
		Scene.IOnSceneTouchListener, IAccelerometerListener {
	int sceneInt; // variable for tracking the current scene
	int score; // variable to count the score
	int life; // variable to count the life of player
	int maxLife; // variable to count the Max life of player
	Scene menuScene; // Scene to display the menu
	Scene gameScene; // Scene to display the game
	Scene helpScene; // Scene to display the help
	Scene aboutScene; // Scene to display the about
	int aniInt; // variable for animation
	int xStart; // variable for touch start point on x coordinate
	int xEnd; // variable for touch end point on x coordinate
	int yStart; // variable for touch start point on y coordinate
	int yEnd; // variable for touch end point on y coordinate
	int upInt; // variable for up movement of player
	int logicInt; // variable for managing the logic of hurdle
	int playerXInt; // variable for handling the position of the player
	int lBound; // variable for managing position of the hurdle on
				// left.
	int mBound; // variable for managing position of the hurdle on
				// middle.
	int rBound; // variable for managing position of the hurdle on right.
	int leftPInt; // variable for handling the position of the player
					// after leftside touch
	int rightPInt; // variable for handling the position of the player
					// after rightside touch
	int zoomInt; // variable for manging hurdle zoom.
	int powerInt; // variable for managing power up bars
	int slideInt; // variable for managing slide time
	int chaseInt; // variable for managing chase time
	int diaInt; // variable for managing diamond time
	int powIntMax; // variable for managing maximum power up value
	int diamondNo; // variable for managing total number of diamonds
	int bgAniInt; // variable for running background
	int speedInt; // variable for managing speed of player
	int obsAniInt; // variable for patern hurdle
	int distAniInt; // variable for managing background animation speed
					// according to distInt
	float mSpeed; // variable for controlling the speed of hurdle
	float mSpeedM; // variable for controlling the speed of hurdle
	float mSpeedL; // variable for controlling the speed of hurdle
	float mSpeedR; // variable for controlling the speed of hurdle
	float speedMaxVar; // variable for controlling the speed of hurdle
	int upAniInt; // variable for managing background animation
	float moveDummyMX; // variable for controlling the hurdle
	float barInt; // variable for managing blue bar animation
	int barAniInt; // variable for managing blue bar animation
	float dummyWM; // variable for controlling the size of middle hurdle
	float dummyHM; // variable for controlling the size of middle hurdle
	float colDummyMX; // variable for controlling the size of middle
						// hurdle for collision check
	float mHeight; // variable for tarcking height of middle hurdle
	float mWidth; // variable for tarcking width of middle hurdle
	float mYpos; // variable for tarcking y position of middle hurdle
	float[] truckX; // variable for tarcking x position of truck
	int[] hurX; // variable for tarcking x position of all hurdles
	float dummyWL; // variable for controlling the size of left hurdle
	float dummyHL; // variable for controlling the size of left hurdle
	float colDummyLX; // variable for controlling the size of left
						// hurdle for collision check
	float lHeight; // variable for tarcking height of left hurdle
	float lWidth; // variable for tarcking width of left hurdle
	float lYpos; // variable for tarcking y position of left hurdle
	float dummyWR; // variable for controlling the size of right hurdle
	float dummyHR; // variable for controlling the size of right hurdle
	float rHeight; // variable for tarcking height of right hurdle
	float rWidth; // variable for tarcking width of right hurdle
	float rYpos; // variable for tarcking y position of right hurdle
	int[] playerX; // variable for horizontal movement of player
	int level; // variable for tarcking level of the game
	int distInt; // variable for tarcking distInt converted from frame
					// to meter
	int divVal; // variable for converting distInt from frame to meter
	int colHurInt; // variable for storing colliding hurdles
	int speedUpInt; // variable for managing speed up of player
	int bgAniMaxInt1; // variable for controlling background animation
	int bgAniMaxInt2; // variable for controlling background animation
	int bgAniMaxInt3; // variable for controlling background animation
	int levelInt; // variable for increasing the level
	int bgMoveInt; // variable for toggling background
	int rightInt; // variable for keeping track of right move of player
	int leftInt; // variable for keeping track of left move of player
	boolean bSuspend; // boolean to indicate game pause
	boolean stopBool;
	boolean leftBool; // boolean to indicate left movement of player
	boolean rightBool; // boolean to indicate right movement of player
	boolean leftPBool; // boolean to indicate left tap of player
	boolean rightPBool; // boolean to indicate right tap of player
	boolean upBool; // boolean to indicate jump of player
	boolean downBool; // boolean to indicate down movement of player
	boolean collisionBool; // boolean to toggle collision
	boolean startBool; // boolean for coming into gamescene for first
						// time
	boolean introBool; // boolean for hiding the intro
	boolean birdPowerUpBool; // boolean for bird power
	boolean truckPowerUpBool; // boolean for truck power
	boolean diamondBool; // boolean to show diamond
	boolean chaseBool; // boolean to show chaser
	boolean chaseInitBool; // boolean to check if chaser is initialized
	boolean speedPowerUpBool; // boolean to display increase in speed
	boolean soundBool; // boolean for toggling sound
	boolean backBool; // boolean for backbutton functionality
	boolean touchBool; // boolean for disabling new touch for sometime
	boolean playBool;
	boolean hitBool;
	private Random selRdmn;
	float colDummyRX; // variable for controlling the size of right
						// hurdle for collision check
	AnimatedSprite playerSprite; // Animated Sprite for player
	AnimatedSprite powerBarSprite;
	AnimatedSprite powerBarBgSprite;// Animated sprite for power meter
	AnimatedSprite soundSprite; // Sprite for turning sound of and on
	AnimatedSprite menuSprite; // Sprite for displaying menu checkbox
	AnimatedSprite slideSprite; // Sprite for displaying the slide
	AnimatedSprite chaserSprite; // Sprite for displaying the chaser
	AnimatedSprite aniLSprite; // Sprite for displaying the animated
								// rising star(left)
	AnimatedSprite aniMSprite; // Sprite for displaying the animated
								// rising star(middle)
	AnimatedSprite aniRSprite; // Sprite for displaying the animated
								// rising star(right)
	AnimatedSprite obsSpriteL; // Sprite for displaying the hurdle on
								// left
	AnimatedSprite obsSpriteM; // Sprite for displaying the hurdle on
								// middle
	AnimatedSprite obsSpriteR; // Sprite for displaying the hurdle on
								// right
	AnimatedSprite truckPowerSprite;
	AnimatedSprite birdPowerSprite;
	AnimatedSprite diamondSprite;
	AnimatedSprite hurSprite;
	Sprite intro;
	AnimatedSprite aboutSprite; // Sprite for displaying about
	AnimatedSprite helpSprite; // Sprite for displaying help
	AnimatedSprite newGameSprite; // Sprite for displaying new game
	AnimatedSprite continueSprite; // Sprite for displaying continue
	AnimatedSprite popUpSprite; // Sprite for displaying popup
	Sprite lostBoardSprite; // Sprite for displaying lost board
	Sprite pauseBoardSprite; // Sprite for displaying pause board
	AnimatedSprite playSprite; // Sprite for displaying play
	AnimatedSprite retrySprite; // Sprite for displaying retry on the
								// board
	AnimatedSprite restartSprite; // Sprite for displaying continue on
									// the board
	Sprite saveMeSprite; // Sprite for displaying "save Me on
							// the board"
	AnimatedSprite yesSprite; // Sprite for displaying "Yes"
	AnimatedSprite noSprite; // Sprite for displaying "NO"
	Sprite introPopupSprite; // Sprite for displaying "intro"
	ChangeableText speedUpText; // text for displaying SpeedUp
	ChangeableText tutorialText; // text for displaying the tutorial
	ChangeableText diamondTxt; // text for displaying the no of diamonds
								// on the top
	Font font1; // Font for text
	ChangeableText scoreTxt; // text for displaying score
	ChangeableText lifeTxt; // text for displaying total no of hits
							// allowed Or total distInt covered.
	TiledTextureRegion texRegSound;
	TiledTextureRegion texRegHelp;
	TiledTextureRegion texRegContinue;
	TiledTextureRegion texRegAbout;
	TiledTextureRegion texRegNewGame;
	private TiledTextureRegion texRegPowerBar; // TiledTextureRegion for power
												// meter
	ChangeableText bonusTxt; // text for displaying the bonus.
	ChangeableText bestScoreTxt; // information like name of the game ,
									// best score, etc. is displayed by
									// this text.
	ChangeableText highScoreTxt; // all the high scores are displayed
									// through this text.
	int soundVal;
	boolean continueBool;
	Rectangle rect;
	boolean lVisBool;
	boolean mVisBool;
	boolean rVisBool;
	boolean colLBool;
	boolean colMBool;
	boolean colRBool;
	boolean speedUpBoolL;
	boolean speedUpBoolM;
	boolean speedUpBoolR;
	SharedPreferences myPrefs; // preference variable

	/**
	 * Resets a round: clears board touch areas, reloads variables and puts every sprite back at
	 * its start position, with only the playfield visible.
	 */
	private void initPositions() {
		// gameScene is null on the first call. Later calls drop the board buttons' touch areas so
		// a restart does not leave them active while hidden.
		if (gameScene != null) {
			gameScene.getTopLayer().unregisterTouchArea(menuSprite);
			gameScene.getTopLayer().unregisterTouchArea(retrySprite);
			gameScene.getTopLayer().unregisterTouchArea(playSprite);
			gameScene.getTopLayer().unregisterTouchArea(restartSprite);
			gameScene.getTopLayer().unregisterTouchArea(yesSprite);
			gameScene.getTopLayer().unregisterTouchArea(noSprite);
		}
		// initVariables must run before anything is positioned: it sets playerXInt to 1 and
		// refills truckX, and the placements below read both.
		initVariables();
		// The timer is cancelled before any state is changed and only restarted at the end, once
		// every sprite has been reset.
		timerCancel();
		playerSprite.stopAnimation();
		playerSprite.setPosition(playerX[playerXInt], 720.0f);
		// The chaser starts 120 below the player, who stands at y 720.
		chaserSprite.setPosition(playerSprite.getX(), playerSprite.getY()
				+ 120.0f);
		playerSprite.setCurrentTileIndex(0);
		// The slide sits one and a half player heights above y 720. For example, a 60 high player
		// puts it at y 630.
		slideSprite.setPosition(playerSprite.getX(), 720.0f - 3
				* playerSprite.getHeight() / 2);
		checkHurdleLogic(0);
		checkHurdleLogic(1);
		checkHurdleLogic(2);
		obsSpriteL.setPosition(hurX[0], lYpos);
		obsSpriteR.setPosition(hurX[2], lYpos);
		obsSpriteM.setPosition(hurX[1], lYpos);
		obsSpriteL.setVisible(false);
		obsSpriteR.setVisible(false);
		// A size of 0 by 0 keeps the hurdles from drawing until the hurdle logic grows them, even
		// the middle one, which stays visible.
		obsSpriteL.setSize(0, 0);
		obsSpriteR.setSize(0, 0);
		obsSpriteM.setSize(0, 0);
		obsSpriteL.setVisible(false);
		obsSpriteR.setVisible(false);
		// 240 and 360 are the centre of the 480 by 720 layout used throughout. For example, a 100
		// wide sprite sits at x 190.
		truckPowerSprite.setPosition(240 - truckPowerSprite.getWidth() / 2,
				playerSprite.getY());
		birdPowerSprite.setPosition(240 - birdPowerSprite.getWidth() / 2,
				360.0f - birdPowerSprite.getHeight());
		truckPowerSprite.setVisible(false);
		birdPowerSprite.setVisible(false);
		// Frames 0 to 2 at 100 ms each, looping once.
		truckPowerSprite.animate(new long[] { 100, 100, 100 }, 0, 2, 1);
		birdPowerSprite.animate(100);
		powerBarBgSprite.setVisible(false);
		powerBarSprite.setVisible(false);
		powerBarSprite.setSize(texRegPowerBar.getWidth() / 2,
				texRegPowerBar.getHeight());
		powerBarSprite.setCurrentTileIndex(1);
		powerBarBgSprite.setCurrentTileIndex(0);
		// Math.abs of nextInt() % 3 gives 0, 1 or 2, since the remainder of a negative int lies in
		// -2..0. This overrides the 1440 set by initVariables.
		lBound = Math.abs(selRdmn.nextInt() % 3);
		popUpSprite.setPosition(130f, 285f);
		popUpSprite.setVisible(false);
		lostBoardSprite.setVisible(false);
		pauseBoardSprite.setVisible(false);
		menuSprite.setVisible(false);
		playSprite.setVisible(false);
		retrySprite.setVisible(false);
		restartSprite.setVisible(false);
		retrySprite.setPosition(85, 600);
		restartSprite.setPosition(360, 480);
		menuSprite.setCurrentTileIndex(0);
		playSprite.setCurrentTileIndex(0);
		retrySprite.setCurrentTileIndex(0);
		restartSprite.setCurrentTileIndex(0);
		introPopupSprite.setPosition(240 - (introPopupSprite.getWidth() / 2),
				360 - (introPopupSprite.getHeight() / 2));
		saveMeSprite.setPosition(0f, 0f);
		saveMeSprite.setVisible(false);
		yesSprite.setPosition(35f, 535f);
		yesSprite.setVisible(false);
		noSprite.setPosition(345f, 535f);
		noSprite.setVisible(false);

		// These two positions are replaced a few lines below. Only the later values take effect.
		scoreTxt.setPosition(380f, 10f);
		lifeTxt.setPosition(145f, 10f);
		bonusTxt.setVisible(false);
		highScoreTxt.setVisible(false);
		aniLSprite.setVisible(false);
		aniRSprite.setVisible(false);
		aniMSprite.setVisible(false);
		hurSprite.setVisible(false);
		speedUpText.setVisible(false);
		tutorialText.setVisible(false);
		diamondSprite.setVisible(false);
		diamondTxt.setVisible(false);
		rect.setVisible(false);

		diamondSprite.setPosition(
				480 - diamondSprite.getWidth() * 2 - 5f,
				lifeTxt.getY() + 30f);

		scoreTxt.setPosition(340f, 5f);
		lifeTxt.setPosition(135f, 3f);
		// The text starts 5 right of the diamond and is centred on it, raised 12.
		diamondTxt.setPosition((diamondSprite.getX() + diamondSprite.getWidth() + 5f),
		(diamondSprite.getY() + (diamondSprite.getHeight() / 2) - 12f ));

		// Cleared before timerStart so the restarted timer does not begin paused.
		bSuspend = false;
		timerStart();
	}

	/**
	 * Sets every per-round counter, flag and speed back to its start value. Fields not listed
	 * here, such as score, level and diamondNo, keep their values across rounds.
	 */
	private void initVariables() {
		playBool = false;
		bgMoveInt = 1;
		distAniInt = 0;
		logicInt = 0;
		bgAniInt = 0;
		obsAniInt = 0;
		xStart = 0;
		xEnd = 0;
		yStart = 0;
		aniInt = 0;
		levelInt = 0;
		yEnd = 0;
		speedInt = 0;
		speedUpInt++;
		colHurInt = 0;
		playerXInt = 1;
		upInt = 0;
		upAniInt = 0;
		speedUpInt = 0;
		leftInt = 0;
		rightInt = 0;
		leftPInt = 0;
		rightPInt = 0;
		mWidth = 0;
		mHeight = 0;
		mYpos = 0;
		dummyWM = 2f;
		dummyHM = 1f;
		colDummyMX = 0f;
		lWidth = 0;
		lHeight = 0;
		lYpos = 0;
		dummyWL = 2f;
		dummyHL = 1f;
		colDummyLX = 0f;
		moveDummyMX = 0;
		rWidth = 0;
		rHeight = 0;
		rYpos = 0;
		dummyWR = 2f;
		dummyHR = 1f;
		colDummyRX = 0f;
		speedMaxVar = 2000f;
		mSpeed = 0.3f;
		mSpeedM = 0.3f;
		mSpeedL = 0.3f;
		mSpeedR = 0.3f;
		zoomInt = 6;
		powerInt = 0;
		barInt = 0f;
		barAniInt = 0;
		slideInt = 0;
		chaseInt = 0;
		diaInt = 0;
		powIntMax = 1;
		divVal = 40;
		distInt = 0;
		lBound = 1440;
		mBound = 1440;
		rBound = 1440;
		speedPowerUpBool = false;
		backBool = false;
		leftPBool = false;
		rightPBool = false;
		hitBool = false;
		stopBool = false;
		touchBool = false;
		leftBool = false;
		rightBool = false;
		upBool = false;
		downBool = false;
		collisionBool = false;
		birdPowerUpBool = false;
		truckPowerUpBool = false;
		lVisBool = false;
		// At the start only the middle hurdle is marked visible.
		mVisBool = true;
		rVisBool = false;
		chaseBool = true;
		chaseInitBool = false;
		diamondBool = false;
		colLBool = false;
		colMBool = false;
		colRBool = false;
		speedUpBoolL = false;
		speedUpBoolM = false;
		speedUpBoolR = false;
		// Each round starts with full life.
		life = maxLife;
		truckX[0] = 50;
		// The middle truck lane is centred on x 240. The side lanes are fixed at 50 and 300.
		truckX[1] = 240 - truckPowerSprite.getWidth() / 2;
		truckX[2] = 300;
		bgAniMaxInt1 = 6;
		bgAniMaxInt2 = 12;
		bgAniMaxInt3 = 18;
	}

	/**
	 * Builds the sound toggle and the four menu buttons. Each button shows tile 1 while pressed
	 * and tile 0 otherwise.
	 */
	private void initMenu() {

		soundSprite = new AnimatedSprite(0f,
				(720 - texRegSound.getHeight()), texRegSound) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// soundVal latches the press, so one touch toggles sound only once however many
				// DOWN events arrive. It reopens only on ACTION_UP.
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN
						&& soundVal == 0) {
					soundVal = 1;
					// Tile 0 means sound on: leaving it turns soundBool off, and any other tile
					// turns it back on.
					if (soundSprite.getCurrentTileIndex() == 0) {
						soundSprite.nextTile();
						soundBool = false;
					} else {
						soundSprite.nextTile();
						soundBool = true;
					}
				}
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
					soundVal = 0;
				}
				// Returning true consumes the touch, so the scene touch listener does not also get
				// it.
				return true;
			}
		};
		bestScoreTxt = new ChangeableText(185f, 630f, font1,
				"Black and White Run");
		continueSprite = new AnimatedSprite(100f, 258f, texRegContinue) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Continue acts only on the menu (sceneInt 3), on release, and only when readRms
				// found a stored life above zero.
				if (sceneInt == 3
						&& pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP
						&& continueBool) {
					introBool = true;
					intro.setVisible(false);
					// readRms loads the stored fields before callResume and the switch to
					// gameScene, so the game resumes with the restored values.
					readRms();

					removeRms();
					callResume();
					startBool = true;
					introPopupSprite.setVisible(false);
					playBool = false;
					mEngine.setScene(gameScene);
					sceneInt = 6;
					unregisterMenuTouch();
				}
				// A drag clears the other buttons' highlight so only the touched one can look
				// pressed.
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {
					helpSprite.setCurrentTileIndex(0);
					newGameSprite.setCurrentTileIndex(0);
					aboutSprite.setCurrentTileIndex(0);
				}
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
					continueSprite.setCurrentTileIndex(1);
					helpSprite.setCurrentTileIndex(0);
					newGameSprite.setCurrentTileIndex(0);
					aboutSprite.setCurrentTileIndex(0);
				}
				return true;
			}
		};

		newGameSprite = new AnimatedSprite(100f, 342f, texRegNewGame) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
					// Music is paused before newGame so it is not left playing.
					pauseMusic();
					newGame();
					unregisterMenuTouch();
				}
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {
					helpSprite.setCurrentTileIndex(0);
					continueSprite.setCurrentTileIndex(0);
					aboutSprite.setCurrentTileIndex(0);
				}
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
					newGameSprite.setCurrentTileIndex(1);
					continueSprite.setCurrentTileIndex(0);
					helpSprite.setCurrentTileIndex(0);
					aboutSprite.setCurrentTileIndex(0);
				}
				return true;
			}
		};
		helpSprite = new AnimatedSprite(100f, 425f, texRegHelp) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
					helpSprite.setCurrentTileIndex(0);
					mEngine.setScene(helpScene);
					sceneInt = 4;
					continueSprite.setCurrentTileIndex(0);
					newGameSprite.setCurrentTileIndex(0);
					aboutSprite.setCurrentTileIndex(0);
					unregisterMenuTouch();
				}
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {
					continueSprite.setCurrentTileIndex(0);
					newGameSprite.setCurrentTileIndex(0);
					aboutSprite.setCurrentTileIndex(0);
				}
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
					helpSprite.setCurrentTileIndex(1);
				}
				return true;
			}
		};

		aboutSprite = new AnimatedSprite(100f, 508f, texRegAbout) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
					mEngine.setScene(aboutScene);
					sceneInt = 5;
					continueSprite.setCurrentTileIndex(0);
					newGameSprite.setCurrentTileIndex(0);
					helpSprite.setCurrentTileIndex(0);
					unregisterMenuTouch();
					aboutSprite.setCurrentTileIndex(0);
				}
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {
					continueSprite.setCurrentTileIndex(0);
					newGameSprite.setCurrentTileIndex(0);
					helpSprite.setCurrentTileIndex(0);
				}
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
					aboutSprite.setCurrentTileIndex(1);
				}
				return true;
			}
		};
	}

	/**
	 * Removes the menu buttons' touch areas when leaving the menu, so taps on another scene cannot
	 * trigger them.
	 */
	protected void unregisterMenuTouch() {
		menuScene.getTopLayer().unregisterTouchArea(newGameSprite);
		menuScene.getTopLayer().unregisterTouchArea(helpSprite);
		menuScene.getTopLayer().unregisterTouchArea(aboutSprite);
	}

	// Restores the saved game state from the preferences
	protected void readRms() {
		String score1 = myPrefs.getString("Score", null);
		String life1 = myPrefs.getString("Life", null);
		String distance1 = myPrefs.getString("Distance", null);
		String diamond1 = myPrefs.getString("Diamond", null);
		String level1 = myPrefs.getString("Life", null);
		if (life1 != null) {
			// Integer.parseInt throws NumberFormatException if a stored string is not a plain
			// integer. Only a life above zero enables Continue.
			life = Integer.parseInt(life1);
			if (life > 0)
				continueBool = true;
			else
				continueBool = false;
		} else {
			// A missing Life key always disables Continue, even if other keys are present.
			continueBool = false;
		}
		// A missing key leaves the field at its current value rather than zeroing it.
		if (score1 != null) {
			score = Integer.parseInt(score1);
		}
		if (distance1 != null) {
			distInt = Integer.parseInt(distance1);
		}
		if (diamond1 != null) {
			diamondNo = Integer.parseInt(diamond1);
		}
		if (level1 != null) {
			level = Integer.parseInt(level1);
		}
	}
}
