package com.m2f.farmrun;

import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;
import java.util.TimerTask;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.LimitedFPSEngine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class FarmRun3DActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener, IAccelerometerListener {
  private Camera mCamera;

  private Texture texSplash, texLogo, texMenu;
  private TextureRegion texRegSplash, texRegLogo, texRegMenu;
  private Texture texContinue, texNewGame, texHelp, texAbout, texBack;
  TiledTextureRegion texRegContinue, texRegNewGame, texRegHelp, texRegAbout, texRegBack;

  private Texture texHelpScreen, texAboutScreen;
  private TextureRegion texRegHelpScreen, texRegAboutScreen;

  Scene logoScene, menuScene, gameScene;
  AnimatedSprite continueSprite, newGameSprite, helpSprite, aboutSprite, backSprite;
  AnimatedSprite yesSprite, noSprite, restartSprite, retrySprite, menuSprite, playSprite;
  AnimatedSprite slideSprite, playerSprite;
  private Music moveSound;
  int sceneInt, backInt, life;
  boolean backBool;
  private Handler logoHandler;
  ChangeableText speedUpText;
  int distAniInt;
  boolean upBool, downBool, rightBool, leftBool;
  int obsAniInt, upInt, upAniInt;
  boolean bSuspend, contSpriteBool, soundBool;
  int slideInt;
  int levelInt;
  Sprite pauseBoardSprite;
  int diamondNo;
  boolean truckPowerUpBool, birdPowerUpBool;
  AnimatedSprite truckPowerSprite, birdPowerSprite, powerBarBgSprite;
  boolean touchBool;
  int playerXInt;
  int xStart, xEnd, yStart, yEnd;
  Rectangle rect;
  int rightInt;
  AnimatedSprite chaserSprite;
  Sprite introPopupSprite;
  boolean chaseInitBool, startBool, introBool;
  float[] truckX;

  boolean leftPBool, rightPBool;
  int leftPInt , rightPInt;

  @Override
  public Engine onLoadEngine() {

    // Every hard-coded coordinate in this class (480, 720, 540, button positions) assumes this
    // 480x720 portrait camera.
    mCamera = new Camera(0, 0, 480, 720);
    // Created here so it binds to the looper of the thread running onLoadEngine.
    logoHandler = new Handler();
    // Frame rate is capped at 60.
    return new LimitedFPSEngine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new FillResolutionPolicy(), mCamera)
        .setNeedsSound(true).setNeedsMusic(true), 60);

  }

  @Override
  public void onLoadResources() {
    // set path of texture files.
    TextureRegionFactory.setAssetBasePath("gfx/");

    texLogo = new Texture(512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    texRegLogo = TextureRegionFactory.createFromAsset(texLogo, this, "logo.jpg", 0, 0);

    this.mEngine.getTextureManager().loadTextures(texLogo);
  }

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

    // Half the two-tile region width is one tile, so the button sits flush with the right edge and
    // the bottom of the 480x720 view.
    backSprite = new AnimatedSprite(480 - texRegBack.getWidth() / 2, 720
        - texRegBack.getHeight(), texRegBack) {
      @Override
      public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
          if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
            // Going back to the menu resets backInt, so the double-back exit count starts over.
            backInt = 0;
            contSpriteBool = false;
            menuScene.reset();
            mEngine.setScene(menuScene);
            sceneInt = 3;

          }

        return true;
      }
    };

    this.mEngine.getTextureManager().loadTextures(texSplash, texMenu, texContinue, texNewGame, texHelp, texAbout,
        texHelpScreen, texAboutScreen, texBack);
  }

  @Override
  public Scene onLoadScene() {
    logoScene = new Scene(1);
    // Integer centring: a 300 px wide logo gives x = (480 - 300) / 2 = 90.
    int centerX = (480 - texRegLogo.getWidth()) / 2;
    int centerY = (720 - texRegLogo.getHeight()) / 2;
    Sprite logoSprite = new Sprite(centerX, centerY, texRegLogo);

    logoScene.setVisible(true);
    logoScene.getTopLayer().addEntity(logoSprite);

    mEngine.setScene(logoScene);

    sceneInt = 1;

    return logoScene;
  }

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
      * Moves the truck power-up 3 px per call toward the next lane in truckX. rightPInt says which
      * gap it is crossing: 0 means lane 0 to 1, 1 means lane 1 to 2.
      */
     private void onRightPowerLogics() {
        if (rightPBool) {
          
          if (rightPInt == 0) {
            // The lower bound is inclusive, so a sprite sitting exactly on a lane counts as
            // leaving it. Once it passes the next lane, it snaps there and the move stops.
            if ((truckPowerSprite.getX() < truckX[1] && truckPowerSprite.getX() >= truckX[0]) ) {
              // leftPInt is set so a later left tilt walks back across the same gap.
              leftPInt = 1;
              truckPowerSprite.setPosition(truckPowerSprite.getX() + 3, truckPowerSprite.getY());
            } else {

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
              leftPInt = 0;
              rightPBool = false;
              truckPowerSprite.setPosition(truckX[2], truckPowerSprite.getY());
            }
          } 
          }
        
      }
     /**
      * Mirror of onRightPowerLogics. Here the upper bound is inclusive, so a sprite on a lane
      * moves left off it.
      */
     private void onLeftPowerLogics() {
       if (leftPBool) {
         if (leftPInt == 1) {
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
             rightInt = 1;
             truckPowerSprite.setPosition(truckPowerSprite.getX() - 3, truckPowerSprite.getY());
           } else {
             leftPBool =false;
             leftPInt = 1;
             rightInt = 1;
             truckPowerSprite.setPosition(truckX[1], truckPowerSprite.getY());

           }
         }

       }
     }
  @Override
  public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
      switch (sceneInt) {
      // Any touch on the menu returns all four buttons to tile 0, clearing a pressed highlight
      // left by the buttons' own handlers.
      case 3:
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

      case 6:
        if(introBool!=true){
          switch (pSceneTouchEvent.getAction()) {
          case TouchEvent.ACTION_DOWN:
            // While the intro shows, only presses above y 540 dismiss it.
            if (pSceneTouchEvent.getY() < 540 && pSceneTouchEvent.getX() < 480) {
              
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
        if(startBool == true){
          int minDist = 50;
          switch (pSceneTouchEvent.getAction()) {
          case TouchEvent.ACTION_DOWN:
            // Each new press clears touchBool, which re-arms the one-move-per-gesture guard set by
            // the on*Logics methods.
            touchBool = false;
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
            // Swipes are ignored while either power-up is active or before chaseInitBool is set.
            if (truckPowerUpBool == false && birdPowerUpBool == false && chaseInitBool == true) {
              // A swipe counts as vertical only while horizontal drift stays under 20 px either
              // way. For example, from (200,400) to (210,330) gives dx 10 and dy 70 > 50, so the
              // move is up.
              if ((xEnd - xStart < 20 && xStart - xEnd < 20)) {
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
                onRightLogics();
              } else if (!bSuspend && (xStart - xEnd) > minDist && playerXInt > 0
                  && touchBool != true && rightBool != true && leftBool != true) {
                onLeftLogics();
              }
            }

            // Only the end point is cleared. xStart/yStart stay until a move fires, so a slow drag
            // can still pass minDist.
            xEnd = 0;
            yEnd = 0;
            break;
          }
          break;

        }else{
        
        switch (pSceneTouchEvent.getAction()) {
        case TouchEvent.ACTION_DOWN:
          
          if(pSceneTouchEvent.getY()>introPopupSprite.getY() && pSceneTouchEvent.getY()<introPopupSprite.getY() + introPopupSprite.getHeight()
              && pSceneTouchEvent.getX()>introPopupSprite.getX() && pSceneTouchEvent.getX()<introPopupSprite.getX() + introPopupSprite.getWidth() && introBool == true){
              // touchBool is already true if this same ACTION_DOWN just set introBool above, so
              // one tap cannot both dismiss the intro and start the run.
              if (touchBool != true) {
                touchBool = true;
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

  private void onUpLogics() {
    leftBool = false;
    rightBool = false;
    downBool = false;
    upBool = true;
    touchBool = true;
    // Tile 8 is the frame shown for the up move.
    playerSprite.setCurrentTileIndex(8);
    slideSprite.setVisible(false);
    if (powerBarBgSprite.isVisible() == false) {

      if (downBool != true)
        playerSprite.setVisible(true);
    }

    xStart = 0;
    yStart = 0;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {

    if (keyCode == KeyEvent.KEYCODE_BACK) {
      Log.w("back========", "aaaaaaaaaaaaaaaaaaa");
     switch (sceneInt) {
      	case 3:
      	// The first back press on the menu only warns. A second one without returning to the menu
      	// exits and saves.
      	backInt++;
        if (backInt == 1) {

          Toast.makeText(this.getApplicationContext(), "Press back again to exit game ",
              Toast.LENGTH_SHORT).show();

        } else {
        	finish();
          removeRms();
          writeRms();
        }
        break;
      case 4:
        menuScene.reset();
        backInt = 0;
        contSpriteBool = false;
        mEngine.setScene(menuScene);
        sceneInt = 3;
        break;
      case 7:

        Log.w("help========", "aaaaaaaaaaaaaaaaaaa");
        menuScene.reset();
        backInt = 0;
        contSpriteBool = false;
        mEngine.setScene(menuScene);
        sceneInt = 3;
        break;
      case 5:
        contSpriteBool = false;
        Log.w("about========", "aaaaaaaaaaaaaaaaaaa");
        menuScene.reset();
        backInt = 0;
        mEngine.setScene(menuScene);
        sceneInt = 3;
        break;

      case 6:

        // backBool makes this handler act once, so repeated presses do not pause or save again.
        if (backBool != true) {
          // With lives left, back saves and pauses, but only once the intro is past. With no lives
          // and no diamonds, the save is cleared and the menu shown. With no lives but some
          // diamonds, back does nothing here.
          if (life > 0) {

            if(introBool == true){
              removeRms();
              writeRms();
              backBool = true;
              callPause();
              
            }
          } else if (life <= 0 && diamondNo <= 0) {
            life = 0;
            removeRms();
            backBool = true;
            menuScene.reset();
            backInt = 0;
            contSpriteBool = false;
            mEngine.setScene(menuScene);
            sceneInt = 3;
          }
        }
        break;

      }
    }
    return false;

  }

  /**
   * State is saved again on destroy, so an exit from any screen keeps progress.
   */
  protected void onDestroy() {
    super.onDestroy();
    removeRms();
    writeRms();
  }

  /**
   * Each tick advances all animation and level counters together. callPause stops them through
   * timerCancel.
   */
  class TestTimerTask extends TimerTask {
    public final void run() {
      distAniInt++;
      upInt++;
      obsAniInt++;
      upAniInt++;
      slideInt++;
      levelInt++;
    }

  }

  private void callPause() {
    rect.setVisible(false);

    // Touch areas are swapped only when the board is not yet showing, so a second pause does not
    // register the same buttons twice.
    if (pauseBoardSprite.isVisible() != true) {
      gameScene.getTopLayer().unregisterTouchArea(yesSprite);
      gameScene.getTopLayer().unregisterTouchArea(noSprite);
      gameScene.getTopLayer().registerTouchArea(menuSprite);
      gameScene.getTopLayer().registerTouchArea(playSprite);
      gameScene.getTopLayer().registerTouchArea(restartSprite);
      timerCancel();
      soundOff();
      pauseMusic();
      pauseBoardSprite.setVisible(true);
    }

    // bSuspend blocks both swipe moves and tilt steering until it is cleared.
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
