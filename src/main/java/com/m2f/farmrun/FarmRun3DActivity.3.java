package com.m2f.farmrun;

import com.m2fpremium.farmrun.R;
import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;

import java.util.Random;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class FarmRun3DActivity extends BaseGameActivity implements
		Scene.IOnSceneTouchListener, IAccelerometerListener {

	AnimatedSprite aniLSprite;
	AnimatedSprite aniMSprite;
	AnimatedSprite aniRSprite;
	AnimatedSprite birdPowerSprite;
	ChangeableText bonusTxt;
	private Music chaserSound1;
	private Music chaserSound2;
	private Music chaserSound3;
	AnimatedSprite chaserSprite;
	private Music coinSound;
	boolean colLBool;
	boolean colMBool;
	AnimatedSprite diamondSprite;
	ChangeableText diamondTxt;
	boolean downBool;
	AnimatedSprite hurSprite;
	PixelPerfectAnimatedSprite legSprite;
	ChangeableText lifeTxt;
	Sprite lostBoardSprite;
	AnimatedSprite menuSprite;
	AnimatedSprite noSprite;
	AnimatedSprite obsSpriteL;
	AnimatedSprite obsSpriteM;
	AnimatedSprite obsSpriteR;
	Sprite pauseBoardSprite;
	AnimatedSprite playSprite;
	AnimatedSprite playerSprite;
	AnimatedSprite popUpSprite;
	AnimatedSprite powerBarBgSprite;
	AnimatedSprite powerBarSprite;
	Rectangle rect;
	AnimatedSprite restartSprite;
	AnimatedSprite retrySprite;
	Sprite saveMeSprite;
	ChangeableText scoreTxt;
	private Random selRdmn;
	AnimatedSprite slideSprite;
	ChangeableText speedUpText;
	private TiledTextureRegion texRegBird;
	private TiledTextureRegion texRegCorn;
	TiledTextureRegion texRegDiamond;
	private TiledTextureRegion texRegMango;
	private TiledTextureRegion texRegObsPipe;
	private TiledTextureRegion texRegObsWood;
	private TiledTextureRegion texRegPowerBar;
	AnimatedSprite truckPowerSprite;
	ChangeableText tutorialText;
	AnimatedSprite yesSprite;
	int score;
	int life;
	boolean soundBool;
	Scene gameScene;
	int colHurInt;
	int[] playerX;
	int playerXInt;
	float speedMaxVar;
	int level;
	int levelInt;
	float mSpeed;
	float mSpeedM;
	float mSpeedL;
	float mSpeedR;
	float barInt;
	int barAniInt;
	int chaseInt;
	int diamondNo;
	int distInt;
	int distAniInt;
	int speedInt;
	int speedUpInt;
	boolean birdPowerUpBool;
	boolean truckPowerUpBool;
	boolean chaseBool;
	boolean chaseInitBool;
	boolean diamondBool;
	boolean colRBool;
	boolean speedPowerUpBool;
	boolean hitBool;
	boolean playBool;

	protected void checkPowerCollision() {

		// Middle
		if (obsSpriteM.isVisible() == true) {
			// Hits are ignored while the hurt animation is visible. colMBool stops one pickup from
			// counting again on later frames while the sprites still overlap.
			if (legSprite.collidesWith(obsSpriteM) == true
					&& hurSprite.isVisible() == false && colMBool == false) {

				// Mango and corn go to the bonus branch below. Everything else is a diamond, a
				// bird power-up or an obstacle that hurts.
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
					// A bird pickup refills the power bar: half the texture width, full height,
					// and shrink step 0 again.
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
				// The hurt branch does not set colMBool. Hiding the obstacle is what stops it from
				// hitting again.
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
					// Each mango or corn is worth a flat 1000 points.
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


		// The hurt animation shows frames 0 to 3 once, so reaching frame 3 means it has finished.
		// It is reset and hidden here, and the lane in colHurInt is cleared: 1 is middle, 2 is
		// right, anything else is left.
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
	protected void checkMangoBonusAnimation() {

		// The coin sound is started again whenever it stops, for as long as the bonus text is
		// shown.
		if (bonusTxt.isVisible() == true) {
			if (soundBool) {
				if (coinSound.isPlaying() == false) {
					coinSound.play();
				}

			}

		} 


		// Frame 3 is the last of the four-frame pickup animation. All three lanes share bonusTxt,
		// so any lane that finishes hides it.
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
	protected void checkSpeed() {
		// A normal run adds 1 point per call and counts distance once distAniInt passes 10. With a
		// power-up it adds 10 points and counts distance once distAniInt passes 5.
		if (birdPowerUpBool == false && truckPowerUpBool == false) {
			score += 1;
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
		// A speed-up needs some distance first, speedMaxVar calls since the last one, and no
		// speed-up banner on screen.
		if (distInt > 0 && speedUpInt > speedMaxVar
				&& speedUpText.isVisible() == false) {
			speedUpInt = 0;
			speedInt = 0;
			// Steps are 0.1, so the increases stop once mSpeed reaches 1. Each step pushes the
			// next threshold 2000 calls further out.
			if (mSpeed < 1) {
				mSpeedL += 0.1f;
				mSpeedR += 0.1f;
				mSpeedM += 0.1f;
				mSpeed += 0.1f;

				speedMaxVar += 2000f;

				speedUpText.setText(getResources().getString(
						R.string.speed_up));
				speedUpText.setVisible(true);
				// This centres the text on a 480-wide screen. For example, a width of 100 gives x
				// = 190.
				speedUpText.setPosition((240f - speedUpText
						.getWidth() / 2), 240f);
			}
		}
		// Level 1 ends after 50 ticks. Later levels need 150 ticks each, and the level stops at 7.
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
			// speedInt was set to 0 at the speed-up, so the banner stays for about 100 calls.
			if (speedInt > 100) {
				speedUpText.setVisible(false);
			}
		}

		// Text Updation

		scoreTxt.setText("" + score);
		// lifeTxt shows the distance, not the life count.
		lifeTxt.setText("" + distInt);

	}
	protected void checkSaveMeScreen() {
		if (chaserSprite.isAnimationRunning() == true) {
			chaserSprite.stopAnimation();
		}
		diamondTxt.setVisible(false);
		diamondSprite.setVisible(false);
		// Hide obstacles that reach down to the player
		if ((obsSpriteL.getY() + obsSpriteL.getHeight()) > playerSprite.getY()) {
			obsSpriteL.setVisible(false);
		}

		if ((obsSpriteM.getY() + obsSpriteM.getHeight()) > playerSprite.getY()) {
			obsSpriteM.setVisible(false);
		}

		if ((obsSpriteR.getY() + obsSpriteR.getHeight()) > playerSprite.getY()) {
			obsSpriteR.setVisible(false);
		}

		if (life <= 0) {
			// Touch areas are registered only while the buttons are still hidden, so repeated
			// calls do not add them twice.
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
	protected void checkChaser() {
		chaseInt++;
		if (chaseBool == true) {
			// The chaser climbs 2 px per call until it is above 720 - 1.5 * player height + 120.
			// For a player height of 80, that is 720.
			if (chaserSprite.getY() > (720f - 3
					* playerSprite.getHeight() / 2 + 120)) {
				if (chaserSprite.isAnimationRunning() == false
						|| chaserSprite.getCurrentTileIndex() > 3) {
					chaserSprite.animate(new long[] { 150, 150, 150, 150 }, 0,
							3, true);

				}
				hitBool = false;
				chaserSprite.setPosition(playerSprite.getX(), chaserSprite
						.getY() - 2);
			} else {
				// The hit animation (frames 4 to 7, played once) and a sound start only once per
				// approach. hitBool blocks restarts.
				if (chaserSprite.isAnimationRunning() == false
						|| (chaserSprite.getCurrentTileIndex() < 3 && hitBool == false)) {
					hitBool = true;
					chaserSprite.animate(new long[] { 200, 200, 200, 200 }, 4,
							7, 0);
					// nextInt() % 3 can be negative, so abs keeps a in 0..2.
					int a = Math.abs(selRdmn.nextInt() % 3);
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
				// When the hit animation reaches its last frame, the chaser goes back to the
				// running loop.
				if (chaserSprite.getCurrentTileIndex() == 7 && hitBool == true) {
					chaserSprite.animate(new long[] { 150, 150, 150, 150 }, 0,
							3, true);
				}
				chaserSprite.setPosition(playerSprite.getX(), chaserSprite
						.getY());
			}

			// During a chase the player is pushed up 2 px per call until it sits 1.5 heights above
			// the bottom.
			if (playerSprite.getY() > (720f - 3
					* playerSprite.getHeight() / 2)) {
				playerSprite.setPosition(playerSprite.getX(), playerSprite
						.getY() - 2);
			}


			// chaseInt counts every call. After 100 the chase counts as started. At exactly 400 a
			// second hit is allowed. After 500 the chase ends.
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
			// Outside a chase the chaser sinks 2 px per call until it reaches y = 720.
			if (chaserSprite.getY() < 720f) {
				chaserSprite.setPosition(playerSprite.getX(), chaserSprite
						.getY() + 2);
			}

		}
	}

	protected void checkExtras() {
		scoreTxt.setPosition(340, 5);
		lifeTxt.setPosition(135, 3);
		rect.setVisible(false);

		tutorialText.setVisible(false);
		pauseBoardSprite.setVisible(false);
		menuSprite.setVisible(false);
		restartSprite.setVisible(false);
		retrySprite.setVisible(false);
		playSprite.setVisible(false);
		lostBoardSprite.setVisible(false);
		popUpSprite.setVisible(false);
		retrySprite.setPosition(retrySprite.getX(), 720);

		diamondTxt.setText("x" + diamondNo);
		// The icon sits two widths plus 5 px from the right edge. For a width of 40, x = 395.
		diamondSprite.setPosition((480f
				- diamondSprite.getWidth() * 2f - 5), lifeTxt
				.getY() + 30);
		diamondTxt.setPosition(diamondSprite.getX() + diamondSprite.getWidth()
				+ 5f, diamondSprite.getY() + diamondSprite.getHeight() / 2
				- 12);
		diamondTxt.setVisible(true);
		diamondSprite.setVisible(true);

	}



	protected void checkPowerUps() {

		barAniInt++;
		if ((birdPowerUpBool == true || truckPowerUpBool == true)
				&& powerBarSprite.isVisible() == false) {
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
		if (birdPowerUpBool == true) {
			// barInt grows every call, so the shrink speeds up. After n calls with the bird, the
			// height has dropped by 0.0005 * n(n+1)/2. That is about 10 px at n = 200. The truck
			// rate is a fifth of that.
			barInt += 0.0005f;
		} else {
			barInt += 0.0001f;

		}
		powerBarSprite.setSize(powerBarSprite.getWidth(), powerBarSprite.getHeight()-barInt);
		// The bar moves down by the amount it shrank, so its bottom edge stays fixed.
		powerBarSprite.setPosition(powerBarSprite.getX(), powerBarSprite.getY() + barInt);
		if (powerBarSprite.getHeight() <= 10) {
			 // The power-up ends only when the middle obstacle is above 240 or below the player's
			 // half height, and neither side lane holds wood or a pipe.
			 if((obsSpriteM.getY() > 720f-playerSprite.getHeight()/2)||obsSpriteM.getY()<240){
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
			playBool = false;
			birdPowerUpBool = false;
			truckPowerUpBool = false;

				}
			}
			}
		}
		// The bird wins over the truck if both flags are set.
		if (birdPowerUpBool == true) {
			truckPowerUpBool = false;
			truckPowerSprite.setVisible(false);
			slideSprite.setVisible(false);
			if (birdPowerSprite.isAnimationRunning() == false) {
				birdPowerSprite.animate(100);
			}
			truckPowerSprite.setPosition((240f - truckPowerSprite
					.getWidth() / 2), playerSprite.getY());
			birdPowerSprite.setPosition(
					(240f - birdPowerSprite.getWidth() / 2),
					360f - birdPowerSprite.getHeight());

			// The bird always puts the player back in the middle lane.
			playerSprite.setPosition(playerX[1],
					playerSprite.getY());
			playerXInt = 1;
			playerSprite.setVisible(false);
			birdPowerSprite.setVisible(true);
		} else if (truckPowerUpBool == true) {
			birdPowerUpBool = false;
			slideSprite.setVisible(false);
			birdPowerSprite.setVisible(false);
			birdPowerSprite.setPosition(
					(240f - birdPowerSprite.getWidth() / 2),
					360f - birdPowerSprite.getHeight());
			playerSprite.setVisible(false);
			truckPowerSprite.setVisible(true);
		} else {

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

}
