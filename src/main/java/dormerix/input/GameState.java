package dormerix.input;

import dormerix.app.ApplicationData;
import dormerix.gameplay.Animator;
import dormerix.gameplay.GameAssets;
import dormerix.gameplay.GameData;
import dormerix.gameplay.GameResources;
import dormerix.gameplay.KeyOverlay;
import dormerix.graphics.Renderer;
import dormerix.screens.DialogScreen;
import dormerix.screens.HighScoresScreen;
import dormerix.screens.LanguageScreen;
import dormerix.screens.MainMenuScreen;
import dormerix.screens.SplashScreen;
import dormerix.system.Application;
import dormerix.system.BaseCanvas;
import dormerix.system.Clock;
import dormerix.system.Config;
import dormerix.system.SoundPlayer;
import dormerix.ui.Screen;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/// <summary>
/// This class represents the overall state of the game. It handles the main application logic, including
/// game initialization, app data loading, 
/// switching between different modes (menu or game), 
/// running the main game loop, along with tracking of global variables and
/// configuration.  Also handles demo states and timers, and the language for each supported locale.
/// </summary>
public final class GameState {
	/// <summary>
	/// Screen width and height for the device that any objects always will have access to for layout and spatial position
	/// </summary>
	public static int w, h;

	/// <summary>
	/// When set, key input is ignored.
	/// </summary>
	public static boolean inputLocked = false;
	
	/**
	 * Both fonts stay null until the first initGame loads them.
	 */
	public static Font fontSmall = null;
	private static Font fontHud = null;
	
	//global translations lookup table
	public static GameTexts gameTexts = null;

	/// <summary>
	/// Sound engine
	/// </summary>
	public static SoundPlayer sound = new SoundPlayer();
	
	//soft key codes, passed to the input queue unchanged
	public static int softKeyLeft = -6;
	/**
	 * InputCanvas compares raw key codes against these two before any other mapping and queues
	 * them unchanged.
	 */
	public static int softKeyRight = -7;
	
	//upsell and demo mode variables
	private static boolean upsellShown = false;
    private static long startTime = 0;
	private static boolean upsellEnabled = false;	/// read from the application properties
	private static String upsellUrl = null;
	public static boolean demoEnabled = false;				//read from the application properties
	private static boolean timeoutReached = false;
	
	public static boolean timerActive = false;
	public static boolean bonusTimerActive = false;
	private static String demoUrl = null;
	/**
	 * timeLeft is counted down in milliseconds by the clamped frame delta while timerActive is
	 * set. -1 is its value before anything sets it.
	 */
	public static int timeLeft = -1;
	public static int bonusTime = -1;
	
	/// <summary>
	/// Set to true if we are loading for the first time and no locale property is found
	/// </summary>
	private static boolean localeUnset = false;
	
	//first run flag used by initGame and resumeUpdates
	private static boolean firstRun = true;
	
	/// When true, the main loop skips game updates and resets the frame timing.
	public static boolean updatesPaused = false;
	
	//internal random number generator
	private static Random random = new Random();
	
	//set until the main loop has run once
	private static boolean firstFrame = true;
	
	public static boolean gameRunning = false;	/// set once the game is initialized, cleared by stopRunning
	
	public static ApplicationData appData = null;
	
	
	private static long lastFrameTime = 0;	/// Used for calculating elapsed time
	private static long elapsedTime = 0;	/// Elapsed time accumulated since the last reset
	/**
	 * gameModeMainMenu is a compile-time constant, so using it above its declaration still gives
	 * 3.
	 */
	public static int gameMode = GameState.gameModeMainMenu;	/// current game mode
	
	private static long fps_windowStart = 0;
	private static int fps_count = 0;
	private static long frameTime = 0;
	
	//lines of the last wrapped no-landscape message
	private static Vector wrappedLines = new Vector();
	
	public GameState() {
	}

	/// 
	/// Game mode values.
	/// 
    public static final int gameModeMainMenu = 3;
    public static final int gameModeGame = 4;
    
    /// <summary>
    /// Returns the current system time in milliseconds
    /// </summary>
    public static long currentTime() {
    	return System.currentTimeMillis();
    }
    
    /// <summary>
    /// Returns true if the current game mode is the main menu
    /// </summary>
    /// <returns></returns>
    public static boolean isMenuMode() {
		// Any mode other than 3 counts as not menu, which InputCanvas and playMusicForMode treat
		// as in game.
		if (GameState.gameMode == GameState.gameModeMainMenu) {
			return true;
		}
		return false;
    }
    
    /// <summary>
    /// Retrieve the font by the given index
    /// </summary>
    /// <param name="index"></param>
    /// <returns></returns>
    public static Font getFontByIndex(int index) {
    	switch (index) {
    	case 0:
    		return fontSmall;
    	case 1:
    		return fontHud;
    	}
    	// Indices other than 0 and 1 give null, as do both indices before initGame has loaded the
    	// fonts.
    	return null;
    }
    
    /// <summary>
	/// Simple check performed against the screen width to determine if the device is in portrait mode.
	/// <returns>Returns true if the device is currently in portrait mode.</returns>
	/// </summary>
	public static boolean isPortrait() {
		// A square screen counts as landscape.
		if (w < h) {
			return true;
		}
		return false;
	}
    
	public static void showDialog() {
		DialogScreen dialog = new DialogScreen();
		dialog.setup(null);
		// updateAndRender pushes this dialog when the screen turns upright on the game screen.
		Screen.setCurrent(dialog);
	}
	/// <summary>
    /// Switch to the main menu screen
    /// </summary>
    public static void showMainMenu() {
    	gameMode = gameModeMainMenu;
		// Only this switch sets gameMode; showHighScores and showSplash leave it unchanged.
		Screen.setCurrent(new MainMenuScreen());
    }
    
    /// <summary>
    /// Switch to the high scores screen
    /// </summary>
    public static void showHighScores() {
		Screen.setCurrent(new HighScoresScreen());
    }
    
    /// <summary>
    /// Switch to the splash screen
    /// </summary>
    public static void showSplash() {
		Screen.setCurrent(new SplashScreen());
    }
    
    /// <summary>
    /// Reads the upsell and demo settings from the application properties.
    /// </summary>
    public static void loadLaunchSettings() {
    	// upsell state variables read from the application properties.
    	if ((upsellEnabled = Application.getInstance().getBooleanProperty("UpsellEnabled", false))) {
    		//look up url
    		upsellUrl = Application.getInstance().getProperty("UpsellURL", null);
    		// A flag without a URL is switched off, so an enabled flag always has a URL. initGame
    		// reads the same settings under other property names and overwrites these values on
    		// its first run.
    		if (upsellUrl == null) {
    			upsellEnabled = false;
    		}
    	}
    	
    	// demo state variables read from the application properties.
    	if ((demoEnabled = Application.getInstance().getBooleanProperty("DemoEnabled", false))) {
    		//look up url
    		demoUrl = Application.getInstance().getProperty("DemoURL", null);
    		if (demoUrl == null) {
    			demoEnabled = false;
    		}
    	}
    }
	
    
    /// <summary>
    /// Initializes the game on the first run; on later calls, flags the canvas as resumed and restarts the music.
    /// </summary>
    public static void initGame() {
    	// This branch runs once. firstRun is cleared before the first screen is chosen, so later
    	// calls take the resume path.
    	if (GameState.firstRun) {
	        
	        GameState.fontSmall = new Font();
    		GameState.fontSmall.load("/font.txt");
    		GameState.fontHud = new Font();
			GameState.fontHud.load("/hud_font.txt");
	        //set up random number generation
	        // A fixed seed makes the random sequence the same on every launch.
	        random.setSeed(10000000);
	        // Config.load runs before the locale is read, so a missing locale keeps whatever
	        // language Config loaded.
	        Config.load();
	        GameResources.init();
			GameAssets.init();
	        GameState.sound.init();
	        GameState.localeUnset = false;
	        
	        //Read the locale property.
	        //If it is missing, the language selection screen is shown.
	        String tempLocale = null;
	        // "NULL" marks a missing property, so a value that is literally NULL also counts as
	        // unset.
	        tempLocale = Application.getInstance().getProperty("Glu-Locale", "NULL");
	        if (tempLocale.compareTo("NULL") == 0) {
	        	GameState.localeUnset = true;
	        }
	        else { 
	        	// Default to English in case the locale value is not valid.
		        	Config.language = 0;
		        
		        // Matches are exact and case-sensitive; any other value, such as "en-US", stays at
		        // 0.
		        if (tempLocale.compareTo("en") == 0) {
		            Config.language = 0;
		          } 
		          if (tempLocale.compareTo("fr") == 0) {
		            Config.language = 1;
		          }
		          if (tempLocale.compareTo("de") == 0) {
		            Config.language = 2;
		          }
		          if (tempLocale.compareTo("it") == 0) {
		            Config.language = 3;
		          }
		          if (tempLocale.compareTo("es") == 0) {
		            Config.language = 4;
		          }
		          if (tempLocale.compareTo("pt") == 0) {
		            Config.language = 5;
		          }
	        }
	        
	        // instantiate game texts for the first time
			gameTexts = GameTexts.load("/gameTexts.EEE", Config.language);
			
	        // upsell state variables read from the application properties.
	    	if ((upsellEnabled = Application.getInstance().getBooleanProperty("Glu-Upsell-Enabled", false))) {
	    		//look up url
	    		upsellUrl = Application.getInstance().getProperty("Glu-Upsell-URL", null);
	    		if (upsellUrl == null) {
	    			upsellEnabled = false;
	    		}
	    	}
	    	
	    	// demo state variables read from the application properties.
	    	if ((demoEnabled = Application.getInstance().getBooleanProperty("Glu-Demo-Enabled", false))) {
	    		//look up url
	    		demoUrl = Application.getInstance().getProperty("Glu-Demo-URL", null);
	    		if (demoUrl == null) {
	    			demoEnabled = false;
	    		}
	    	}
	    	
	    	// Timing is reset here, and firstFrame resets it again on the first frame.
	    	Clock.start();
	    	
	    	lastFrameTime = System.currentTimeMillis();
	    	elapsedTime = 0;
			
	    	gameRunning = true;
	        
	        //set first run to be false, so prevent this from running again
	        GameState.firstRun = false;
	        
	        //decide which screen to show
	        if (GameState.localeUnset == true) {
				//go to the language selection screen
	        	Screen.setCurrent(new LanguageScreen());
			}
			else {
				showHighScores();
			}
    	} else {
			//not the first run: flag the canvas as resumed
    		((BaseCanvas) Application.canvas).resumed = true;
    		
    		//restart the music unless the canvas asked to keep it stopped
    		if (GameState.sound != null && ((BaseCanvas) Application.canvas).keepMusicStopped == false) {
    			// keepMusicStopped holds for one resume only; it is cleared afterwards whether or
    			// not it held the music back.
    			GameState.sound.resume();
    		}
    		((BaseCanvas) Application.canvas).keepMusicStopped = false;
    	}
    	// Runs on both paths, so every call to initGame also unpauses.
    	GameState.updatesPaused = false;	//allow updates again.
    	
    }
    
    public static int loadAppData() {
    	appData = new GameData();
    	// On failure, appData keeps the new GameData and gameMode is left unchanged. The result is
    	// 0 for failure and 1 for success.
    	int result = appData.loadApp();
    	if (result == 0)
		  {
			return 0;
		  } else {
			System.out.println("ApplicationData.loadApp()... OK");
		  }
    
		gameMode = gameModeMainMenu;
		return 1;
    }
    
    /// <summary>
	/// Returns true if the application has started
	/// <returns></returns>
	/// </summary>
	public static boolean isAppStarted() {
    	if (((BaseCanvas) Application.canvas).isStarted() == true) {
    		return true;
    	}
    	return false;
    }
    
	/// <summary>
    /// Returns true if the application is currently active
    /// </summary>
    /// <returns></returns>
	public static boolean isAppActive() {
		if (((BaseCanvas) Application.canvas).isActive() == true) {
    		return true;
    	}
		return false;
	}
	
	/// <summary>
    /// Called when we are about to go out of the game and into another screen.
    /// This stops the elapsed time from accumulating while paused.
    /// </summary>
    public static void pauseUpdates() {
		// While this is set, updateAndRender keeps resetting the frame clock, so no time builds up
		// to be replayed on resume.
		GameState.updatesPaused = true;
    }

	/// <summary>
    /// Plays the music that varies depending on the current gameMode.
	/// The music will only be played if Config.musicOn is set to true.
    /// </summary>
    public static void playMusicForMode() {
        if (Config.musicOn) {
        		if (GameState.isMenuMode()) {
					GameState.sound.play("/mainmenu.mid");
				} else {
					GameState.sound.play("/skiJump.mid");
				}
        }
    }
	
	 /// <summary>
    /// Called when we are about to return to the game from another screen.
    /// This clears the paused flag and, unless this is the first run, restarts the music for the current mode.
    /// </summary>
    public static void resumeUpdates() {
        GameState.updatesPaused = false;
        // The sound engine is only initialized in initGame, so music waits for the first run to
        // finish.
        if (!GameState.firstRun) {
        	playMusicForMode();
        }
    }

	 /// <summary>
    /// Shuts down internal engines.
	/// </summary>
	public static void shutdownGame() {
		Config.unload();
	    GameResources.release();
		GameAssets.release();
	    if(sound!=null){
	        sound.shutdown();
	    }

	}
	
	/// <summary>
	/// Clears the running flag.
	/// <summary>
	public static void stopRunning() {
		// shutdownGame does not touch this flag; the two are called separately.
		gameRunning = false;
	}
	
	/// <summary>
	/// Main draw loop
	/// </summary>
	public static void updateAndRender() {
		// Size is read every frame so that a rotation takes effect on the next frame.
		GameState.w = ((Displayable) Application.canvas).getWidth();
		GameState.h = ((Displayable) Application.canvas).getHeight();
		
		if (GameState.isPortrait() == true) {
			 // Input queued while upright is discarded, not replayed on the return to landscape.
			 InputQueue.clearKeys();
			 InputQueue.clearPointers();
			// Swapped so that w holds the longer side; below, h serves as width and w as height.
			// With a 240 x 320 upright screen, h = 240 and w = 320, and the message is centered at
			// x 120 starting at y 160.
			GameState.h = ((Displayable) Application.canvas).getWidth();
			GameState.w = ((Displayable) Application.canvas).getHeight();
			if (gameMode != gameModeMainMenu && Screen.getCurrent() != null && Screen.getCurrent().id == 1001) {
				// Runs on every upright frame while the game screen (id 1001) is current outside
				// the menu.
				showDialog();
			}
			 Renderer.setColor(0);
			 Renderer.setClip(0, 0, GameState.h, GameState.w);
			 Renderer.fillRect(0, 0, GameState.h, GameState.w);
		  
			/// Write out a no-landscape message in the current language.
			String str = gameTexts.get(Config.language, "ID_NO_LANDSCAPE");
			wrappedLines = TextWrapper.wrap(str, GameState.fontSmall.stringWidth("+"), h, 0);
			int xPos = GameState.h / 2;
		  int yPos = GameState.w / 2;
		  int lineHeight = GameState.fontSmall.getHeight();
		  for (int i = 0; i < wrappedLines.size(); i++) {
			  TextWrapper.drawLine((String) wrappedLines.elementAt(i), xPos, lineHeight * i + yPos, Graphics.HCENTER | Graphics.TOP, 0);
		  }
			 Renderer.flush();
			// This return skips timing, so lastFrameTime stays at the last landscape frame. The
			// 100 ms clamp limits the jump when landscape returns.
			return;
		}
		
		//Count frames per second
		fps_count++;
		if (System.currentTimeMillis() - fps_windowStart >= 1000) {
			fps_windowStart = System.currentTimeMillis();
			fps_count = 0;
		}
		
		// The clamped frame time, for example about 33 at 30 fps.
    	long elapsedNow = 0;
		
		if (GameState.firstFrame) {
			GameState.firstFrame = false;
			GameState.elapsedTime = 0;
			GameState.lastFrameTime = System.currentTimeMillis();
			frameTime = lastFrameTime;
			// The first frame always advances by 0 ms.
			elapsedNow = frameTime - lastFrameTime;
		}
		else {
			frameTime = System.currentTimeMillis();
			elapsedNow = frameTime - lastFrameTime;
			/// Clamp elapsed time to 100ms, corresponding to 10 fps.
			if (elapsedNow > 100) {
				// A stall counts as at most 100 ms, so a 250 ms gap advances the game by only 100
				// ms.
				elapsedNow = 100;
			}
		}
	
		/// Add frame time to total that we've queued up
		elapsedTime += elapsedNow;
		/// Reset last frame time value for next elapsed value calculation
		lastFrameTime = frameTime;	

		/// This is the main update sequence
		/// If the updates are paused, only the frame timing is reset.
		if (!GameState.updatesPaused) {
			
			/// Update the app data while the game screen is active.
			if (GameState.gameMode == GameState.gameModeGame && Screen.getCurrent() != null
            && Screen.getCurrent().id == 1001) {
              appData.update((int) elapsedNow);
			}
			
  			/// Update frame, run game engine and accept input.
			if (Screen.getCurrent() != null) {
				Screen.getCurrent().startFrame();
    			Screen.getCurrent().prepare();
				Screen.getCurrent().update((int) elapsedNow);
			}
				
			if (GameState.gameMode == GameState.gameModeGame && Screen.getCurrent() != null
            && Screen.getCurrent().id == 1001) {
              // App data is rendered before the screen, so the screen draws over the game.
              // KeyOverlay draws over both, and everything goes out in one flush.
              appData.render();
          }

			if (Screen.getCurrent() != null) {
				Screen.getCurrent().render();
			}
			
			Animator.update();
			
			/// Draw all 2d ui elements
			KeyOverlay.draw();
			Renderer.flush();
	    } else {
	    	/// Updates are paused at this point. Do not step the frame forward.
	    	lastFrameTime = System.currentTimeMillis();
			frameTime = lastFrameTime;
			elapsedTime = 0;
		}
		
		//update timer
		// elapsedNow is computed before the pause check, so the demo timer also runs while updates
		// are paused. timeoutReached latches and is not cleared here.
		if (GameState.demoEnabled && GameState.timeoutReached == false) {
			if (timerActive) {
				//time decrements according to the elapsed time
				timeLeft -= elapsedNow;
				if (timeLeft <= 0) {
					timeLeft = 0;
					timeoutReached = true;
				}
			}
			/// Bonus time is not counted down here; it ends the demo once it is at or below zero.
			if (bonusTimerActive) {
				// bonusTime is only read here, so whatever sets it must also lower it.
				if (bonusTime <= 0) {
					bonusTime = 0;
					timeoutReached = true;
				}
			}
		}
		
		//dispatch all key events queued this frame
		KeyCodes key;
		// Keys are dispatched after update and render, so their effect first shows on the next
		// frame. With no current screen they are removed unhandled.
		while ((key = InputQueue.peekKey(false)) != null) {
			if (Screen.getCurrent() != null) {
				Screen.getCurrent().onKey(key);
			}
			InputQueue.removeKey();
		}
		
		InputQueue.clearKeys();
		
		//dispatch all pointer events queued this frame
		TextWrapper pointer;
		while ((pointer = InputQueue.peekPointer(false)) != null) {
			if (Screen.getCurrent() != null) {
				Screen.getCurrent().onPointer(pointer);
			}
			InputQueue.removePointer();
		}
		
		InputQueue.clearPointers();
		
		//process screen transitions
		if (Screen.getCurrent() != null && Screen.getCurrent().isFinished()) {
			Screen next = Screen.getCurrent().getNext();
			// setCurrent also accepts null. enter() runs only for screens reached through getNext,
			// not for those set by the show methods.
			Screen.setCurrent(next);
			if (next != null) {
				next.enter();
			}
	    }
		
		return;
	}
}
