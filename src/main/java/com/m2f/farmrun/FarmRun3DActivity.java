/*
 * Runs a portrait 480x720 three-lane runner on AndEngine. The player swipes to jump, slide or
 * change lane while obstacles grow from the top toward the bottom of the screen, a chaser follows
 * behind, and pickups give score, diamonds or a bird or truck power-up. Every piece of game state
 * is a field. The game scene's per-frame update handler reads and writes those fields through the
 * check and zoom methods, while a java.util.Timer thread adds one to several tick counters every
 * 100 ms. Start-up runs onLoadEngine, onLoadResources (logo only) and onLoadScene, then
 * onLoadComplete defers all other loading by one timer step, shows the splash, and a Handler
 * switches to the menu six seconds later. Progress is kept in SharedPreferences as strings through
 * writeRms, readRms and removeRms.
 */
package com.m2f.farmrun;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import com.m2fpremium.farmrun.R;
import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTextureRegionFactory;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.LimitedFPSEngine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Main activity. It holds the whole game state in fields, handles scene touches and accelerometer
 * input, and switches between the menu, game, help and about scenes.
 * One activity owns every scene. It switches between them with mEngine.setScene and keeps sceneInt
 * in step so the touch and back handling know which screen is showing. All textures, fonts, sounds
 * and scenes are built from onLoadComplete, not during engine start-up.
 */
public class FarmRun3DActivity extends BaseGameActivity implements
		Scene.IOnSceneTouchListener, IAccelerometerListener {

	/**
	 * Every layout coordinate in this class assumes this 480x720 portrait space, which
	 * FillResolutionPolicy stretches to the device screen.
	 */
	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 720;

	/**
	 * Assigned at the start of loadGameResources. The preference helpers and checkHighScore all
	 * dereference it, so they may only run after that method has run.
	 */
	SharedPreferences myPrefs; // Preferences store

	// ===========================================================
	// Fields
	// ===========================================================

	public final int SCENE_LOGO = 1;
	/**
	 * These are the values sceneInt can hold. They are final ints with constant initialisers,
	 * which is why onSceneTouchEvent and onKeyDown can use them as switch case labels.
	 */
	public final int SCENE_SPLASH = 2;
	public final int SCENE_MENU = 3;
	public final int SCENE_HELP = 4;
	public final int SCENE_ABOUT = 5;
	public final int SCENE_PLAY = 6;
	public final int SCENE_INTRO = 7;

	/**
	 * Mirrors which scene is set on the engine. Every mEngine.setScene call in this class is
	 * paired with an assignment here, because touch and back handling switch on this value rather
	 * than asking the engine.
	 */
	int sceneInt = SCENE_LOGO;
	/**
	 * Counts back presses while the menu shows. onKeyDown exits on the second press, and every
	 * path that shows the menu sets it to 0 so the count starts again.
	 */
	int backInt = 0;

	int score = 0;
	/**
	 * Lives left in the current run. initVariables and the yes, retry and restart buttons refill
	 * it from maxLife, so a run starts with 2. Grass or wood hits take one each.
	 */
	int life = 5;
	/**
	 * Lives granted on every new run or revive. With 2, the first grass or wood hit leaves life at
	 * 1 and only stumbles the player, and the second ends the run.
	 */
	int maxLife = 2;
	int highScore = 0;
	/**
	 * Debounce for the sound button: set to 1 on ACTION_DOWN and cleared on ACTION_UP, so holding
	 * a finger down toggles sound only once.
	 */
	int soundVal = 0;

	/**
	 * Set when back is pressed mid-run. While it stays true, the game update handler calls
	 * callPause on every frame until a popup button clears it.
	 */
	boolean backBool = false;
	/**
	 * While true, the game update handler skips all normal play logic and runs only the death or
	 * pause branch. Swipes and tilt input are ignored too.
	 */
	boolean bSuspend = false;

	private Camera mCamera;

	private Texture texLogo;
	private TextureRegion texRegLogo;

	private Texture texSplash;
	private TextureRegion texRegSplash;
	/**
	 * False tells the menu's update handler to refresh the menu once on its next frame. Every
	 * switch to the menu sets it false, and the handler sets it true after refreshing.
	 */
	boolean contSpriteBool = false;
	/**
	 * True when readRms finds a saved life above zero, which makes the menu show and register the
	 * continue button.
	 */
	boolean continueBool = false;

	/**
	 * The sound fields are created in loadGameResources. If creation throws, the exception is
	 * swallowed and the remaining fields stay null.
	 */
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

	/**
	 * Created in init. Every random choice in the game (hurdle types, lane bounds, chaser sounds)
	 * goes through this one instance.
	 */
	private Random randomGenerator;

	/**
	 * Toggled by the menu sound button. All sound playback below checks it first.
	 */
	boolean soundBool = true;

	/**
	 * Created in onLoadEngine. It posts logoLaunchTask, so that task runs through this Handler
	 * rather than on the engine's update thread.
	 */
	private Handler logoHandler;

	private Texture texMenu;
	private TextureRegion texRegMenu;

	/**
	 * Set in onPause and tested right after. A pause is forced only when the activity pauses in
	 * the middle of a live run.
	 */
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
	ChangeableText distanceTxt;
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

	private TiledTextureRegion texRegHitObs;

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

	/**
	 * Full-screen black rectangle. checkLostScreen shows it, and checkExtras, callPause and the
	 * retry button hide it.
	 */
	Rectangle rect;

	/**
	 * False while the intro picture scrolls up in the game scene. It becomes true once the picture
	 * leaves the top or the player taps, and only then can the intro popup start the run.
	 */
	boolean introBool = false;
	/**
	 * False makes the next game frame unregister the popup buttons and then set it true.
	 * callResume, initVariables and the end of a power-up clear it to request that clean-up.
	 */
	boolean playBool = false;

	int bgMoveInt = 1;
	/**
	 * Frame counter for the three ground backgrounds. checkBgs compares it against the bgAniMax
	 * thresholds and wraps it to 0.
	 */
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
	 * X positions of the three lanes. playerXInt indexes them as 0 left, 1 middle and 2 right, and
	 * several checks compare sprite x to these values with ==, so positions must be set from this
	 * array exactly.
	 */
	int[] playerX = { 40, 160, 280 };
	int playerXInt = 1;

	/**
	 * Timer ticks since the last jump frame step. checkNavigation advances the jump one tile
	 * whenever it exceeds 1, which is about every 200 ms.
	 */
	int upInt = 0;
	int upAniInt = 8;

	/**
	 * Jump in progress. It is set by onUpLogics and cleared by checkNavigation when the jump
	 * reaches tile 14.
	 */
	boolean upBool;
	/**
	 * Slide in progress. It is set by onDownLogics and cleared once slideInt reaches 20 timer
	 * ticks.
	 */
	boolean downBool;
	boolean leftBool;
	boolean rightBool;
	/**
	 * colMBool, colLBool and colRBool mark that the current obstacle in that lane has already been
	 * handled, so a pickup or hit counts once. checkHurdleLogic clears the flag when the lane gets
	 * a new obstacle.
	 */
	boolean colMBool;
	boolean colLBool;
	/**
	 * Lane activity flags. The middle lane starts active, the left lane joins when the middle
	 * obstacle passes y 360, and the right lane joins when the left obstacle passes y 540.
	 */
	boolean mVisBool;
	boolean lVisBool;

	/**
	 * Current drawn width, height and bottom edge of the middle obstacle. They grow every frame in
	 * zoomHurdlesM and go back to zero when the obstacle is recycled.
	 */
	float mWidth = 0;
	float mHeight = 0;
	float mYpos = 0;
	/**
	 * Full size of one frame of the middle obstacle's texture. It is recomputed per obstacle type
	 * while the obstacle grows.
	 */
	float fullWidthM = 2;
	float fullHeightM = 1;
	float colDummyMX = 0;

	float lWidth = 0;
	float lHeight = 0;
	float lYpos = 0;
	float fullWidthL = 2;
	float fullHeightL = 1;
	float colDummyLX = 0; // Left obj collision xPos offset

	float moveDummyMX = 0; // Player middle object Xpos offset while moving

	float rWidth = 0;
	float rHeight = 0;
	float rYpos = 0;
	float fullWidthR = 2;
	float fullHeightR = 1;
	float colDummyRX = 0;

	/**
	 * Frames of play needed before the next speed-up. It starts at 2000 and checkSpeed adds 2000
	 * after each speed-up, so the gaps between speed-ups get longer.
	 */
	float speedMaxVar = 0; // Maximum speed Variable

	/**
	 * Number of obstacles spawned since the last reset. The zoom methods resynchronise lanes only
	 * after the first few spawns.
	 */
	int logicInt = 0;
	int level = 0;
	int levelInt = 0;

	/**
	 * Overall speed, used as the cap for speed-ups. mSpeedL, mSpeedM and mSpeedR are the per-lane
	 * rates the zoom code actually uses. initVariables sets all four to 0.3.
	 */
	float mSpeed = 1;
	float mSpeedM = 1;
	float mSpeedL = 1;
	float mSpeedR = 1;

	int zoomInt = 6;
	int powerInt = 0;

	/**
	 * Amount the power bar shrinks in the current frame. It grows every frame, so the drain speeds
	 * up over the power-up.
	 */
	float barInt = 0;
	int barAniInt = 0;

	/**
	 * Timer ticks since the slide began. A slide ends at 20 ticks, about two seconds.
	 */
	int slideInt = 0;
	/**
	 * Frames since the current chase began. It drives when play starts, when the chaser attacks
	 * again and when the chase ends.
	 */
	int chaseInt = 0;
	/**
	 * Spawns since the last diamond. The 76th spawn is forced to be a diamond.
	 */
	int diaInt = 0;
	/**
	 * Multiplier for the power-up gap. A bird or truck appears after powIntMax * 30 spawns without
	 * an active power-up, and the multiplier then grows by one.
	 */
	int powIntMax = 0;
	/**
	 * Diamonds owned. A diamond buys a revive on the save-me screen.
	 */
	int diamondNo = 1;

	/**
	 * Frames an obstacle needs to cross the screen at speed 1. CAMERA_HEIGHT / divVal is integer
	 * division, so 720 / 40 gives exactly 18 pixels per frame at speed 1, or 5.4 at the starting
	 * speed of 0.3. A divisor that does not divide 720 would truncate.
	 */
	int divVal = 40;

	/**
	 * Distance shown on the HUD. checkSpeed adds one every 11 timer ticks, or every 6 ticks during
	 * a power-up.
	 */
	int distInt = 0;
	int distAniInt = 0;
	int speedInt = 0;
	int speedUpInt = 0;
	int bestScore = 0;

	/**
	 * A fatal hit waiting for checkLost. checkLost plays its effects and clears the flag.
	 */
	boolean collisionBool = false;
	boolean birdPowerUpBool = false;
	boolean truckPowerUpBool = false;
	boolean speedUpBoolL = false;
	boolean speedUpBoolM = false;
	boolean speedUpBoolR = false;
	boolean rVisBool = false;
	/**
	 * True while the chaser is closing in. checkChaser ends the chase after 500 frames, and a
	 * power-up ends it at once.
	 */
	boolean chaseBool = false;
	/**
	 * Becomes true 100 frames into the first chase. Until then the game loop does not move or
	 * check obstacles and ignores swipes.
	 */
	boolean chaseInitBool = false;
	boolean diamondBool = false;
	boolean colRBool = false;
	boolean touchBool = false;
	boolean startBool = false;
	/**
	 * Records that the bird's +0.2 lane speed boost has been applied, so checkPowerUps can take
	 * away exactly that boost when the power-up ends.
	 */
	boolean speedPowerUpBool = false;
	/**
	 * Freezes the background frame cycle while the player stumbles.
	 */
	boolean stopBool = false;

	/**
	 * True while the chaser's attack frames 4-7 are playing, which stops checkChaser from
	 * restarting the attack every frame.
	 */
	boolean hitBool = false;

	/**
	 * Tilt requests for the truck. Each stays latched until onLeftPowerLogics or
	 * onRightPowerLogics finishes the move.
	 */
	boolean leftPBool = false;
	boolean rightPBool = false;

	/**
	 * Y values past which an obstacle is recycled. All three entries are 720, so the random pick
	 * always yields 720: an obstacle is recycled once its top edge leaves the screen bottom.
	 */
	int[] selBound = { 720, 720, 720 };
	/**
	 * Spawn x for all three lanes. Lanes separate only through the different horizontal drift in
	 * the checkObsZoom methods.
	 */
	int[] hurX = { 235, 235, 235 };

	/**
	 * X stops for the truck power-up. initVariables sets them to 50, the centred position and 300
	 * once truckPowerSprite exists.
	 */
	float[] truckX = { 100, 100, 200 };

	/**
	 * Recycle thresholds per lane. initVariables sets 1440, initPositions then overwrites lBound
	 * with 0, 1 or 2, and each recycle draws a new value from selBound.
	 */
	int lBound = 0;
	int mBound = 0;
	int rBound = 0;

	/**
	 * Frames the lane-change pose has been shown. The actual lane move happens once the count
	 * passes 4.
	 */
	int leftInt;
	/**
	 * Truck steering phase. rightPInt 0 or leftPInt 0 means the truck still has a half-lane to
	 * cover in that direction before reaching the centre.
	 */
	int leftPInt = 0;
	int rightInt = 0;
	int rightPInt = 0;

	/**
	 * Runs GameTimerTask every 100 ms on its own thread. timerStart and timerCancel create and
	 * drop it, because a cancelled java.util.Timer cannot be scheduled again.
	 */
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
	 * Deletes the five saved-progress keys and leaves the HighScore key alone. commit writes at
	 * once, so the menu's readRms right after sees no saved game.
	 */
	private void removeRms() {
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.remove("Score");
		prefsEditor.remove("Life");
		prefsEditor.remove("Distance");
		prefsEditor.remove("Diamond");
		prefsEditor.remove("Level");
		prefsEditor.commit();
	}

	/**
	 * Stores progress as decimal strings, the format readRms parses back with Integer.parseInt.
	 * Callers run removeRms first so stale keys do not survive.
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
	 * Builds the splash scene with the splash image centred and posts logoLaunchTask with a 6000
	 * ms delay. The splash shows for six seconds no matter what is touched.
	 */
	protected void loadSplashScene() {
		this.splashScene = new Scene(1);
		this.splashScene.setTouchAreaBindingEnabled(true);
		this.splashScene.setOnSceneTouchListener(this);

		int splashX = (CAMERA_WIDTH - this.texRegSplash.getWidth()) / 2;
		int splashY = (CAMERA_HEIGHT - this.texRegSplash.getHeight()) / 2;

		final Sprite splashSprite = new Sprite(splashX, splashY,
				this.texRegSplash);
		// Switch to the menu once the splash has been shown
		logoHandler.postDelayed(logoLaunchTask, 6000);

		// The splash sprite is the only entity on this scene. onLoadComplete makes it the current
		// scene after all other scenes are built.
		this.splashScene.getTopLayer().addEntity(splashSprite);

	}

	/**
	 * Starts a fresh run from the menu. It writes and then reads the in-memory progress, which
	 * sets continueBool from the current life, and then deletes the save. The save is gone before
	 * the new run starts.
	 */
	public void newGame() {
		writeRms();
		readRms();
		removeRms();
		// Forced false so the menu hides the continue button even though readRms may just have set
		// it from the save.
		continueBool = false;
		intro.setPosition(0, 0);
		intro.setVisible(true);
		// Refills life here and again in initVariables. The score, distance and level read back by
		// readRms are overwritten on the following lines.
		life = maxLife;
		distInt = 0;
		score = 0;
		level = 1;
		scoreTxt.setText("" + score);
		distanceTxt.setText("" + distInt);
		// Must run before the scene switch so the first game frame sees fresh obstacles, counters
		// and a stopped timer restarted from zero.
		initPositions();
		introPopupSprite.setVisible(true);
		// With startBool false the game waits for a tap on the intro popup. With introBool false
		// the intro picture scrolls up again.
		startBool = false;
		introBool = false;
		mEngine.setScene(gameScene);
		sceneInt = SCENE_PLAY;
	}

	/**
	 * initMenu must come first: it creates the buttons and bestScoreTxt that this method adds to
	 * the layer.
	 */
	private void loadMenuScene() {
		initMenu();
		this.menuScene = new Scene(1);
		this.menuScene.setOnSceneTouchListener(this);

		final Sprite menuBgSprite = new Sprite(0, 0, this.texRegMenu);
		bestScoreTxt.setText("" + bestScore);
		this.menuScene.getTopLayer().addEntity(menuBgSprite);

		this.menuScene.getTopLayer().addEntity(newGameSprite);

		this.menuScene.getTopLayer().addEntity(helpSprite);

		this.menuScene.getTopLayer().addEntity(aboutSprite);

		this.menuScene.getTopLayer().addEntity(soundSprite);
		// Only the sound button is registered here. The other three buttons are registered by
		// registerMenuTouch each time the menu refreshes, because tapping any of them unregisters
		// all three.
		this.menuScene.getTopLayer().registerTouchArea(soundSprite);

		this.menuScene.getTopLayer().addEntity(bestScoreTxt);

		// Runs every frame while the menu is the current scene. It does its refresh once per
		// visit, gated by contSpriteBool.
		this.menuScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float pSecondsElapsed) {

				// Refresh the menu once each time it is shown
				if (!contSpriteBool) {
					// Re-registers the buttons that the last button tap unregistered, then reloads
					// the save so the continue button matches it.
					registerMenuTouch();
					pauseMusic();
					readRms();
					// The high score is stored as a string. If the key is missing, bestScore keeps
					// its previous value, which starts at 0.
					String highScoreString = myPrefs.getString("HighScore", null);
					if (highScoreString != null) {
						bestScore = Integer.parseInt(highScoreString);
					}
					bestScoreTxt.setText("" + bestScore);
					continueSprite.setCurrentTileIndex(0);
					newGameSprite.setCurrentTileIndex(0);
					helpSprite.setCurrentTileIndex(0);
					aboutSprite.setCurrentTileIndex(0);
					// The continue button is added and registered when a saved run with life above
					// zero exists, and removed otherwise.
					if (continueBool) {
						continueSprite.setVisible(true);
						menuScene.getTopLayer().addEntity(continueSprite);
						menuScene.getTopLayer().registerTouchArea(continueSprite);
					} else {
						continueSprite.setVisible(false);
						menuScene.getTopLayer().removeEntity(continueSprite);
						menuScene.getTopLayer().unregisterTouchArea(continueSprite);
					}
					
					// Stops the refresh from repeating every frame. Anything that switches back to
					// the menu clears this flag so the next visit refreshes again.
					contSpriteBool = true;

				}
			}

		});

	}

	/**
	 * Counterpart of unregisterMenuTouch. It is called from the menu's once-per-visit refresh.
	 */
	protected void registerMenuTouch() {
		this.menuScene.getTopLayer().registerTouchArea(newGameSprite);
		this.menuScene.getTopLayer().registerTouchArea(helpSprite);
		this.menuScene.getTopLayer().registerTouchArea(aboutSprite);

	}

	/**
	 * Builds a scene with the intro image scrolling up 5 pixels per frame and a skip button at the
	 * bottom centre. onKeyDown returns to the menu from SCENE_INTRO.
	 */
	protected void loadIntroScene() {
		this.introScene = new Scene(1);
		this.introScene.setTouchAreaBindingEnabled(true);
		this.introScene.setOnSceneTouchListener(this);

		// The intro is placed using the splash region's size, not its own.
		int splashX = (CAMERA_WIDTH - this.texRegSplash.getWidth()) / 2;
		int splashY = (CAMERA_HEIGHT - this.texRegSplash.getHeight()) / 2;

		// This local shadows the intro field. The game scene's scrolling intro is the separate
		// sprite created in init.
		final Sprite intro = new Sprite(splashX, splashY,
				this.texRegIntroScreen);
		this.introScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {

			}

			// Moves the image up 5 pixels per frame with no lower bound, for as long as this scene
			// is current.
			@Override
			public void onUpdate(float pSecondsElapsed) {

				// Scroll the intro image upwards
				intro.setPosition(intro.getX(), intro.getY() - 5);

			}

		});

		// Created off-screen at x 480 and moved to its real position below. Its touch handler
		// returns true, which consumes the touch.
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

		// Centres the skip button horizontally and places its bottom on the screen bottom.
		skipSprite.setPosition(CAMERA_WIDTH * 0.5f - skipSprite.getWidth()
				/ 2f, CAMERA_HEIGHT - skipSprite.getHeight());

		this.introScene.getTopLayer().addEntity(intro);
		this.introScene.getTopLayer().addEntity(skipSprite);

	}

	/**
	 * Posted by loadSplashScene. It clears contSpriteBool so the menu refreshes on arrival and
	 * resets the back counter before switching.
	 */
	private Runnable logoLaunchTask = new Runnable() {
		public void run() {
			contSpriteBool = false;
			backInt = 0;
			sceneInt = SCENE_MENU;
			mEngine.setScene(menuScene);

		}
	};


	/**
	 * Builds the help screen. It is centred with the splash size and uses the shared backSprite,
	 * whose touch returns to the menu.
	 */
	protected void loadHelpScene() {
		helpScene = new Scene(1);
		helpScene.setTouchAreaBindingEnabled(true);
		helpScene.setOnSceneTouchListener(this);
		int cX = (CAMERA_WIDTH - this.texRegSplash.getWidth()) / 2;
		int cY = (CAMERA_HEIGHT - this.texRegSplash.getHeight()) / 2;
		Sprite screenSprite = new Sprite(cX, cY, this.texRegHelpScreen);
		helpScene.getTopLayer().addEntity(screenSprite);
		helpScene.getTopLayer().addEntity(backSprite);
		helpScene.getTopLayer().registerTouchArea(backSprite);
	}

	/**
	 * Same layout as the help scene with the about image. The one backSprite is added to both
	 * scenes.
	 */
	protected void loadAboutScene() {
		aboutScene = new Scene(1);
		aboutScene.setTouchAreaBindingEnabled(true);
		aboutScene.setOnSceneTouchListener(this);
		int cX = (CAMERA_WIDTH - this.texRegSplash.getWidth()) / 2;
		int cY = (CAMERA_HEIGHT - this.texRegSplash.getHeight()) / 2;
		Sprite screenSprite = new Sprite(cX, cY, this.texRegAboutScreen);
		aboutScene.getTopLayer().addEntity(screenSprite);
		aboutScene.getTopLayer().addEntity(backSprite);
		aboutScene.getTopLayer().registerTouchArea(backSprite);
	}
	
	/**
	 * Builds the game scene. Its update handler is the whole game loop: intro scroll, then, once
	 * started, either normal play or the suspended death and pause branch. The entities come from
	 * init and are added by loadGameEntitiesScene.
	 */
	protected void loadGameScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		gameScene = new Scene(1);
		gameScene.setOnSceneTouchListener(this);
		// The accelerometer only steers the truck power-up, through onAccelerometerChanged.
		enableAccelerometerSensor(this);
		gameScene.registerUpdateHandler(new IUpdateHandler(){

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				
				//================
				
				// TUTORIAL STUFF
				if(tutorialText.isVisible() == true)
				{
					// The lost-screen message scrolls left 1 pixel per frame. Once its right edge
					// passes the popup's left edge, it restarts at the popup's right edge, forming
					// a ticker.
					tutorialText.setPosition(tutorialText.getX()-1, tutorialText.getY());
					
					if((tutorialText.getX()+tutorialText.getWidth()) < popUpSprite.getX())
					{
						tutorialText.setPosition(popUpSprite.getX()+popUpSprite.getWidth(), popUpSprite.getY()+13);
					}
				}
				// ===============
				
				// UNREGISTERING TOUCH AREAS
				if(playBool == false)
				{
					if(gameScene!=null)
					{	
						//these are the buttons of the popup menu
						// that should not be touchable while the game is running.
						gameScene.getTopLayer().unregisterTouchArea(menuSprite);
						gameScene.getTopLayer().unregisterTouchArea(playSprite);
						gameScene.getTopLayer().unregisterTouchArea(restartSprite);
						gameScene.getTopLayer().unregisterTouchArea(retrySprite);
						gameScene.getTopLayer().unregisterTouchArea(yesSprite);
						gameScene.getTopLayer().unregisterTouchArea(noSprite);
					}
					// Set so the six unregister calls above run only once after each request.
					playBool = true;
				}
				
				// ======================
				
				if(backBool == true && introBool == true && life > 0)
				{
					// Runs on every frame while back is pending. callPause registers the popup
					// buttons only while the pause board is still hidden, so the repeats do not
					// stack touch areas.
					callPause();
				}
				
				// =======================
				
				//INTRO SCREEN ENTRY AND EXIT ANIM
				if(introBool == false)
				{
					// The intro picture rises 1 pixel per frame. Once its bottom edge goes above y
					// 0 it is hidden and introBool becomes true, which lets the popup start the
					// run.
					intro.setPosition(intro.getX(), intro.getY()-1);
					
					if((intro.getY()+intro.getHeight()) < 0)
					{
						intro.setVisible(false);
						introBool=true;
					}
				}
				else{
					intro.setVisible(false);
				}				
				
				//======================
				
				
				if(startBool== true)
				{
					// Normal play. The else branch further down handles a suspended game, which
					// covers death, save-me and pause.
					if(bSuspend==false)
					{
						// soundOn runs every frame while alive and starts whichever loops match
						// the current state.
						if(life > 0)
						{
							//SOUND METHOD
							soundOn();
						}
						
						// diamondBool records whether a revive can be bought. It later decides
						// between the save-me screen and the lost screen.
						if(diamondNo > 0)
						{
							diamondBool = true;
						}
						else{
							diamondBool = false;
						}
						
						// Order within a frame: truck animation and tilt steering first, then
						// score and speed, backgrounds, chaser, swipe navigation and the HUD reset
						// in checkExtras.
						onPowerUpTruckAnimation();
						onLeftPowerLogics();
						onRightPowerLogics();
						
						checkSpeed();
						checkBgs();
						checkChaser();
						checkNavigation();
						checkExtras();
						
						
						// chaseInitBool turns true 100 frames into the first chase. Obstacle
						// movement, collisions and power-ups only run after that.
						if(chaseInitBool==true)
						{
							// Sets the background frame thresholds back to 4, 8 and 12 each frame,
							// overriding anything checkNavigation added during a stumble this
							// frame.
							bgAniMaxInt1=4; bgAniMaxInt2=8; bgAniMaxInt3=12;
							
							// Any fatal state forces life to 0 and lets checkLost start the fall
							// effects. checkLost itself acts only when collisionBool is set.
							if(collisionBool==true || life <=0)
							{
								life=0;
								checkLost();
							}
							
							// Lane activation. The left lane starts once the middle obstacle is
							// below y 360, and the right lane once the left obstacle is below y
							// 540. Only initVariables turns them off again.
							if(obsSpriteM.getY() > 360)
							{
								lVisBool = true;
							}
							
							if(obsSpriteL.getY() > 540)
							{
								rVisBool = true;
							}
							
							// Obstacles near the top are shown only between y 60 and 180, so newly
							// spawned tiny sprites stay hidden at first. Below 180 their
							// visibility is left as it is, for example hidden after a pickup.
							if(obsSpriteM.getY() < 180)
							{
								if(obsSpriteM.getY() > 60)
								{
									obsSpriteM.setVisible(true);
								}
								else{
									obsSpriteM.setVisible(false);
								}
							}
							
							if(obsSpriteL.getY() < 180)
							{
								if(obsSpriteL.getY() > 60)
								{
									obsSpriteL.setVisible(true);
								}
								else{
									obsSpriteL.setVisible(false);
								}
							}
							
							if(obsSpriteR.getY() < 180)
							{
								if(obsSpriteR.getY() > 60)
								{
									obsSpriteR.setVisible(true);
								}
								else{
									obsSpriteR.setVisible(false);
								}
							}
							
							
							// Hides the pickup flashes and the bonus text after their last frame.
							checkMangoBonusAnimation();
							
							checkTutorial();
							
							//Leg moves with the player
							if(upBool==false && truckPowerUpBool==false){
								// The leg sprite is the player's collision shape and tracks the
								// player's feet. During a jump it is not moved and stays at the
								// last ground position.
								legSprite.setPosition(playerSprite.getX(), playerSprite.getY()+playerSprite.getHeight()-legSprite.getHeight());
							}
							
							if(truckPowerUpBool==true)
							{
								// The truck's forward frames 0-2 put the leg at the truck's
								// centre. The turned frames put it 60 pixels toward the side the
								// truck faces, left when the region is flipped.
								if(truckPowerSprite.getCurrentTileIndex()<3)
								legSprite.setPosition(truckPowerSprite.getX()+(truckPowerSprite.getWidth()/2) - (legSprite.getWidth()/2), playerSprite.getY()+playerSprite.getHeight()-legSprite.getHeight());
								else if(truckPowerSprite.getTextureRegion().isFlippedHorizontal()==true)
								{
									legSprite.setPosition(truckPowerSprite.getX()+(truckPowerSprite.getWidth()/2) - (legSprite.getWidth()/2)-60, playerSprite.getY()+playerSprite.getHeight()-legSprite.getHeight());
								}
								else{
									legSprite.setPosition(truckPowerSprite.getX()+(truckPowerSprite.getWidth()/2) - (legSprite.getWidth()/2)+60, playerSprite.getY()+playerSprite.getHeight()-legSprite.getHeight());
								}
							}
							
							
							//HURDLES METHOD
							checkHurdlesCollision();
							// Speeds up obstacles that reach the player during a jump or slide.
							// The boost is undone in reduceSpeed at the next spawn.
							increaseHurdleSpeed();
							
							
							if(birdPowerUpBool==false && truckPowerUpBool==false)
								{
								// Normal collisions apply only without a power-up. The truck has
								// its own rules in checkPowerCollision, and the bird is not
								// checked at all.
								checkCollision();
								}
							
							if(truckPowerUpBool==true){
								checkPowerCollision();
							}
							
							checkPowerUps();
							
							if(lVisBool==true){
								
								// Each active lane grows and moves its obstacle once per frame.
								zoomHurdlesL();
								
							}
							
							if(mVisBool==true){
								
								zoomHurdlesM();
								
							}
							
							if(rVisBool==true){
								
								zoomHurdlesR();
								
							}
							
							// Tiles 17 and 23 are the last frames of the two fall animations
							// started by checkLost (14-17 and 18-23). Reaching one means the fall
							// is over, so the save-me or lost screen is shown.
							if(playerSprite.getCurrentTileIndex() == 23 || playerSprite.getCurrentTileIndex() == 17){
								if(diamondBool==false){
									
									checkLostScreen();
									
								}else{
									
								checkSaveMeScreen();
								
								}
							}
							
						}
						// The high score text is only shown on the lost board, so it is hidden on
						// every frame of play.
						highScoreTxt.setVisible(false);
					}
					else{
				
					
				// Suspended with no life: the chaser climbs 5 pixels per frame until its top
				// reaches the player's bottom, unless the game was paused with back.
				if(life <= 0)
				{
					if(backBool == false && chaserSprite.getY() > (playerSprite.getY()+playerSprite.getHeight()))
					{
						chaserSprite.setPosition(chaserSprite.getX(), chaserSprite.getY()-5);
					}
		
					else{
					chaserSprite.setPosition(chaserSprite.getX(), chaserSprite.getY());
					}
				}
				
				// Tiles 0-5 are the running loop. Still running with no life means the fall has
				// not begun, so collisionBool is set and checkLost starts it.
				if(playerSprite.getCurrentTileIndex() < 6)
				{
					if(life<=0){
						collisionBool=true;
					}
				}
				
				if(collisionBool==true || life <=0){
					checkLost();
				}
				
			
			// Once a fall animation ends, the player stops on that tile. This branch then runs on
			// every following frame, so the two screen methods must cope with repeated calls.
			// Their touch registration is guarded by visibility checks.
			if((playerSprite.getCurrentTileIndex() == 23 || playerSprite.getCurrentTileIndex() == 17)){
				playerSprite.stopAnimation();
				collisionBool=false;
				life=0;
				pauseMusic();
				if(diamondBool==false){
					checkLostScreen();
				}
				else
					{
					
					checkSaveMeScreen();
					
				}
			}
				
					}//OUTER ELSE END
			}//STARTBOOL END
		}//ONUPDATE END
		});
		// The add order in loadGameEntitiesScene fixes layer indices 4, 5 and 6 for the three
		// obstacles, which checkHurdleLogic relies on.
		loadGameEntitiesScene();
	}
	
	
	/**
	 * Turns the truck toward its direction of travel. More than 50 pixels left of centre it flips
	 * and plays the turned frames 3-5, more than 50 right it plays them unflipped, and near the
	 * centre it plays forward frames 0-2. An animation restarts only when the frame group changes.
	 * With a centre of 155, for example, the turned frames show left of x 105 and right of x 205.
	 */
	protected void onPowerUpTruckAnimation() {
		if(truckPowerSprite.getX() < (truckX[1]-50))
		{
			truckPowerSprite.getTextureRegion().setFlippedHorizontal(true);
			if(truckPowerSprite.getCurrentTileIndex()<3)
			truckPowerSprite.animate(new long[]{100,100,100},3,5,true);
		}
		else if(truckPowerSprite.getX() > (truckX[1]+50)){
			truckPowerSprite.getTextureRegion().setFlippedHorizontal(false);
			if(truckPowerSprite.getCurrentTileIndex()<3)
			truckPowerSprite.animate(new long[]{100,100,100},3,5,true);
		}
		else{
			if(truckPowerSprite.getCurrentTileIndex()>2)
			truckPowerSprite.animate(new long[]{100,100,100},0,2,true);
		}
	}

	protected void checkTutorial() {
	}

	/**
	 * Two obstacles that overlap while both are still above y 60 would crowd the same spot, so one
	 * of them is hidden at random.
	 */
	protected void checkHurdlesCollision() {
		//HURDLES COLLIDING WITH EACH OTHER
		if(obsSpriteL.getY() < 60 && obsSpriteM.getY() < 60){
			if(obsSpriteL.collidesWith(obsSpriteM))
			{
				// Math.abs of nextInt() % 2 is 0 or 1, an even choice between the two lanes.
				int a = Math.abs(randomGenerator.nextInt()%2);
				if(a==0){
					obsSpriteL.setVisible(false);
				}
				else{
					obsSpriteM.setVisible(false);
				}
			}
		}
		
		if(obsSpriteR.getY() < 60 && obsSpriteM.getY() < 60){
			if(obsSpriteR.collidesWith(obsSpriteM))
			{
				int a = Math.abs(randomGenerator.nextInt()%2);
				if(a==0){
					obsSpriteM.setVisible(false);
				}
				else{
					obsSpriteR.setVisible(false);
				}
			}
		}
	}


	/**
	 * While the player jumps or slides in a lane, each obstacle whose bottom comes within 20
	 * pixels above the leg speeds its lane up by 0.1, once per obstacle through the speedUpBool
	 * flags. In the player's own lane any type counts. In the other lanes only pipe, water and
	 * wood count.
	 */
	protected void increaseHurdleSpeed() {
		if(upBool==true || downBool==true){
			// The lane is found by comparing x exactly with playerX. Between lanes none of the
			// three blocks run.
			if(playerSprite.getX() == playerX[1]){	
				
				if(obsSpriteM.getY()+obsSpriteM.getHeight() > (legSprite.getY()-20) && speedUpBoolM==false){
					
					speedUpBoolM=true;
					mSpeedM = mSpeedM + 0.1f;
				
				}
				
				if(obsSpriteL.getY()+obsSpriteL.getHeight() > (legSprite.getY()-20) && speedUpBoolL==false){
					
					if(obsSpriteL.getTextureRegion()==this.texRegObsPipe||obsSpriteL.getTextureRegion()==this.texRegObsWater||obsSpriteL.getTextureRegion()==this.texRegObsWood)
					{
						speedUpBoolL=true;
						mSpeedL = mSpeedL + 0.1f;
					}
				
				}
				
				if(obsSpriteR.getY()+obsSpriteR.getHeight() > (legSprite.getY()-20) && speedUpBoolR==false){
					
					if(obsSpriteR.getTextureRegion()==this.texRegObsPipe||obsSpriteR.getTextureRegion()==this.texRegObsWater||obsSpriteR.getTextureRegion()==this.texRegObsWood)
					{
						speedUpBoolR=true;
						mSpeedR = mSpeedR + 0.1f;
					}
				
				}
			
			}

			if(playerSprite.getX() == playerX[0]){	
				
				if(obsSpriteM.getY()+obsSpriteM.getHeight() > (legSprite.getY()-20) && speedUpBoolM==false){
					
					if(obsSpriteM.getTextureRegion()==this.texRegObsPipe||obsSpriteM.getTextureRegion()==this.texRegObsWater||obsSpriteM.getTextureRegion()==this.texRegObsWood)
					{
						speedUpBoolM=true;
						mSpeedM = mSpeedM + 0.1f;
					}
				
				}
				
				if(obsSpriteL.getY()+obsSpriteL.getHeight() > (legSprite.getY()-20) && speedUpBoolL==false){
					speedUpBoolL=true;
					mSpeedL = mSpeedL + 0.1f;
													
				}
				
				if(obsSpriteR.getY()+obsSpriteR.getHeight() > (legSprite.getY()-20) && speedUpBoolR==false){
					
					if(obsSpriteR.getTextureRegion()==this.texRegObsPipe||obsSpriteR.getTextureRegion()==this.texRegObsWater||obsSpriteR.getTextureRegion()==this.texRegObsWood)
					{
						speedUpBoolR=true;
						mSpeedR = mSpeedR + 0.1f;
					}
				
				}
			}
			if(playerSprite.getX() == playerX[2]){
				
				if(obsSpriteM.getY()+obsSpriteM.getHeight() > (legSprite.getY()-20) && speedUpBoolM==false){
					
					if(obsSpriteM.getTextureRegion()==this.texRegObsPipe||obsSpriteM.getTextureRegion()==this.texRegObsWater||obsSpriteM.getTextureRegion()==this.texRegObsWood)
					{
						speedUpBoolM=true;
						mSpeedM = mSpeedM + 0.1f;
					}
				
				}
				
				if(obsSpriteL.getY()+obsSpriteL.getHeight() > (legSprite.getY()-20) && speedUpBoolL==false){
					
					if(obsSpriteL.getTextureRegion()==this.texRegObsPipe||obsSpriteL.getTextureRegion()==this.texRegObsWater||obsSpriteL.getTextureRegion()==this.texRegObsWood)
					{
						speedUpBoolL=true;
						mSpeedL = mSpeedL + 0.1f;
					}
				
				}
				
				if(obsSpriteR.getY()+obsSpriteR.getHeight() > (legSprite.getY()-20) && speedUpBoolR==false){
					
					speedUpBoolR=true;
					// The right lane gets +0.2 instead of +0.1 when overall speed is still below
					// 0.4, while reduceSpeed later removes 0.1.
					if(mSpeed < 0.4f){
						mSpeedR = mSpeedR + 0.2f;
					}
					else{
						mSpeedR = mSpeedR + 0.1f;
					}
				
				}
			}
		}
	}

	/**
	 * Collisions during the truck power-up, using the leg placed over the truck. A diamond adds
	 * one to diamondNo, a bird switches to the bird power-up with a refilled bar, and mango or
	 * corn gives +1000 with a flash. Any other obstacle is smashed with the hurdle flash and costs
	 * no life.
	 */
	protected void checkPowerCollision() {

		// Middle
		if (obsSpriteM.isVisible() == true) {
			// No new hit is taken while a smash flash is still showing, so one flash covers one
			// smash at a time.
			if (legSprite.collidesWith(obsSpriteM) == true
					&& hurSprite.isVisible() == false && colMBool == false) {

				if(obsSpriteM.getTextureRegion() != texRegMango && obsSpriteM.getTextureRegion() != texRegCorn)
				{
				if(obsSpriteM.getTextureRegion() == texRegDiamond )
				{
				colMBool = true;
				aniMSprite.setVisible(true);
				if (soundBool) {
					coinSound.play();
				}
				aniMSprite.setPosition(truckPowerSprite.getX(), playerSprite
						.getY());
				aniMSprite.animate(new long[] { 100, 100, 100, 100 }, 0, 3,
						1);
				obsSpriteM.setVisible(false);
				diamondBool = true;
				diamondNo += 1;
				}
				else if(obsSpriteM.getTextureRegion() == texRegBird )
				{
					// A bird taken from the truck refills the bar to full height at the background
					// bar's position and restarts the drain from zero.
					powerBarSprite.setPosition(powerBarBgSprite.getX(), powerBarBgSprite.getY());
					powerBarSprite.setSize(texRegPowerBar.getWidth()/2, texRegPowerBar.getHeight());
					barInt = 0;
					colMBool = true;

					obsSpriteM.setVisible(false);
					truckPowerUpBool = false;
					birdPowerUpBool = true;
					chaseBool = false;
				}
				else
				{
				// colHurInt records the smashed lane (0 left, 1 middle, 2 right) so the end of the
				// flash can hide the right obstacle.
				colHurInt = 1;
				hurSprite.setPosition(truckPowerSprite.getX()
						+ truckPowerSprite.getWidth() / 2 - hurSprite.getWidth()
						/ 2, truckPowerSprite.getY() - hurSprite.getHeight() / 2);
				hurSprite.setVisible(true);
				hurSprite.animate(new long[] { 100, 100, 100, 100 }, 0, 3,
						1);
				obsSpriteM.setVisible(false);
				}
				}
				else
				{
					colMBool = true;
					aniMSprite.setVisible(true);
					bonusTxt.setVisible(true);

					if (soundBool) {
						coinSound.play();
					}
					bonusTxt.setPosition(truckPowerSprite.getX(), playerSprite
							.getY() - bonusTxt.getHeight());
					aniMSprite.setPosition(truckPowerSprite.getX(), playerSprite
							.getY());
					aniMSprite.animate(new long[] { 100, 100, 100, 100 }, 0, 3,
							1);
					obsSpriteM.setVisible(false);
					score += 1000;
				}

			}
		}

		// Left

		if (obsSpriteL.isVisible() == true) {
			if (legSprite.collidesWith(obsSpriteL) == true
					&& hurSprite.isVisible() == false && colLBool == false) {
				if(obsSpriteL.getTextureRegion() != texRegMango && obsSpriteL.getTextureRegion() != texRegCorn)
				{
					if(obsSpriteL.getTextureRegion() == texRegDiamond )
					{
						colLBool = true;
						aniLSprite.setVisible(true);
						if (soundBool) {
							coinSound.play();
						}
						aniLSprite.setPosition(truckPowerSprite.getX(), playerSprite
								.getY());
						aniLSprite.animate(new long[] { 100, 100, 100, 100 }, 0, 3,
								1);
						obsSpriteL.setVisible(false);
						diamondBool = true;
						diamondNo += 1;
					}
					else if(obsSpriteL.getTextureRegion() == texRegBird )
					{
						colLBool = true;
						truckPowerUpBool = false;
						obsSpriteL.setVisible(false);
						birdPowerUpBool = true;
						chaseBool = false;
						powerBarSprite.setPosition(powerBarBgSprite.getX(), powerBarBgSprite.getY());
						powerBarSprite.setSize(texRegPowerBar.getWidth()/2, texRegPowerBar.getHeight());
						barInt = 0;
					}
					else
					{
					colHurInt = 0;
					hurSprite.setPosition(truckPowerSprite.getX()
							+ truckPowerSprite.getWidth() / 2 - hurSprite.getWidth()
							/ 2, truckPowerSprite.getY() - hurSprite.getHeight() / 2);
					hurSprite.setVisible(true);
					hurSprite.animate(new long[] { 100, 100, 100, 100 }, 0, 3,
							1);
					obsSpriteL.setVisible(false);
					}
				}
				else
				{
					colLBool = true;

					aniLSprite.setVisible(true);
					bonusTxt.setVisible(true);
					if (soundBool) {
						coinSound.play();
					}
					bonusTxt.setPosition(truckPowerSprite.getX(), playerSprite
							.getY() - bonusTxt.getHeight());
					aniLSprite.setPosition(truckPowerSprite.getX(), playerSprite
							.getY());
					aniLSprite.animate(new long[] { 100, 100, 100, 100 }, 0, 3,
							1);
					obsSpriteL.setVisible(false);
					score += 1000;
				}

			}
		}

		// Right

		if (obsSpriteR.isVisible() == true) {
			if (legSprite.collidesWith(obsSpriteR) == true
					&& hurSprite.isVisible() == false && colRBool == false) {

				if(obsSpriteR.getTextureRegion() != texRegMango && obsSpriteR.getTextureRegion() != texRegCorn) {

				if(obsSpriteR.getTextureRegion() == texRegDiamond)
				{
				colRBool = true;
				aniRSprite.setVisible(true);
				if (soundBool) {
					coinSound.play();
				}
				aniRSprite.setPosition(truckPowerSprite.getX(), playerSprite
						.getY());
				aniRSprite.animate(new long[] { 100, 100, 100, 100 }, 0, 3,
						1);
				obsSpriteR.setVisible(false);
				diamondBool = true;
				diamondNo += 1;
				}
				else if(obsSpriteR.getTextureRegion() == texRegBird )
				{
					powerBarSprite.setPosition(powerBarBgSprite.getX(), powerBarBgSprite.getY());
					powerBarSprite.setSize(texRegPowerBar.getWidth()/2, texRegPowerBar.getHeight());
					barInt = 0;
					colRBool = true;
					truckPowerUpBool = false;
					obsSpriteR.setVisible(false);
					birdPowerUpBool = true;
					chaseBool = false;
				}
				else
				{
				colHurInt = 2;
				hurSprite.setPosition(truckPowerSprite.getX()
						+ truckPowerSprite.getWidth() / 2 - hurSprite.getWidth()
						/ 2, truckPowerSprite.getY() - hurSprite.getHeight() / 2);
				hurSprite.setVisible(true);
				hurSprite.animate(new long[] { 100, 100, 100, 100 }, 0, 3,
						1);
				obsSpriteR.setVisible(false);
				}
				}
				else
				{
				colRBool = true;

				 aniRSprite.setVisible(true); 
				 bonusTxt.setVisible(true);
				 if (soundBool) { coinSound.play(); }
				 bonusTxt.setPosition(truckPowerSprite.getX(), playerSprite
						  .getY() - bonusTxt.getHeight());
				 aniRSprite.setPosition(truckPowerSprite.getX(), playerSprite
				  .getY()); aniRSprite.animate(new long[] { 100, 100, 100, 100
				  }, 0, 3, 1); obsSpriteR.setVisible(false); score += 1000;
				}

			}
		}


		// The flash ends on tile 3. It is then rewound and hidden, and the smashed lane's obstacle
		// is hidden again in case the zoom code showed it.
		if (hurSprite.getCurrentTileIndex() == 3) {
			hurSprite.setCurrentTileIndex(0);
			hurSprite.setVisible(false);

			if (colHurInt == 1) {
				obsSpriteM.setVisible(false);
			} else if (colHurInt == 2) {
				obsSpriteR.setVisible(false);
			} else {
				obsSpriteL.setVisible(false);
			}

		}

	}
	/**
	 * Keeps the coin sound going while the bonus text is shown, and hides each lane's pickup flash
	 * and the bonus text once that flash reaches its last tile, 3.
	 */
	protected void checkMangoBonusAnimation() {

		if (bonusTxt.isVisible() == true) {
			if (soundBool) {
				if (coinSound.isPlaying() == false) {
					coinSound.play();
				}

			}

		} 


		if (aniLSprite.getCurrentTileIndex() == 3) {
			aniLSprite.setVisible(false);
			aniLSprite.setCurrentTileIndex(0);
			bonusTxt.setVisible(false);
		}
		if (aniRSprite.getCurrentTileIndex() == 3) {
			aniRSprite.setVisible(false);
			aniRSprite.setCurrentTileIndex(0);
			bonusTxt.setVisible(false);
		}
		if (aniMSprite.getCurrentTileIndex() == 3) {
			aniMSprite.setVisible(false);
			aniMSprite.setCurrentTileIndex(0);
			bonusTxt.setVisible(false);
		}

	}
	/**
	 * Per-frame score, distance, speed and level bookkeeping, followed by the HUD text update.
	 */
	protected void checkSpeed() {
		if (birdPowerUpBool == false && truckPowerUpBool == false) {
			// +1 per frame normally and +10 during a power-up. At 60 fps that is about 60 or 600
			// points a second.
			score += 1;
			// distAniInt counts 100 ms timer ticks, so distance grows by one every 11 ticks, about
			// 1.1 s, or every 6 ticks, about 0.6 s, during a power-up.
			if (distAniInt > 10) {
				distInt += 1;
				distAniInt = 0;
			}
		} else {
			score += 10;
			if (distAniInt > 5) {
				distInt += 1;
				distAniInt = 0;
			}
		}
		speedUpInt++;
		// speedUpInt counts frames. When it passes speedMaxVar, distance is above zero and no
		// speed-up message is showing, the counters reset, and below speed 1 every lane gets +0.1
		// and the next gap grows by 2000 frames. From 0.3, the first step comes after 2000 frames
		// and the second after 4000 more.
		if (distInt > 0 && speedUpInt > speedMaxVar
				&& speedUpText.isVisible() == false) {
			speedUpInt = 0;
			speedInt = 0;
			if (mSpeed < 1) {
				mSpeedL += 0.1f;
				mSpeedR += 0.1f;
				mSpeedM += 0.1f;
				mSpeed += 0.1f;

				speedMaxVar += 2000f;

				speedUpText.setText(getResources().getString(
						R.string.speed_up));
				speedUpText.setVisible(true);
				speedUpText.setPosition((240f - speedUpText
						.getWidth() / 2), 240f);
			}
		}
		// levelInt counts timer ticks. Level 1 becomes 2 after 50 ticks, about 5 s, and each later
		// level takes 150 ticks, about 15 s, up to level 7.
		if (level == 1) {
			if (levelInt > 50) {
				level++;
				levelInt = 0;
			}
		} else if (levelInt > 150) {
			if (level < 7) {
				level++;
			}
			levelInt = 0;
		}

		if (speedUpText.isVisible() == true) {
			speedInt++;
			// The speed-up message stays up for about 100 frames.
			if (speedInt > 100) {
				speedUpText.setVisible(false);
			}
		}

		// Text Updation

		scoreTxt.setText("" + score);
		distanceTxt.setText("" + distInt);

	}
	/**
	 * Prepares the save-me screen. It stops the chaser, hides the diamond counter and any obstacle
	 * reaching down to the player, and shows the yes and no buttons when life is gone.
	 */
	protected void checkSaveMeScreen() {
		if (chaserSprite.isAnimationRunning() == true) {
			chaserSprite.stopAnimation();
		}
		diamondTxt.setVisible(false);
		diamondSprite.setVisible(false);
		// Hide obstacles that reach down to the player
		if ((obsSpriteL.getY() + obsSpriteL.getHeight()) > playerSprite.getY()) {
			// These hides keep a stale obstacle from being drawn over the save-me overlay.
			obsSpriteL.setVisible(false);
		}

		if ((obsSpriteM.getY() + obsSpriteM.getHeight()) > playerSprite.getY()) {
			obsSpriteM.setVisible(false);
		}

		if ((obsSpriteR.getY() + obsSpriteR.getHeight()) > playerSprite.getY()) {
			obsSpriteR.setVisible(false);
		}

		if (life <= 0) {
			// Yes and no are registered only on the first call, while still hidden. This method
			// runs every frame once the fall has ended, and re-registering would stack touch
			// areas.
			if (yesSprite.isVisible() == false) {
				gameScene.getTopLayer().registerTouchArea(yesSprite);
				gameScene.getTopLayer().registerTouchArea(noSprite);
			}

			yesSprite.setVisible(true);
			noSprite.setVisible(true);
			saveMeSprite.setVisible(true);
			bonusTxt.setVisible(false);
		}

	}
	/**
	 * Moves the chaser each frame. While chasing, the chaser climbs 2 pixels a frame with its run
	 * loop until close behind the player, then plays its attack once with a random sound. When not
	 * chasing, it sinks 2 pixels a frame until off-screen.
	 */
	protected void checkChaser() {
		chaseInt++;
		if (chaseBool == true) {
			// The close-behind line sits 120 pixels below the player's ground line. With a player
			// 200 pixels tall, for example, the ground line is 720 - 300 = 420 and the chaser
			// climbs until y 540.
			if (chaserSprite.getY() > (CAMERA_HEIGHT - 3
					* playerSprite.getHeight() / 2 + 120)) {
				if (chaserSprite.isAnimationRunning() == false
						|| chaserSprite.getCurrentTileIndex() > 3) {
					chaserSprite.animate(new long[] { 150, 150, 150, 150 }, 0,
							3, true);

				}
				// Cleared during the climb so the attack can play again on the next approach.
				hitBool = false;
				chaserSprite.setPosition(playerSprite.getX(), chaserSprite
						.getY() - 2);
			} else {
				if (chaserSprite.isAnimationRunning() == false
						|| (chaserSprite.getCurrentTileIndex() < 3 && hitBool == false)) {
					hitBool = true;
					// Plays attack frames 4-7 at 200 ms each without looping. When tile 7 is
					// reached, the block below returns to the run loop 0-3.
					chaserSprite.animate(new long[] { 200, 200, 200, 200 }, 4,
							7, 0);
					// Math.abs of nextInt() % 3 gives 0, 1 or 2, picking one of three chaser
					// sounds. The sounds are null-checked because loading may have failed.
					int a = Math.abs(randomGenerator.nextInt() % 3);
					if (soundBool) {

						if (a == 0) {
							if (chaserSound1 != null) {
								chaserSound1.play();
							}

						} else if (a == 1) {
							if (chaserSound2 != null) {
								chaserSound2.play();
							}
						} else {
							if (chaserSound3 != null) {
								chaserSound3.play();
							}
						}
					}
				}
				if (chaserSprite.getCurrentTileIndex() == 7 && hitBool == true) {
					chaserSprite.animate(new long[] { 150, 150, 150, 150 }, 0,
							3, true);
				}
				chaserSprite.setPosition(playerSprite.getX(), chaserSprite
						.getY());
			}

			// The player is lifted 2 pixels a frame from below the screen up to its ground line,
			// 1.5 heights above the bottom, which forms the entrance at the start of a run.
			if (playerSprite.getY() > (CAMERA_HEIGHT - 3
					* playerSprite.getHeight() / 2)) {
				playerSprite.setPosition(playerSprite.getX(), playerSprite
						.getY() - 2);
			}


			// After 100 frames the main game logic turns on. At frame 400 the chaser may attack
			// again. After 500 frames the chase ends and the chaser sinks away.
			if (chaseInt > 100) {
				chaseInitBool = true;
			}
			if (chaseInt == 400) {
				hitBool = false;

			}
			if (chaseInt > 500) {
				chaseBool = false;

			}

		} else {
			if (chaserSprite.isAnimationRunning() == false
					|| chaserSprite.getCurrentTileIndex() > 3) {
				chaserSprite.animate(new long[] { 150, 150, 150, 150 }, 0, 3,
						true);
			}
			// The chaser sinks until its top passes y 720, then stays there.
			if (chaserSprite.getY() < CAMERA_HEIGHT) {
				chaserSprite.setPosition(playerSprite.getX(), chaserSprite
						.getY() + 2);
			}

		}
	}

	/**
	 * Runs every frame of normal play and hides every overlay, so the lost and pause boards only
	 * stay visible while bSuspend keeps the game out of this path.
	 */
	protected void checkExtras() {
		scoreTxt.setPosition(340, 5);
		distanceTxt.setPosition(135, 3);
		rect.setVisible(false);

		tutorialText.setVisible(false);
		pauseBoardSprite.setVisible(false);
		menuSprite.setVisible(false);
		restartSprite.setVisible(false);
		retrySprite.setVisible(false);
		playSprite.setVisible(false);
		lostBoardSprite.setVisible(false);
		popUpSprite.setVisible(false);
		// Moves the retry button off the bottom so it cannot be seen during play.
		retrySprite.setPosition(retrySprite.getX(), CAMERA_HEIGHT);

		diamondTxt.setText("x" + diamondNo);
		// Places the diamond icon two icon widths from the right edge, 30 pixels below the
		// distance text, with its count 5 pixels to its right and centred about 12 pixels above
		// the icon's middle.
		diamondSprite.setPosition((CAMERA_WIDTH
				- diamondSprite.getWidth() * 2f - 5), distanceTxt
				.getY() + 30);
		diamondTxt.setPosition(diamondSprite.getX() + diamondSprite.getWidth()
				+ 5f, diamondSprite.getY() + diamondSprite.getHeight() / 2
				- 12);
		diamondTxt.setVisible(true);
		diamondSprite.setVisible(true);

	}



	/**
	 * Runs the bird and truck power-ups. When one begins, the bar is refilled and shown. The bar
	 * then drains by a growing amount every frame, and the power-up ends when it is nearly empty
	 * and no dangerous obstacle is close.
	 */
	protected void checkPowerUps() {

		barAniInt++;
		// The hidden bar marks the first frame of a new power-up. This block refills it and resets
		// the drain.
		if ((birdPowerUpBool == true || truckPowerUpBool == true)
				&& powerBarSprite.isVisible() == false) {
			// The bird adds 0.2 to every lane once, only while the left lane is below 0.5.
			// speedPowerUpBool remembers the boost so it can be taken back.
			if (mSpeedL < 0.5f) {
				if (speedPowerUpBool == false) {
					if (birdPowerUpBool == true) {
						speedPowerUpBool = true;
						mSpeedL += 0.2f;
						mSpeedR += 0.2f;
						mSpeedM += 0.2f;
					}
				}
			}
			powerBarSprite.setPosition(powerBarBgSprite.getX(), powerBarBgSprite.getY());

			powerBarSprite.setSize(texRegPowerBar.getWidth()/2, texRegPowerBar.getHeight());
			powerBarSprite.setVisible(true);
			powerBarBgSprite.setVisible(true);
			barInt = 0;
		}
		// The drain grows by 0.0005 per frame for the bird and 0.0001 for the truck. The total
		// drained after n frames is the growth times n(n+1)/2, so removing 100 pixels takes about
		// 632 frames (about 10.5 s at 60 fps) for the bird and about 1414 frames for the truck.
		if (birdPowerUpBool == true) {
			barInt += 0.0005f;
		} else {
			barInt += 0.0001f;

		}
		// Height shrinks and y moves down by the same amount, so the bar empties from the top
		// while its bottom stays in place.
		powerBarSprite.setSize(powerBarSprite.getWidth(), powerBarSprite.getHeight()-barInt);
		powerBarSprite.setPosition(powerBarSprite.getX(), powerBarSprite.getY() + barInt);
		if (powerBarSprite.getHeight() <= 10) {
			 // The power-up ends only when the middle obstacle is near the bottom or above y 240,
			 // and neither side lane holds wood or a pipe, so the player never lands in front of
			 // one of those.
			 if((obsSpriteM.getY() > CAMERA_HEIGHT-playerSprite.getHeight()/2)||obsSpriteM.getY()<240){
			if(obsSpriteL.getTextureRegion() != texRegObsWood && obsSpriteL.getTextureRegion() != texRegObsPipe){
				if(obsSpriteR.getTextureRegion() != texRegObsWood && obsSpriteR.getTextureRegion() != texRegObsPipe){

			if (birdPowerUpBool == true || truckPowerUpBool == true) {
				if (speedPowerUpBool == true) {
					speedPowerUpBool = false;
					mSpeedL -= 0.2f;
					mSpeedR -= 0.2f;
					mSpeedM -= 0.2f;

				}

			}
			// Clearing playBool makes the next frame unregister the popup buttons again.
			playBool = false;
			birdPowerUpBool = false;
			truckPowerUpBool = false;

				}
			}
			}
		}
		// During the bird the player is moved to the middle lane and hidden, and the bird is drawn
		// centred at x 240 with its bottom at y 360. The truck is kept at the player's height,
		// hidden.
		if (birdPowerUpBool == true) {
			truckPowerUpBool = false;
			truckPowerSprite.setVisible(false);
			slideSprite.setVisible(false);
			if (birdPowerSprite.isAnimationRunning() == false) {
				birdPowerSprite.animate(100);
			}
			// The truck is re-centred on every bird frame, so a later truck starts from the
			// middle.
			truckPowerSprite.setPosition((240f - truckPowerSprite
					.getWidth() / 2), playerSprite.getY());
			birdPowerSprite.setPosition(
					(240f - birdPowerSprite.getWidth() / 2),
					360f - birdPowerSprite.getHeight());

			playerSprite.setPosition(playerX[1],
					playerSprite.getY());
			playerXInt = 1;
			playerSprite.setVisible(false);
			birdPowerSprite.setVisible(true);
		} else if (truckPowerUpBool == true) {
			// During the truck the bird is hidden and parked at its default place, and the player
			// is hidden behind the truck.
			birdPowerUpBool = false;
			slideSprite.setVisible(false);
			birdPowerSprite.setVisible(false);
			birdPowerSprite.setPosition(
					(240f - birdPowerSprite.getWidth() / 2),
					360f - birdPowerSprite.getHeight());
			playerSprite.setVisible(false);
			truckPowerSprite.setVisible(true);
		} else {

			// Without a power-up the bar, the smash flash and both power-up sprites are hidden,
			// and the player is shown unless sliding.
			powerBarSprite.setVisible(false);
			powerBarBgSprite.setVisible(false);
			hurSprite.setVisible(false);
			if (powerBarBgSprite.isVisible() == false) {
				if (downBool == false) {
					playerSprite.setVisible(true);
				}
			}
			truckPowerSprite.setVisible(false);
			birdPowerSprite.setVisible(false);
		}

	}

// Game-over handling and the collision checks between the player's leg sprite and
// the obstacles in each of the three lanes.
	/**
	 * Runs the game-over effects once per collision. The flag is cleared at the end, and the
	 * isPlaying and tile-index guards stop a repeated call from restarting a sound or animation.
	 * texRegHitObs, set by checkCollision, picks both the sound and the animation.
	 */
	protected void checkLost() {
		if(collisionBool)
		{
			 // water obstacles play their own sound, everything else the fall sound
			 if((this.texRegHitObs) != (this.texRegObsWater))
			 {
				 // The isPlaying check keeps a second call from restarting the fall sound.
				 // pauseMusic first silences the background loop.
				 if(soundBool && !this.fallSound.isPlaying())
				 {
					 pauseMusic();
					 this.fallSound.play();
				 }
			 }
			 else
			 {
				 if(soundBool && !this.waterSound.isPlaying())
				 {
					 pauseMusic();
					 this.waterSound.play();
				 }
			 }
			 
			 
			 this.slideSprite.setVisible(false);
			 // The player is put back on its ground line, 1.5 heights above the bottom, before the
			 // fall plays, whatever jump height it had.
			 if(!(this.powerBarBgSprite.isVisible()) && !downBool)
			 this.playerSprite.setVisible(true);
			 this.playerSprite.setPosition(this.playerSprite.getX(), CAMERA_HEIGHT - 3*this.playerSprite.getHeight()/2);
			 // From here on the game loop takes the suspended branch, which waits for the fall's
			 // last tile.
			 bSuspend = true;
			 // Power obstacles play frames 18-23 and everything else plays 14-17. The update loop
			 // waits for tile 23 or 17, the end of each range.
			 if((this.texRegHitObs) != (this.texRegObsPower))
			 {
				 this.playerSprite.setVisible(true);
				 if(this.playerSprite.getCurrentTileIndex()<14)
				 this.playerSprite.animate(new long[]{100,100,100,100},14,17,1);
				 
			 }
			 else
			 {
				 this.playerSprite.setVisible(true);
				 if(this.playerSprite.getCurrentTileIndex()<18)
				this.playerSprite.animate(new long[]{100,100,100,100,100,100},18,23,1);
			 }
			 this.speedUpText.setVisible(false);
			 // Cleared so the next frame does not repeat the effects. The tile checks above also
			 // stop an animation that is already playing from being restarted.
			 collisionBool = false;
		}
	}
	/**
	 * Normal collisions between the leg sprite and each visible, not yet handled lane obstacle.
	 * Water, grass, wood, mango and corn are missed while jumping, pipe and power obstacles are
	 * missed while sliding, stone always hits, and bird, truck and diamond are always collected.
	 * Hits set texRegHitObs for checkLost and checkLostScreen.
	 */
	protected void checkCollision() {
		if(this.obsSpriteL.isVisible())
		{
			if(this.legSprite.collidesWith(this.obsSpriteL) && colLBool==false)
			{
				
				// A hit in the left lane also needs the leg's vertical centre below the obstacle's
				// top plus one frame of movement. The top is lYpos minus the height because the
				// zoom code keeps the obstacle's bottom at lYpos.
				if(this.legSprite.getX()==playerX[0] && this.legSprite.getY()+this.legSprite.getHeight()/2 > lYpos-this.obsSpriteL.getHeight() +this.mSpeedL)
				{
					if((this.obsSpriteL.getTextureRegion())==this.texRegObsWater)
					{
						if(!upBool)
						{
						 colLBool = true;
						 collisionBool = true;
						 texRegHitObs = texRegObsWater; 
						}
					}
					else if((this.obsSpriteL.getTextureRegion())==this.texRegObsGrass)
					{
						if(!upBool)
						{
						colLBool = true;
						
						// Grass and wood cost a life. Going from 2 to 1 only stumbles the player
						// (tile 15) and restarts the chase counter, while any other result, such
						// as 1 to 0, is fatal.
						life--;
						if(life == 1)
						{
							this.playerSprite.setCurrentTileIndex(15);
							this.chaseInt=0;
							chaseBool = true;
						}
						else
						{
							collisionBool = true;
							chaseBool = true;
						}
						texRegHitObs = texRegObsGrass;
						}
					}
					else if((this.obsSpriteL.getTextureRegion())==this.texRegObsPipe)
					{
						if(!downBool)
						{
						colLBool = true;
						collisionBool = true;
						texRegHitObs = texRegObsPipe;
						}
						
					}
					else if((this.obsSpriteL.getTextureRegion())==this.texRegObsStone)
					{
						 colLBool = true;
						 collisionBool = true;
						 texRegHitObs = texRegObsStone;
					}
					else if((this.obsSpriteL.getTextureRegion())==this.texRegObsWood)
					{
						if(!upBool)
						{
						colLBool = true;
						life--;
						if(life == 1)
						{
							this.playerSprite.setCurrentTileIndex(15);
							this.chaseInt=0;
							chaseBool = true;
						}
						else
						{
							collisionBool = true;
							chaseBool = true;
						}
						texRegHitObs = texRegObsWood;
						}
					}
					else if((this.obsSpriteL.getTextureRegion())==texRegMango)
					{
						if(!upBool)
						{
						colLBool = true;
						this.aniLSprite.setVisible(true);
						this.bonusTxt.setVisible(true);
						if(soundBool)
						coinSound.play();
						bonusTxt.setPosition(playerSprite.getX(), playerSprite.getY()-bonusTxt.getHeight());
						this.aniLSprite.setPosition(this.playerSprite.getX(),this.playerSprite.getY());
						this.aniLSprite.animate(new long[]{100,100,100,100},0,3,1);
						this.obsSpriteL.setVisible(false);
						// Mango and corn give 1000 points and a flash at the player. Both are
						// missed while jumping.
						this.score+=1000;
						}
					}
					else if((this.obsSpriteL.getTextureRegion())==texRegCorn)
					{
						if(!upBool)
						{
						colLBool = true;
						this.aniLSprite.setPosition(this.playerSprite.getX(),this.playerSprite.getY());
						this.bonusTxt.setVisible(true);
						bonusTxt.setPosition(playerSprite.getX(), playerSprite.getY()-bonusTxt.getHeight());
						if(soundBool)
						coinSound.play();
						this.aniLSprite.setVisible(true);
						this.aniLSprite.animate(new long[]{100,100,100,100},0,3,1);
						this.obsSpriteL.setVisible(false);
						this.score+=1000;
					}
					}
					else if((this.obsSpriteL.getTextureRegion())==this.texRegBird)
					{
						colLBool = true;
						this.obsSpriteL.setVisible(false);
						// Collecting a bird starts the bird power-up. checkPowerUps sees the
						// hidden bar next frame and fills it.
						birdPowerUpBool = true;
						
						chaseBool = false;
					}
					else if((this.obsSpriteL.getTextureRegion())==this.texRegTruck)
					{
						colLBool = true;
						this.obsSpriteL.setVisible(false);
						truckPowerUpBool = true;
						// A truck taken from the left lane starts turned to the left with frames
						// 3-5, and rightPInt 0 leaves a half-lane of rightward travel for the tilt
						// steering.
						this.truckPowerSprite.getTextureRegion().setFlippedHorizontal(true);
						this.truckPowerSprite.setPosition(truckX[playerXInt],this.playerSprite.getY());
						this.truckPowerSprite.animate(new long[]{100,100,100},3,5,true);
						
						this.rightPInt = 0;
						
						chaseBool = false;
					}
					else if((this.obsSpriteL.getTextureRegion())==this.texRegDiamond)
					{
						this.aniLSprite.setVisible(true);
						if(soundBool)
						coinSound.play();
						this.aniLSprite.setPosition(this.playerSprite.getX(),this.playerSprite.getY());
						this.aniLSprite.animate(new long[]{100,100,100,100},0,3,1);
						this.obsSpriteL.setVisible(false);
						colLBool = true;
						
						
						// Diamonds count toward revives. diamondBool is also recomputed each frame
						// from diamondNo.
						this.diamondBool = true;
						diamondNo++;
					}
					else if((this.obsSpriteL.getTextureRegion())==this.texRegObsPower)
					{
						if(!downBool)
						{
						 colLBool = true;
						 collisionBool = true;
						 texRegHitObs = texRegObsPower;
						}
					}
				}				
				else if(this.legSprite.getX()==playerX[1] && legSprite.getY()+legSprite.getHeight()/2 > lYpos-this.obsSpriteL.getHeight()/2 + this.mSpeedL)
				{
					// From the middle lane, a left-lane pipe or wood still hits. Here the leg's
					// centre only has to pass the obstacle's vertical middle.
					if((this.obsSpriteL.getTextureRegion())==this.texRegObsPipe)
					{
						if(!upBool)
						{
						colLBool = true;
						collisionBool = true;
						texRegHitObs = texRegObsPipe;
						}
					}
					else if((this.obsSpriteL.getTextureRegion())==this.texRegObsWood)
					{
						if(!upBool)
						{
						colLBool = true;
						life--;
						if(life == 1)
						{
							this.playerSprite.setCurrentTileIndex(15);
							this.chaseInt=0;
							chaseBool = true;
						}
						else
						{
							collisionBool = true;
							chaseBool = true;
						}
						texRegHitObs = texRegObsWood;
						}
					}
				}
			}
		} 
		if(this.obsSpriteM.isVisible())
		{
			if(this.legSprite.collidesWith(this.obsSpriteM) && colMBool==false)
			{
				// For the middle lane's own obstacle, the leg's centre must be below the
				// obstacle's bottom edge, a stricter line than the side lanes use.
				if(this.legSprite.getX()==playerX[1] && this.legSprite.getY()+this.legSprite.getHeight()/2 > this.obsSpriteM.getY()+this.obsSpriteM.getHeight())
				{
					if((this.obsSpriteM.getTextureRegion())==this.texRegObsWater)
					{
						if(!upBool)
						{
						 colMBool = true;
						 collisionBool = true;
						 texRegHitObs = texRegObsWater;
						}
					}
					else if((this.obsSpriteM.getTextureRegion())==this.texRegObsGrass)
					{
						if(!upBool)
						{
						colMBool = true;
						life--;
						if(life == 1)
						{
							this.playerSprite.setCurrentTileIndex(15);
							this.chaseInt=0;
							chaseBool = true;
						}
						else
						{
							collisionBool = true;
							chaseBool = true;
						}
						texRegHitObs = texRegObsGrass;
							
						}
					}
					else if((this.obsSpriteM.getTextureRegion())==this.texRegObsPipe)
					{
						if(!downBool)
						{
						colMBool = true;
						collisionBool = true;
						texRegHitObs = texRegObsPipe;
						}
					}
					else if((this.obsSpriteM.getTextureRegion())==this.texRegObsStone)
					{
						 colMBool = true;
						 collisionBool = true;
						 texRegHitObs = texRegObsStone;
					}
					else if((this.obsSpriteM.getTextureRegion())==this.texRegObsWood)
					{
						if(!upBool)
						{
						colMBool = true;
						life--;
						if(life == 1)
						{
							this.playerSprite.setCurrentTileIndex(15);
							this.chaseInt=0;
							chaseBool=true;
						}
						else
						{
							collisionBool = true;
							chaseBool=true;
						}
texRegHitObs = texRegObsWood;
					}
					}
					else if((this.obsSpriteM.getTextureRegion())==texRegMango)
					{
						if(!upBool)
						{
						colMBool = true;
						this.aniMSprite.setVisible(true);
						this.bonusTxt.setVisible(true);
						bonusTxt.setPosition(playerSprite.getX(), playerSprite.getY()-bonusTxt.getHeight());
						if(soundBool)
						coinSound.play();
						this.aniMSprite.setPosition(this.playerSprite.getX(),this.playerSprite.getY());
						this.aniMSprite.animate(new long[]{100,100,100,100},0,3,1);
						this.obsSpriteM.setVisible(false);
						this.score+=1000;
						}
					}
					else if((this.obsSpriteM.getTextureRegion())==texRegCorn)
					{
						if(!upBool)
						{
						colMBool = true;
						this.bonusTxt.setVisible(true);
						bonusTxt.setPosition(playerSprite.getX(), playerSprite.getY()-bonusTxt.getHeight());
						if(soundBool)
						coinSound.play();
						this.aniMSprite.setVisible(true);
						this.aniMSprite.setPosition(this.playerSprite.getX(),this.playerSprite.getY());
						this.aniMSprite.animate(new long[]{100,100,100,100},0,3,1);
						this.obsSpriteM.setVisible(false);
						this.score+=1000;
						}
					}
					else if((this.obsSpriteM.getTextureRegion())==this.texRegBird)
					{
						colMBool = true;
						this.obsSpriteM.setVisible(false);
						birdPowerUpBool = true;
						chaseBool = false;
						
						
					}
					else if((this.obsSpriteM.getTextureRegion())==this.texRegTruck)
					{
						colMBool = true;
						this.obsSpriteM.setVisible(false);
						truckPowerUpBool = true;
						chaseBool = false;
						this.truckPowerSprite.setPosition(truckX[playerXInt],this.playerSprite.getY());
						// A truck taken in the middle starts facing forward, with both steering
						// phases set to 1 so a tilt can go either way.
						this.rightPInt=1;
						this.leftPInt=1;
						this.truckPowerSprite.setPosition(truckX[playerXInt],this.playerSprite.getY());
						this.truckPowerSprite.animate(new long[]{100,100,100},0,2,true);
					}
					else if((this.obsSpriteM.getTextureRegion())==this.texRegDiamond)
					{
						this.aniMSprite.setVisible(true);
						if(soundBool)
						coinSound.play();
						this.aniMSprite.setPosition(this.playerSprite.getX(),this.playerSprite.getY());
						this.aniMSprite.animate(new long[]{100,100,100,100},0,3,1);
						this.obsSpriteM.setVisible(false);
						colMBool = true;
						this.diamondBool = true;
						diamondNo++;
					}
					else if((this.obsSpriteM.getTextureRegion())==this.texRegObsPower)
					{
						if(!downBool)
						{
						colMBool = true;
						 collisionBool = true;
						texRegHitObs = texRegObsPower;
						}
					}
				}
				else if(this.legSprite.getX()==playerX[0] && this.legSprite.getY()+this.legSprite.getHeight()/2 > this.mYpos-this.obsSpriteM.getHeight() + this.mSpeedM)
				{
					// From the left lane only middle-lane water hits. From the right lane middle
					// pipe, water and wood hit, and all three are missed while jumping.
					if((this.obsSpriteM.getTextureRegion())==this.texRegObsWater)
					{
						if(!upBool)
						{
						colMBool = true;
						collisionBool = true;
						
						texRegHitObs = this.obsSpriteM.getTextureRegion();
						}
				
					}
					
				}
				else if(this.legSprite.getX()==playerX[2] && this.legSprite.getY()+this.legSprite.getHeight()/2 > this.mYpos-this.obsSpriteM.getHeight() + this.mSpeedM)
				{
					if((this.obsSpriteM.getTextureRegion())==this.texRegObsPipe || (this.obsSpriteM.getTextureRegion())==this.texRegObsWater || (this.obsSpriteM.getTextureRegion())==this.texRegObsWood )
					{
						if(!upBool)
						{
						colMBool = true;
						collisionBool = true;
						
						texRegHitObs = this.obsSpriteM.getTextureRegion();
						}
				
					}
					
				}
			}
		}
		if(this.obsSpriteR.isVisible())
		{
			if(this.legSprite.collidesWith(this.obsSpriteR)&& colRBool==false)
			{
				// Right-lane rules mirror the left lane, with the line at rYpos minus the height
				// plus one frame of movement.
				if(legSprite.getX()==playerX[2] && this.legSprite.getY()+this.legSprite.getHeight()/2 > rYpos-this.obsSpriteR.getHeight() + this.mSpeedR)
				{
					if((this.obsSpriteR.getTextureRegion())==this.texRegObsWater)
					{
						if(!upBool)
						{
						colRBool = true;
						collisionBool = true;
						 
						texRegHitObs = texRegObsWater;
						}
					}
					else if((this.obsSpriteR.getTextureRegion())==this.texRegObsGrass)
					{
						if(!upBool)
						{
						colRBool = true;
						life--;
						if(life == 1)
						{
							this.playerSprite.setCurrentTileIndex(15);
							this.chaseInt=0;
							chaseBool=true;
						}
						else
						{
							collisionBool = true;
							chaseBool = true;
						}
						texRegHitObs =texRegObsGrass;
						}
					}
					
					else if((this.obsSpriteR.getTextureRegion())==this.texRegObsPipe)
					{
						if(!downBool)
						{
						colRBool = true;
						collisionBool = true;
						 
						texRegHitObs = texRegObsPipe;
						}
					}
					else if((this.obsSpriteR.getTextureRegion())==this.texRegObsStone)
					{
						 colRBool = true;
						 collisionBool = true;
						 
						 texRegHitObs =  texRegObsStone;
					}
					else if((this.obsSpriteR.getTextureRegion())==this.texRegObsWood)
					{
						if(!upBool)
						{
						colRBool = true;
						life--;
						if(life == 1)
						{
							this.playerSprite.setCurrentTileIndex(15);
							this.chaseInt=0;
							chaseBool = true;
						}
						else
						{
							collisionBool = true;
							chaseBool = true;
						}
						texRegHitObs = texRegObsWood;
						}
					}
					else if((this.obsSpriteR.getTextureRegion())==texRegMango)
					{
						if(!upBool)
						{
						colRBool = true;
						this.aniRSprite.setVisible(true);
						this.bonusTxt.setVisible(true);
						bonusTxt.setPosition(playerSprite.getX(), playerSprite.getY()-bonusTxt.getHeight());
						if(soundBool)
						coinSound.play();
						this.aniRSprite.setPosition(this.playerSprite.getX(),this.playerSprite.getY());
						this.aniRSprite.animate(new long[]{100,100,100,100},0,3,1);
						this.obsSpriteR.setVisible(false);
						this.score+=1000;
						}
					}
					else if((this.obsSpriteR.getTextureRegion())==texRegCorn)
					{
						if(!upBool)
						{						
						colRBool = true;
						this.aniRSprite.setVisible(true);
						this.bonusTxt.setVisible(true);
						bonusTxt.setPosition(playerSprite.getX(), playerSprite.getY()-bonusTxt.getHeight());
						if(soundBool)
						coinSound.play();
						this.aniRSprite.setPosition(this.playerSprite.getX(),this.playerSprite.getY());
						this.aniRSprite.animate(new long[]{100,100,100,100},0,3,1);
						this.obsSpriteR.setVisible(false);
						this.score+=1000;
						}
					}
					else if((this.obsSpriteR.getTextureRegion())==this.texRegBird)
					{
						colRBool = true;
						this.obsSpriteR.setVisible(false);
						birdPowerUpBool = true;
						
						chaseBool = false;
					}
					else if((this.obsSpriteR.getTextureRegion())==this.texRegTruck)
					{
						colRBool = true;
						this.obsSpriteR.setVisible(false);
						truckPowerUpBool = true;
						chaseBool = false;
						// A truck from the right lane starts turned right, and leftPInt 0 leaves a
						// half-lane of leftward travel.
						this.truckPowerSprite.getTextureRegion().setFlippedHorizontal(false);
						this.truckPowerSprite.setPosition(truckX[playerXInt],this.playerSprite.getY());
						this.truckPowerSprite.animate(new long[]{100,100,100},3,5,true);
						this.leftPInt = 0;
						
					}
					else if((this.obsSpriteR.getTextureRegion())==this.texRegDiamond)
					{
						this.aniRSprite.setVisible(true);
						if(soundBool)
						coinSound.play();
						this.aniRSprite.setPosition(this.playerSprite.getX(),this.playerSprite.getY());
						this.aniRSprite.animate(new long[]{100,100,100,100},0,3,1);
						this.obsSpriteR.setVisible(false);
						colRBool = true;
						this.diamondBool = true;
						diamondNo++;
					}
					else if((this.obsSpriteR.getTextureRegion())==this.texRegObsPower)
					{
						if(!downBool)
						{
						 colRBool = true;
						 collisionBool = true;
							texRegHitObs = texRegObsPower;
						}
					}
				}
				else if(this.legSprite.getX()==playerX[1] && this.legSprite.getY()+this.legSprite.getHeight()/2 > rYpos-this.obsSpriteR.getHeight() + this.mSpeedR)
				{
					// From the middle lane, only right-lane wood hits.
					if((this.obsSpriteR.getTextureRegion())==this.texRegObsWood)
					{
						if(!upBool)
						{
						colRBool = true;
						life--;
						if(life == 1)
						{
							this.playerSprite.setCurrentTileIndex(15);
							this.chaseInt=0;
							chaseBool=true;
						}
						else
						{
							collisionBool = true;
							chaseBool = true;
						}
						texRegHitObs = texRegObsWood;
						}
					}
				}
			}
		}
		
	}

// Per-frame handling of the player's navigation (jumping, sliding, running and side steps) and the
// movement and reset logic for the three hurdle sprites on the left, middle and right lanes.
	protected void checkNavigation() {
		// Per-frame player movement from the swipe flags: jump frames and height, slide timing,
		// lane-change pose and move, and the run or stumble animation when idle.
		if(slideSprite.isVisible()){
			playerSprite.setVisible(false);
		}
		//player up
		if(upBool){
			if(playerSprite.getCurrentTileIndex() < 8){
	    		// A jump always starts on tile 8. upAniInt is reset with it.
	    		upAniInt = 0;
	    		playerSprite.setCurrentTileIndex(8);
	    	}
			// Lane changes are cancelled while jumping.
			leftBool = false;
			rightBool = false;
			// upInt counts 100 ms timer ticks, so the jump advances one tile about every 200 ms.
			// Tiles 8 to 14 take six steps, about 1.2 s.
			if(upInt > 1){
				playerSprite.nextTile();
				upInt = 0;
			}
			// Tiles 8-10 rise 10 pixels per frame while y is above 20, and tiles 11-13 fall 5
			// pixels per frame.
			if(playerSprite.getCurrentTileIndex() < 11){
				if(playerSprite.getY() > 20){
				playerSprite.setPosition(playerSprite.getX(), playerSprite.getY()-10);
				}
			}
			else if(playerSprite.getCurrentTileIndex() < 14){
				playerSprite.setPosition(playerSprite.getX(), playerSprite.getY()+5);
			}
			// Tile 14 ends the jump and snaps the player to its ground line, whatever height the
			// frames reached.
			if(playerSprite.getCurrentTileIndex() == 14){
				playerSprite.setPosition(playerSprite.getX(),CAMERA_HEIGHT-playerSprite.getHeight()*3/2);
				upBool = false;
			}
		}
		
		//not jumping
		else{
			slideSprite.setVisible(false);
			if(!powerBarBgSprite.isVisible() && !downBool){
	        	// After 600 frames of a chase, the player is put back on the ground line whenever
	        	// it is not jumping, sliding or under a power-up.
	        	if(chaseInt > 600){
	        		playerSprite.setVisible(true);
	        		playerSprite.setPosition(playerSprite.getX(),CAMERA_HEIGHT-playerSprite.getHeight()*3/2);
	        	}
	        }
		}
		
		//slide
		if(downBool){
			// While sliding, the slide sprite loops and is drawn at the player's ground position,
			// mirrored when the player is in the right lane. The flip is set only while the slide
			// sprite is still hidden, at the start of a slide.
			if(!slideSprite.isAnimationRunning()){
				slideSprite.animate(100);
			}
			if(!slideSprite.isVisible()){
	    		 if(playerSprite.getX() == playerX[2]){
	            		slideSprite.getTextureRegion().setFlippedHorizontal(true);
	    		 }else{
	    			 slideSprite.getTextureRegion().setFlippedHorizontal(false);
	    		 }
	    	}
			// slideInt counts timer ticks, so a slide lasts 20 ticks, about two seconds.
			if(slideInt >= 20){
				slideInt = 0;
				downBool = false;
			}
			slideSprite.setVisible(true);
    		playerSprite.setVisible(false);
    		playerSprite.setPosition(playerSprite.getX(),CAMERA_HEIGHT-playerSprite.getHeight()*3/2);
    		slideSprite.setPosition(playerSprite.getX(), playerSprite.getY());
		}else{
			slideSprite.setVisible(false);
			if(!powerBarBgSprite.isVisible() && !downBool){
	        	playerSprite.setVisible(true);
	        }
		}
		
		// Idle means no lane change and no jump. Sliding still counts as idle here.
		if( (!leftBool && !rightBool && !upBool) ){
			if(chaseInitBool && chaseBool && life == 1){
				aniInt++;
			}
			
			// After a first grass or wood hit (life 1) during a chase, the first 20 idle frames
			// stumble: the background freezes, the thresholds grow, and tiles 14 then 15 are held
			// for 10 frames each.
			if(chaseInitBool && chaseBool && life == 1 && aniInt < 20){
				stopBool = true;
				bgAniMaxInt1 += 7;
				bgAniMaxInt2 += 14;
				bgAniMaxInt3 += 21;
				if(playerSprite.isAnimationRunning()){
					playerSprite.stopAnimation();
				}
					if(aniInt < 10){
						playerSprite.setCurrentTileIndex(14);
					}else{
						playerSprite.setCurrentTileIndex(15);
					}
			}
			else{
				stopBool = false;
				// Otherwise the run loop on tiles 0-5 starts again if nothing is animating, and
				// the background thresholds return to 4, 8 and 12.
				if(!playerSprite.isAnimationRunning()){
					bgAniMaxInt1 = 4;
					bgAniMaxInt2 = 8;
					bgAniMaxInt3 = 12;
					playerSprite.animate(new long[]{100,100,100,100,100,100},0,5,true);
				}
			}
		}else{
			if(playerSprite.isAnimationRunning()){
				playerSprite.stopAnimation();
			}
			if(leftBool){
				leftInt++;
			}
			if(rightBool){
				rightInt++;
			}
			// The lane-change pose (tile 7 left, 6 right) shows for the first 5 frames, but not
			// during a power-up.
			if(!powerBarSprite.isVisible()){
				if(leftBool && leftInt < 5){
					playerSprite.setCurrentTileIndex(7);
				}else if(rightBool && rightInt < 5){
					playerSprite.setCurrentTileIndex(6);
				}
			}
			
			//move to left
			if(playerXInt > 0){
				// On the fifth frame the player moves to the next lane in one step. The y is taken
				// from the slide sprite, which initPositions and every slide frame keep on the
				// ground line.
				if(leftBool && leftInt > 4){
						playerXInt--;
						leftInt = 0;
						playerSprite.setPosition(playerX[playerXInt], slideSprite.getY());
						leftBool = false;
				}
			}
			
			//move to right
			if(playerXInt < 2){
				if(rightBool && rightInt > 4){
						rightInt = 0;
						playerXInt++;
						rightBool = false;
						playerSprite.setPosition(playerX[playerXInt], slideSprite.getY());
				}
			}
			
			slideSprite.setVisible(false);
			if(!powerBarBgSprite.isVisible() && !downBool){
	        	playerSprite.setVisible(true);
	        }
		}
	}
	
	//middle level zoom
		private void zoomHurdlesM(){
			// After more than 4 spawns the middle obstacle is held at the top, with size zero,
			// while another lane's obstacle is between y 50 and 410. This keeps the middle
			// obstacle at least 360 pixels behind it.
			if(logicInt>4){
				if( (obsSpriteL.getY() > 50 && obsSpriteM.getY() < 50) ){
					if((obsSpriteL.getY() - obsSpriteM.getY()) < 360){
						mYpos = 0;
						mWidth = 0;
						mHeight = 0;
						obsSpriteM.setPosition(hurX[1], mYpos);
					}
				}
			}
			
			if(logicInt>4){
				if( (obsSpriteR.getY() > 50 && obsSpriteM.getY() < 50) ){
					if((obsSpriteR.getY() - obsSpriteM.getY()) < 360){
						mYpos = 0;
						mWidth = 0;
						mHeight = 0;
						obsSpriteM.setPosition(hurX[1], mYpos);
					}
				}
			}
			
			// Growth applies only while the bottom edge is between the top and one obstacle height
			// below the screen.
			if((mYpos > 0) && mYpos < (CAMERA_HEIGHT+obsSpriteM.getHeight())){
				if(obsSpriteM.getTextureRegion() == texRegMango || obsSpriteM.getTextureRegion() == texRegCorn ){
					// The full size is one frame of the tiled region: mango, corn and truck have 4
					// columns, bird 7 and grass 3, matching how loadGameResources slices them.
					// Power obstacles grow only to three quarters.
					fullWidthM = obsSpriteM.getTextureRegion().getWidth()/4;
					fullHeightM = obsSpriteM.getTextureRegion().getHeight()/1;
				}
				else{
					if(obsSpriteM.getTextureRegion() == texRegBird){
						fullWidthM = obsSpriteM.getTextureRegion().getWidth()/7;
						fullHeightM = obsSpriteM.getTextureRegion().getHeight()/1;
					}else if(obsSpriteM.getTextureRegion() == texRegTruck){
						fullWidthM = obsSpriteM.getTextureRegion().getWidth()/4;
						fullHeightM = obsSpriteM.getTextureRegion().getHeight()/1;
					}else if(obsSpriteM.getTextureRegion() == texRegObsGrass){
						fullWidthM = obsSpriteM.getTextureRegion().getWidth()/3;
						fullHeightM = obsSpriteM.getTextureRegion().getHeight()/1;
					}else{
						fullWidthM = obsSpriteM.getTextureRegion().getWidth();
						fullHeightM = obsSpriteM.getTextureRegion().getHeight();
					}
				}
				
				if(obsSpriteM.getTextureRegion() == texRegObsPower){
					fullWidthM = obsSpriteM.getTextureRegion().getWidth()*3/4;
					fullHeightM = obsSpriteM.getTextureRegion().getHeight()*3/4;
				}
				
				// Size and position grow at the same rate. At speed 0.3, mYpos gains 18 * 0.3 =
				// 5.4 pixels per frame and reaches 720 after about 133 frames, when the width is
				// about 133 * 0.3 / 40, one full frame. The obstacle reaches full size as its
				// bottom reaches the screen bottom.
				mWidth += fullWidthM/divVal*mSpeedM;
				mHeight += fullHeightM/divVal*mSpeedM;
			}
			
			mYpos += CAMERA_HEIGHT/divVal*mSpeedM;
			
			// Size and drift are applied only once growth has begun.
			if(mWidth > 0){
				checkObsZoomM();
			}
		}
		
		//left level zoom
		private void zoomHurdlesL(){
			// Left-lane version of the hold: the left obstacle waits at the top while the middle
			// one is within 540 pixels, or the right one within 360 pixels.
			if(logicInt>3){
				if( (obsSpriteM.getY() > 50 && obsSpriteL.getY() < 50) ){
					if((obsSpriteM.getY() - obsSpriteL.getY()) < 540){
						lYpos = 0;
						lWidth = 0;
						lHeight = 0;
						obsSpriteL.setPosition(hurX[0], lYpos);
					}
				}
				
				if( (obsSpriteR.getY() > 50 && obsSpriteL.getY() < 50) ){
					if((obsSpriteR.getY() - obsSpriteL.getY()) < 360){
						lYpos = 0;
						lWidth = 0;
						lHeight = 0;
						obsSpriteL.setPosition(hurX[0], lYpos);
					}
				}
			}
			if((lYpos > 0) && lYpos < (CAMERA_HEIGHT+obsSpriteL.getHeight())){
				if(obsSpriteL.getTextureRegion() == texRegMango || obsSpriteL.getTextureRegion() == texRegCorn ){
					fullWidthL = obsSpriteL.getTextureRegion().getWidth()/4;
					fullHeightL = obsSpriteL.getTextureRegion().getHeight()/1;
				}
				else{
					if(obsSpriteL.getTextureRegion() == texRegBird){
						fullWidthL = obsSpriteL.getTextureRegion().getWidth()/7;
						fullHeightL = obsSpriteL.getTextureRegion().getHeight()/1;
					}else if(obsSpriteL.getTextureRegion() == texRegTruck){
						fullWidthL = obsSpriteL.getTextureRegion().getWidth()/4;
						fullHeightL = obsSpriteL.getTextureRegion().getHeight()/1;
					}else if(obsSpriteL.getTextureRegion() == texRegObsGrass){
						fullWidthL = obsSpriteL.getTextureRegion().getWidth()/3;
						fullHeightL = obsSpriteL.getTextureRegion().getHeight()/1;
					}else{
						fullWidthL = obsSpriteL.getTextureRegion().getWidth();
						fullHeightL = obsSpriteL.getTextureRegion().getHeight();
					}
				}
				if(obsSpriteL.getTextureRegion() == texRegObsPower){
					fullWidthL = obsSpriteL.getTextureRegion().getWidth()*3/4;
					fullHeightL = obsSpriteL.getTextureRegion().getHeight()*3/4;
				}
				
				lWidth += fullWidthL/divVal*mSpeedL;
				lHeight += fullHeightL/divVal*mSpeedL;
			}
			// The bottom edge moves down 18 * mSpeedL pixels per frame, for example 5.4 at speed
			// 0.3.
			lYpos += CAMERA_HEIGHT/divVal*mSpeedL;
			
			if(lWidth > 0){
				checkObsZoomL();
			}
		}
		
		//right level zoom
		private void zoomHurdlesR(){
			// Right-lane hold: the right obstacle waits while the middle one is within 360 pixels
			// or the left one within 540 pixels.
			if(logicInt>3){
				if( (obsSpriteM.getY() > 50 && obsSpriteR.getY() < 50) ){
					if((obsSpriteM.getY() - obsSpriteR.getY()) < 360){
						rYpos = 0;
						rWidth = 0;
						rHeight = 0;
						obsSpriteR.setPosition(hurX[2], rYpos);
					}
				}
				
				if( (obsSpriteL.getY() > 50 && obsSpriteR.getY() < 50) ){
					if((obsSpriteL.getY() - obsSpriteR.getY()) < 540){
						rYpos = 0;
						rWidth = 0;
						rHeight = 0;
						obsSpriteR.setPosition(hurX[2], rYpos);
					}
				}
			}
			
			if((rYpos > 0) && rYpos < (CAMERA_HEIGHT+obsSpriteR.getHeight())){
				if(obsSpriteR.getTextureRegion() == texRegMango || obsSpriteR.getTextureRegion() == texRegCorn ){
					fullWidthR = obsSpriteR.getTextureRegion().getWidth()/4;
					fullHeightR = obsSpriteR.getTextureRegion().getHeight()/1;
				}
				else{
					if(obsSpriteR.getTextureRegion() == texRegBird){
						fullWidthR = obsSpriteR.getTextureRegion().getWidth()/7;
						fullHeightR = obsSpriteR.getTextureRegion().getHeight()/1;
					}else if(obsSpriteR.getTextureRegion() == texRegTruck){
						fullWidthR = obsSpriteR.getTextureRegion().getWidth()/4;
						fullHeightR = obsSpriteR.getTextureRegion().getHeight()/1;
					}else if(obsSpriteR.getTextureRegion() == texRegObsGrass){
						fullWidthR = obsSpriteR.getTextureRegion().getWidth()/3;
						fullHeightR = obsSpriteR.getTextureRegion().getHeight()/1;
					}else{
						fullWidthR = obsSpriteR.getTextureRegion().getWidth();
						fullHeightR = obsSpriteR.getTextureRegion().getHeight();
					}
				}
				if(obsSpriteR.getTextureRegion() == texRegObsPower){
					fullWidthR = obsSpriteR.getTextureRegion().getWidth()*3/4;
					fullHeightR = obsSpriteR.getTextureRegion().getHeight()*3/4;
				}
				
				rWidth += fullWidthR/divVal*mSpeedR;
				rHeight += fullHeightR/divVal*mSpeedR;
			}
			rYpos += CAMERA_HEIGHT/divVal*mSpeedR;
			
			if(rWidth > 0){
				checkObsZoomR();
			}
		}
		
		//zoom left obs
		protected void checkObsZoomL() {
			// Applies size, leftward drift and recycling to the left obstacle. The drift per frame
			// depends on type: grass -7s, stone -5.75s, power -6s and others -6s, with s the lane
			// speed. At s 0.3, grass moves about 2.1 pixels left per frame.
			float driftXL = 0;
			//horizontal drift while zooming
			if(obsSpriteL.getTextureRegion() == texRegObsGrass){
				driftXL = ((-mSpeedL*2)-(mSpeedL/0.2f));
			}else if(obsSpriteL.getTextureRegion() == texRegObsStone){
				driftXL = ((-mSpeedL*2)-(mSpeedL*3/4/0.2f));
			}else if(obsSpriteL.getTextureRegion() == texRegObsPower){
				driftXL = (-mSpeedL*6);
			}
			else{
				driftXL = (-mSpeedL-(mSpeedL/0.2f));
			}
			
			// The size is set before the position so the y on the next line can use the new
			// height.
			obsSpriteL.setSize(lWidth, lHeight);
			obsSpriteL.setPosition(obsSpriteL.getX()+driftXL, lYpos);
			// Puts the bottom edge on lYpos. The collision checks rely on this when they use lYpos
			// minus the height as the top.
			obsSpriteL.setPosition(obsSpriteL.getX(), lYpos-obsSpriteL.getHeight());
			
			//boundary refresh
			if(obsSpriteL.getY() > lBound){
				int z = Math.abs(randomGenerator.nextInt()%selBound.length);
				lBound = selBound[z];
				
				// This hides the old obstacle. checkHurdleLogic then replaces obsSpriteL with a
				// new sprite, so the lines after it act on the new one.
				obsSpriteL.setVisible(false);
				checkHurdleLogic(0);
				
				// The new obstacle restarts at the top with zero size and is visible straight
				// away. The game loop hides it while it is above y 60.
				lWidth = 0;
				lHeight = 0;
				lYpos = 0;
				obsSpriteL.setSize(0,0);
				obsSpriteL.setPosition(hurX[0], lYpos);
				
				obsSpriteL.setVisible(true);
				
			}
		}
		
		//zoom right obs
		protected void checkObsZoomR()
		{
			// Right-lane drift per frame: grass, stone and power move right 2s, wood moves left s
			// + 0.3, and others move right 3s.
			float driftXR = 0;
			if(obsSpriteR.getTextureRegion() == texRegObsGrass || obsSpriteR.getTextureRegion() == texRegObsStone){
				driftXR = ((mSpeedR*2));
			}else if(obsSpriteR.getTextureRegion() == texRegObsWood){
				driftXR = (-mSpeedR-0.3f);
			}else if(obsSpriteR.getTextureRegion() == texRegObsPower){
				driftXR = (mSpeedR*2);
			}
			else{
				driftXR = (mSpeedR*3);
			}
			obsSpriteR.setSize(rWidth, rHeight);
			// Size is applied first, then the bottom edge is placed on rYpos and x moves by the
			// drift.
			obsSpriteR.setPosition(obsSpriteR.getX()+driftXR, rYpos-obsSpriteR.getHeight());
			
			//boundary refresh
			if(obsSpriteR.getY() > rBound){
				int z = Math.abs(randomGenerator.nextInt()%selBound.length);
				rBound = selBound[z];
				
				// As in the left lane, the hide applies to the old sprite and everything after
				// checkHurdleLogic to its replacement.
				obsSpriteR.setVisible(false);
				checkHurdleLogic(2);
				
				rWidth = 0;
				rHeight = 0;
				rYpos = 0;
				obsSpriteR.setSize(0,0);
				obsSpriteR.setPosition(hurX[2], rYpos);
				
				obsSpriteR.setVisible(true);
				
			}
			
		}
		
		//zoom middle obs
		protected void checkObsZoomM(){
			// The middle obstacle drifts left while it widens, more for wider types: water by 1.7s
			// / 0.3, about 5.7s, pipe 3s, wood and grass 2.5s, stone and power 2s, and others s.
			obsSpriteM.setSize(mWidth, mHeight);
			float driftXM = 0;
			if(obsSpriteM.getTextureRegion() == texRegObsWater){
				driftXM = ((-1.7f*mSpeedM)/0.3f);
			}else if(obsSpriteM.getTextureRegion() == texRegObsPipe){
				driftXM = ((-0.9f*mSpeedM)/0.3f);
			}else if(obsSpriteM.getTextureRegion() == texRegObsWood || obsSpriteM.getTextureRegion() == texRegObsGrass){
				driftXM = ((-mSpeedM*0.5f)/0.2f);
			}else if(obsSpriteM.getTextureRegion() == texRegObsStone){
				driftXM = ((-mSpeedM*0.4f)/0.2f);
			}else if(obsSpriteM.getTextureRegion() == texRegObsPower){
				driftXM = ((-mSpeedM*0.4f)/0.2f);
			}
			else{
				driftXM = -mSpeedM;
			}
			obsSpriteM.setPosition(obsSpriteM.getX()+driftXM,mYpos-obsSpriteM.getHeight());
			
			//boundary refresh
			if(obsSpriteM.getY() > mBound){
				// Recycling works as in the side lanes: a new bound, a new sprite from
				// checkHurdleLogic, then a restart at the top with zero size.
				int z = Math.abs(randomGenerator.nextInt()%selBound.length);
				mBound = selBound[z];
				
				obsSpriteM.setVisible(false);
				checkHurdleLogic(1);
				mWidth = 0;
				mHeight = 0;
				mYpos = 0;
				obsSpriteM.setSize(0,0);
				obsSpriteM.setPosition(hurX[1], mYpos);
				
				obsSpriteM.setVisible(true);
			}
		}

	/**
	 * Picks the next obstacle type for a lane, replaces that lane's sprite in the game layer, and
	 * sets its start tile and animation. lane is 0 for left, 1 for middle and anything else for
	 * right.
	 */
	private void checkHurdleLogic(int lane) {
		logicInt++;
		int hurdleType;
        
		 // During the first 500 chase frames only types 0 and 1 (mango and corn) appear. After
		 // that, types 0-7.
		 if (chaseInt < 500) {
			hurdleType = Math.abs(randomGenerator.nextInt() % 2);
		} else {
			hurdleType = Math.abs(randomGenerator.nextInt() % 8);
		}
		TiledTextureRegion texRegHurdle = null;

		// powerInt counts only spawns made without an active power-up, across all three lanes.
		if(!truckPowerUpBool && !birdPowerUpBool)
			powerInt++;
		
		diaInt++;
		/**
		 * Power up logic
		 */
		if (powerInt >= powIntMax * 30) {
			// The gap grows each time: with powIntMax starting at 1, the first power-up comes
			// after 30 counted spawns, the next after 60 more, then 90.
			powIntMax++;
			powerInt = 0;
			// An even choice between bird (8) and truck (9), forced to match any power-up already
			// active.
			int randomPowerUp = Math.abs(randomGenerator.nextInt() % 2);
			if (randomPowerUp == 0)
				hurdleType = 8;
			else
				hurdleType = 9;
			if(truckPowerUpBool)
				hurdleType = 8;
			if(birdPowerUpBool)
				hurdleType = 9;
		}
			// Checked after the power-up choice, so a diamond due on the 76th spawn wins over a
			// power-up.
			if (diaInt > 75) {
				hurdleType = 10;
				diaInt = 0;
			}

			// Every spawn takes back any jump or slide speed boosts in all three lanes, not only
			// this one.
			reduceSpeed();
	
		// Each lane maps the type numbers differently: 7 is corn on the left, water in the middle,
		// and wood on the right, where 6 is also stone. Water therefore only spawns in the middle,
		// and pipes never on the right.
		if (lane == 0) {
			// A new obstacle can be hit or collected again.
			colLBool = false;
			obsSpriteL = null;
			if (hurdleType == 0) {
				texRegHurdle = texRegMango;
			} else if (hurdleType == 1) {
				texRegHurdle = texRegCorn;
			} else if (hurdleType == 2) {
				texRegHurdle = texRegObsGrass;
			} else if (hurdleType == 3) {
				texRegHurdle = texRegObsPower;
			} else if (hurdleType == 4) {
				texRegHurdle = texRegObsWood;
			} else if (hurdleType == 5) {
				texRegHurdle = texRegObsStone;
			} else if (hurdleType == 6) {
				texRegHurdle = texRegObsPipe;
			} else if (hurdleType == 7) {
				texRegHurdle =  texRegCorn;
			} else if (hurdleType == 8) {
				texRegHurdle =  texRegBird;
			} else if (hurdleType == 9) {
				texRegHurdle =  texRegTruck;
			} else if (hurdleType == 10) {
				texRegHurdle =  texRegDiamond;
			}
			// Always a new sprite. During init the game scene does not exist yet, so the replace
			// is skipped and loadGameEntitiesScene later adds whichever sprites are current.
			obsSpriteL = new AnimatedSprite(0, 0, texRegHurdle);
			if (gameScene != null) {
				// Index 4 is the left obstacle's slot in the order loadGameEntitiesScene adds
				// entities. Indices 5 and 6 below are the middle and right slots.
				gameScene.getTopLayer().replaceEntity(4, obsSpriteL);
			}
			// The three grass tiles are shared between lanes: left uses tile 1, middle 0 and right
			// 2.
			if (obsSpriteL.getTextureRegion() == texRegObsGrass) {
				obsSpriteL.setCurrentTileIndex(1);
			} else {
				obsSpriteL.setCurrentTileIndex(0);
			}

			if (obsSpriteL.getTextureRegion() == texRegBird
					|| obsSpriteL.getTextureRegion() == texRegTruck) {
				obsSpriteL.animate(100);
			} else if (obsSpriteL.getTextureRegion() == texRegMango
					|| obsSpriteL.getTextureRegion() == texRegCorn) {
				obsSpriteL.animate(100);
			}
		} else if (lane == 1) {
			colMBool = false;
			obsSpriteM = null;

			if (hurdleType == 0) {
				texRegHurdle = texRegMango;
			} else if (hurdleType == 1) {
				texRegHurdle = texRegCorn;
			} else if (hurdleType == 2) {
				texRegHurdle = texRegObsGrass;
			} else if (hurdleType == 3) {
				texRegHurdle = texRegObsPower;
			} else if (hurdleType == 4) {
				texRegHurdle = texRegObsWood;
			} else if (hurdleType == 5) {
				texRegHurdle = texRegObsStone;
			} else if (hurdleType == 6) {
				texRegHurdle = texRegObsPipe;
			} else if (hurdleType == 7) {
				texRegHurdle =  texRegObsWater;
			} else if (hurdleType == 8) {
				texRegHurdle =  texRegBird;
			} else if (hurdleType == 9) {
				texRegHurdle =  texRegTruck;
			} else if (hurdleType == 10) {
				texRegHurdle =  texRegDiamond;
			}

			obsSpriteM = new AnimatedSprite(0, 0, texRegHurdle);
			if (gameScene != null) {
				// Replaces the middle obstacle's slot, index 5.
				gameScene.getTopLayer().replaceEntity(5, obsSpriteM);
			}

			if (obsSpriteM.getTextureRegion() == texRegObsGrass) {
				obsSpriteM.setCurrentTileIndex(0);
			} else {
				obsSpriteM.setCurrentTileIndex(0);
			}
			if (obsSpriteM.getTextureRegion() == texRegBird
					|| obsSpriteM.getTextureRegion() == texRegTruck) {
				obsSpriteM.animate(100);
			} else if (obsSpriteM.getTextureRegion() == texRegMango
					|| obsSpriteM.getTextureRegion() == texRegCorn) {
				// Middle and right fruit loop tiles 0-3. The left lane animates every tile at 100
				// ms.
				obsSpriteM.animate(new long[] { 100, 100, 100, 100 }, 0, 3,
						true);
			}
		} else {
			colRBool = false;
			obsSpriteR = null;
			if (hurdleType == 0) {
				texRegHurdle = texRegMango;
			} else if (hurdleType == 1) {
				texRegHurdle = texRegCorn;
			} else if (hurdleType == 2) {
				texRegHurdle = texRegObsGrass;
			} else if (hurdleType == 3) {
				texRegHurdle = texRegObsPower;
			} else if (hurdleType == 4) {
				texRegHurdle = texRegObsWood;
			} else if (hurdleType == 5) {
				texRegHurdle = texRegObsStone;
			} else if (hurdleType == 6) {
				texRegHurdle = texRegObsStone;
			} else if (hurdleType == 7) {
				texRegHurdle = texRegObsWood;
			} else if (hurdleType == 8) {
				texRegHurdle =  texRegBird;
			} else if (hurdleType == 9) {
				texRegHurdle =  texRegTruck;
			} else if (hurdleType == 10) {
				texRegHurdle =  texRegDiamond;
			}

			obsSpriteR = new AnimatedSprite(0, 0, texRegHurdle);
			if (gameScene != null) {
				gameScene.getTopLayer().replaceEntity(6, obsSpriteR);
			}

			if (obsSpriteR.getTextureRegion() == texRegObsGrass) {
				// Right-lane grass shows tile 2.
				obsSpriteR.setCurrentTileIndex(2);
			} else {
				obsSpriteR.setCurrentTileIndex(0);
			}
			if (obsSpriteR.getTextureRegion() == texRegBird
					|| obsSpriteR.getTextureRegion() == texRegTruck) {
				obsSpriteR.animate(100);
			} else if (obsSpriteR.getTextureRegion() == texRegMango
					|| obsSpriteR.getTextureRegion() == texRegCorn) {
				obsSpriteR.animate(new long[] { 100, 100, 100, 100 }, 0, 3,
						true);
			}
		}
	}

	/**
	 * Undoes the +0.1 lane boosts set by increaseHurdleSpeed and clears their flags so the next
	 * obstacle can boost again.
	 */
	private void reduceSpeed() {
		if (speedUpBoolM) {
			speedUpBoolM = false;
			mSpeedM -= 0.1f;
		}
		if (speedUpBoolR) {
			speedUpBoolR = false;
			mSpeedR -= 0.1f;

		}
		if (speedUpBoolL) {
			speedUpBoolL = false;
			mSpeedL -= 0.1f;

		}

	}
	
	/**
	 * Cycles the three ground images. With thresholds 4, 8 and 12, frames 1-3 show the first, 4-7
	 * the second and 8-11 the third, and frame 12 wraps the counter while the third stays up, a
	 * 12-frame loop. stopBool freezes it.
	 */
	protected void checkBgs() {

		bgAniInt++;
		if (!stopBool) {
			if (bgAniInt < bgAniMaxInt1) {
				groundBgSprite1.setVisible(true);
				groundBgSprite2.setVisible(false);
				groundBgSprite3.setVisible(false);
			} else if (bgAniInt < bgAniMaxInt2) {
				groundBgSprite1.setVisible(false);
				groundBgSprite2.setVisible(true);
				groundBgSprite3.setVisible(false);
			} else if (bgAniInt < bgAniMaxInt3) {
				groundBgSprite1.setVisible(false);
				groundBgSprite2.setVisible(false);
				groundBgSprite3.setVisible(true);
			} else {
				bgAniInt = 0;
			}
		}

	}

	/**
	 * Shows the lost board: black backdrop, message and popup tile chosen by the obstacle that
	 * ended the run, menu and retry buttons, and the high score. It runs on many frames in a row
	 * once the fall ends, so registration is guarded and the rest just repeats.
	 */
	protected void checkLostScreen() {

		rect.setVisible(true);

			pauseMusic();

		// Retry sits at (85, 600) on the lost board. checkExtras moved it off-screen during play.
		retrySprite.setPosition(85, 600);
		speedUpText.setVisible(false);
		diamondTxt.setVisible(false);
		diamondSprite.setVisible(false);


		// Menu and retry are registered only while the lost board is still hidden, the first call.
		if (!lostBoardSprite.isVisible()) {
			gameScene.getTopLayer().registerTouchArea(menuSprite);
			gameScene.getTopLayer().registerTouchArea(retrySprite);
		}
		String lostString = null;

		bSuspend = true;
		// Water shows lost1 on popup tile 1, wood or grass lost2 on tile 0, stone or pipe lost3 on
		// tile 2, and power lost4 on tile 3.
		if (texRegHitObs == texRegObsWater) {
			lostString = getResources().getString(R.string.lost1);
			popUpSprite.setCurrentTileIndex(1);
		} else if (texRegHitObs == texRegObsWood
				|| texRegHitObs == texRegObsGrass) {
			lostString = getResources().getString(R.string.lost2);
			popUpSprite.setCurrentTileIndex(0);
		} else if (texRegHitObs == texRegObsStone
				|| texRegHitObs == texRegObsPipe) {
			lostString = getResources().getString(R.string.lost3);
			popUpSprite.setCurrentTileIndex(2);
		} else if (texRegHitObs == texRegObsPower) {
			lostString = getResources().getString(R.string.lost4);
			popUpSprite.setCurrentTileIndex(3);
		}
		soundOff();

		// The message restarts 20 pixels into the popup only when it first appears. After that the
		// game loop scrolls it.
		if (!tutorialText.isVisible()) {
			tutorialText.setPosition(popUpSprite.getX() + 20f,
					popUpSprite.getY() + 13f);
		}

		tutorialText.setVisible(true);
		tutorialText.setText(lostString);

		// When the pause board is already up, the pause layout is used and retry stays hidden.
		// Otherwise menu goes to the lost board's top right.
		if (!pauseBoardSprite.isVisible()) {
			menuSprite.setPosition(340, 132);
			retrySprite.setVisible(true);
		} else {
			menuSprite.setPosition(20, 480);
			playSprite.setPosition(195, 480);
			retrySprite.setVisible(false);
		}
		lostBoardSprite.setVisible(true);
		popUpSprite.setVisible(true);
		menuSprite.setVisible(true);
		bonusTxt.setVisible(false);

		// Saves the high score and lays out score, distance and high score on the board.
		checkHighScore();

		menuSprite.setCurrentTileIndex(0);
		playSprite.setCurrentTileIndex(0);
		retrySprite.setCurrentTileIndex(0);
		restartSprite.setCurrentTileIndex(0);
	}

	/**
	 * Reads the stored high score, keeps the larger of it and the current score, writes it back as
	 * a string, and moves the HUD texts onto the lost board.
	 */
	private void checkHighScore() {

		String savedScore = myPrefs.getString("HighScore", null);

		// A missing key leaves highScore at its in-memory value. A non-numeric string would make
		// Integer.parseInt throw.
		if (savedScore != null)
			highScore = Integer.parseInt(savedScore);

		if (score > highScore)
			highScore = score;

		SharedPreferences.Editor prefsEditor = myPrefs.edit();

		// The remove before the put is in the same editor, so the commit simply stores the new
		// value.
		prefsEditor.remove("HighScore");
		prefsEditor.putString("HighScore", highScore + "");
		prefsEditor.commit();

		scoreTxt.setText(score + "");
		// Score, distance and high score sit at x 200 and y 230, 160 and 550 on the lost board.
		scoreTxt.setPosition(200, 230);

		distanceTxt.setPosition(200, 160);
		highScoreTxt.setPosition(200, 550);

		highScoreTxt.setText(highScore + "");
		highScoreTxt.setVisible(true);
	}

	/**
	 * Pauses a live run when the activity goes to the background, then pauses the engine.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		timerBool = true;
		// timerBool is always true at this point, so only the scene and life decide whether the
		// pause board appears.
		if (timerBool && sceneInt == SCENE_PLAY && life > 0) {
			callPause();
			timerBool = false;
		}
		this.mEngine.onPause();
	}

	/**
	 * Only the engine resumes. A paused run waits for the play button.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		this.mEngine.onResume();
	}

	/**
	 * Entities draw in the order added, so backgrounds come first and overlays, HUD text and
	 * buttons last. The intro picture is added at the end and covers everything while it scrolls.
	 */
	private void loadGameEntitiesScene() {
		gameScene.getTopLayer().addEntity(groundBgSprite1);
		gameScene.getTopLayer().addEntity(groundBgSprite2);
		gameScene.getTopLayer().addEntity(groundBgSprite3);
		gameScene.getTopLayer().addEntity(slideSprite);
		// The three obstacles must stay at indices 4, 5 and 6, which checkHurdleLogic passes to
		// replaceEntity.
		gameScene.getTopLayer().addEntity(obsSpriteL);
		gameScene.getTopLayer().addEntity(obsSpriteM);
		gameScene.getTopLayer().addEntity(obsSpriteR);
		gameScene.getTopLayer().addEntity(aniLSprite);
		gameScene.getTopLayer().addEntity(aniMSprite);
		gameScene.getTopLayer().addEntity(aniRSprite);
		gameScene.getTopLayer().addEntity(hurSprite);
		gameScene.getTopLayer().addEntity(playerSprite);
		gameScene.getTopLayer().addEntity(chaserSprite);
		gameScene.getTopLayer().addEntity(birdPowerSprite);
		gameScene.getTopLayer().addEntity(truckPowerSprite);

		// The save-me overlay and its yes and no buttons are drawn over the play field and under
		// the frame and HUD.
		gameScene.getTopLayer().addEntity(saveMeSprite);
		gameScene.getTopLayer().addEntity(yesSprite);
		gameScene.getTopLayer().addEntity(noSprite);
		gameScene.getTopLayer().addEntity(frameSprite);
		gameScene.getTopLayer().addEntity(powerBarBgSprite);
		gameScene.getTopLayer().addEntity(powerBarSprite);
		gameScene.getTopLayer().addEntity(diamondSprite);

		gameScene.getTopLayer().addEntity(rect);
		gameScene.getTopLayer().addEntity(tutorialText);
		gameScene.getTopLayer().addEntity(lostBoardSprite);
		gameScene.getTopLayer().addEntity(introPopupSprite);
		gameScene.getTopLayer().addEntity(popUpSprite);

		gameScene.getTopLayer().addEntity(scoreTxt);
		gameScene.getTopLayer().addEntity(highScoreTxt);
		gameScene.getTopLayer().addEntity(distanceTxt);
		gameScene.getTopLayer().addEntity(bonusTxt);
		gameScene.getTopLayer().addEntity(speedUpText);
		gameScene.getTopLayer().addEntity(diamondTxt);
		gameScene.getTopLayer().addEntity(pauseBoardSprite);
		gameScene.getTopLayer().addEntity(menuSprite);
		gameScene.getTopLayer().addEntity(playSprite);
		gameScene.getTopLayer().addEntity(retrySprite);
		gameScene.getTopLayer().addEntity(restartSprite);
		// Added last so the intro covers the whole game scene while it scrolls.
		gameScene.getTopLayer().addEntity(intro);

	}

    /**
     * Runs on the Timer thread every 100 ms. It only adds to tick counters that the game update
     * reads and resets, which gives the game a time base independent of the frame rate.
     */
    class GameTimerTask extends TimerTask {

        @Override
        public final void run() {

            distAniInt++;
            upInt++;
            obsAniInt++;
            upAniInt++;
            slideInt++;
            levelInt++;
        }
    }

    /**
     * Builds every game entity from the regions loaded just before. It must run after
     * loadGameResources' texture setup and before loadGameScene, which adds these objects. It ends
     * by placing everything and starting the timer.
     */
    private void init() {
        randomGenerator = new Random();

        // Full-screen black backdrop for the lost board.
        rect = new Rectangle(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        rect.setColor(0, 0, 0);
        rect.setWidth(CAMERA_WIDTH);
        rect.setHeight(CAMERA_HEIGHT);

        // The long initial text sets how many characters each ChangeableText can hold later. The
        // real text is set right after.
        scoreTxt = new ChangeableText(380, 10, font, "Black and White Run!!Black and White Run!!");

        distanceTxt = new ChangeableText(145, 10, font, "Black and White Run!!Black and White Run!!");

        bonusTxt = new ChangeableText(145, 10, font, "Black and White Run!!Black and White Run!!");

        speedUpText = new ChangeableText(145, 10, font, "Black and White Run!!Black and White Run!!");

        highScoreTxt = new ChangeableText(260, 10, font, "Black and White RunBlack and White Run!!");

        tutorialText = new ChangeableText(260, 10, font, "Black and White RunBlack and White Run!!");

        diamondTxt = new ChangeableText(260, 10, font, "Black and White RunBlack and White Run!!");

        tutorialText.setVisible(false);
        diamondTxt.setVisible(false);

        diamondTxt.setText("x " + diamondNo);
        speedUpText.setText(getResources().getString(R.string.speed_up));

        scoreTxt.setText("" + score);
        distanceTxt.setText("" + distInt);
        bonusTxt.setText(getResources().getString(R.string.bonus));

        speedUpText.setVisible(false);

        bonusTxt.setVisible(false);
        highScoreTxt.setVisible(false);

        // Centres the splash in the 480x720 area: a 400x600 splash gives splashX = 40 and splashY = 60.
        int splashX = (CAMERA_WIDTH - texRegSplash.getWidth()) / 2;
        int splashY = (CAMERA_HEIGHT - texRegSplash.getHeight()) / 2;

        // groundBgSprite is created but not added to any scene. The three numbered copies are the
        // visible backgrounds.
        groundBgSprite = new Sprite(0, 0, texRegMovingBg1);

        groundBgSprite1 = new Sprite(splashX, splashY, texRegMovingBg);
        groundBgSprite2 = new Sprite(splashX, splashY, texRegMovingBg1);
        groundBgSprite3 = new Sprite(splashX, splashY, texRegMovingBg2);

        frameSprite = new Sprite(0, 0, texRegFrame);

        // The icon uses a clone of the diamond region, so it has its own copy of the region, and
        // is drawn 40 pixels smaller in each direction than full size.
        diamondSprite = new AnimatedSprite(0, 0, texRegDiamond.clone());
        diamondSprite.setVisible(false);
        diamondSprite.setSize(diamondSprite.getWidth() - 40, diamondSprite.getHeight() - 40);

        groundBgSprite1.setPosition(0, 0);
        groundBgSprite2.setPosition(0, 0);
        groundBgSprite3.setPosition(0, 0);

        // Obstacles start with zero size. initPositions replaces them right away with freshly
        // chosen ones.
        obsSpriteL = new AnimatedSprite(hurX[0], 170, texRegObsStone);
        obsSpriteL.setSize(0, 0);
        obsSpriteM = new AnimatedSprite(hurX[1], 170, texRegObsGrass);
        obsSpriteM.setSize(0, 0);
        obsSpriteR = new AnimatedSprite(hurX[2], 170, texRegObsStone);
        obsSpriteR.setSize(0, 0);

        playerSprite = new AnimatedSprite(playerX[playerXInt], CAMERA_HEIGHT - texRegPlayer.getHeight() / 2,
                texRegPlayer);
        // The player starts just below the screen. checkChaser lifts it to the ground line when a
        // run begins.
        playerSprite.setPosition(playerSprite.getX(), CAMERA_HEIGHT);

        slideSprite = new AnimatedSprite(playerSprite.getX(), playerSprite.getY(), texRegPlayerSlide);
        slideSprite.setVisible(false);

        // The leg sprite is never added to a scene. It only serves as the collision shape in
        // collidesWith checks.
        legSprite = new PixelPerfectAnimatedSprite(0, 0, texRegLeg);

        legSprite.setPosition(playerSprite.getX(), playerSprite.getY() + playerSprite.getHeight() - legSprite.getHeight());

        birdPowerSprite = new AnimatedSprite(0, 0, texRegBirdPowerUp);

        truckPowerSprite = new AnimatedSprite(0, 0, texRegTruckPowerUp);

        powerBarSprite = new AnimatedSprite(10, 50, texRegPowerBar);

        // The background bar uses a clone of the same region so its tile can differ from the
        // draining bar: initPositions sets tile 0 here and tile 1 on the front bar.
        powerBarBgSprite = new AnimatedSprite(10, 50, texRegPowerBar.clone());

        chaserSprite = new AnimatedSprite(playerSprite.getX(), playerSprite.getY() + 50, texRegChaser);
        chaserSprite.animate(150);

        popUpSprite = new AnimatedSprite(130, 285, texRegPopUp);
        popUpSprite.setVisible(false);

        saveMeSprite = new Sprite(0, 0, texRegSaveMe);

        introPopupSprite = new Sprite(0, 0, texRegIntroPopup);

        intro = new Sprite(splashX, splashY, texRegIntroScreen);

        // Yes spends a diamond to revive: on ACTION_UP it unregisters yes and no, refills life,
        // resets the player tile, and callResume unsuspends the game and restarts the timer.
        yesSprite = new AnimatedSprite(150, 303, texRegYes) {

            @Override
            public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                    final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

                // Acts only when a diamond is available.
                if (yesSprite.isVisible() && diamondBool) {
                    if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                        yesSprite.setCurrentTileIndex(1);
                    }
                    if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                        yesSprite.setCurrentTileIndex(0);

                        if (gameScene != null) {
                            gameScene.getTopLayer().unregisterTouchArea(yesSprite);
                            gameScene.getTopLayer().unregisterTouchArea(noSprite);

                        }

                        // Spending the diamond can leave diamondNo at 0, which turns diamondBool
                        // off on the next frame.
                        diamondNo--;
                        collisionBool = false;
                        playerSprite.setCurrentTileIndex(0);
                        life = maxLife;

                        callResume();
                    }
                }

                return true;
            }

        };

        // No declines the revive: life is refilled for the next run, the save is cleared, and the
        // lost board is shown.
        noSprite = new AnimatedSprite(74, 303, texRegNo) {

            @Override
            public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                    final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

                if (noSprite.isVisible() && diamondBool) {
                    if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                        life = maxLife;
                        removeRms();

                        backInt = 0;

                        if (gameScene != null) {
                            gameScene.getTopLayer().unregisterTouchArea(yesSprite);
                            gameScene.getTopLayer().unregisterTouchArea(noSprite);
                        }

                        checkLostScreen();

                        System.out.println("bug no sprite=========");
                    }

                }

                return true;
            }

        };

        pauseBoardSprite = new Sprite(0, 0, texRegPauseScreen);
        pauseBoardSprite.setVisible(false);

        lostBoardSprite = new Sprite(0, 0, texRegLostScreen);
        lostBoardSprite.setVisible(false);

        aniLSprite = new AnimatedSprite(0, 0, texRegFruitAni);
        aniRSprite = new AnimatedSprite(0, 0, texRegFruitAni.clone());
        aniMSprite = new AnimatedSprite(0, 0, texRegFruitAni.clone());

        aniLSprite.setVisible(false);
        aniRSprite.setVisible(false);
        aniMSprite.setVisible(false);

        hurSprite = new AnimatedSprite(0, 0, texRegHurAni);
        hurSprite.setVisible(false);

        // Menu button on the pause and lost boards. On ACTION_UP it returns to the menu and asks
        // the menu to refresh.
        menuSprite = new AnimatedSprite(72 + 2 + 0, 303, texRegMenuButton) {

            @Override
            public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                    final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

                if (menuSprite.isVisible()) {

                    if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                        menuSprite.setCurrentTileIndex(1);
                    }
                    if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

                        // After a death the save keeps life 0, so the menu's readRms leaves the
                        // continue button hidden.
                        if (life <= 0) {
                            life = 0;
                            removeRms();
                            writeRms();
                        }
                        backBool = false;
                        contSpriteBool = false;
                        backInt = 0;
                        menuScene.reset();
                        getEngine().setScene(menuScene);
                        sceneInt = SCENE_MENU;
                    }
                }

                return true;
            }

        };

        menuSprite.setCurrentTileIndex(0);
        menuSprite.setVisible(false);

        // Retry on the lost board. It acts on ACTION_DOWN and restarts the run at once with fresh
        // positions and a zero score.
        retrySprite = new AnimatedSprite(520, 303, texRegRetryButton) {

            @Override
            public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                    final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

                if (retrySprite.isVisible()) {

                    if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                        retrySprite.setCurrentTileIndex(1);
                        rect.setVisible(false);
                        backBool = false;
                        life = maxLife;
                        distInt = 0;

                        score = 0;
                        scoreTxt.setText("" + score);
                        distanceTxt.setText("" + distInt);

                        // initPositions already clears bSuspend and restarts the timer. The
                        // explicit line after it repeats the first.
                        initPositions();
                        bSuspend = false;
                        playerSprite.setCurrentTileIndex(0);

                    }
                }

                return true;
            }

        };

        retrySprite.setCurrentTileIndex(0);
        retrySprite.setVisible(false);

        // Restart on the pause board acts on ACTION_UP. It resets score and distance and starts a
        // fresh run through initPositions.
        restartSprite = new AnimatedSprite(520, 303, texRegRestartButton) {

            @Override
            public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                    final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

                if (restartSprite.isVisible()) {
                    if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                        restartSprite.setCurrentTileIndex(1);
                    }
                    if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                        backBool = false;
                        life = maxLife;
                        distInt = 0;

                        score = 0;
                        scoreTxt.setText("" + score);
                        distanceTxt.setText("" + distInt);

                        if (gameScene != null) {
                            gameScene.getTopLayer().unregisterTouchArea(menuSprite);
                            gameScene.getTopLayer().unregisterTouchArea(restartSprite);
                        }

                        initPositions();

                    }
                }

                return true;
            }

        };

        restartSprite.setCurrentTileIndex(0);
        restartSprite.setVisible(false);

        // Play on the pause board resumes the run through callResume.
        playSprite = new AnimatedSprite(299, 59 + 205, texRegPlayButton) {

            @Override
            public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                    final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

                if (playSprite.isVisible()) {

                    if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                        playSprite.setCurrentTileIndex(1);
                    }
                    if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                        backBool = false;
                        callResume();
                    }
                }

                return true;
            }

        };

        playSprite.setCurrentTileIndex(0);
        playSprite.setVisible(false);
        // Runs before gameScene exists, so its touch unregistering and checkHurdleLogic's
        // replaceEntity are both skipped.
        initPositions();

        timerStart();
    }

    // ===========================================================
    // Methods
    // ===========================================================

    public void timerStart() {

        // Cancelling first drops any running Timer, so exactly one tick source exists after each
        // call.
        timerCancel();
        if (timer == null) {
            timer = new Timer();
            timerTask = new GameTimerTask();
            // Ticks begin at once and repeat every 100 ms. All the tick-based timings above assume
            // this period.
            timer.schedule(timerTask, 0, 100);
        }

    }

    /**
     * A cancelled Timer cannot be scheduled again, so the field is cleared and timerStart makes a
     * new one.
     */
    public void timerCancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;

        }
    }

    /**
     * Leaves the pause or save-me board: hides the popups, unregisters their buttons, and either
     * resumes a live run or, with no life, lets the suspended loop run the fall and the lost
     * board.
     */
    private void callResume() {

        // Cleared so the next frame also unregisters yes, no and retry.
        playBool = false;
        speedUpText.setVisible(false);
        pauseBoardSprite.setVisible(false);
        menuSprite.setVisible(false);
        playSprite.setVisible(false);
        restartSprite.setVisible(false);
        saveMeSprite.setVisible(false);
        yesSprite.setVisible(false);
        noSprite.setVisible(false);

        gameScene.getTopLayer().unregisterTouchArea(menuSprite);
        gameScene.getTopLayer().unregisterTouchArea(retrySprite);
        gameScene.getTopLayer().unregisterTouchArea(playSprite);
        gameScene.getTopLayer().unregisterTouchArea(restartSprite);

        backBool = false;
        if (life > 0) {

            bSuspend = false;
            timerStart();
        } else {
            // With no life, collisionBool makes the suspended branch call checkLost, which plays
            // the fall.
            collisionBool = true;
            bSuspend = true;
        }
    }

	/**
	 * Resets a run: the popup buttons are unregistered, every counter is reset, new obstacles are
	 * chosen for all three lanes, and the player, chaser, power-ups, HUD and buttons go to their
	 * start places. The timer stops first and starts again at the end.
	 */
	private void initPositions() {
		if (gameScene != null) {
			gameScene.getTopLayer().unregisterTouchArea(menuSprite);
			gameScene.getTopLayer().unregisterTouchArea(retrySprite);
			gameScene.getTopLayer().unregisterTouchArea(playSprite);
			gameScene.getTopLayer().unregisterTouchArea(restartSprite);
			gameScene.getTopLayer().unregisterTouchArea(yesSprite);
			gameScene.getTopLayer().unregisterTouchArea(noSprite);
		}
		// initVariables needs truckPowerSprite to exist, because it derives truckX[1] from its
		// width.
		initVariables();
		timerCancel();
		playerSprite.stopAnimation();
		// playerXInt was just reset to 1, so the player starts in the middle lane, below the
		// screen, with the chaser 120 pixels under it.
		playerSprite.setPosition(playerX[playerXInt], CAMERA_HEIGHT);
		chaserSprite.setPosition(playerSprite.getX(), playerSprite.getY()
				+ 120.0f);
		playerSprite.setCurrentTileIndex(0);
		slideSprite.setPosition(playerSprite.getX(), CAMERA_HEIGHT - 3
				* playerSprite.getHeight() / 2);
		// These three spawns count toward logicInt, powerInt and diaInt like any other.
		checkHurdleLogic(0);
		checkHurdleLogic(1);
		checkHurdleLogic(2);
		// All three obstacles start at the top with zero size. The middle one stays visible
		// because its lane is active from the start.
		obsSpriteL.setPosition(hurX[0], lYpos);
		obsSpriteR.setPosition(hurX[2], lYpos);
		obsSpriteM.setPosition(hurX[1], lYpos);
		obsSpriteL.setVisible(false);
		obsSpriteR.setVisible(false);
		obsSpriteL.setSize(0, 0);
		obsSpriteR.setSize(0, 0);
		obsSpriteM.setSize(0, 0);
		obsSpriteL.setVisible(false);
		obsSpriteR.setVisible(false);
		truckPowerSprite.setPosition(240 - truckPowerSprite.getWidth() / 2,
				playerSprite.getY());
		birdPowerSprite.setPosition(240 - birdPowerSprite.getWidth() / 2,
				360.0f - birdPowerSprite.getHeight());
		truckPowerSprite.setVisible(false);
		birdPowerSprite.setVisible(false);
		// The truck plays its forward frames once and the bird loops, both hidden, so their
		// animations are in a known state before any power-up.
		truckPowerSprite.animate(new long[] { 100, 100, 100 }, 0, 2, 1);
		birdPowerSprite.animate(100);
		powerBarBgSprite.setVisible(false);
		powerBarSprite.setVisible(false);
		powerBarSprite.setSize(texRegPowerBar.getWidth() / 2,
				texRegPowerBar.getHeight());
		powerBarSprite.setCurrentTileIndex(1);
		powerBarBgSprite.setCurrentTileIndex(0);
		// Overrides the 1440 set by initVariables with 0, 1 or 2 for the left lane only.
		lBound = Math.abs(randomGenerator.nextInt() % 3);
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
		// The intro popup is centred on the screen at (240, 360).
		introPopupSprite.setPosition(240 - (introPopupSprite.getWidth() / 2),
				360 - (introPopupSprite.getHeight() / 2));
		saveMeSprite.setPosition(0f, 0f);
		saveMeSprite.setVisible(false);
		yesSprite.setPosition(35f, 535f);
		yesSprite.setVisible(false);
		noSprite.setPosition(345f, 535f);
		noSprite.setVisible(false);

		scoreTxt.setPosition(380f, 10f);
		distanceTxt.setPosition(145f, 10f);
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
				CAMERA_WIDTH - diamondSprite.getWidth() * 2 - 5f,
				distanceTxt.getY() + 30f);

		scoreTxt.setPosition(340f, 5f);
		distanceTxt.setPosition(135f, 3f);
		diamondTxt.setPosition((diamondSprite.getX() + diamondSprite.getWidth() + 5f),
		(diamondSprite.getY() + (diamondSprite.getHeight() / 2) - 12f ));

		// The timer restarts from a clean Timer with all tick counters at zero.
		bSuspend = false;
		timerStart();
	}

	/**
	 * Resets all per-run counters, speeds and flags. Only the middle lane starts active and the
	 * chase starts at once. Life, score-independent fields and the truck stops are reset too,
	 * while score and distance shown on screen are reset by the callers.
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
		fullWidthM = 2f;
		fullHeightM = 1f;
		colDummyMX = 0f;
		lWidth = 0;
		lHeight = 0;
		lYpos = 0;
		fullWidthL = 2f;
		fullHeightL = 1f;
		colDummyLX = 0f;
		moveDummyMX = 0;
		rWidth = 0;
		rHeight = 0;
		rYpos = 0;
		fullWidthR = 2f;
		fullHeightR = 1f;
		colDummyRX = 0f;
		// The first speed-up comes after 2000 frames of play.
		speedMaxVar = 2000f;
		// All speeds restart at 0.3, so an obstacle takes about 133 frames to reach the bottom.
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
		// The first power-up comes after 30 counted spawns.
		powIntMax = 1;
		divVal = 40;
		distInt = 0;
		// Recycle bounds start beyond any reachable y, and each lane's first recycle picks a real
		// bound.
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
		mVisBool = true;
		rVisBool = false;
		// Each run starts with the chaser's entrance, which also lifts the player into view.
		chaseBool = true;
		chaseInitBool = false;
		diamondBool = false;
		colLBool = false;
		colMBool = false;
		colRBool = false;
		speedUpBoolL = false;
		speedUpBoolM = false;
		speedUpBoolR = false;
		life = maxLife;
		truckX[0] = 50;
		// The middle truck stop centres the truck on x 240.
		truckX[1] = 240 - truckPowerSprite.getWidth() / 2;
		truckX[2] = 300;
		// A slower 18-frame background cycle is used until the chase starts and checkNavigation or
		// the game loop sets 4, 8 and 12.
		bgAniMaxInt1 = 6;
		bgAniMaxInt2 = 12;
		bgAniMaxInt3 = 18;
	}

	/**
	 * Creates the menu buttons. Each shows tile 1 while pressed and acts on ACTION_UP. MotionEvent
	 * action constants have the same values as AndEngine's TouchEvent actions, so the comparisons
	 * match.
	 */
	private void initMenu() {

		soundSprite = new AnimatedSprite(0f,
				(CAMERA_HEIGHT - texRegSound.getHeight()), texRegSound) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Tile 0 means sound on, so a press on tile 0 turns sound off and a press on tile
				// 1 turns it back on. soundVal stops a held press from toggling again.
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN
						&& soundVal == 0) {
					soundVal = 1;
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
				return true;
			}
		};
		bestScoreTxt = new ChangeableText(185f, 630f, font1,
				"Black and White Run");
		// Continue resumes the saved run: it skips the intro, restores progress with readRms,
		// deletes the save, and callResume unsuspends play with the restored life before the game
		// scene is shown.
		continueSprite = new AnimatedSprite(100f, 258f, texRegContinue) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Acts only while the menu is showing and a saved run exists.
				if (sceneInt == SCENE_MENU
						&& pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP
						&& continueBool) {
					introBool = true;
					intro.setVisible(false);
					readRms();

					removeRms();
					callResume();
					// startBool is set directly, so the intro popup tap is not needed.
					startBool = true;
					introPopupSprite.setVisible(false);
					playBool = false;
					mEngine.setScene(gameScene);
					sceneInt = SCENE_PLAY;
					unregisterMenuTouch();
				}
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
				// Starts a fresh run and unregisters the menu buttons. The menu refresh registers
				// them again on the next visit.
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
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
				// Switches to help. The help scene's back button or the back key returns to the
				// menu.
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
					helpSprite.setCurrentTileIndex(0);
					mEngine.setScene(helpScene);
					sceneInt = SCENE_HELP;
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
				// Switches to about, with the same return path as help.
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
					mEngine.setScene(aboutScene);
					sceneInt = SCENE_ABOUT;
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
	 * Called whenever a menu button leaves the menu. registerMenuTouch restores the touch areas on
	 * return.
	 */
	protected void unregisterMenuTouch() {
		menuScene.getTopLayer().unregisterTouchArea(newGameSprite);
		menuScene.getTopLayer().unregisterTouchArea(helpSprite);
		menuScene.getTopLayer().unregisterTouchArea(aboutSprite);
	}

	// Restores the saved game state from the preferences
	protected void readRms() {
		// Missing keys leave the matching fields unchanged. Present values must be integer
		// strings, or Integer.parseInt throws.
		String storedScore = myPrefs.getString("Score", null);
		String storedLife = myPrefs.getString("Life", null);
		String storedDistance = myPrefs.getString("Distance", null);
		String storedDiamond = myPrefs.getString("Diamond", null);
		String storedLevel = myPrefs.getString("Level", null);
		// continueBool follows the saved life: true only for a saved life above zero.
		if (storedLife != null) {
			life = Integer.parseInt(storedLife);
			if (life > 0)
				continueBool = true;
			else
				continueBool = false;
		} else {
			continueBool = false;
		}
		if (storedScore != null) {
			score = Integer.parseInt(storedScore);
		}
		if (storedDistance != null) {
			distInt = Integer.parseInt(storedDistance);
		}
		if (storedDiamond != null) {
			diamondNo = Integer.parseInt(storedDiamond);
		}
		if (storedLevel != null) {
			level = Integer.parseInt(storedLevel);
		}
	}

//for sounds 
public void soundOn()   
{
      // Starts the sounds that match the current state. It is called every frame while alive.
      if(life >0 && soundBool)
      {       
               if(startBool && soundBool)
               {
                        // The background loop is started only when it is not already playing.
                        if(bgMusic != null)
                               if(!bgMusic.isPlaying())
                              {
                                       if(bgMusic != null)        
                                            bgMusic.play();
                              }  
                                            
               }
                                    
               if(upBool)
               {
                            if(!jumpSound.isPlaying())
                            {
                                    // The jump sound starts when the jump reaches tile 10, at most
                                    // once while it plays.
                                    if(playerSprite.getCurrentTileIndex()==10)       
               		           	        if( jumpSound != null)
                            	   	        	jumpSound.play();         
                            }                        
                      }
                      
                      // Slide, truck and bird sounds get play() on every frame their state holds.
                      if(downBool)
                      {
                              if(slideSound != null) 
                                      slideSound.play();        
                      }
                      
                      if(truckPowerUpBool)
                      {
                               if(truckSound != null)
                                       truckSound.play();            
                      }
                      
                      if(birdPowerUpBool)
                      {
                               if(birdSound != null)
                                       birdSound.play();         
                      }
      }
      
}

/**
 * Pauses every listed sound that is playing. Each of these fields must be non-null here. Coin,
 * fall, chaser and chaser attack sounds are not in the list.
 */
private void pauseMusic()      
{                          
             
      if(bgMusic.isPlaying())
      {                                        
               bgMusic.pause();               
      }                 
      
      if(jumpSound.isPlaying())
      {                          
               jumpSound.pause();               
      }                 
      
      if(slideSound.isPlaying())
      {                          
               slideSound.pause();               
      }                 
      
      if(truckSound.isPlaying())
      {                          
               truckSound.pause();               
      }                 
      
      if(birdSound.isPlaying())
      {                          
               birdSound.pause();               
      }                 
      
      if(moveSound.isPlaying())              
               moveSound.pause();     
                  
      if(waterSound.isPlaying())
               waterSound.pause();
                          
}
      
/**
 * Same as pauseMusic. Callers use either name.
 */
public void soundOff()      
{
      pauseMusic();        
}

//setting resources - start
protected void loadGameResources()
{
	 // Progress and high score live in the "FarmRun" preferences file.
	 myPrefs = getSharedPreferences("FarmRun", MODE_WORLD_READABLE);
     //Setting assets path for textures, textures regions and sounds.	
	 TextureRegionFactory.setAssetBasePath("gfx/");
	 // Regions from both factories are read from the gfx/ asset folder.
	 PixelPerfectTextureRegionFactory.setAssetBasePath("gfx/");
         
     final String STRING_FONT = "fonts/Jester.ttf";

     // One typeface backs both fonts: 30 pt normal for the HUD and 35 pt bold italic for the
     // menu's best score.
     Typeface jesterTypeface = Typeface.createFromAsset(getAssets(), STRING_FONT);

     //Font Texture Creation
     texFont = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
     texFont1 = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
   
     //Fonts setting 1 and font
     this.font = new Font(this.texFont, Typeface.create(jesterTypeface, Typeface.NORMAL), 30, true, Color.WHITE); 
     this.font1 = new Font(this.texFont1, Typeface.create(jesterTypeface, Typeface.BOLD_ITALIC), 35, true, Color.WHITE);
     
    //The Moving Background Texture and Texture Region.
    this.texMovingBg1 = new Texture(512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    // Each Texture is a power-of-two atlas holding a single image at (0, 0). Each must be big
    // enough for its image.
    this.texRegMovingBg1 = TextureRegionFactory.createFromAsset(this.texMovingBg1, this, "bg2.png", 0, 0);
   
    this.texMovingBg2 = new Texture(512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.texRegMovingBg2 = TextureRegionFactory.createFromAsset(this.texMovingBg2, this, "bg3.png", 0, 0);
    
   //Water
    this.texObsWater = new Texture(512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.texRegObsWater = TextureRegionFactory.createTiledFromAsset(this.texObsWater, this, "water.png", 0, 0, 1, 1);
      
    //Stone
    this.texObsStone = new Texture(256, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.texRegObsStone = TextureRegionFactory.createTiledFromAsset(this.texObsStone, this, "stone.png", 0, 0, 1, 1);
            
   //wood
    this.texObsWood = new Texture(512, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.texRegObsWood = TextureRegionFactory.createTiledFromAsset(this.texObsWood, this, "wood.png", 0, 0, 1, 1);
      
     //Grass
    this.texObsGrass = new Texture(1024, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    // The column and row counts slice each image into tiles. Grass has 3, mango and corn 4, bird
    // 7, and the player 6 by 4, giving tiles 0-23, which is where the fall animation ends. The
    // zoom code divides by the same counts.
    this.texRegObsGrass = TextureRegionFactory.createTiledFromAsset(this.texObsGrass, this, "grass.png", 0, 0, 3, 1);
           
     //Pipe
    this.texObsPipe = new Texture(512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.texRegObsPipe = TextureRegionFactory.createTiledFromAsset(this.texObsPipe, this, "pipe.png", 0, 0, 1, 1);
     
     //mango
    this.texMango = new Texture(512, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.texRegMango = TextureRegionFactory.createTiledFromAsset(this.texMango, this, "mango.png", 0, 0, 4, 1);
 
     //corn
    this.texCorn = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.texRegCorn = TextureRegionFactory.createTiledFromAsset(this.texCorn, this, "corn.png", 0, 0, 4, 1);
           
     //Truck
    this.texTruck = new Texture(512, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.texRegTruck = TextureRegionFactory.createTiledFromAsset(this.texTruck, this, "truck.png", 0, 0, 4, 1);
         
    //bird
    this.texBird = new Texture(1024, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.texRegBird = TextureRegionFactory.createTiledFromAsset(this.texBird, this, "bird.png", 0, 0, 7, 1);
           
    //bird Images
    this.texBirdPowerUp = new Texture(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    // The bird and truck power-ups are 3 by 2. The truck's forward frames are 0-2 and its turned
    // frames 3-5.
    this.texRegBirdPowerUp = TextureRegionFactory.createTiledFromAsset(this.texBirdPowerUp, this, "birdP.png", 0, 0, 3, 2);
   
    //Truck Images
    this.texTruckPowerUp = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.texRegTruckPowerUp = TextureRegionFactory.createTiledFromAsset(this.texTruckPowerUp, this, "truckP.png", 0, 0, 3, 2);
           
     //Power obstacle
    this.texObsPower = new Texture(256, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.texRegObsPower = TextureRegionFactory.createTiledFromAsset(this.texObsPower, this, "HM.png", 0, 0, 1, 1);
     
     //frame
    this.texFrame = new Texture(512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.texRegFrame = TextureRegionFactory.createFromAsset(this.texFrame, this, "frame.png", 0, 0);
     
     //saveMe  
    this.texSaveMe = new Texture(512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.texRegSaveMe = TextureRegionFactory.createFromAsset(this.texSaveMe, this, "saveMe.png", 0, 0);
    
   //Intro popup
    this.texIntroPopup = new Texture(512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.texRegIntroPopup = TextureRegionFactory.createFromAsset(this.texIntroPopup, this, "introPopup.png", 0, 0);
  
   //Diamond
    this.texDiamond = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.texRegDiamond = TextureRegionFactory.createTiledFromAsset(this.texDiamond, this, "diamond.png", 0, 0, 1, 1);
   
    //Yes
    this.texYes = new Texture(256, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.texRegYes = TextureRegionFactory.createTiledFromAsset(this.texYes, this, "yes.png", 0, 0, 2, 1);
   
    //No
    this.texNo = new Texture(256, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.texRegNo = TextureRegionFactory.createTiledFromAsset(this.texNo, this, "no.png", 0, 0, 2, 1);
           
    //leg
    this.texLeg= new Texture(256, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    // The leg and power bar regions come from the pixel-perfect factory. The leg is the collision
    // shape used by collidesWith.
    this.texRegLeg = PixelPerfectTextureRegionFactory.createTiledFromAsset(this.texLeg, this, "leg.png", 0, 0, 1, 1);

    //powerbar
    this.texPowerBar= new Texture(64, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.texRegPowerBar = PixelPerfectTextureRegionFactory.createTiledFromAsset(this.texPowerBar, this, "bar.png", 0, 0, 2, 1);
   
   //chaser
    this.texChaser= new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    // The chaser is 4 by 2: run frames 0-3 and attack frames 4-7.
    this.texRegChaser = PixelPerfectTextureRegionFactory.createTiledFromAsset(this.texChaser, this, "chaser.png", 0, 0, 4, 2);

    //FruitAni
    this.texFruitAni= new Texture(512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.texRegFruitAni = TextureRegionFactory.createTiledFromAsset(this.texFruitAni, this, "flash.png", 0, 0, 4, 1);
        
   //HurAni  
    this.texHurAni= new Texture(1024, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.texRegHurAni = TextureRegionFactory.createTiledFromAsset(this.texHurAni, this, "hurFlash.png", 0, 0, 4, 1);
             
     //Background
    this.texMovingBg = new Texture(512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.texRegMovingBg = TextureRegionFactory.createFromAsset(this.texMovingBg, this, "bg1.png", 0, 0);
      
    //player
    this.texPlayer= new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.texRegPlayer = TextureRegionFactory.createTiledFromAsset(this.texPlayer, this, "player.png", 0, 0, 6, 4);

    //player slide
    this.texPlayerSlide= new Texture(1024, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.texRegPlayerSlide = TextureRegionFactory.createTiledFromAsset(this.texPlayerSlide, this, "slide.png", 0, 0, 4, 1);
        
    //popUp
    this.texPopUp= new Texture(1024, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.texRegPopUp = TextureRegionFactory.createTiledFromAsset(this.texPopUp, this, "popups.png", 0, 0, 4, 1);
          
   //LostScreen
    this.texLostScreen = new Texture(512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.texRegLostScreen = TextureRegionFactory.createFromAsset(this.texLostScreen, this, "tryagain.png", 0, 0);
 
    //PauseScreen
    this.texPauseScreen = new Texture(512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.texRegPauseScreen = TextureRegionFactory.createFromAsset(this.texPauseScreen, this, "pauseBoard.png", 0, 0);
 
   //menu
    this.texMenuButton = new Texture(256, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.texRegMenuButton= TextureRegionFactory.createTiledFromAsset(this.texMenuButton, this, "menu.png", 0, 0, 2, 1);        
            
    //playButton
    this.texPlayButton = new Texture(256, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.texRegPlayButton= TextureRegionFactory.createTiledFromAsset(this.texPlayButton, this, "play.png", 0, 0, 2, 1);      
            
    //restart
    this.texRetryButton = new Texture(1024, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.texRegRetryButton= TextureRegionFactory.createTiledFromAsset(this.texRetryButton, this, "restart.png", 0, 0, 2, 1);
            
    //retry
    this.texRestartButton = new Texture(256, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.texRegRestartButton = TextureRegionFactory.createTiledFromAsset(this.texRestartButton, this, "retry.png", 0, 0, 2, 1);
      
    //intro
    this.texIntroScreen = new Texture(512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.texRegIntroScreen = TextureRegionFactory.createFromAsset(this.texIntroScreen, this, "intro.png", 0, 0);
     
     //skip
    this.texSkip= new Texture(512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.texRegSkip = TextureRegionFactory.createTiledFromAsset(this.texSkip, this, "skip.png", 0, 0, 2, 1);
  
     //sound
     this.texSound = new Texture(256, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
     this.texRegSound= TextureRegionFactory.createTiledFromAsset(this.texSound, this, "sound.png", 0, 0, 2, 1);
    
     //Load all the textures to the texture manager.
     this.mEngine.getTextureManager().loadTextures(this.texMovingBg1,this.texPauseScreen, this.texPlayButton,this.texMenuButton,this.texRetryButton,
                                                                 this.texFont,this.texFont1,this.texLostScreen,this.texRestartButton,this.texSound,this.texMovingBg,this.texObsWater,this.texMovingBg2,
                                                                 this.texPlayer,this.texSaveMe,this.texYes,this.texNo,this.texFruitAni,this.texHurAni,this.texIntroScreen,this.texSkip,this.texIntroPopup);
     // Textures are only usable once the texture manager has loaded them. All three calls happen
     // before init builds sprites from them.
     this.mEngine.getTextureManager().loadTextures(this.texObsWood,this.texObsStone,this.texObsPipe,this.texObsGrass,this.texFrame,
                                                                 this.texLeg,this.texBirdPowerUp,this.texTruckPowerUp,this.texObsPower,this.texPopUp);
     this.mEngine.getTextureManager().loadTextures(this.texMango,this.texTruck,this.texBird,this.texCorn,this.texPowerBar,this.texPlayerSlide,this.texChaser,this.texDiamond); 
       					   
     //Load the Fonts to the font manager.
     this.mEngine.getFontManager().loadFont(this.font);
     // Fonts must be loaded into the font manager before any ChangeableText is drawn.
     this.mEngine.getFontManager().loadFont(this.font1);
 
//--sound
     //Setting assets path for sounds.
     SoundFactory.setAssetBasePath("gfx/sound/");
     MusicFactory.setAssetBasePath("gfx/sound/");

     // Music objects are created from assets in gfx/sound/. If one fails, the remaining
     // assignments are skipped and those fields stay null.
     try
     {  
             //sound files
             this.bgMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "bg.ogg");
             // The coin, fall and chaser sounds are also Music objects, so each one plays as a
             // single instance.
             this.coinSound = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "coin.mp3");
             this.birdSound = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "bird.ogg");
             this.truckSound = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "truck.ogg");
             this.fallSound = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "fall.mp3");
             this.jumpSound = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "jump.ogg");
             this.slideSound = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "slide.mp3");
             this.moveSound= MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "move.ogg");
             this.waterSound = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "water.ogg");
             this.chaserSound1 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "chaser1.ogg");
             this.chaserSound2 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "chaser2.ogg");
             this.chaserSound3 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "chaser3.wav");
  
             // Setting isLooping on the background music.
             this.bgMusic.setLooping(true);

      }
      catch (final Exception e)
      {        
      }
           
    // Builds all game entities now that every region and font is ready.
    this.init();
}
//setting resource - end

//load all resources and scenes shortly after start-up, then show the splash scene
@Override
public void onLoadComplete()
{
     // Defers the heavy loading by 0.01 s on the engine's update thread, so the logo scene from
     // onLoadScene is on screen first. Without auto-reset the handler fires once.
     this.mEngine.registerUpdateHandler(new TimerHandler(0.01f, new ITimerCallback()
     {
          @Override
          public void onTimePassed(final TimerHandler pTimerHandler)
          {
               // Order matters: the splash, menu and back textures first, then game resources,
               // fonts and init, then the scenes, with the game scene last because it adds init's
               // entities.
               FarmRun3DActivity.this.loadOtherResources();
               FarmRun3DActivity.this.loadGameResources();
               FarmRun3DActivity.this.loadSplashScene();
               FarmRun3DActivity.this.loadIntroScene();
               FarmRun3DActivity.this.loadMenuScene();
               FarmRun3DActivity.this.loadHelpScene();
               FarmRun3DActivity.this.loadAboutScene();
               FarmRun3DActivity.this.loadGameScene();
               // The splash shows while loadSplashScene's delayed task waits to open the menu.
               FarmRun3DActivity.this.mEngine.setScene(FarmRun3DActivity.this.splashScene);
               FarmRun3DActivity.this.sceneInt = SCENE_SPLASH;
          }
     }));
}

  @Override
  public Engine onLoadEngine() {

    // Moves, sizes and timings in this class are counted per frame or per timer tick rather than
    // in seconds, so frame rate affects game speed.
    mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
    // Created here on the thread that calls onLoadEngine, so posted tasks run on that thread.
    logoHandler = new Handler();
    // Portrait, filled to the screen, with sound and music enabled, capped at 60 frames per
    // second.
    return new LimitedFPSEngine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new FillResolutionPolicy(), mCamera)
        .setNeedsSound(true).setNeedsMusic(true), 60);

  }

  /**
   * Loads only the logo at engine start. Everything else waits for onLoadComplete.
   */
  @Override
  public void onLoadResources() {
    // set path of texture files.
    TextureRegionFactory.setAssetBasePath("gfx/");

    texLogo = new Texture(512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    texRegLogo = TextureRegionFactory.createFromAsset(texLogo, this, "logo.jpg", 0, 0);

    // The logo texture must be loaded before onLoadScene builds its sprite.
    this.mEngine.getTextureManager().loadTextures(texLogo);
  }

  /**
   * Loads the splash, menu and help/about assets and creates the shared back button. It must run
   * before loadGameResources, since init centres sprites with the splash size.
   */
  private void loadOtherResources() {

    texSplash = new Texture(512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    texRegSplash = TextureRegionFactory.createFromAsset(texSplash, this, "splash.png", 0, 0);

    texMenu = new Texture(512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    texRegMenu = TextureRegionFactory.createFromAsset(texMenu, this, "bg.png", 0, 0);

    texContinue = new Texture(1024, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    texNewGame = new Texture(1024, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    texHelp = new Texture(1024, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    texAbout = new Texture(1024, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    texRegContinue = TextureRegionFactory.createTiledFromAsset(texContinue, this, "continue.png", 0, 0, 2, 1);
    texRegNewGame = TextureRegionFactory.createTiledFromAsset(texNewGame, this, "newgame.png", 0, 0, 2, 1);
    texRegHelp = TextureRegionFactory.createTiledFromAsset(texHelp, this, "help.png", 0, 0, 2, 1);
    texRegAbout = TextureRegionFactory.createTiledFromAsset(texAbout, this, "about.png", 0, 0, 2, 1);

    texHelpScreen = new Texture(512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    texRegHelpScreen = TextureRegionFactory.createFromAsset(texHelpScreen, this, "helpscreen.png", 0, 0);

    texAboutScreen = new Texture(512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    texRegAboutScreen = TextureRegionFactory.createFromAsset(texAboutScreen, this, "aboutscreen.png", 0, 0);

    texBack = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    texRegBack = TextureRegionFactory.createTiledFromAsset(texBack, this, "back.png", 0, 0, 2, 1);

    // Placed half a region width left of the right edge, with its bottom on the screen bottom.
    backSprite = new AnimatedSprite(CAMERA_WIDTH - texRegBack.getWidth() / 2, CAMERA_HEIGHT
        - texRegBack.getHeight(), texRegBack) {
      @Override
      public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
          // On ACTION_DOWN it returns to the menu and asks the menu to refresh.
          if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
            backInt = 0;
            contSpriteBool = false;
            menuScene.reset();
            mEngine.setScene(menuScene);
            sceneInt = SCENE_MENU;

          }

        return true;
      }
    };

    // All textures created in this method are loaded in one call.
    this.mEngine.getTextureManager().loadTextures(texSplash, texMenu, texContinue, texNewGame, texHelp, texAbout,
        texHelpScreen, texAboutScreen, texBack);
  }

  @Override
  public Scene onLoadScene() {
    // The first scene shown, with only the logo centred. onLoadComplete replaces it with the
    // splash after loading.
    logoScene = new Scene(1);
    int centerX = (CAMERA_WIDTH - texRegLogo.getWidth()) / 2;
    int centerY = (CAMERA_HEIGHT - texRegLogo.getHeight()) / 2;
    Sprite logoSprite = new Sprite(centerX, centerY, texRegLogo);

    logoScene.setVisible(true);
    logoScene.getTopLayer().addEntity(logoSprite);

    mEngine.setScene(logoScene);

    sceneInt = SCENE_LOGO;

    return logoScene;
  }

  /**
   * Turns strong tilts into truck steering requests, only during an unsuspended truck power-up. X
   * above 2 asks for a left move and below -2 for a right move. A request is ignored while the
   * same one is still latched.
   */
  @Override
  public void onAccelerometerChanged(AccelerometerData pAccelerometerData) {

    // tilting steers the truck power-up between lanes
    if ((!bSuspend && truckPowerUpBool == true && pAccelerometerData.getX() > 2) && leftPBool == false) {
      leftPBool = true;
      rightPBool = false;

    } else if ((!bSuspend && truckPowerUpBool == true && pAccelerometerData.getX() < -2) && rightPBool == false) {
      leftPBool = false;
      rightPBool = true;
    }

  }

     /**
      * Moves the truck right 3 pixels per frame, one half-lane at a time. Phase 0 goes from the
      * left stop to the centre and phase 1 from the centre to the right stop, snapping to the stop
      * and dropping the request when it is reached. With stops at 50 and 155, for example, the
      * first half takes 35 frames.
      */
     private void onRightPowerLogics() {
        if (rightPBool) {
          
          if (rightPInt == 0) {
            // While in the left half, leftPInt 1 lets a left tilt reverse from here.
            if ((truckPowerSprite.getX() < truckX[1] && truckPowerSprite.getX() >= truckX[0]) ) {
              leftPInt = 1;
              truckPowerSprite.setPosition(truckPowerSprite.getX() + 3, truckPowerSprite.getY());
            } else {

              // Arriving at the centre sets both phases to 1, so the next tilt either way starts
              // from the middle.
              rightPInt = 1;
              leftPInt = 1;
              rightPBool = false;
              truckPowerSprite.setPosition(truckX[1], truckPowerSprite.getY());
            }
          } else if (rightPInt == 1) {
            if ((truckPowerSprite.getX() < truckX[2] && truckPowerSprite.getX() >= truckX[1])) {
              leftPInt = 0;
              truckPowerSprite.setPosition(truckPowerSprite.getX() + 3, truckPowerSprite.getY());
            } else {
              // At the right stop, leftPInt 0 makes the next left tilt travel back toward the
              // centre.
              leftPInt = 0;
              rightPBool = false;
              truckPowerSprite.setPosition(truckX[2], truckPowerSprite.getY());
            }
          } 
          }
        
      }
     /**
      * Mirror of the right steering. Phase 1 goes from the centre to the left stop, and phase 0
      * goes from the right half back to the centre, 3 pixels per frame.
      */
     private void onLeftPowerLogics() {
       if (leftPBool) {
         if (leftPInt == 1) {
           // While travelling left, rightPInt 0 lets a right tilt reverse from the left half.
           if ((truckPowerSprite.getX() <= truckX[1] && truckPowerSprite.getX() > truckX[0]) ) {
             rightPInt = 0;
             truckPowerSprite.setPosition(truckPowerSprite.getX() - 3, truckPowerSprite.getY());
           } else {
             rightPInt = 0;
             leftPBool = false;
             truckPowerSprite.setPosition(truckX[0], truckPowerSprite.getY());
           }
         } else if (leftPInt == 0) {
           if ((truckPowerSprite.getX() <= truckX[2] && truckPowerSprite.getX() > truckX[1])) {
             rightPInt = 1;
             truckPowerSprite.setPosition(truckPowerSprite.getX() - 3, truckPowerSprite.getY());
           } else {
             // Reaching the centre from the right sets both phases to 1 again.
             leftPBool =false;
             leftPInt = 1;
             rightPInt = 1;
             truckPowerSprite.setPosition(truckX[1], truckPowerSprite.getY());

           }
         }

       }
     }
  /**
   * Scene-level touch handling. On the menu it resets the pressed look of any button. In play it
   * ends the intro with a tap, starts the run with a tap on the intro popup, and turns swipes into
   * moves. It always returns true.
   */
  @Override
  public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
      switch (sceneInt) {
      case SCENE_MENU:
        // The button handlers set tile 1 on press. This resets any button still showing that
        // pressed tile.
        if(newGameSprite.getCurrentTileIndex()==1){
           newGameSprite.setCurrentTileIndex(0); 
        }
        if(continueSprite.getCurrentTileIndex()==1){
          continueSprite.setCurrentTileIndex(0); 
       }
        if(helpSprite.getCurrentTileIndex()==1){
          helpSprite.setCurrentTileIndex(0); 
       }
        if(aboutSprite.getCurrentTileIndex()==1){
          aboutSprite.setCurrentTileIndex(0); 
       }

          break;

      case SCENE_PLAY:
        // Before the intro ends, any press above y 540 ends it at once. touchBool makes one press
        // count once until ACTION_UP.
        if(introBool!=true){
          switch (pSceneTouchEvent.getAction()) {
          case TouchEvent.ACTION_DOWN:
            if (pSceneTouchEvent.getY() < 540 && pSceneTouchEvent.getX() < CAMERA_WIDTH) {
              
              if (touchBool != true) {
                touchBool = true;
                introBool = true;
              }
            }
            break;

          case TouchEvent.ACTION_UP:
            touchBool = false;
            break;
          }
        }
        // Swipe detection: ACTION_DOWN stores the start point, and each ACTION_MOVE compares the
        // current point with it. The first move past 50 pixels triggers one action, and touchBool
        // blocks more until the next ACTION_DOWN or ACTION_UP.
        if(startBool == true){
          int minDist = 50;
          switch (pSceneTouchEvent.getAction()) {
          case TouchEvent.ACTION_DOWN:
            touchBool = false;
            // The start point is reset on each press so a swipe never measures from an older
            // touch.
            xEnd = 0;
            yEnd = 0;
            xStart = 0;
            yStart = 0;
            yStart = (int) pSceneTouchEvent.getY();
            xStart = (int) pSceneTouchEvent.getX();
          break;

          case TouchEvent.ACTION_UP:
            touchBool = false;
            xEnd = 0;
            yEnd = 0;
            xStart = 0;
            yStart = 0;
          break;

          case TouchEvent.ACTION_MOVE:
            // swipe direction decides the player move
            xEnd = (int) pSceneTouchEvent.getX();
            yEnd = (int) pSceneTouchEvent.getY();
            // Swipes only count once the chase has started play and no power-up is active.
            if (truckPowerUpBool == false && birdPowerUpBool == false && chaseInitBool == true) {
              // Under 20 pixels of sideways travel counts as vertical. For example, a press at
              // (200, 500) moved to (205, 430) is 5 pixels sideways and 70 pixels up, so the
              // player jumps.
              if ((xEnd - xStart < 20 && xStart - xEnd < 20)) {
                // Up needs no jump or lane change in progress. Down needs no slide or lane change.
                if (!bSuspend && (yStart - yEnd) > minDist
                    && touchBool != true && rightBool != true && upBool != true
                    && leftBool != true) {

                  onUpLogics();
                } else if (!bSuspend && (yEnd - yStart) > minDist
                    && touchBool != true && downBool != true && rightBool != true && leftBool != true) {
                  onDownLogics();
                }
              } else if (!bSuspend && (xEnd - xStart) > minDist
                  && playerXInt < 2 && touchBool != true && rightBool != true && leftBool != true) {
                // Right or left needs a lane on that side, so the middle lane can go either way
                // and the edge lanes only inward.
                onRightLogics();
              } else if (!bSuspend && (xStart - xEnd) > minDist && playerXInt > 0
                  && touchBool != true && rightBool != true && leftBool != true) {
                onLeftLogics();
              }
            }

            // The end point is cleared after every move, and the next move event reads a fresh
            // one.
            xEnd = 0;
            yEnd = 0;
            break;
          }
          break;

        }else{
        
        switch (pSceneTouchEvent.getAction()) {
        case TouchEvent.ACTION_DOWN:
          
          // Starting the run needs the intro to be finished and the press to fall inside the intro
          // popup's bounds.
          if(pSceneTouchEvent.getY()>introPopupSprite.getY() && pSceneTouchEvent.getY()<introPopupSprite.getY() + introPopupSprite.getHeight()
              && pSceneTouchEvent.getX()>introPopupSprite.getX() && pSceneTouchEvent.getX()<introPopupSprite.getX() + introPopupSprite.getWidth() && introBool == true){
              if (touchBool != true) {
                touchBool = true;
                // startBool turns on the play branch of the game loop, which first brings the
                // chaser and player into view.
                startBool = true;
                introPopupSprite.setVisible(false);
              }
          }
          break;

          case TouchEvent.ACTION_UP:
            touchBool = false;
            break;
          
        }
       }
        break;
      }
    return true;
  }

  /**
   * Requests a left lane change. checkNavigation shows the pose and then moves. The start point is
   * cleared and touchBool set so the same swipe cannot trigger again.
   */
  private void onLeftLogics() {
    if(soundBool && moveSound!=null){
      moveSound.play();
    }
    touchBool = true;
    rightBool = false;
    upBool = false;
    downBool = false;
    leftBool = true;

    xStart = 0;
    yStart = 0;

    slideSprite.setVisible(false);
    if (powerBarBgSprite.isVisible() == false) {

      if (downBool != true)
        playerSprite.setVisible(true);
    }
  }

  /**
   * Starts a slide. slideInt is reset so the slide lasts its full 20 ticks.
   */
  private void onDownLogics() {
    touchBool = true;
    upBool = false;
    leftBool = false;
    rightBool = false;
    downBool = true;
    xStart = 0;
    yStart = 0;
    slideInt = 0;
  }

  /**
   * Right-hand version of onLeftLogics.
   */
  private void onRightLogics() {
    if(soundBool && moveSound!=null){
      moveSound.play();
    }
    touchBool = true;
    leftBool = false;
    upBool = false;
    downBool = false;
    rightBool = true;

    xStart = 0;
    yStart = 0;
    slideSprite.setVisible(false);
    if (powerBarBgSprite.isVisible() == false) {

      if (downBool != true)
        playerSprite.setVisible(true);
    }

  }

  /**
   * Starts a jump on tile 8 at once. checkNavigation advances it from there.
   */
  private void onUpLogics() {
    leftBool = false;
    rightBool = false;
    downBool = false;
    upBool = true;
    touchBool = true;
    playerSprite.setCurrentTileIndex(8);
    slideSprite.setVisible(false);
    if (powerBarBgSprite.isVisible() == false) {

      if (downBool != true)
        playerSprite.setVisible(true);
    }

    xStart = 0;
    yStart = 0;
  }

  /**
   * Back key handling per scene. On the menu, the first press shows a toast and the second exits.
   * Help, about and intro return to the menu. In play, back pauses a live run after the intro, or
   * leaves for the menu when the player is dead with no diamonds.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {

    if (keyCode == KeyEvent.KEYCODE_BACK) {
      Log.w("back========", "aaaaaaaaaaaaaaaaaaa");
     switch (sceneInt) {
      	case SCENE_MENU:
      	// backInt counts presses since the menu was shown. Any other visit resets it to 0.
      	backInt++;
        if (backInt == 1) {

          Toast.makeText(this.getApplicationContext(), "Press back again to exit game ",
              Toast.LENGTH_SHORT).show();

        } else {
        	// finish only asks the activity to close, so the save below still runs.
        	finish();
          removeRms();
          writeRms();
        }
        break;
      case SCENE_HELP:
        menuScene.reset();
        backInt = 0;
        contSpriteBool = false;
        mEngine.setScene(menuScene);
        sceneInt = SCENE_MENU;
        break;
      case SCENE_INTRO:

        Log.w("help========", "aaaaaaaaaaaaaaaaaaa");
        menuScene.reset();
        backInt = 0;
        contSpriteBool = false;
        mEngine.setScene(menuScene);
        sceneInt = SCENE_MENU;
        break;
      case SCENE_ABOUT:
        contSpriteBool = false;
        Log.w("about========", "aaaaaaaaaaaaaaaaaaa");
        menuScene.reset();
        backInt = 0;
        mEngine.setScene(menuScene);
        sceneInt = SCENE_MENU;
        break;

      case SCENE_PLAY:

        if (backBool != true) {
          if (life > 0) {

            // Back during the intro scroll is ignored. Afterwards it saves progress and pauses,
            // and backBool keeps the game loop calling callPause.
            if(introBool == true){
              removeRms();
              writeRms();
              backBool = true;
              callPause();
              
            }
          } else if (life <= 0 && diamondNo <= 0) {
            // With no life and no diamond to revive, back skips the lost board and goes to the
            // menu.
            life = 0;
            removeRms();
            backBool = true;
            menuScene.reset();
            backInt = 0;
            contSpriteBool = false;
            mEngine.setScene(menuScene);
            sceneInt = SCENE_MENU;
          }
        }
        break;

      }
    }
    // Returning false reports the key as not handled by this method, for every key including back.
    return false;

  }

  /**
   * Stops the tick thread and saves the current progress when the activity is destroyed.
   */
  protected void onDestroy() {
    super.onDestroy();
    timerCancel();
    removeRms();
    writeRms();
  }

  /**
   * Shows the pause board. On the first call it swaps the yes and no touch areas for menu, play
   * and restart, stops the timer and sounds, and shows the board. Every call then suspends the
   * game and stops all sprite animations. onUpdate calls it each frame while backBool is set,
   * which the guard allows.
   */
  private void callPause() {
    rect.setVisible(false);

    // The pause board's visibility shows whether this call is the first since the last resume.
    if (pauseBoardSprite.isVisible() != true) {
      gameScene.getTopLayer().unregisterTouchArea(yesSprite);
      gameScene.getTopLayer().unregisterTouchArea(noSprite);
      gameScene.getTopLayer().registerTouchArea(menuSprite);
      gameScene.getTopLayer().registerTouchArea(playSprite);
      gameScene.getTopLayer().registerTouchArea(restartSprite);
      // With the timer stopped, jump, slide, distance and level counters freeze during the pause.
      timerCancel();
      soundOff();
      pauseMusic();
      pauseBoardSprite.setVisible(true);
    }

    // Suspends the game loop so no movement or collision runs behind the board.
    bSuspend = true;
    if(slideSprite.isVisible() && slideSprite.isAnimationRunning()){
      slideSprite.stopAnimation();
    }
    if (playerSprite.isAnimationRunning()){
     playerSprite.stopAnimation();
    }
    if (chaserSprite.isAnimationRunning()) {
    chaserSprite.stopAnimation();
    }
    if (truckPowerSprite.isAnimationRunning()) {
      truckPowerSprite.stopAnimation();
    }
    if (birdPowerSprite.isAnimationRunning()){
      birdPowerSprite.stopAnimation();
     }
    // Pause layout: menu at (20, 480) and play at (195, 480). initPositions put restart at (360,
    // 480).
    menuSprite.setPosition(20, 480);
    playSprite.setPosition(195, 480);

    menuSprite.setCurrentTileIndex(0);
    playSprite.setCurrentTileIndex(0);
    restartSprite.setCurrentTileIndex(0);
    menuSprite.setCurrentTileIndex(0);
    playSprite.setCurrentTileIndex(0);
    retrySprite.setCurrentTileIndex(0);
    restartSprite.setCurrentTileIndex(0);

    speedUpText.setVisible(false);
    menuSprite.setVisible(true);
    playSprite.setVisible(true);
    restartSprite.setVisible(true);

  }
}
