package dormerix.system;

import dormerix.input.GameState;
import dormerix.input.InputCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: the class that the phone starts, pauses and destroys. It creates the canvas and hands
 * each of these calls on to GameState.
 */
public class Application extends MIDlet {
	/// <summary>
	/// The game canvas, an InputCanvas once the first startApp has run
	/// </summary>
	public static Object canvas = null;
	
	private static Application instance = null;
	
	//set once the first startApp has run
	private boolean started = false;
	
	public Application() {
		instance = this;
	}
	
	/// <summary>
	/// Returns the running MIDlet
	/// </summary>
	public static Application getInstance() {
		return instance;
	}
	
	/// <summary>
	/// Returns the application property, or def when it is absent
	/// </summary>
	public String getProperty(String key, String def) {
		String value = getAppProperty(key);
		if (value == null) {
			return def;
		}
		return value;
	}
	
	/// <summary>
	/// Returns true for the property "true", false for any other value, def when it is absent
	/// </summary>
	public boolean getBooleanProperty(String key, boolean def) {
		String value = getAppProperty(key);
		if (value == null) {
			return def;
		}
		return value.equals("true");
	}
	
	protected void startApp() {
		if (started) {
			//resume path of initGame
			GameState.initGame();
			GameState.resumeUpdates();
			return;
		}
		started = true;
		// initGame's first run then overwrites these settings.
		GameState.loadLaunchSettings();
		InputCanvas inputCanvas = new InputCanvas();
		canvas = inputCanvas;
		Display.getDisplay(this).setCurrent(inputCanvas);
		GameState.initGame();
		GameState.loadAppData();
		inputCanvas.start();
		GameState.resumeUpdates();
	}
	
	protected void pauseApp() {
		GameState.pauseUpdates();
	}
	
	protected void destroyApp(boolean unconditional) {
		GameState.shutdownGame();
		GameState.stopRunning();
	}
	
	/// <summary>
	/// Ends the MIDlet, from the main menu
	/// </summary>
	public void exit() {
		destroyApp(true);
		notifyDestroyed();
	}
}
