package dormerix.screens;

import dormerix.input.GameState;
import dormerix.input.GameTexts;
import dormerix.system.Config;
import dormerix.ui.Screen;

/**
 * The language list, shown when no locale is set: each language's name in its own language.
 */
public class LanguageScreen extends Screen {
	public LanguageScreen() {
		rows = new String[GameTexts.LANGUAGES];
		for (int i = 0; i < GameTexts.LANGUAGES; i++) {
			rows[i] = GameState.gameTexts.get(i, "ID_LANGUAGE");
		}
		selected = Config.language;
	}
	
	protected void pick(int row) {
		Config.language = row;
		GameState.gameTexts = GameTexts.load("/gameTexts.EEE", row);
		finish(new HighScoresScreen());
	}
}
