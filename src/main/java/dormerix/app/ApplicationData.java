package dormerix.app;

/**
 * The application's data: loaded once at the start, then updated and drawn each frame on the game
 * screen.
 */
public abstract class ApplicationData {
	/// Alternative controls; InputCanvas reads it
	public static boolean altControls = false;
	
	/// <summary>
	/// Loads the data: 1 ok, 0 failed
	/// </summary>
	public abstract int loadApp();
	
	public abstract void update(int delta);
	
	public abstract void render();
}
