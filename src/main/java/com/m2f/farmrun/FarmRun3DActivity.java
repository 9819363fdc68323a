package com.m2f.farmrun;

import android.content.SharedPreferences;
import android.os.Handler;
import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * One activity owns every scene. It switches between them with mEngine.setScene and keeps sceneInt
 * in step so the touch and back handling know which screen is showing.
 */
public class FarmRun3DActivity extends BaseGameActivity implements
		Scene.IOnSceneTouchListener, IAccelerometerListener {

	/**
	 * Portrait camera size. Splash, intro and skip button positions are centred against these
	 * values.
	 */
	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 720;

	SharedPreferences myPrefs; // Preferences store

	// ===========================================================
	// Fields
	// ===========================================================

	public final int SCENE_LOGO = 1;
	public final int SCENE_SPLASH = 2;
	public final int SCENE_MENU = 3;
	public final int SCENE_HELP = 4;
	public final int SCENE_ABOUT = 5;
	public final int SCENE_PLAY = 6;
	public final int SCENE_INTRO = 7;

	/**
	 * The game starts on the logo scene. logoLaunchTask is what moves it on to SCENE_MENU.
	 */
	int sceneInt = SCENE_LOGO;
	int backInt = 0;

	int score = 0;
	int life = 5;
	int maxLife = 2;
	int highScore = 0;
	int soundVal = 0;

	boolean backBool = false;
	boolean bSuspend = false;

	private Camera mCamera;

	private Texture texLogo;
	private TextureRegion texRegLogo;

	private Texture texSplash;
	private TextureRegion texRegSplash;
	boolean contSpriteBool = false;
	boolean continueBool = false;

	private Music waterSound;
	private Music birdSound;
	private Music chaserSound1;
	private Music chaserSound2;
	private Music chaserSound3;
	private Music fallSound;
	private Music coinSound;
	private Music moveSound;
	private Music jumpSound;
	private Music truckSound;
	private Music bgMusic;
	private Music slideSound;

	private Random selRdmn;

	boolean soundBool = true;

	private Handler logoHandler;

	private Texture texMenu;
	private TextureRegion texRegMenu;

	boolean timerBool = false;

	private Texture texHelp;
	TiledTextureRegion texRegHelp;

	private Texture texFont;
	Font font;

	private Texture texFont1;
	Font font1;

	private Texture texAbout;
	TiledTextureRegion texRegAbout;

	Scene splashScene = null;
	Scene menuScene = null;

	Scene gameScene = null;
	Scene helpScene = null;
	Scene aboutScene = null;
	Scene introScene = null;
	Scene logoScene;

	ChangeableText bestScoreTxt;
	ChangeableText highScoreTxt;
	ChangeableText scoreTxt;
	ChangeableText diamondTxt;
	ChangeableText bonusTxt;
	ChangeableText tutorialText;
	ChangeableText lifeTxt;
	ChangeableText speedUpText;

	AnimatedSprite newGameSprite;
	AnimatedSprite helpSprite;
	AnimatedSprite aboutSprite;
	AnimatedSprite soundSprite;
	AnimatedSprite restartSprite;
	AnimatedSprite retrySprite;
	AnimatedSprite menuSprite;
	AnimatedSprite continueSprite;
	AnimatedSprite yesSprite;
	AnimatedSprite noSprite;
	AnimatedSprite playerSprite;
	AnimatedSprite playSprite;
	AnimatedSprite hurSprite;
	AnimatedSprite aniLSprite;
	AnimatedSprite aniMSprite;
	AnimatedSprite aniRSprite;
	AnimatedSprite powerBarSprite;
	AnimatedSprite powerBarBgSprite;
	AnimatedSprite birdPowerSprite;
	AnimatedSprite truckPowerSprite;
	AnimatedSprite diamondSprite;
	AnimatedSprite popUpSprite;
	AnimatedSprite backSprite;
	AnimatedSprite slideSprite;
	AnimatedSprite chaserSprite;
	AnimatedSprite obsSpriteL;
	AnimatedSprite obsSpriteM;
	AnimatedSprite obsSpriteR;

	AnimatedSprite skipSprite;

	PixelPerfectAnimatedSprite legSprite;

	private Texture texPowerBar;
	private TiledTextureRegion texRegPowerBar;

	private Texture texPlayButton;
	TiledTextureRegion texRegPlayButton;

	private Texture texHurAni;
	TiledTextureRegion texRegHurAni;

	private Texture texLeg;
	PixelPerfectTiledTextureRegion texRegLeg;

	private Texture texObsWood;
	private TiledTextureRegion texRegObsWood;

	private Texture texObsStone;
	private TiledTextureRegion texRegObsStone;

	private Texture texObsGrass;
	private TiledTextureRegion texRegObsGrass;

	private Texture texObsWater;
	private TiledTextureRegion texRegObsWater;

	private Texture texObsPipe;
	private TiledTextureRegion texRegObsPipe;

	private Texture texObsPower;
	private TiledTextureRegion texRegObsPower;

	private TiledTextureRegion texRegTempObs;

	private Texture texYes;
	private TiledTextureRegion texRegYes;

	private Texture texNo;
	private TiledTextureRegion texRegNo;

	private Texture texTruck;
	private TiledTextureRegion texRegTruck;

	private Texture texTruckPowerUp;
	private TiledTextureRegion texRegTruckPowerUp;

	private Texture texIntroPopup;
	private TextureRegion texRegIntroPopup;

	private Texture texIntroScreen;
	private TextureRegion texRegIntroScreen;

	private Texture texPopUp;
	private TiledTextureRegion texRegPopUp;

	private Texture texLostScreen;
	private TextureRegion texRegLostScreen;

	private Texture texPauseScreen;
	private TextureRegion texRegPauseScreen;

	private Texture texAboutScreen;
	private TextureRegion texRegAboutScreen;

	private Texture texMovingBg;
	private TextureRegion texRegMovingBg;

	private Texture texMovingBg1;
	private TextureRegion texRegMovingBg1;

	private Texture texMovingBg2;
	private TextureRegion texRegMovingBg2;

	private Texture texHelpScreen;
	private TextureRegion texRegHelpScreen;

	private Texture texFrame;
	private TextureRegion texRegFrame;

	private Texture texPlayer;
	private TiledTextureRegion texRegPlayer;

	private Texture texCorn;
	private TiledTextureRegion texRegCorn;

	private Texture texBird;
	private TiledTextureRegion texRegBird;

	private Texture texBirdPowerUp;
	private TiledTextureRegion texRegBirdPowerUp;

	private Texture texChaser;
	private TiledTextureRegion texRegChaser;

	private Texture texSaveMe;
	private TextureRegion texRegSaveMe;

	private Texture texSound;
	TiledTextureRegion texRegSound;

	private Texture texBack;
	TiledTextureRegion texRegBack;

	private Texture texContinue;
	TiledTextureRegion texRegContinue;

	private Texture texRestartButton;
	TiledTextureRegion texRegRestartButton;

	private Texture texRetryButton;
	TiledTextureRegion texRegRetryButton;

	private Texture texSkip;
	private TiledTextureRegion texRegSkip;

	private Texture texDiamond;
	TiledTextureRegion texRegDiamond;

	private Texture texMenuButton;
	TiledTextureRegion texRegMenuButton;

	private Texture texNewGame;
	TiledTextureRegion texRegNewGame;

	private Texture texPlayerSlide;
	private TiledTextureRegion texRegPlayerSlide;

	private Texture texFruitAni;
	TiledTextureRegion texRegFruitAni;

	private Texture texMango;
	private TiledTextureRegion texRegMango;

	Sprite saveMeSprite;
	Sprite groundBgSprite;
	Sprite groundBgSprite1;
	Sprite groundBgSprite2;
	Sprite groundBgSprite3;
	Sprite intro;
	Sprite frameSprite;
	Sprite pauseBoardSprite;
	Sprite lostBoardSprite;
	Sprite introPopupSprite;

	Rectangle rect;

	boolean introBool = false;
	boolean playBool = false;

	int bgMoveInt = 1;
	int bgAniInt = 0;
	int bgAniMaxInt1;
	int bgAniMaxInt2;
	int bgAniMaxInt3;
	int obsAniInt = 0;
	int xStart;
	int xEnd;
	int yStart;
	int yEnd = 0;
	int colHurInt = 0;
	int aniInt = 0;

	/**
	 * X positions of the three lanes. playerXInt indexes this array, so it must stay within 0 to
	 * 2, and 1 starts the player in the middle lane.
	 */
	int[] playerX = { 40, 160, 280 };
	int playerXInt = 1;

	int upInt = 0;
	int upAniInt = 8;

	boolean upBool;
	boolean downBool;
	boolean leftBool;
	boolean rightBool;
	boolean colMBool;
	boolean colLBool;
	boolean mVisBool;
	boolean lVisBool;

	float mWidth = 0;
	float mHeight = 0;
	float mYpos = 0;
	float dummyWM = 2;
	float dummyHM = 1;
	float colDummyMX = 0;

	float lWidth = 0;
	float lHeight = 0;
	float lYpos = 0;
	float dummyWL = 2;
	float dummyHL = 1;
	float colDummyLX = 0; // Left obj collision xPos offset

	float moveDummyMX = 0; // Player middle object Xpos offset while moving

	float rWidth = 0;
	float rHeight = 0;
	float rYpos = 0;
	float dummyWR = 2;
	float dummyHR = 1;
	float colDummyRX = 0;

	float speedMaxVar = 0; // Maximum speed Variable

	int logicInt = 0;
	int level = 0;
	int levelInt = 0;

	float mSpeed = 1;
	float mSpeedM = 1;
	float mSpeedL = 1;
	float mSpeedR = 1;

	int zoomInt = 6;
	int powerInt = 0;

	float barInt = 0;
	int barAniInt = 0;

	int slideInt = 0;
	int chaseInt = 0;
	int diaInt = 0;
	int powIntMax = 0;
	int diamondNo = 1;

	int divVal = 40;

	int distInt = 0;
	int distAniInt = 0;
	int speedInt = 0;
	int speedUpInt = 0;
	int bestScore = 0;

	boolean collisionBool = false;
	boolean birdPowerUpBool = false;
	boolean truckPowerUpBool = false;
	boolean speedUpBoolL = false;
	boolean speedUpBoolM = false;
	boolean speedUpBoolR = false;
	boolean rVisBool = false;
	boolean chaseBool = false;
	boolean chaseInitBool = false;
	boolean diamondBool = false;
	boolean colRBool = false;
	boolean touchBool = false;
	boolean startBool = false;
	boolean speedPowerUpBool = false;
	boolean stopBool = false;

	boolean hitBool = false;

	boolean leftPBool = false;
	boolean rightPBool = false;

	int[] selBound = { 720, 720, 720 };
	int[] hurX = { 235, 235, 235 };

	float[] truckX = { 100, 100, 200 };

	int lBound = 0;
	int mBound = 0;
	int rBound = 0;

	int leftInt;
	int leftPInt = 0;
	int rightInt = 0;
	int rightPInt = 0;

	Timer timer;
	TimerTask timerTask;

	// ===========================================================
	// Constructors
	// ===========================================================

	public FarmRun3DActivity() {

	}

	public void onSingleTap() {

	}

	public void onDoubleTap() {

	}

	/**
	 * Clears the saved run keys. "HighScore" is not among them, so the best score survives a new
	 * game.
	 */
	private void removeRms() {
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.remove("Score");
		prefsEditor.remove("Life");
		prefsEditor.remove("Distance");
		prefsEditor.remove("Diamond");
		prefsEditor.remove("Life");
		// commit() writes synchronously before returning, so the keys are gone before the next
		// read.
		prefsEditor.commit();
	}

	/**
	 * Every value is stored as a String. Readers must parse it back, as the menu does with
	 * Integer.parseInt for "HighScore".
	 */
	private void writeRms() {
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putString("Life", life + "");
		prefsEditor.putString("Score", score + "");
		prefsEditor.putString("Distance", distInt + "");
		prefsEditor.putString("Diamond", diamondNo + "");
		prefsEditor.putString("Level", level + "");
		prefsEditor.commit();
	}

	/**
	 * myPrefs is not used here, but logoHandler must already exist. menuScene must be built before
	 * the 6000 ms delay ends, because logoLaunchTask switches to it.
	 */
	protected void loadSplashScene() {
		this.splashScene = new Scene(1);
		this.splashScene.setTouchAreaBindingEnabled(true);
		this.splashScene.setOnSceneTouchListener(this);

		// Centres the splash region. For example, a 400 px wide region gives (480 - 400) / 2 = 40.
		int centerX_1 = (CAMERA_WIDTH - this.texRegSplash.getWidth()) / 2;
		int centerY_1 = (CAMERA_HEIGHT - this.texRegSplash.getHeight()) / 2;

		// This local Sprite hides the logoScene field, which keeps its own value.
		final Sprite logoScene = new Sprite(centerX_1, centerY_1,
				this.texRegSplash);
		// Switch to the menu once the splash has been shown
		logoHandler.postDelayed(logoLaunchTask, 6000);

		this.splashScene.getTopLayer().addEntity(logoScene);

	}

	/**
	 * The current run is saved and read back before removeRms clears the run keys. Changing the
	 * order of these three calls changes what survives.
	 */
	public void newGame() {
		writeRms();
		readRms();
		removeRms();
		// With continueBool false, the next menu refresh removes the continue button.
		continueBool = false;
		intro.setPosition(0, 0);
		intro.setVisible(true);
		// A new run starts with maxLife (2) lives, not the field's initial 5.
		life = maxLife;
		distInt = 0;
		score = 0;
		level = 1;
		scoreTxt.setText("" + score);
		lifeTxt.setText("" + distInt);
		initPositions();
		introPopupSprite.setVisible(true);
		startBool = false;
		introBool = false;
		// gameScene, intro, introPopupSprite and the texts must already be built, or this throws a
		// NullPointerException.
		mEngine.setScene(gameScene);
		sceneInt = SCENE_PLAY;
	}

	/**
	 * The background is placed at 0,0 and covers the whole camera. Only soundSprite is registered
	 * as a touch area here. The other buttons are registered on each refresh through
	 * registerMenuTouch.
	 */
	private void loadMenuScene() {
		initMenu();
		this.menuScene = new Scene(1);
		this.menuScene.setOnSceneTouchListener(this);

		final int centerX_1 = (CAMERA_WIDTH - this.texRegSplash.getWidth()) / 2;
		final int centerY_1 = (CAMERA_HEIGHT - this.texRegSplash.getHeight()) / 2;

		final Sprite logoScene = new Sprite(0, 0, this.texRegMenu);
		bestScoreTxt.setText("" + bestScore);
		this.menuScene.getTopLayer().addEntity(logoScene);

		this.menuScene.getTopLayer().addEntity(newGameSprite);

		this.menuScene.getTopLayer().addEntity(helpSprite);

		this.menuScene.getTopLayer().addEntity(aboutSprite);

		this.menuScene.getTopLayer().addEntity(soundSprite);
		this.menuScene.getTopLayer().registerTouchArea(soundSprite);

		this.menuScene.getTopLayer().addEntity(bestScoreTxt);

		this.menuScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float pSecondsElapsed) {

				// Refresh the menu once each time it is shown
				if (!contSpriteBool) {
					registerMenuTouch();
					pauseMusic();
					readRms();
					// The value is null until a high score has been saved, and then bestScore
					// keeps its current value. A non-numeric string would make parseInt throw
					// NumberFormatException.
					String highScoreString = myPrefs.getString("HighScore", null);
					if (highScoreString != null) {
						bestScore = Integer.parseInt(highScoreString);
					}
					bestScoreTxt.setText("" + bestScore);
					// Puts each button back to its first tile so no pressed frame is left over
					// from the previous visit.
					continueSprite.setCurrentTileIndex(0);
					newGameSprite.setCurrentTileIndex(0);
					helpSprite.setCurrentTileIndex(0);
					aboutSprite.setCurrentTileIndex(0);
					// The continue button is shown and touchable only while continueBool is set.
					if (continueBool) {
						continueSprite.setVisible(true);
						menuScene.getTopLayer().addEntity(continueSprite);
						menuScene.getTopLayer().registerTouchArea(continueSprite);
					} else {
						continueSprite.setVisible(false);
						menuScene.getTopLayer().removeEntity(continueSprite);
						menuScene.getTopLayer().unregisterTouchArea(continueSprite);
					}
					
					contSpriteBool = true;

				}
			}

		});

	}

	protected void registerMenuTouch() {
		this.menuScene.getTopLayer().registerTouchArea(newGameSprite);
		this.menuScene.getTopLayer().registerTouchArea(helpSprite);
		this.menuScene.getTopLayer().registerTouchArea(aboutSprite);

	}

	/**
	 * The intro image is drawn at the splash region's centre offsets, so both regions are expected
	 * to be the same size.
	 */
	protected void loadIntroScene() {
		this.introScene = new Scene(1);
		this.introScene.setTouchAreaBindingEnabled(true);
		this.introScene.setOnSceneTouchListener(this);

		int centerX_1 = (CAMERA_WIDTH - this.texRegSplash.getWidth()) / 2;
		int centerY_1 = (CAMERA_HEIGHT - this.texRegSplash.getHeight()) / 2;

		// This local hides the intro field that newGame positions. The scrolling below moves only
		// this local sprite.
		final Sprite intro = new Sprite(centerX_1, centerY_1,
				this.texRegIntroScreen);
		this.introScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float pSecondsElapsed) {

				// Scroll the intro image upwards
				intro.setPosition(intro.getX(), intro.getY() - 5);

			}

		});

		// Returning true consumes the touch whether or not the sprite is visible.
		skipSprite = new AnimatedSprite(CAMERA_WIDTH, 303,
				this.texRegSkip) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float X_touch, float Y_touch) {
				if (skipSprite.isVisible()) {
					pSceneTouchEvent.getAction();
					pSceneTouchEvent.getAction();
				}
				return true;
			}
		};

		// Centres the button horizontally and puts it flush with the bottom edge. A 100 px wide
		// button lands at x = 240 - 50 = 190.
		skipSprite.setPosition(CAMERA_WIDTH * 0.5f - skipSprite.getWidth()
				/ 2f, CAMERA_HEIGHT - skipSprite.getHeight());

		this.introScene.getTopLayer().addEntity(intro);
		this.introScene.getTopLayer().addEntity(skipSprite);

	}

	/**
	 * Runs on logoHandler's looper thread after the splash delay. backInt is reset so the menu's
	 * back handling starts fresh.
	 */
	private Runnable logoLaunchTask = new Runnable() {
		public void run() {
			contSpriteBool = false;
			backInt = 0;
			sceneInt = SCENE_MENU;
			mEngine.setScene(menuScene);

		}
	};

}
