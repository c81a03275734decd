package dormerix.input;

import dormerix.app.ApplicationData;
import dormerix.gameplay.KeyOverlay;
import dormerix.graphics.Renderer;
import dormerix.system.BaseCanvas;

/**
 * Translates raw key and pointer events into number-pad key codes and pointer event types held by
 * InputQueue. Nothing acts on them until GameState.updateAndRender drains the queue on the next
 * frame.
 */
public final class InputCanvas extends BaseCanvas {
	/// Held state of the up and down keys
	public boolean upPressed = false, downPressed = false;
	
	/**
     * Constructor. Retrieves screen size and sets up the renderer.
     */
    public InputCanvas() {
    	//Retrieve height and width of screen
        GameState.h = super.getScreenHeight();
        // These sizes last only until the first frame, since updateAndRender reads them from the
        // canvas again every frame.
        GameState.w = super.getScreenWidth();
        //Hand the canvas graphics to the renderer
        Renderer.setGraphics(super.getCanvasGraphics());
    }
	
	/// <summary>
	/// Keyboard key released event
	/// </summary>
	/// <param name="keyCode">Integer keyCode</param>
	public final void keyReleased(int keyCode) {
		//ignore keys while input is locked
		if (GameState.inputLocked == false) {
			// Only keys are gated by inputLocked; pointer events are queued regardless.
			handleKey(keyCode, false);
		}
	}
	
	/// <summary>
	/// Keyboard key pressed event
	/// </summary>
	/// <param name="keyCode">Integer keyCode</param>
	public final void keyPressed(int keyCode) {
		//ignore keys while input is locked
		if (GameState.inputLocked == false) {
			handleKey(keyCode, true);
		}
	}
	
	/** 
	 * Keyboard rows in upper and lower case; not used.
	 */
	private static final int[] qwertyKeys = {
		//q, w, e, r, t, y, u, i, o, p
		'Q','q','W','w','E','e','R','r','T','t','Y','y','U','u','I','i','O','o','P','p'};
	private static final int[] zxcvKeys = {
		//z, x, c, v, b, n, m, comma, period
		'Z','z','X','x','C','c','V','v','B','b','N','n','M','m',',','.'};
	private static final int[] asdfKeys = {
		//a, s, d, f
		'A','a','S','s','D','d','F','f'};
	private static final int[] hjklKeys = {
		//h, j, k, l
		'H','h','J','j','K','k','L','l'};
	
	/**
	 * [Internal]
	 * Key event processing function that adds keys to the input keyboard event queue.
	 * These events are handled per-frame inside GameState.updateAndRender.
	 * @param keyCode integer keyCode
	 * @param pressed true for a key press, false for a release
	 */
	private void handleKey(int keyCode, boolean pressed) {
		//keys are ignored while the device is in portrait mode
		if (GameState.isPortrait()) {
			// Releases are dropped here too, so upPressed and downPressed keep the value they had
			// when the screen turned upright.
			return;
		}
		if (pressed == false) {
			// The overlay sees every release as its raw code, including soft keys and codes that
			// map to nothing below.
			KeyOverlay.onKeyReleased(keyCode);
		}
		//soft keys are passed through unchanged
		if (keyCode == GameState.softKeyLeft || keyCode == GameState.softKeyRight) {
			// Soft keys default to -6 and -7, as set in GameState.
			InputQueue.addKey(keyCode, pressed);
			return;
		}
		/// ### Shared Keys for all game modes
		
		//letter and digit keys mapped to the number pad directions
		if (KeyCodes.isUpKey(keyCode))
		{
			// The five directions follow a phone number pad: 2 up, 8 down, 4 left, 6 right, 5
			// fire. Only up and down record a held state.
			InputQueue.addKey('2', pressed);		//50 = '2'
			upPressed = pressed;
			return;
		}
		else if (KeyCodes.isDownKey(keyCode))
		{
			InputQueue.addKey('8', pressed);		//56 = '8'
			downPressed = pressed;
			return;
		}
		else if (KeyCodes.isLeftKey(keyCode))
		{
			InputQueue.addKey('4', pressed);		//52 = '4'
			return;
		}
		else if (KeyCodes.isRightKey(keyCode))
		{
			InputQueue.addKey('6', pressed);		//54 = '6'
			return;
		}
		else if (KeyCodes.isFireKey(keyCode))
		{
			InputQueue.addKey('5', pressed);		//53 = '5'
			return;
		}
		
		// The pad corners come from the letters beside R and C: E and T give 1 and 3, X and V give
		// 7 and 9.
		if (keyCode == 'E' || keyCode == 'e' || keyCode == '1') {
			InputQueue.addKey('1', pressed);		//49 = '1'
			return;
		}
		else if (keyCode == 'T' ||	keyCode == 't' || keyCode == '3') {
			InputQueue.addKey('3', pressed);		//51 = '3'
			return;
		} 
		else if (keyCode == 'X' || keyCode == 'x' || keyCode == '7') {
			InputQueue.addKey('7', pressed);		//55 = '7'
			return;
		}
		else if (keyCode == 'V' || keyCode == 'v' || keyCode == '9') {
			InputQueue.addKey('9', pressed);		//57 = '9'
			return;
		} 	
		
		//direction codes -1 to -5; both branches map them the same way
		if (GameState.isMenuMode() == false && ApplicationData.altControls == false) {
			/// ### Keys in game
			//Up		
			if (keyCode == -1 || KeyCodes.isUpKey(keyCode)) {
				// Letter and digit codes have already returned above, so only the codes -1 to -5
				// reach these checks. Any other code is dropped without being queued.
				InputQueue.addKey('2', pressed);
				upPressed = pressed;
				return;
			} else if (keyCode == -2 || KeyCodes.isDownKey(keyCode)) {
				//Down
				InputQueue.addKey('8', pressed);
				downPressed = pressed;
				return;
			}
			else if (keyCode == -3 || KeyCodes.isLeftKey(keyCode)) {
				//Left
				InputQueue.addKey('4', pressed);
				return;
			}
			else if (keyCode == -4 || KeyCodes.isRightKey(keyCode)) {
				//Right
				InputQueue.addKey('6', pressed);
				return;
			}
			else if (keyCode == -5 || KeyCodes.isFireKey(keyCode)) {
				//Center (Fire)
				InputQueue.addKey('5', pressed);
				return;
			}
		} else {
			//Up
			if (keyCode == -1 || KeyCodes.isUpKey(keyCode)) {
				InputQueue.addKey('2', pressed);
				upPressed = pressed;
				return;
			} else if (keyCode == -2 || KeyCodes.isDownKey(keyCode)) {
				//Down
				InputQueue.addKey('8', pressed);
				downPressed = pressed;
				return;
			}
			else if (keyCode == -3 || KeyCodes.isLeftKey(keyCode)) {
				//Left
				InputQueue.addKey('4', pressed);
				return;
			}
			else if (keyCode == -4 || KeyCodes.isRightKey(keyCode)) {
				//Right
				InputQueue.addKey('6', pressed);
				return;
			}
			else if (keyCode == -5 || KeyCodes.isFireKey(keyCode)) {
				//Center (Fire)
				InputQueue.addKey('5', pressed);
				return;
			}
		}
	}
	
	/**
     * Position and time of the last press, for double tap detection.
     */
    private int lastX = -1, lastY = -1;
    private long lastPressTime = 0;

    /**
     * Pointer Pressed handler.
     * @param x X position pressed by the user.
     * @param y Y position pressed by the user.
     */
    /// <summary>
	/// Pointer Pressed handler.
	/// </summary>
	/// <param name="x">X position pressed by the user.</param>
	/// <param name="y">Y position pressed by the user.</param>
    protected final void pointerPressed(int x, int y) {
    	// Presses and releases are ignored while upright, but drags are not.
    	if (GameState.isPortrait() == true) {
    		return;
    	}
    	//detect double tap within time range and pixel tolerance range.
    	if (System.currentTimeMillis() - lastPressTime < 400) {
    		// A second press counts as a double tap if it comes within 400 ms and is less than a
    		// twentieth of the screen width from the last press on both axes. With w = 320 that
    		// means under 16 pixels. lastPressTime starts at 0, so the first press never
    		// qualifies. Event 3 is queued before the regular down event 1, so a double tap yields
    		// both, in that order.
    		int pixels = GameState.w / 20;
    		if (Math.abs(x - lastX) < pixels) { 
    			if (Math.abs(y - lastY) < pixels) {
    				//double tap, send event type 3
    				InputQueue.addPointer(x, y, 3);
    			}
    		}
    	}
    	//update last point and time
    	lastX = x;
    	lastY = y;
    	// Every press becomes the new reference, so a third quick tap counts as another double tap
    	// against the second.
    	lastPressTime = System.currentTimeMillis();
    	
    	//send regular pointer down event
        InputQueue.addPointer(x, y, 1);
    }

    /**
     * Pointer Dragged handler.
     * @param x X position pressed by the user.
     * @param y Y position pressed by the user.
     */
    /// <summary>
	/// Pointer Dragged handler.
	/// </summary>
	/// <param name="x">X position pressed by the user.</param>
	/// <param name="y">Y position pressed by the user.</param>
    protected final void pointerDragged(int x, int y) {
    	//dragged maps to pointer down at the new location
        InputQueue.addPointer(x, y, 1);
    }

    /**
     * Pointer Released handler.
     * @param x X position pressed by the user.
     * @param y Y position pressed by the user.
     */
    /// <summary>
	/// Pointer Released handler.
	/// </summary>
	/// <param name="x">X position pressed by the user.</param>
	/// <param name="y">Y position pressed by the user.</param>
    protected final void pointerReleased(int x, int y) {
    	if (GameState.isPortrait() == true) {
    		return;
    	}
    	// Pointer event types used here: 0 release, 1 press or drag, 3 double tap.
    	InputQueue.addPointer(x, y, 0);
    }
}
