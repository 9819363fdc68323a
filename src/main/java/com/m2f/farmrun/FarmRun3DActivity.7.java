package com.m2f.farmrun;

import com.m2fpremium.farmrun.R;
import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class FarmRun3DActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener,
        IAccelerometerListener {
    // ===========================================================
    // Fields
    // ===========================================================

    Timer timer;
    TimerTask timerTask;

    private TiledTextureRegion texRegPlayer;
    private TextureRegion texRegMovingBg;
    private TextureRegion texRegMovingBg1;
    private TextureRegion texRegMovingBg2;
    private TextureRegion texRegSplash;
    TiledTextureRegion texRegMenuButton;

    TiledTextureRegion texRegPlayButton;
    TiledTextureRegion texRegRestartButton;
    TiledTextureRegion texRegRetryButton;

    TiledTextureRegion texRegDiamond;
    TiledTextureRegion texRegFruitAni;
    TiledTextureRegion texRegHurAni;

    PixelPerfectTiledTextureRegion  texRegLeg;
    private TiledTextureRegion texRegPlayerSlide;
    private TiledTextureRegion texRegBirdPowerUp;

    private TiledTextureRegion texRegTruckPowerUp;
    private TiledTextureRegion texRegObsStone;

    private TiledTextureRegion texRegObsGrass;
    private TiledTextureRegion texRegPowerBar;

    private TiledTextureRegion texRegChaser;

    private TiledTextureRegion texRegPopUp;
    private TextureRegion texRegIntroPopup;

    private TiledTextureRegion texRegYes;

    private TiledTextureRegion texRegNo;

    private TextureRegion texRegFrame;
    private TextureRegion texRegIntroScreen;
    private TextureRegion texRegLostScreen;
    private TextureRegion texRegSaveMe;

    private TextureRegion texRegPauseScreen;

    Scene menuScene;
    Scene gameScene;

    AnimatedSprite playerSprite;
    AnimatedSprite slideSprite;

    PixelPerfectAnimatedSprite legSprite;

    AnimatedSprite birdPowerSprite;
    AnimatedSprite truckPowerSprite;
    AnimatedSprite obsSpriteL;
    AnimatedSprite obsSpriteM;
    AnimatedSprite obsSpriteR;

    AnimatedSprite powerBarSprite;
    AnimatedSprite powerBarBgSprite;

    AnimatedSprite menuSprite;

    AnimatedSprite retrySprite;

    AnimatedSprite restartSprite;

    AnimatedSprite playSprite;

    AnimatedSprite yesSprite;
    AnimatedSprite noSprite;

    AnimatedSprite chaserSprite;

    AnimatedSprite popUpSprite;

    AnimatedSprite diamondSprite;
    AnimatedSprite aniLSprite;
    AnimatedSprite aniRSprite;
    AnimatedSprite aniMSprite;

    AnimatedSprite hurSprite;

    Sprite groundBgSprite;

    Sprite groundBgSprite1;
    Sprite groundBgSprite2;
    Sprite groundBgSprite3;
    Sprite frameSprite;
    Sprite lostBoardSprite;

    Sprite saveMeSprite;

    Sprite pauseBoardSprite;
    Sprite intro;
    Sprite introPopupSprite;

    Font font;

    ChangeableText scoreTxt;
    ChangeableText lifeTxt;
    ChangeableText bonusTxt;

    ChangeableText speedUpText;
    ChangeableText highScoreTxt;
    ChangeableText tutorialText;

    int score;
    int distInt;
    int life;
    int maxLife;

    ChangeableText diamondTxt;

    int sceneInt;
    int backInt;

    private Random selRdmn;

    int[] playerX;

    int playerXInt;

    int diamondNo;

    boolean collisionBool;
    boolean diamondBool;
    boolean contSpriteBool;
    boolean playBool;
    boolean bSuspend;

    Rectangle rect;
    boolean backBool;

    int[] hurX;

    class TestTimerTask extends TimerTask {

        @Override
        public final void run() {

            // Each counter rises by one per 100 ms tick, so a count of 10 means about one second
            // since it was last reset.
            distAniInt++;
            upInt++;
            obsAniInt++;
            upAniInt++;
            slideInt++;
            levelInt++;
        }
    }

    private void init() {
        selRdmn = new Random();

        // Black rectangle covering the whole 480x720 area.
        rect = new Rectangle(0, 0, 480, 720);
        rect.setColor(0, 0, 0);
        rect.setWidth(480);
        rect.setHeight(720);

        // The placeholder text sets how many characters this text can hold later, so it must stay
        // at least as long as anything passed to setText.
        scoreTxt = new ChangeableText(380, 10, font, "Black and White Run!!Black and White Run!!");

        lifeTxt = new ChangeableText(145, 10, font, "Black and White Run!!Black and White Run!!");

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
        lifeTxt.setText("" + distInt);
        bonusTxt.setText(getResources().getString(R.string.bonus));

        speedUpText.setVisible(false);

        bonusTxt.setVisible(false);
        highScoreTxt.setVisible(false);

        // Centres the splash in the 480x720 area: a 400x600 splash gives XX = 40 and YY = 60.
        int XX = (480 - texRegSplash.getWidth()) / 2;
        int YY = (720 - texRegSplash.getHeight()) / 2;

        groundBgSprite = new Sprite(0, 0, texRegMovingBg1);

        groundBgSprite1 = new Sprite(XX, YY, texRegMovingBg);
        groundBgSprite2 = new Sprite(XX, YY, texRegMovingBg1);
        groundBgSprite3 = new Sprite(XX, YY, texRegMovingBg2);

        frameSprite = new Sprite(0, 0, texRegFrame);

        diamondSprite = new AnimatedSprite(0, 0, texRegDiamond.clone());
        diamondSprite.setVisible(false);
        // Shrinks the diamond by 40 pixels in each direction, e.g. 100x100 becomes 60x60.
        diamondSprite.setSize(diamondSprite.getWidth() - 40, diamondSprite.getHeight() - 40);

        // The backgrounds are built at the centred spot and then pinned to the top-left corner.
        groundBgSprite1.setPosition(0, 0);
        groundBgSprite2.setPosition(0, 0);
        groundBgSprite3.setPosition(0, 0);

        obsSpriteL = new AnimatedSprite(hurX[0], 170, texRegObsStone);
        // Obstacles start at zero size, so they draw nothing until resized.
        obsSpriteL.setSize(0, 0);
        obsSpriteM = new AnimatedSprite(hurX[1], 170, texRegObsGrass);
        obsSpriteM.setSize(0, 0);
        obsSpriteR = new AnimatedSprite(hurX[2], 170, texRegObsStone);
        obsSpriteR.setSize(0, 0);

        // Built with its centre on the bottom edge, then moved below it to y = 720, fully off
        // screen.
        playerSprite = new AnimatedSprite(playerX[playerXInt], 720 - texRegPlayer.getHeight() / 2,
                texRegPlayer);
        playerSprite.setPosition(playerSprite.getX(), 720);

        slideSprite = new AnimatedSprite(playerSprite.getX(), playerSprite.getY(), texRegPlayerSlide);
        slideSprite.setVisible(false);

        legSprite = new PixelPerfectAnimatedSprite(0, 0, texRegLeg);

        // Lines the leg sprite's bottom edge up with the player's bottom edge.
        legSprite.setPosition(playerSprite.getX(), playerSprite.getY() + playerSprite.getHeight() - legSprite.getHeight());

        birdPowerSprite = new AnimatedSprite(0, 0, texRegBirdPowerUp);

        truckPowerSprite = new AnimatedSprite(0, 0, texRegTruckPowerUp);

        powerBarSprite = new AnimatedSprite(10, 50, texRegPowerBar);

        // A cloned region gives the background bar its own tile index, so animating the front bar
        // does not change it.
        powerBarBgSprite = new AnimatedSprite(10, 50, texRegPowerBar.clone());

        chaserSprite = new AnimatedSprite(playerSprite.getX(), playerSprite.getY() + 50, texRegChaser);
        chaserSprite.animate(150);

        popUpSprite = new AnimatedSprite(130, 285, texRegPopUp);
        popUpSprite.setVisible(false);

        saveMeSprite = new Sprite(0, 0, texRegSaveMe);

        introPopupSprite = new Sprite(0, 0, texRegIntroPopup);

        intro = new Sprite(XX, YY, texRegIntroScreen);

        yesSprite = new AnimatedSprite(150, 303, texRegYes) {

            @Override
            public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                    final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

                if (yesSprite.isVisible() && diamondBool) {
                    if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                        // Tile 1 is the pressed frame and tile 0 the normal one.
                        yesSprite.setCurrentTileIndex(1);
                    }
                    if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                        yesSprite.setCurrentTileIndex(0);

                        if (gameScene != null) {
                            gameScene.getTopLayer().unregisterTouchArea(yesSprite);
                            gameScene.getTopLayer().unregisterTouchArea(noSprite);

                        }

                        // A diamond is spent with no lower bound checked here.
                        diamondNo--;
                        collisionBool = false;
                        playerSprite.setCurrentTileIndex(0);
                        life = maxLife;

                        // life was just set to maxLife, so callResume takes its running branch and
                        // restarts the timer.
                        callResume();
                    }
                }

                // Always returns true, so this button takes the touch even when hidden or when
                // diamondBool is false.
                return true;
            }

        };

        noSprite = new AnimatedSprite(74, 303, texRegNo) {

            @Override
            public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                    final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

                if (noSprite.isVisible() && diamondBool) {
                    // Acts only on ACTION_UP and never shows a pressed tile.
                    if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                        // life is refilled before removeRms and checkLostScreen run.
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
        // The clones keep the three fruit animations on separate frames even though they draw from
        // one texture.
        aniRSprite = new AnimatedSprite(0, 0, texRegFruitAni.clone());
        aniMSprite = new AnimatedSprite(0, 0, texRegFruitAni.clone());

        aniLSprite.setVisible(false);
        aniRSprite.setVisible(false);
        aniMSprite.setVisible(false);

        hurSprite = new AnimatedSprite(0, 0, texRegHurAni);
        hurSprite.setVisible(false);

        menuSprite = new AnimatedSprite(72 + 2 + 0, 303, texRegMenuButton) {

            @Override
            public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                    final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

                if (menuSprite.isVisible()) {

                    if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                        menuSprite.setCurrentTileIndex(1);
                    }
                    if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

                        // When life is used up, it is clamped to 0 before removeRms and then
                        // writeRms, so the stored value is never negative.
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
                        // Set after the scene switch to mark that the menu is showing.
                        sceneInt = 3;
                    }
                }

                return true;
            }

        };

        menuSprite.setCurrentTileIndex(0);
        menuSprite.setVisible(false);

        // x = 520 lies past the 480-pixel-wide area, so the button is off screen until moved.
        retrySprite = new AnimatedSprite(520, 303, texRegRetryButton) {

            @Override
            public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                    final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

                if (retrySprite.isVisible()) {

                    // Unlike the other buttons, retry acts on ACTION_DOWN and never sets its tile
                    // back to 0.
                    if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                        retrySprite.setCurrentTileIndex(1);
                        rect.setVisible(false);
                        backBool = false;
                        life = maxLife;
                        distInt = 0;

                        score = 0;
                        scoreTxt.setText("" + score);
                        lifeTxt.setText("" + distInt);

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
                        lifeTxt.setText("" + distInt);

                        if (gameScene != null) {
                            // These touch areas are removed before initPositions so the hidden
                            // buttons stop taking touches.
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

        // y = 264.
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
        // Positions are set before the timer starts, so the first tick sees placed sprites.
        initPositions();

        timerStart();
    }

    // ===========================================================
    // Methods
    // ===========================================================

    public void timerStart() {

        // Cancelling first keeps at most one Timer running, so the null check below always passes
        // and a fresh Timer and task are built each time.
        timerCancel();
        if (timer == null) {
            // A cancelled Timer cannot schedule again and a TimerTask cannot be scheduled twice,
            // so both must be new objects.
            timer = new Timer();
            timerTask = new TestTimerTask();
            // Fires every 100 ms on the Timer's own background thread, not on the engine's update
            // thread.
            timer.schedule(timerTask, 0, 100);
        }

    }

    public void timerCancel() {
        if (timer != null) {
            // Setting the field to null afterwards makes repeated calls harmless and lets
            // timerStart rebuild the timer.
            timer.cancel();
            timer = null;

        }
    }

    private void callResume() {

        playBool = false;
        speedUpText.setVisible(false);
        pauseBoardSprite.setVisible(false);
        menuSprite.setVisible(false);
        playSprite.setVisible(false);
        restartSprite.setVisible(false);
        saveMeSprite.setVisible(false);
        yesSprite.setVisible(false);
        noSprite.setVisible(false);

        // gameScene is used here with no null check, unlike in the button handlers, so it must
        // exist before this runs.
        gameScene.getTopLayer().unregisterTouchArea(menuSprite);
        gameScene.getTopLayer().unregisterTouchArea(retrySprite);
        gameScene.getTopLayer().unregisterTouchArea(playSprite);
        gameScene.getTopLayer().unregisterTouchArea(restartSprite);

        backBool = false;
        // With no life left the game stays suspended and marked as collided, and the timer is not
        // restarted.
        if (life > 0) {

            bSuspend = false;
            timerStart();
        } else {
            collisionBool = true;
            bSuspend = true;
        }
    }

}
