package dormerix.screens;

import dormerix.input.GameState;
import dormerix.input.TextWrapper;
import dormerix.ui.Screen;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A message over the screen that was current when it was set up; a pick goes back to that
 * screen.
 */
public class DialogScreen extends Screen {
	private Vector lines = null;
	private Screen previous = null;
	
	/// <summary>
	/// Sets the message; null gives the pause text
	/// </summary>
	public void setup(String message) {
		if (message == null) {
			message = text("ID_PAUSED");
		}
		lines = TextWrapper.wrap(message, GameState.fontSmall.stringWidth(" "), GameState.w, 0);
		previous = Screen.getCurrent();
	}
	
	public void render() {
		int lineHeight = GameState.fontSmall.getHeight();
		int top = (GameState.h - lines.size() * lineHeight) / 2;
		for (int i = 0; i < lines.size(); i++) {
			TextWrapper.drawLine((String) lines.elementAt(i), GameState.w / 2, top + i * lineHeight, Graphics.HCENTER | Graphics.TOP, 0);
		}
	}
	
	protected void pick(int row) {
		finish(previous);
	}
}
