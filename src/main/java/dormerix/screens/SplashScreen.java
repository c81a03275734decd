package dormerix.screens;

import dormerix.gameplay.Animator;
import dormerix.input.GameState;
import dormerix.input.TextWrapper;
import dormerix.system.Application;
import dormerix.ui.Screen;

import javax.microedition.lcdui.Graphics;

/**
 * The about screen: the game's name and version and a blinking "press 5" line. It goes to the main
 * menu on a pick or after three seconds.
 */
public class SplashScreen extends Screen {
	private static final int SHOW_TIME = 3000;
	private int shownTime = 0;
	
	public void update(int delta) {
		shownTime += delta;
		if (shownTime >= SHOW_TIME) {
			GameState.showMainMenu();
		}
	}
	
	public void render() {
		int lineHeight = GameState.fontSmall.getHeight() + 2;
		int x = GameState.w / 2;
		int y = GameState.h / 2 - 2 * lineHeight;
		TextWrapper.drawLine(Application.getInstance().getProperty("MIDlet-Name", ""), x, y, Graphics.HCENTER | Graphics.TOP, 0);
		TextWrapper.drawLine(Application.getInstance().getProperty("MIDlet-Version", ""), x, y + lineHeight, Graphics.HCENTER | Graphics.TOP, 0);
		if (Animator.blinkOn) {
			TextWrapper.drawLine(text("ID_PRESS_5"), x, y + 3 * lineHeight, Graphics.HCENTER | Graphics.TOP, 0);
		}
	}
	
	protected void pick(int row) {
		GameState.showMainMenu();
	}
}
