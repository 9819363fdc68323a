package com.m2f.farmrun;

import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.BaseGameActivity;

// Game-over handling and the collision checks between the player's leg sprite and
// the obstacles in each of the three lanes.
public class FarmRun3DActivity extends BaseGameActivity implements
		Scene.IOnSceneTouchListener,IAccelerometerListener{
	
	
	
	boolean soundBool;
	
	int score;
	
	int life;
	
	boolean bSuspend;
	
	float mYpos;
	float lYpos;
	float rYpos;
	
	float mSpeedM;
	float mSpeedL;
	float mSpeedR;
	
	PixelPerfectAnimatedSprite legSprite;
	AnimatedSprite playerSprite;
	
	AnimatedSprite obsSpriteL;
	AnimatedSprite obsSpriteM;
	AnimatedSprite obsSpriteR;
	
	AnimatedSprite truckPowerSprite;
	
	/**
	 * Per-lane latches. Each handled hit sets one, so further overlaps in that lane are ignored
	 * while it stays true.
	 */
	boolean colLBool;
	boolean colMBool;
	boolean colRBool;
	
	boolean downBool;
	boolean upBool;

	AnimatedSprite aniLSprite;
	AnimatedSprite aniMSprite;
	AnimatedSprite aniRSprite;
	AnimatedSprite powerBarBgSprite;
	AnimatedSprite slideSprite;
	
	ChangeableText bonusTxt;
	ChangeableText speedUpText;
	
	private Music coinSound;
	private Music fallSound;
	private Music waterSound;
	
	private TiledTextureRegion texRegBird;
	private TiledTextureRegion texRegCorn;
	TiledTextureRegion texRegDiamond;
	private TiledTextureRegion texRegMango;
	private TiledTextureRegion texRegObsGrass;
	private TiledTextureRegion texRegObsPipe;
	private TiledTextureRegion texRegObsPower;
	private TiledTextureRegion texRegObsStone;
	private TiledTextureRegion texRegObsWater;
	private TiledTextureRegion texRegObsWood;
	private TiledTextureRegion texRegTempObs;
	private TiledTextureRegion texRegTruck;
	
	int[] playerX;
	int playerXInt;
	
	int chaseInt;
	int diamondNo;
	
	/**
	 * Set by checkCollision and cleared by checkLost after the game-over effects run.
	 */
	boolean collisionBool;
	boolean birdPowerUpBool;
	boolean truckPowerUpBool;
	boolean chaseBool;
	boolean diamondBool;
	
	float[] truckX;
	int leftPInt;
	int rightPInt;

	/**
	 * Runs the game-over effects once per collision. The flag is cleared at the end, and the
	 * isPlaying and tile-index guards stop a repeated call from restarting a sound or animation.
	 * texRegTempObs, set by checkCollision, picks both the sound and the animation.
	 */
	protected void checkLost() {
		if(collisionBool)
		{
			 // water obstacles play their own sound, everything else the fall sound
			 if((this.texRegTempObs) != (this.texRegObsWater))
			 {
				 if(!this.fallSound.isPlaying())
				 {
					 pauseMusic();
					 this.fallSound.play();
				 }
			 }
			 else
			 {
				 if(!this.waterSound.isPlaying())
				 {
					 pauseMusic();
					 this.waterSound.play();
				 }
			 }
			 
			 
			 this.slideSprite.setVisible(false);
			 if(!(this.powerBarBgSprite.isVisible()) && !downBool)
			 this.playerSprite.setVisible(true);
			 // Y is 720 minus one and a half sprite heights, so a 100-pixel-high sprite ends at y
			 // = 570.
			 this.playerSprite.setPosition(this.playerSprite.getX(), 720.0f - 3*this.playerSprite.getHeight()/2);
			 bSuspend = true;
			 if((this.texRegTempObs) != (this.texRegObsPower))
			 {
				 this.playerSprite.setVisible(true);
				 // Frames 14 to 17 play once. If the tile is already 14 or later, the animation is
				 // not restarted.
				 if(this.playerSprite.getCurrentTileIndex()<14)
				 this.playerSprite.animate(new long[]{100,100,100,100},14,17,1);
				 
			 }
			 else
			 {
				 this.playerSprite.setVisible(true);
				 // A power obstacle uses its own six frames, 18 to 23, with the same guard.
				 if(this.playerSprite.getCurrentTileIndex()<18)
				this.playerSprite.animate(new long[]{100,100,100,100,100,100},18,23,1);
			 }
			 this.speedUpText.setVisible(false);
			 // Cleared last, so a later call does nothing until checkCollision reports a new hit.
			 collisionBool = false;
		}
	}
	/**
	 * A hit counts only when the obstacle is visible, its lane latch is still false, the leg's X
	 * equals a playerX entry exactly, and the leg's vertical midpoint is past a threshold. The
	 * lane speed is added to that threshold as a margin.
	 */
	protected void checkCollision() {
		if(this.obsSpriteL.isVisible())
		{
			if(this.legSprite.collidesWith(this.obsSpriteL) && colLBool==false)
			{
				
				// The X test is an exact float match, so no hit is recorded while the leg is
				// between lane positions.
				if(this.legSprite.getX()==playerX[0] && this.legSprite.getY()+this.legSprite.getHeight()/2 > lYpos-this.obsSpriteL.getHeight() +this.mSpeedL)
				{
					// In the left lane, jumping (upBool) clears water, grass, wood, mango and
					// corn. Sliding (downBool) clears pipe and power. Stone always hits, and bird,
					// truck and diamond are taken in any state.
					if((this.obsSpriteL.getTextureRegion())==this.texRegObsWater)
					{
						if(!upBool)
						{
						 colLBool = true;
						 collisionBool = true;
						 texRegTempObs = texRegObsWater; 
						}
					}
					else if((this.obsSpriteL.getTextureRegion())==this.texRegObsGrass)
					{
						if(!upBool)
						{
						colLBool = true;
						
						// Only the hit that leaves exactly one life is survived. Life 2 dropping
						// to 1 starts the chase, while 1 dropping to 0, or 3 dropping to 2, sets
						// collisionBool and goes to checkLost.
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
						texRegTempObs = texRegObsGrass;
						}
					}
					else if((this.obsSpriteL.getTextureRegion())==this.texRegObsPipe)
					{
						if(!downBool)
						{
						colLBool = true;
						collisionBool = true;
						texRegTempObs = texRegObsPipe;
						}
						
					}
					else if((this.obsSpriteL.getTextureRegion())==this.texRegObsStone)
					{
						 colLBool = true;
						 collisionBool = true;
						 texRegTempObs = texRegObsStone;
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
						texRegTempObs = texRegObsWood;
						}
					}
					else if((this.obsSpriteL.getTextureRegion())==texRegMango)
					{
						if(!upBool)
						{
						colLBool = true;
						this.aniLSprite.setVisible(true);
						this.bonusTxt.setVisible(true);
						// The coin sound plays only when soundBool is true.
						if(soundBool)
						coinSound.play();
						bonusTxt.setPosition(playerSprite.getX(), playerSprite.getY()-bonusTxt.getHeight());
						this.aniLSprite.setPosition(this.playerSprite.getX(),this.playerSprite.getY());
						this.aniLSprite.animate(new long[]{100,100,100,100},0,3,1);
						this.obsSpriteL.setVisible(false);
						// Mango and corn each add 1000 and hide the item, so the same item is not
						// scored twice.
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
						birdPowerUpBool = true;
						
						// A bird or truck power-up clears chaseBool, ending any chase started by
						// an earlier grass or wood hit.
						chaseBool = false;
					}
					else if((this.obsSpriteL.getTextureRegion())==this.texRegTruck)
					{
						colLBool = true;
						this.obsSpriteL.setVisible(false);
						truckPowerUpBool = true;
						// The flip is set on the texture region, not on the sprite. The left lane
						// sets it, the right lane clears it, and the middle lane leaves it as it
						// was.
						this.truckPowerSprite.getTextureRegion().setFlippedHorizontal(true);
						// truckX is indexed by playerXInt, not by the lane the truck came from.
						this.truckPowerSprite.setPosition(truckX[playerXInt],this.playerSprite.getY());
						this.truckPowerSprite.animate(new long[]{100,100,100},3,5,true);
						
						// A left-lane truck zeroes rightPInt, a right-lane truck zeroes leftPInt,
						// and a middle-lane truck sets both to 1.
						this.rightPInt = 0;
						
						chaseBool = false;
					}
					else if((this.obsSpriteL.getTextureRegion())==this.texRegDiamond)
					{
						// Diamonds add no score and show no bonus text. They set diamondBool and
						// count up diamondNo.
						this.aniLSprite.setVisible(true);
						if(soundBool)
						coinSound.play();
						this.aniLSprite.setPosition(this.playerSprite.getX(),this.playerSprite.getY());
						this.aniLSprite.animate(new long[]{100,100,100,100},0,3,1);
						this.obsSpriteL.setVisible(false);
						colLBool = true;
						
						
						this.diamondBool = true;
						diamondNo++;
					}
					else if((this.obsSpriteL.getTextureRegion())==this.texRegObsPower)
					{
						if(!downBool)
						{
						 colLBool = true;
						 collisionBool = true;
						 texRegTempObs = texRegObsPower;
						}
					}
				}				
				else if(this.legSprite.getX()==playerX[1] && legSprite.getY()+legSprite.getHeight()/2 > lYpos-this.obsSpriteL.getHeight()/2 + this.mSpeedL)
				{
					// With the leg at playerX[1], a left-lane obstacle still hits only if it is a
					// pipe or wood. This threshold uses half the obstacle height, and jumping
					// clears both.
					if((this.obsSpriteL.getTextureRegion())==this.texRegObsPipe)
					{
						if(!upBool)
						{
						colLBool = true;
						collisionBool = true;
						texRegTempObs = texRegObsPipe;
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
						texRegTempObs = texRegObsWood;
						}
					}
				}
			}
		} 
		if(this.obsSpriteM.isVisible())
		{
			if(this.legSprite.collidesWith(this.obsSpriteM) && colMBool==false)
			{
				// In the middle lane the threshold is the obstacle's current bottom edge, not
				// mYpos.
				if(this.legSprite.getX()==playerX[1] && this.legSprite.getY()+this.legSprite.getHeight()/2 > this.obsSpriteM.getY()+this.obsSpriteM.getHeight())
				{
					if((this.obsSpriteM.getTextureRegion())==this.texRegObsWater)
					{
						if(!upBool)
						{
						 colMBool = true;
						 collisionBool = true;
						 texRegTempObs = texRegObsWater;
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
						texRegTempObs = texRegObsGrass;
							
						}
					}
					else if((this.obsSpriteM.getTextureRegion())==this.texRegObsPipe)
					{
						if(!downBool)
						{
						colMBool = true;
						collisionBool = true;
						texRegTempObs = texRegObsPipe;
						}
					}
					else if((this.obsSpriteM.getTextureRegion())==this.texRegObsStone)
					{
						 colMBool = true;
						 collisionBool = true;
						 texRegTempObs = texRegObsStone;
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
texRegTempObs = texRegObsWood;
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
						texRegTempObs = texRegObsPower;
						}
					}
				}
				else if(this.legSprite.getX()==playerX[0] && this.legSprite.getY()+this.legSprite.getHeight()/2 > this.mYpos-this.obsSpriteL.getHeight() + this.mSpeedM)
				{
					if((this.obsSpriteM.getTextureRegion())==this.texRegObsWater)
					{
						if(!upBool)
						{
						colMBool = true;
						collisionBool = true;
						
						// Stores the obstacle's own region, which here is always water, so
						// checkLost plays the water sound.
						texRegTempObs = this.obsSpriteM.getTextureRegion();
						}
				
					}
					
				}
				else if(this.legSprite.getX()==playerX[2] && this.legSprite.getY()+this.legSprite.getHeight()/2 > this.mYpos-this.obsSpriteL.getHeight() + this.mSpeedM)
				{
					// With the leg at playerX[2], a middle obstacle hits only if it is a pipe,
					// water or wood, and jumping clears all three.
					if((this.obsSpriteM.getTextureRegion())==this.texRegObsPipe || (this.obsSpriteM.getTextureRegion())==this.texRegObsWater || (this.obsSpriteM.getTextureRegion())==this.texRegObsWood )
					{
						if(!upBool)
						{
						colMBool = true;
						collisionBool = true;
						
						// Wood caught here sets collisionBool directly, without the life count
						// used in the lane's own check.
						texRegTempObs = this.obsSpriteM.getTextureRegion();
						}
				
					}
					
				}
			}
		}
		if(this.obsSpriteR.isVisible())
		{
			if(this.legSprite.collidesWith(this.obsSpriteR)&& colRBool==false)
			{
				if(legSprite.getX()==playerX[2] && this.legSprite.getY()+this.legSprite.getHeight()/2 > rYpos-this.obsSpriteR.getHeight() + this.mSpeedR)
				{
					if((this.obsSpriteR.getTextureRegion())==this.texRegObsWater)
					{
						if(!upBool)
						{
						colRBool = true;
						collisionBool = true;
						 
						texRegTempObs = texRegObsWater;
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
						texRegTempObs =texRegObsGrass;
						}
					}
					
					else if((this.obsSpriteR.getTextureRegion())==this.texRegObsPipe)
					{
						// In the right lane a pipe is cleared by jumping (upBool), not by sliding.
						if(!upBool)
						{
						colRBool = true;
						collisionBool = true;
						 
						texRegTempObs = texRegObsPipe;
						}
					}
					else if((this.obsSpriteR.getTextureRegion())==this.texRegObsStone)
					{
						 colRBool = true;
						 collisionBool = true;
						 
						 texRegTempObs =  texRegObsStone;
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
						texRegTempObs = texRegObsWood;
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
							texRegTempObs = texRegObsPower;
						}
					}
				}
				else if(this.legSprite.getX()==playerX[1] && this.legSprite.getY()+this.legSprite.getHeight()/2 > rYpos-this.obsSpriteR.getHeight() + this.mSpeedR)
				{
					// With the leg at playerX[1], a right-lane obstacle hits only if it is wood,
					// and the life count applies.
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
						texRegTempObs = texRegObsWood;
						}
					}
				}
			}
		}
		
	}
}
