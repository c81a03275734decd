package dormerix.gameplay;

import dormerix.input.TextWrapper;

import javax.microedition.lcdui.Graphics;

/**
 * Shows the raw code of the last released key in a corner for one second.
 */
public final class KeyOverlay {
	private static final int SHOW_TIME = 1000;
	private static int lastKeyCode = 0;
	private static long releaseTime = -SHOW_TIME;
	
	public static void onKeyReleased(int keyCode) {
		lastKeyCode = keyCode;
		releaseTime = System.currentTimeMillis();
	}
	
	public static void draw() {
		if (System.currentTimeMillis() - releaseTime < SHOW_TIME) {
			TextWrapper.drawLine("KEY " + lastKeyCode, 2, 2, Graphics.TOP | Graphics.LEFT, 0);
		}
	}
}
