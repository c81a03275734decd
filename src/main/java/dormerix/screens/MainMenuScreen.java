/*
 * Builds a three-row list from texts in the current language; picking a row opens the high scores,
 * opens the about screen, or ends the MIDlet.
 */
package dormerix.screens;

import dormerix.input.GameState;
import dormerix.system.Application;
import dormerix.ui.Screen;

/**
 * The main menu: high scores, about and exit.
 */
public class MainMenuScreen extends Screen {
	public MainMenuScreen() {
		rows = new String[] { text("ID_HIGH_SCORES"), text("ID_ABOUT"), text("ID_EXIT") };
	}
	
	protected void pick(int row) {
		// Case numbers follow the row order set in the constructor, so reordering rows means
		// changing these cases too; any other row does nothing.
		switch (row) {
		case 0:
			GameState.showHighScores();
			break;
		case 1:
			GameState.showSplash();
			break;
		case 2:
			Application.getInstance().exit();
			break;
		}
	}
}
