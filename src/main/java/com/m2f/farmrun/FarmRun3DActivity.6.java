package com.m2f.farmrun;

import android.content.SharedPreferences;

import com.m2fpremium.farmrun.R;

import java.util.Random;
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
	float mSpeedM;
	float mSpeedL;
	float mSpeedR;

	private TiledTextureRegion texRegObsPower;

	private TiledTextureRegion texRegBird;
	private TiledTextureRegion texRegMango;

	private TiledTextureRegion texRegCorn;
	private TiledTextureRegion texRegTruck;
	TiledTextureRegion texRegDiamond;

	private TiledTextureRegion texRegObsGrass;
	private TiledTextureRegion texRegObsWater;
	private TiledTextureRegion texRegObsWood;
	private TiledTextureRegion texRegObsStone;
	private TiledTextureRegion texRegObsPipe;
	private TiledTextureRegion texRegTempObs;

	AnimatedSprite playerSprite;
	AnimatedSprite chaserSprite;
	AnimatedSprite obsSpriteL, obsSpriteM, obsSpriteR;
	AnimatedSprite aniLSprite, aniMSprite, aniRSprite;
	AnimatedSprite slideSprite;
	AnimatedSprite hurSprite;

	Scene gameScene;

	Sprite groundBgSprite1, groundBgSprite2, groundBgSprite3;
	int bgAniInt, bgAniMaxInt1, bgAniMaxInt2, bgAniMaxInt3;
	int life, score, highScore;
	int sceneInt;

	AnimatedSprite yesSprite, noSprite;
	Sprite saveMeSprite;
	Sprite frameSprite;

	AnimatedSprite powerBarSprite, powerBarBgSprite;
	AnimatedSprite truckPowerSprite, birdPowerSprite;
	AnimatedSprite diamondSprite;

	Sprite pauseBoardSprite;
	Sprite lostBoardSprite;
	AnimatedSprite popUpSprite;
	Sprite introPopupSprite;
	Sprite intro;

	AnimatedSprite menuSprite;
	AnimatedSprite playSprite;
	AnimatedSprite retrySprite;
	AnimatedSprite restartSprite;

	boolean colLBool, colMBool, colRBool;
	boolean timerBool = false;
	Rectangle rect;

	boolean speedUpBoolL, speedUpBoolM, speedUpBoolR;
	private Random selRdmn ;

	ChangeableText tutorialText;
	ChangeableText scoreTxt;
	ChangeableText lifeTxt;
	ChangeableText highScoreTxt;
	ChangeableText bonusTxt;
	ChangeableText diamondTxt;
	ChangeableText speedUpText;

	int logicInt = 0;
	int powerInt;
	int chaseInt;
	int powIntMax;
	boolean stopBool;
	int diaInt;

	boolean truckPowerUpBool;
	boolean birdPowerUpBool;
	SharedPreferences myPrefs;

	boolean bSuspend;

	/**
	 * Spawns the next hurdle for a lane: 0 is left, 1 is middle, any other value is right. The
	 * lane's collision flag is cleared so the new hurdle can be hit again.
	 */
	private void checkHurdleLogic(int lane) {
		logicInt++;
		int extra;
        
		 // Math.abs of nextInt() % n always gives 0 to n-1. Below a chaseInt of 500 only 0 and 1
		 // occur (mango or corn); from 500 on, any of 0 to 7.
		 if (chaseInt < 500) {
			extra = Math.abs(selRdmn.nextInt() % 2);
		} else {
			extra = Math.abs(selRdmn.nextInt() % 8);
		}
		TiledTextureRegion texRegTemp = null;

		if(!truckPowerUpBool && !birdPowerUpBool)
			powerInt++;
		
		diaInt++;
		/**
		 * Power up logic
		 */
		if (powerInt >= powIntMax * 30) {
			powIntMax++;
			powerInt = 0;
			int randomGas = Math.abs(selRdmn.nextInt() % 2);
			if (randomGas == 0)
				extra = 8;
			else
				extra = 9;
			// An active power-up overrides the random pick. If both flags are set, 9 wins because
			// it is assigned last.
			if(truckPowerUpBool)
				extra = 8;
			if(birdPowerUpBool)
				extra = 9;
		}
			// This runs after the power-up override, so every 76th call forces a diamond, even on
			// a power-up turn.
			if (diaInt > 75) {
				extra = 10;
				diaInt = 0;
			}

			reduceSpeed();
	
		if (lane == 0) {
			colLBool = false;
			obsSpriteL = null;
			// The lanes map 6 and 7 differently. Here 7 is corn; in the middle lane 7 is water; on
			// the right 6 is stone and 7 is wood.
			if (extra == 0) {
				texRegTemp = texRegMango;
			} else if (extra == 1) {
				texRegTemp = texRegCorn;
			} else if (extra == 2) {
				texRegTemp = texRegObsGrass;
			} else if (extra == 3) {
				texRegTemp = texRegObsPower;
			} else if (extra == 4) {
				texRegTemp = texRegObsWood;
			} else if (extra == 5) {
				texRegTemp = texRegObsStone;
			} else if (extra == 6) {
				texRegTemp = texRegObsPipe;
			} else if (extra == 7) {
				texRegTemp =  texRegCorn;
			} else if (extra == 8) {
				texRegTemp =  texRegBird;
			} else if (extra == 9) {
				texRegTemp =  texRegTruck;
			} else if (extra == 10) {
				texRegTemp =  texRegDiamond;
			}
			obsSpriteL = new AnimatedSprite(0, 0, texRegTemp);
			if (gameScene != null) {
				// Index 4 is obsSpriteL's slot from loadGameEntitiesScene. The sprite is still
				// built when gameScene is null, just not shown.
				gameScene.getTopLayer().replaceEntity(4, obsSpriteL);
			}
			// Each lane shows a different grass tile: 1 on the left, 0 in the middle, 2 on the
			// right.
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

			if (extra == 0) {
				texRegTemp = texRegMango;
			} else if (extra == 1) {
				texRegTemp = texRegCorn;
			} else if (extra == 2) {
				texRegTemp = texRegObsGrass;
			} else if (extra == 3) {
				texRegTemp = texRegObsPower;
			} else if (extra == 4) {
				texRegTemp = texRegObsWood;
			} else if (extra == 5) {
				texRegTemp = texRegObsStone;
			} else if (extra == 6) {
				texRegTemp = texRegObsPipe;
			} else if (extra == 7) {
				texRegTemp =  texRegObsWater;
			} else if (extra == 8) {
				texRegTemp =  texRegBird;
			} else if (extra == 9) {
				texRegTemp =  texRegTruck;
			} else if (extra == 10) {
				texRegTemp =  texRegDiamond;
			}

			obsSpriteM = new AnimatedSprite(0, 0, texRegTemp);
			if (gameScene != null) {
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
				// Loops tiles 0 to 3 at 100 ms each. The left lane instead animates every tile of
				// the region.
				obsSpriteM.animate(new long[] { 100, 100, 100, 100 }, 0, 3,
						true);
			}
		} else {
			colRBool = false;
			obsSpriteR = null;
			if (extra == 0) {
				texRegTemp = texRegMango;
			} else if (extra == 1) {
				texRegTemp = texRegCorn;
			} else if (extra == 2) {
				texRegTemp = texRegObsGrass;
			} else if (extra == 3) {
				texRegTemp = texRegObsPower;
			} else if (extra == 4) {
				texRegTemp = texRegObsWood;
			} else if (extra == 5) {
				texRegTemp = texRegObsStone;
			} else if (extra == 6) {
				texRegTemp = texRegObsStone;
			} else if (extra == 7) {
				texRegTemp = texRegObsWood;
			} else if (extra == 8) {
				texRegTemp =  texRegBird;
			} else if (extra == 9) {
				texRegTemp =  texRegTruck;
			} else if (extra == 10) {
				texRegTemp =  texRegDiamond;
			}

			obsSpriteR = new AnimatedSprite(0, 0, texRegTemp);
			if (gameScene != null) {
				gameScene.getTopLayer().replaceEntity(6, obsSpriteR);
			}

			if (obsSpriteR.getTextureRegion() == texRegObsGrass) {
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
	 * Each flag cancels one 0.1 speed-up in its lane, once. Because this runs on every spawn, a
	 * speed-up lasts only until the next hurdle appears.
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
	 * Assumes bgAniMaxInt1 < bgAniMaxInt2 < bgAniMaxInt3. On the tick that reaches the last bound
	 * the counter resets and visibility stays as it was.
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

	protected void checkLostScreen() {

		rect.setVisible(true);

			pauseMusic();

		retrySprite.setPosition(85, 600);
		speedUpText.setVisible(false);
		diamondTxt.setVisible(false);
		diamondSprite.setVisible(false);


		// Must run before lostBoardSprite is made visible below. A repeat call then skips
		// registering the same touch areas again.
		if (!lostBoardSprite.isVisible()) {
			gameScene.getTopLayer().registerTouchArea(menuSprite);
			gameScene.getTopLayer().registerTouchArea(retrySprite);
		}
		String lostString = null;

		bSuspend = true;
		// lostString stays null when the last hurdle is none of these regions.
		if (texRegTempObs == texRegObsWater) {
			lostString = getResources().getString(R.string.lost1);
			popUpSprite.setCurrentTileIndex(1);
		} else if (texRegTempObs == texRegObsWood
				|| texRegTempObs == texRegObsGrass) {
			lostString = getResources().getString(R.string.lost2);
			popUpSprite.setCurrentTileIndex(0);
		} else if (texRegTempObs == texRegObsStone
				|| texRegTempObs == texRegObsPipe) {
			lostString = getResources().getString(R.string.lost3);
			popUpSprite.setCurrentTileIndex(2);
		} else if (texRegTempObs == texRegObsPower) {
			lostString = getResources().getString(R.string.lost4);
			popUpSprite.setCurrentTileIndex(3);
		}
		soundOff();

		// The text is placed only when first shown, so later calls keep its position.
		if (!tutorialText.isVisible()) {
			tutorialText.setPosition(popUpSprite.getX() + 20f,
					popUpSprite.getY() + 13f);
		}

		tutorialText.setVisible(true);
		tutorialText.setText(lostString);

		// If the pause board is up, the layout offers menu and play instead of retry.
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

		checkHighScore();

		menuSprite.setCurrentTileIndex(0);
		playSprite.setCurrentTileIndex(0);
		retrySprite.setCurrentTileIndex(0);
		restartSprite.setCurrentTileIndex(0);
	}

	/**
	 * Keeps the larger of this run's score and the stored one. The value is stored as a string
	 * under "HighScore", and a non-numeric stored value makes parseInt throw.
	 */
	private void checkHighScore() {

		String savedScore = myPrefs.getString("HighScore", null);

		if (savedScore != null)
			highScore = Integer.parseInt(savedScore);

		if (score > highScore)
			highScore = score;
		else
			highScore = highScore;

		SharedPreferences.Editor prefsEditor = myPrefs.edit();

		prefsEditor.remove("HighScore");
		prefsEditor.putString("HighScore", highScore + "");
		// commit writes synchronously, so the value is on disk before the board shows it.
		prefsEditor.commit();

		scoreTxt.setText(score + "");
		scoreTxt.setPosition(200, 230);

		lifeTxt.setPosition(200, 160);
		highScoreTxt.setPosition(200, 550);

		highScoreTxt.setText(highScore + "");
		highScoreTxt.setVisible(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		timerBool = true;
		// Pauses the game only in scene 6 while lives remain. The engine is paused afterwards in
		// every case.
		if (timerBool && sceneInt == 6 && life > 0) {
			callPause();
			timerBool = false;
		}
		this.mEngine.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.mEngine.onResume();
	}

	/**
	 * Add order fixes each entity's index in the top layer: the three ground backgrounds take 0 to
	 * 2, slideSprite 3, and obsSpriteL, obsSpriteM and obsSpriteR 4, 5 and 6. checkHurdleLogic
	 * replaces hurdles by those indexes, so adding anything before them shifts the slots it
	 * overwrites.
	 */
	private void loadGameEntitiesScene() {
		gameScene.getTopLayer().addEntity(groundBgSprite1);
		gameScene.getTopLayer().addEntity(groundBgSprite2);
		gameScene.getTopLayer().addEntity(groundBgSprite3);
		gameScene.getTopLayer().addEntity(slideSprite);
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
		gameScene.getTopLayer().addEntity(lifeTxt);
		gameScene.getTopLayer().addEntity(bonusTxt);
		gameScene.getTopLayer().addEntity(speedUpText);
		gameScene.getTopLayer().addEntity(diamondTxt);
		gameScene.getTopLayer().addEntity(pauseBoardSprite);
		gameScene.getTopLayer().addEntity(menuSprite);
		gameScene.getTopLayer().addEntity(playSprite);
		gameScene.getTopLayer().addEntity(retrySprite);
		gameScene.getTopLayer().addEntity(restartSprite);
		gameScene.getTopLayer().addEntity(intro);

	}

}
