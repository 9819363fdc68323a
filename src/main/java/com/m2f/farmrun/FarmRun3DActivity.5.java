package com.m2f.farmrun;

import java.util.Random;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.BaseGameActivity;

// Per-frame handling of the player's navigation (jumping, sliding, running and side steps) and the
// movement and reset logic for the three hurdle sprites on the left, middle and right lanes.
public class FarmRun3DActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener, IAccelerometerListener{
	
	// ===========================================================
    // Fields
    // ===========================================================

	//Sprites
	AnimatedSprite playerSprite;
    AnimatedSprite slideSprite;
    AnimatedSprite powerBarBgSprite;
    AnimatedSprite powerBarSprite;
    
    AnimatedSprite obsSpriteM;
    AnimatedSprite obsSpriteL;
    AnimatedSprite obsSpriteR;
    
    private TiledTextureRegion texRegCorn;
    private TiledTextureRegion texRegMango;
    private TiledTextureRegion texRegBird;
    private TiledTextureRegion texRegTruck;
    private TiledTextureRegion texRegObsPipe;
    private TiledTextureRegion texRegObsStone;
    private TiledTextureRegion texRegObsGrass;
    private TiledTextureRegion texRegObsWood;
    private TiledTextureRegion texRegObsWater;
    private TiledTextureRegion texRegObsPower;
    
    //animation variables
    int aniInt;
	int upInt;
	int upAniInt;
	int leftInt;
	int rightInt;
	int slideInt;
	int logicInt;
	
	//player position
	int playerXInt;
	int[] playerX;
	
	//life
	int life;
	
	//zooming obstacles' position
	int[] hurX;
	int divVal;
	
	int[] selBound;
	int lBound;
	int mBound;
	int rBound;
	
	//chaser
	int chaseInt;
	
	//directional booleans
	boolean leftBool;
	boolean rightBool;
	boolean upBool;
	boolean downBool;
	boolean chaseInitBool;
	boolean chaseBool;
	
	boolean stopBool;
	
	//dummy width&height for zoom
	float dummyWM;
	float dummyHM;
	float dummyWL;
	float dummyHL;
	float dummyWR;
	float dummyHR;
	
	//final dimension of zooming objects
	float mWidth;
	float mHeight;
	float lWidth;
	float lHeight;
	float rWidth;
	float rHeight;
	
	//final y position
	float mYpos;
	float lYpos;
	float rYpos;
	
	//zoom speed
	float mSpeedM;
	float mSpeedL;
	float mSpeedR;
	
	//background animation controller
	int bgAniMaxInt1;
	int bgAniMaxInt2;
	int bgAniMaxInt3;
	
	private Random selRdmn;
	
	/**
	 * This is the per-frame player update. Order matters, because the slide block can hide a
	 * player that the jump or idle block has just shown.
	 */
	protected void checkNavigation() {
		if(slideSprite.isVisible()){
			playerSprite.setVisible(false);
		}
		//player up
		if(upBool){
			// A jump uses tiles 8 to 14. Tiles 8 to 10 rise 10 px a step while y is above 20,
			// tiles 11 to 13 fall 5 px, and tile 14 snaps to the ground line and ends the jump.
			if(playerSprite.getCurrentTileIndex() < 8){
	    		upAniInt = 0;
	    		playerSprite.setCurrentTileIndex(8);
	    	}
			leftBool = false;
			rightBool = false;
			// The jump tile advances only once upInt passes 1, then the counter starts over.
			if(upInt > 1){
				playerSprite.nextTile();
				upInt = 0;
			}
			if(playerSprite.getCurrentTileIndex() < 11){
				if(playerSprite.getY() > 20){
				playerSprite.setPosition(playerSprite.getX(), playerSprite.getY()-10);
				}
			}
			else if(playerSprite.getCurrentTileIndex() < 14){
				playerSprite.setPosition(playerSprite.getX(), playerSprite.getY()+5);
			}
			if(playerSprite.getCurrentTileIndex() == 14){
				// On the ground line the player's top sits one and a half heights above the 720
				// bottom edge.
				playerSprite.setPosition(playerSprite.getX(),720-playerSprite.getHeight()*3/2);
				upBool = false;
			}
		}
		
		//not jumping
		else{
			slideSprite.setVisible(false);
			if(!powerBarBgSprite.isVisible() && !downBool){
	        	if(chaseInt > 600){
	        		playerSprite.setVisible(true);
	        		playerSprite.setPosition(playerSprite.getX(),720-playerSprite.getHeight()*3/2);
	        	}
	        }
		}
		
		//slide
		if(downBool){
			if(!slideSprite.isAnimationRunning()){
				slideSprite.animate(100);
			}
			// The flip is decided only while the slide is still hidden: it is mirrored in the
			// right lane and unmirrored otherwise.
			if(!slideSprite.isVisible()){
	    		 if(playerSprite.getX() == playerX[2]){
	            		slideSprite.getTextureRegion().setFlippedHorizontal(true);
	    		 }else{
	    			 slideSprite.getTextureRegion().setFlippedHorizontal(false);
	    		 }
	    	}
			// The slide ends once slideInt reaches 20, but it is still drawn on this frame.
			if(slideInt >= 20){
				slideInt = 0;
				downBool = false;
			}
			slideSprite.setVisible(true);
    		playerSprite.setVisible(false);
    		playerSprite.setPosition(playerSprite.getX(),720-playerSprite.getHeight()*3/2);
    		slideSprite.setPosition(playerSprite.getX(), playerSprite.getY());
		}else{
			slideSprite.setVisible(false);
			if(!powerBarBgSprite.isVisible() && !downBool){
	        	playerSprite.setVisible(true);
	        }
		}
		
		if( (!leftBool && !rightBool && !upBool) ){
			// During a chase with one life left, aniInt counts frames. For the first 20 frames the
			// run cycle is frozen, on tile 14 for 10 frames and then on tile 15. Meanwhile the
			// background limits rise by 7, 14 and 21 each frame.
			if(chaseInitBool && chaseBool && life == 1){
				aniInt++;
			}
			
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
				// Otherwise the limits return to 4, 8 and 12. The run cycle loops tiles 0 to 5 at
				// 100 ms each and is restarted only if it has stopped.
				stopBool = false;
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
			if(!powerBarSprite.isVisible()){
				// Side-step tiles 7 (left) and 6 (right) show for the first four frames unless the
				// power bar is visible. The lane changes on the fifth frame.
				if(leftBool && leftInt < 5){
					playerSprite.setCurrentTileIndex(7);
				}else if(rightBool && rightInt < 5){
					playerSprite.setCurrentTileIndex(6);
				}
			}
			
			//move to left
			if(playerXInt > 0){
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
			if(logicInt>4){
				// Another lane's obstacle may already be below y 50 while this one is still near
				// the top. If the gap between them is under 360, this one goes back to y 0 at zero
				// size. It is held there frame after frame until the gap opens.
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
			
			// Size only grows while the bottom edge is between 0 and 720 plus the sprite height.
			// The region width is divided by 4, 7 or 3 depending on the texture, and the power
			// region is scaled to three quarters.
			if((mYpos > 0) && mYpos < (720+obsSpriteM.getHeight())){
				if(obsSpriteM.getTextureRegion() == texRegMango || obsSpriteM.getTextureRegion() == texRegCorn ){
					dummyWM = obsSpriteM.getTextureRegion().getWidth()/4;
					dummyHM = obsSpriteM.getTextureRegion().getHeight()/1;
				}
				else{
					if(obsSpriteM.getTextureRegion() == texRegBird){
						dummyWM = obsSpriteM.getTextureRegion().getWidth()/7;
						dummyHM = obsSpriteM.getTextureRegion().getHeight()/1;
					}else if(obsSpriteM.getTextureRegion() == texRegTruck){
						dummyWM = obsSpriteM.getTextureRegion().getWidth()/4;
						dummyHM = obsSpriteM.getTextureRegion().getHeight()/1;
					}else if(obsSpriteM.getTextureRegion() == texRegObsGrass){
						dummyWM = obsSpriteM.getTextureRegion().getWidth()/3;
						dummyHM = obsSpriteM.getTextureRegion().getHeight()/1;
					}else{
						dummyWM = obsSpriteM.getTextureRegion().getWidth();
						dummyHM = obsSpriteM.getTextureRegion().getHeight();
					}
				}
				
				if(obsSpriteM.getTextureRegion() == texRegObsPower){
					dummyWM = obsSpriteM.getTextureRegion().getWidth()*3/4;
					dummyHM = obsSpriteM.getTextureRegion().getHeight()*3/4;
				}
				
				// Width and height grow by one part in divVal per frame, at the same rate as
				// mYpos. At a constant speed the obstacle reaches its full size when its bottom
				// edge reaches 720.
				mWidth += dummyWM/divVal*mSpeedM;
				mHeight += dummyHM/divVal*mSpeedM;
			}
			
			// 720/divVal is integer division done before the float multiply, so divVal must not be
			// zero and any remainder is dropped. With divVal 60 and mSpeedM 1, the bottom edge
			// moves 12 px a frame and crosses 720 after 60 frames.
			mYpos += 720/divVal*mSpeedM;
			
			// checkObsZoomM runs only after growth has begun, so a sprite held at the top keeps
			// its zero size and position.
			if(mWidth > 0){
				checkObsZoomM();
			}
		}
		
		//left level zoom
		private void zoomHurdlesL(){
			if(logicInt>3){
				if( (obsSpriteM.getY() > 50 && obsSpriteL.getY() < 50) ){
					// The gap needed behind the middle obstacle is 540 here, wider than the 360
					// used for the right lane.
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
			if((lYpos > 0) && lYpos < (720+obsSpriteL.getHeight())){
				if(obsSpriteL.getTextureRegion() == texRegMango || obsSpriteL.getTextureRegion() == texRegCorn ){
					dummyWL = obsSpriteL.getTextureRegion().getWidth()/4;
					dummyHL = obsSpriteL.getTextureRegion().getHeight()/1;
				}
				else{
					if(obsSpriteL.getTextureRegion() == texRegBird){
						dummyWL = obsSpriteL.getTextureRegion().getWidth()/7;
						dummyHL = obsSpriteL.getTextureRegion().getHeight()/1;
					}else if(obsSpriteL.getTextureRegion() == texRegTruck){
						dummyWL = obsSpriteL.getTextureRegion().getWidth()/4;
						dummyHL = obsSpriteL.getTextureRegion().getHeight()/1;
					}else if(obsSpriteL.getTextureRegion() == texRegObsGrass){
						dummyWL = obsSpriteL.getTextureRegion().getWidth()/3;
						dummyHL = obsSpriteL.getTextureRegion().getHeight()/1;
					}else{
						dummyWL = obsSpriteL.getTextureRegion().getWidth();
						dummyHL = obsSpriteL.getTextureRegion().getHeight();
					}
				}
				if(obsSpriteL.getTextureRegion() == texRegObsPower){
					dummyWL = obsSpriteL.getTextureRegion().getWidth()*3/4;
					dummyHL = obsSpriteL.getTextureRegion().getHeight()*3/4;
				}
				
				lWidth += dummyWL/divVal*mSpeedL;
				lHeight += dummyHL/divVal*mSpeedL;
			}
			lYpos += 720/divVal*mSpeedL;
			
			if(lWidth > 0){
				checkObsZoomL();
			}
		}
		
		//right level zoom
		private void zoomHurdlesR(){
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
			
			if((rYpos > 0) && rYpos < (720+obsSpriteR.getHeight())){
				if(obsSpriteR.getTextureRegion() == texRegMango || obsSpriteR.getTextureRegion() == texRegCorn ){
					dummyWR = obsSpriteR.getTextureRegion().getWidth()/4;
					dummyHR = obsSpriteR.getTextureRegion().getHeight()/1;
				}
				else{
					if(obsSpriteR.getTextureRegion() == texRegBird){
						dummyWR = obsSpriteR.getTextureRegion().getWidth()/7;
						dummyHR = obsSpriteR.getTextureRegion().getHeight()/1;
					}else if(obsSpriteR.getTextureRegion() == texRegTruck){
						dummyWR = obsSpriteR.getTextureRegion().getWidth()/4;
						dummyHR = obsSpriteR.getTextureRegion().getHeight()/1;
					}else if(obsSpriteR.getTextureRegion() == texRegObsGrass){
						dummyWR = obsSpriteR.getTextureRegion().getWidth()/3;
						dummyHR = obsSpriteR.getTextureRegion().getHeight()/1;
					}else{
						dummyWR = obsSpriteR.getTextureRegion().getWidth();
						dummyHR = obsSpriteR.getTextureRegion().getHeight();
					}
				}
				if(obsSpriteR.getTextureRegion() == texRegObsPower){
					dummyWR = obsSpriteR.getTextureRegion().getWidth()*3/4;
					dummyHR = obsSpriteR.getTextureRegion().getHeight()*3/4;
				}
				
				rWidth += dummyWR/divVal*mSpeedR;
				rHeight += dummyHR/divVal*mSpeedR;
			}
			rYpos += 720/divVal*mSpeedR;
			
			if(rWidth > 0){
				checkObsZoomR();
			}
		}
		
		//zoom left obs
		protected void checkObsZoomL() {
			float tempXL = 0;
			//horizontal drift while zooming
			if(obsSpriteL.getTextureRegion() == texRegObsGrass){
				// Negative drift pushes left-lane obstacles leftward as they grow. At mSpeedL 1,
				// grass moves 7 px a frame, stone 5.75, and power and the rest 6.
				tempXL = ((-mSpeedL*2)-(mSpeedL/0.2f));
			}else if(obsSpriteL.getTextureRegion() == texRegObsStone){
				tempXL = ((-mSpeedL*2)-(mSpeedL*3/4/0.2f));
			}else if(obsSpriteL.getTextureRegion() == texRegObsPower){
				tempXL = (-mSpeedL*6);
			}
			else{
				tempXL = (-mSpeedL-(mSpeedL/0.2f));
			}
			
			obsSpriteL.setSize(lWidth, lHeight);
			obsSpriteL.setPosition(obsSpriteL.getX()+tempXL, lYpos);
			// This sets y so the bottom edge sits on lYpos. The call above only applies the drift.
			obsSpriteL.setPosition(obsSpriteL.getX(), lYpos-obsSpriteL.getHeight());
			
			//boundary refresh
			if(obsSpriteL.getY() > lBound){
				// nextInt() can be negative, so the remainder lies between -length and length, and
				// abs turns it into a valid index. selBound must not be empty.
				int z = Math.abs(selRdmn.nextInt()%selBound.length);
				lBound = selBound[z];
				
				obsSpriteL.setVisible(false);
				checkHurdleLogic(0);
				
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
			float tempXR = 0;
			if(obsSpriteR.getTextureRegion() == texRegObsGrass || obsSpriteR.getTextureRegion() == texRegObsStone){
				// Right-lane obstacles drift right, 3 px a frame at speed 1 by default. Wood is
				// the exception and drifts slightly left.
				tempXR = ((mSpeedR*2));
			}else if(obsSpriteR.getTextureRegion() == texRegObsWood){
				tempXR = (-mSpeedR-0.3f);
			}else if(obsSpriteR.getTextureRegion() == texRegObsPower){
				tempXR = (mSpeedR*2);
			}
			else{
				tempXR = (mSpeedR*3);
			}
			obsSpriteR.setSize(rWidth, rHeight);
			obsSpriteR.setPosition(obsSpriteR.getX()+tempXR, rYpos-obsSpriteR.getHeight());
			
			//boundary refresh
			if(obsSpriteR.getY() > rBound){
				int z = Math.abs(selRdmn.nextInt()%selBound.length);
				rBound = selBound[z];
				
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
			obsSpriteM.setSize(mWidth, mHeight);
			float tempM = 0;
			if(obsSpriteM.getTextureRegion() == texRegObsWater){
				// Middle obstacles drift slightly left. At mSpeedM 1, water moves about 5.67 px a
				// frame, pipe 3, wood and grass 2.5, stone and power 2, and others 1.
				tempM = ((-1.7f*mSpeedM)/0.3f);
			}else if(obsSpriteM.getTextureRegion() == texRegObsPipe){
				tempM = ((-0.9f*mSpeedM)/0.3f);
			}else if(obsSpriteM.getTextureRegion() == texRegObsWood || obsSpriteM.getTextureRegion() == texRegObsGrass){
				tempM = ((-mSpeedM*0.5f)/0.2f);
			}else if(obsSpriteM.getTextureRegion() == texRegObsStone){
				tempM = ((-mSpeedM*0.4f)/0.2f);
			}else if(obsSpriteM.getTextureRegion() == texRegObsPower){
				tempM = ((-mSpeedM*0.4f)/0.2f);
			}
			else{
				tempM = -mSpeedM;
			}
			obsSpriteM.setPosition(obsSpriteM.getX()+tempM,mYpos-obsSpriteM.getHeight());
			
			//boundary refresh
			if(obsSpriteM.getY() > mBound){
				int z = Math.abs(selRdmn.nextInt()%selBound.length);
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
}
