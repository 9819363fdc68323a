package com.m2f.farmrun;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTextureRegionFactory;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Game activity that handles scene touches and accelerometer input. All textures, fonts, sounds
 * and scenes are built from onLoadComplete, not during engine start-up.
 */
public class FarmRun3DActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener, IAccelerometerListener
{
//font  
Font font;  
Font font1;

/**
 * Its current tile index decides when the jump sound may play.
 */
AnimatedSprite playerSprite;

int sceneInt;

/**
 * soundOn plays nothing unless this is above zero.
 */
int life;

SharedPreferences myPrefs;

Scene splashScene;

//state flags used by the sound handling
boolean upBool;
/**
 * While set, every soundOn call plays the slide sound.
 */
boolean downBool;
/**
 * Gates all playback in soundOn.
 */
boolean soundBool;
/**
 * Gates only the background music.
 */
boolean startBool;
boolean birdPowerUpBool;
boolean truckPowerUpBool;

//Textures and TextureRegions declarations.

private Texture texFont, texFont1;

private Texture texMovingBg,texMovingBg1,texMovingBg2;  

private TextureRegion texRegMovingBg,texRegMovingBg1,texRegMovingBg2;  

private Texture texFruitAni,texHurAni,texChaser;  

private Texture texObsWater, texObsStone, texObsWood, texObsGrass, texObsPipe,texSound, texIntroPopup;  

private Texture texMango,texCorn,texTruck,texBird,texDiamond;  
                
private Texture texBirdPowerUp, texTruckPowerUp, texObsPower;  
                
private Texture texSaveMe,texYes, texNo;

private Texture texLeg,texPowerBar,texPopUp;  

private Texture texPlayer,texPlayerSlide;

private Texture texPauseScreen,texLostScreen,texFrame;

private Texture texPlayButton,texMenuButton,texRetryButton,texRestartButton,texIntroScreen,texSkip;


private TiledTextureRegion texRegTruck,texRegCorn,texRegMango;
TiledTextureRegion texRegSound;
private TiledTextureRegion texRegObsWood, texRegObsWater, texRegObsGrass, texRegObsStone,texRegObsPipe,texRegChaser;
private TiledTextureRegion texRegBird, texRegBirdPowerUp, texRegTruckPowerUp;
TiledTextureRegion texRegHurAni,texRegFruitAni;
private TiledTextureRegion texRegObsPower,texRegYes,texRegPopUp,texRegNo,texRegSkip;
TiledTextureRegion texRegDiamond;

PixelPerfectTiledTextureRegion texRegLeg;
private TiledTextureRegion texRegPowerBar;

TiledTextureRegion texRegPlayButton,texRegMenuButton,texRegRestartButton,texRegRetryButton;

private TiledTextureRegion texRegPlayer,texRegPlayerSlide;

private TextureRegion texRegPauseScreen, texRegLostScreen,texRegFrame,texRegSaveMe,texRegIntroScreen,texRegIntroPopup;


//Sound and Music private declarations.
private Music bgMusic, jumpSound, slideSound,truckSound,birdSound,fallSound,coinSound,waterSound,moveSound;
/**
 * Created with the other sounds but never paused by pauseMusic.
 */
private Music chaserSound1,chaserSound2,chaserSound3;

//for sounds 
public void soundOn()   
{
      // Nothing plays unless the player has life left and sound is enabled. The flags below then
      // pick which sounds start on this call.
      if(life >0 && soundBool)
      {       
               // Background music starts only after startBool is set. The isPlaying check keeps
               // repeated calls from restarting it.
               if(startBool && soundBool)
               {
                        if(bgMusic != null)
                               if(!bgMusic.isPlaying())
                              {
                                       if(bgMusic != null)        
                                            bgMusic.play();
                              }  
                                            
               }
                                    
               // The jump sound fires only while the player shows frame 10 and the sound is not
               // already playing. This gives one jump sound per jump instead of one per call.
               if(upBool)
               {
                            if(!jumpSound.isPlaying())
                            {
                                    if(playerSprite.getCurrentTileIndex()==10)       
               		           	        if( jumpSound != null)
                            	   	        	jumpSound.play();         
                            }                        
                      }
                      
                      // Unlike the jump, slide, truck and bird sounds have no isPlaying check, so
                      // play() is called on every soundOn call while their flag is set.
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
 * Pauses only the tracks that are currently playing, so a later play() resumes from the paused
 * position. This method does no null checks, so every field it touches must already hold a loaded
 * track. Fall, coin and chaser sounds are left alone here.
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
 * Sound off pauses rather than stops, so soundOn can resume the same tracks.
 */
public void soundOff()      
{
      pauseMusic();        
}

//setting resources - start
protected void loadGameResources()
{
	 myPrefs = getSharedPreferences("FarmRun", MODE_WORLD_READABLE);
     //Setting assets path for textures, textures regions and sounds.	
	 TextureRegionFactory.setAssetBasePath("gfx/");
	 PixelPerfectTextureRegionFactory.setAssetBasePath("gfx/");
         
     final String STRING_FONT = "fonts/Jester.ttf";

     Typeface font = Typeface.createFromAsset(getAssets(), STRING_FONT);
     Typeface font1 = Typeface.createFromAsset(getAssets(), STRING_FONT);

     //Font Texture Creation
     texFont = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
     texFont1 = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
   
     //Fonts setting 1 and font
     this.font = new Font(this.texFont, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 30, true, Color.WHITE); 
     this.font1 = new Font(this.texFont1, Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC), 35, true, Color.WHITE);
     
    //The Moving Background Texture and Texture Region.
    this.texMovingBg1 = new Texture(512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    // The image is placed at the top-left corner of its texture, so the texture must be at least
    // as large as the image.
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
    // A tiled region splits the image into columns by rows. Here 3 by 1 gives frames 0 to 2.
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
    // 3 columns by 2 rows gives six frames, indexed 0 to 5.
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
    // Leg, power bar and chaser use the pixel-perfect factory, so their regions carry per-pixel
    // data for pixel-perfect collision checks.
    this.texRegLeg = PixelPerfectTextureRegionFactory.createTiledFromAsset(this.texLeg, this, "leg.png", 0, 0, 1, 1);

    //powerbar
    this.texPowerBar= new Texture(64, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.texRegPowerBar = PixelPerfectTextureRegionFactory.createTiledFromAsset(this.texPowerBar, this, "bar.png", 0, 0, 2, 1);
   
   //chaser
    this.texChaser= new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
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
    // 6 columns by 4 rows gives 24 player frames, indexed 0 to 23 row by row.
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
    // This field takes restart.png, and texRegRestartButton below takes retry.png.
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
     this.mEngine.getTextureManager().loadTextures(this.texObsWood,this.texObsStone,this.texObsPipe,this.texObsGrass,this.texFrame,
                                                                 this.texLeg,this.texBirdPowerUp,this.texTruckPowerUp,this.texObsPower,this.texPopUp);
     this.mEngine.getTextureManager().loadTextures(this.texMango,this.texTruck,this.texBird,this.texCorn,this.texPowerBar,this.texPlayerSlide,this.texChaser,this.texDiamond); 
       					   
     //Load the Fonts to the font manager.
     this.mEngine.getFontManager().loadFont(this.font);
     this.mEngine.getFontManager().loadFont(this.font1);
 
//--sound
     //Setting assets path for sounds.
     SoundFactory.setAssetBasePath("gfx/sound/");
     MusicFactory.setAssetBasePath("gfx/sound/");

     // Every sound is created as Music. If any create call throws, the fields after it stay null
     // and setLooping is skipped, because the empty catch lets loading carry on. The null checks
     // in soundOn cover that case.
     try
     {  
             //sound files
             this.bgMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "bg.ogg");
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
           
    // init runs only after every texture, font and sound above has been assigned.
    this.init();
}
//setting resource - end

//load all resources and scenes shortly after start-up, then show the splash scene
@Override
public void onLoadComplete()
{
     // A 0.01 second timer moves the heavy loading into an engine update just after load
     // completes. This handler is not reset, so the loading runs once.
     this.mEngine.registerUpdateHandler(new TimerHandler(0.01f, new ITimerCallback()
     {
          @Override
          public void onTimePassed(final TimerHandler pTimerHandler)
          {
               // Resources are loaded before any scene is built, because the scene loaders use the
               // regions, fonts and sounds assigned here.
               FarmRun3DActivity.this.loadOtherResources();
               FarmRun3DActivity.this.loadGameResources();
               FarmRun3DActivity.this.loadSplashScene();
               FarmRun3DActivity.this.loadIntroScene();
               FarmRun3DActivity.this.loadMenuScene();
               FarmRun3DActivity.this.loadHelpScene();
               FarmRun3DActivity.this.loadAboutScene();
               FarmRun3DActivity.this.loadGameScene();
               // The splash scene is shown only after every scene has been built, so all of them
               // are ready when the game moves on from it.
               FarmRun3DActivity.this.mEngine.setScene(FarmRun3DActivity.this.splashScene);
               FarmRun3DActivity.this.sceneInt = 2;
          }
     }));
}

}
