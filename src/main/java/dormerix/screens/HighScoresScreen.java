package dormerix.screens;

import dormerix.gameplay.GameData;
import dormerix.input.GameState;
import dormerix.input.TextWrapper;
import dormerix.ui.Screen;

import javax.microedition.lcdui.Graphics;

/**
 * The high-score table held by GameState.appData, best first; a dash row when it is empty. A pick
 * goes to the main menu.
 */
public class HighScoresScreen extends Screen {
	public void render() {
		int lineHeight = GameState.fontSmall.getHeight() + 2;
		int x = GameState.w / 2;
		TextWrapper.drawLine(text("ID_HIGH_SCORES"), x, lineHeight, Graphics.HCENTER | Graphics.TOP, 0);
		GameData data = (GameData) GameState.appData;
		int count = data == null ? 0 : data.names.size();
		if (count == 0) {
			TextWrapper.drawLine("-", x, 3 * lineHeight, Graphics.HCENTER | Graphics.TOP, 0);
		}
		for (int i = 0; i < count; i++) {
			TextWrapper.drawLine(data.names.elementAt(i) + "  " + data.scores.elementAt(i), x, (3 + i) * lineHeight, Graphics.HCENTER | Graphics.TOP, 0);
		}
	}
	
	protected void pick(int row) {
		GameState.showMainMenu();
	}
}
