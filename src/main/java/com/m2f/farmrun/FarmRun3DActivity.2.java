package com.m2f.farmrun;
import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;

import java.util.Random;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class FarmRun3DActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener, IAccelerometerListener{
	
	Scene helpScene,aboutScene;
	Scene gameScene;
	
	boolean introBool, playBool;
	
	int life;

	AnimatedSprite chaserSprite;

	AnimatedSprite obsSpriteR, obsSpriteM, obsSpriteL, playerSprite, popUpSprite, playSprite, retrySprite, restartSprite,yesSprite, noSprite, menuSprite, truckPowerSprite;
	PixelPerfectAnimatedSprite legSprite;
	
	Sprite intro;
	boolean upBool, downBool;
	boolean diamondBool;
	boolean collisionBool, truckPowerUpBool, birdPowerUpBool;
	boolean speedUpBoolR, speedUpBoolM, speedUpBoolL;
	boolean rVisBool,mVisBool, lVisBool, chaseInitBool;
	
	float mSpeed;
	int bgAniMaxInt1, bgAniMaxInt2, bgAniMaxInt3;

	
	
	private TiledTextureRegion texRegObsWood;
	private TiledTextureRegion texRegObsWater;
	private TiledTextureRegion texRegObsPipe;
	private TextureRegion texRegSplash,  texRegHelpScreen, texRegAboutScreen;
	
	
	int[] playerX;
	
	ChangeableText tutorialText,highScoreTxt;
	
	private Random selRdmn;

	float[] truckX;
	float mSpeedR;
	float mSpeedM;
	float mSpeedL;

	int diamondNo;
	boolean backBool, startBool;
	
	boolean bSuspend;
	
	protected void loadHelpScene() {
		helpScene = new Scene(1);
		helpScene.setTouchAreaBindingEnabled(true);
		helpScene.setOnSceneTouchListener(this);
		// Centres on a 480x720 screen; a 400-wide region gives cX = (480 - 400) / 2 = 40.
		int cX = (480 - this.texRegSplash.getWidth()) / 2;
		int cY = (720 - this.texRegSplash.getHeight()) / 2;
		Sprite sSpriteX = new Sprite(cX, cY, this.texRegHelpScreen);
		helpScene.getTopLayer().addEntity(sSpriteX);
	}

	protected void loadAboutScene() {
		aboutScene = new Scene(1);
		aboutScene.setTouchAreaBindingEnabled(true);
		aboutScene.setOnSceneTouchListener(this);
		int cX = (480 - this.texRegSplash.getWidth()) / 2;
		int cY = (720 - this.texRegSplash.getHeight()) / 2;
		Sprite sSpriteX = new Sprite(cX, cY, this.texRegAboutScreen);
		aboutScene.getTopLayer().addEntity(sSpriteX);
	}
	
	protected void loadGameScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		gameScene = new Scene(1);
		gameScene.setOnSceneTouchListener(this);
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
					// The text scrolls left 1 px per frame and wraps to the popup's right edge
					// once fully past its left edge.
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
					// Setting the flag makes the unregistering run once, not every frame.
					playBool = true;
				}
				
				// ======================
				
				if(backBool == true && introBool == true && life > 0)
				{
					// Pausing on back waits until the intro has left and the player is alive.
					callPause();
				}
				
				// =======================
				
				//INTRO SCREEN ENTRY AND EXIT ANIM
				if(introBool == false)
				{
					// The intro rises 1 px per frame; once entirely above the top, introBool ends
					// this and later frames only hide it.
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
					if(bSuspend==false)
					{
						if(life > 0)
						{
							//SOUND METHOD
							soundOn();
						}
						
						// diamondBool later picks the save-me screen over the lost screen.
						if(diamondNo > 0)
						{
							diamondBool = true;
						}
						else{
							diamondBool = false;
						}
						
						onPowerUpTruckAnimation();
						onLeftPowerLogics();
						onRightPowerLogics();
						
						checkSpeed();
						checkBgs();
						checkChaser();
						checkNavigation();
						checkExtras();
						
						
						if(chaseInitBool==true)
						{
							// Reset every frame while the chase runs.
							bgAniMaxInt1=4; bgAniMaxInt2=8; bgAniMaxInt3=12;
							
							// Either a collision or no life left forces life to zero before
							// checking the loss.
							if(collisionBool==true || life <=0)
							{
								life=0;
								checkLost();
							}
							
							// The left lane starts moving once the middle obstacle passes 360, the
							// right once the left passes 540, staggering the lanes.
							if(obsSpriteM.getY() > 360)
							{
								lVisBool = true;
							}
							
							if(obsSpriteL.getY() > 540)
							{
								rVisBool = true;
							}
							
							// Obstacles stay hidden at y 60 or less and show between 60 and 180.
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
							
							
							checkMangoBonusAnimation();
							
							checkTutorial();
							
							//Leg moves with the player
							if(upBool==false && truckPowerUpBool==false){
								// The leg's bottom is kept level with the player's bottom: y =
								// playerY + playerHeight - legHeight.
								legSprite.setPosition(playerSprite.getX(), playerSprite.getY()+playerSprite.getHeight()-legSprite.getHeight());
							}
							
							if(truckPowerUpBool==true)
							{
								// On truck tiles 0-2 the leg is centred on the truck; on moving
								// tiles it is shifted 60 px toward the side the truck faces.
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
							
							
							// Normal collisions are skipped during either power-up; the truck uses
							// its own check.
							if(birdPowerUpBool==false && truckPowerUpBool==false)
								{
								checkCollision();
								}
							
							if(truckPowerUpBool==true){
								checkPowerCollision();
							}
							
							checkPowerUps();
							
							if(lVisBool==true){
								
								zoomHurdlesL();
								
							}
							
							if(mVisBool==true){
								
								zoomHurdlesM();
								
							}
							
							if(rVisBool==true){
								
								zoomHurdlesR();
								
							}
							
							// Tiles 23 and 17 end the run; diamonds decide which screen follows.
							if(playerSprite.getCurrentTileIndex() == 23 || playerSprite.getCurrentTileIndex() == 17){
								if(diamondBool==false){
									
									checkLostScreen();
									
								}else{
									
								checkSaveMeScreen();
								
								}
							}
							
						}
						highScoreTxt.setVisible(false);
					}
					else{
				
					
				if(life <= 0)
				{
					if(backBool == false && chaserSprite.getY() > (playerSprite.getY()+playerSprite.getHeight()))
					{
						// After death the chaser climbs 5 px per frame until its top reaches the
						// player's bottom.
						chaserSprite.setPosition(chaserSprite.getX(), chaserSprite.getY()-5);
					}
		
					else{
					chaserSprite.setPosition(chaserSprite.getX(), chaserSprite.getY());
					}
				}
				
				if(playerSprite.getCurrentTileIndex() < 6)
				{
					// Dying on a tile below 6 marks a collision so the loss check below runs.
					if(life<=0){
						collisionBool=true;
					}
				}
				
				if(collisionBool==true || life <=0){
					checkLost();
				}
				
			
			// Stops the final frame, zeroes life and silences music before the end screen.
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
		loadGameEntitiesScene();
	}
	
	
	protected void onPowerUpTruckAnimation() {
		// Past 50 px either side of truckX[1] the truck faces its travel direction and loops tiles
		// 3-5 at 100 ms each; the tile check keeps the loop from restarting every frame.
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
			if(truckPowerSprite.getCurrentTileIndex()>3)
			truckPowerSprite.animate(new long[]{100,100,100},0,2,true);
		}
	}

	protected void checkTutorial() {
	}

	protected void checkHurdlesCollision() {
		//HURDLES COLLIDING WITH EACH OTHER
		if(obsSpriteL.getY() < 60 && obsSpriteM.getY() < 60){
			if(obsSpriteL.collidesWith(obsSpriteM))
			{
				// nextInt()%2 may be -1, so abs maps it to 1, giving an even pick between 0 and 1.
				int a = Math.abs(selRdmn.nextInt()%2);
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
				int a = Math.abs(selRdmn.nextInt()%2);
				if(a==0){
					obsSpriteM.setVisible(false);
				}
				else{
					obsSpriteR.setVisible(false);
				}
			}
		}
	}


	protected void increaseHurdleSpeed() {
		if(upBool==true || downBool==true){
			// Exact float match, so speeds change only while the player sits on a column, not
			// mid-move.
			if(playerSprite.getX() == playerX[1]){	
				
				// Once an obstacle's bottom passes 20 px above the leg, its lane gains 0.1 (0.5
				// becomes 0.6); the flag allows one raise until it is cleared.
				if(obsSpriteM.getY()+obsSpriteM.getHeight() > (legSprite.getY()-20) && speedUpBoolM==false){
					
					speedUpBoolM=true;
					mSpeedM = mSpeedM + 0.1f;
				
				}
				
				if(obsSpriteL.getY()+obsSpriteL.getHeight() > (legSprite.getY()-20) && speedUpBoolL==false){
					
					// Outside the player's own lane only wood, water or pipe obstacles raise the
					// speed.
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
					// From the right column a slow game (mSpeed under 0.4) adds 0.2 instead of
					// 0.1.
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

	
}
