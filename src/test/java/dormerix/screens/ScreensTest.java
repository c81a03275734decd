/*
 * Starts one phone with no attributes and moves between screens with keys and taps. Each tap's y
 * comes from rowY, which mirrors a list layout centred on a 240-pixel-high screen. All tests share
 * the current screen, so each one begins by showing the screen it needs.
 */
package dormerix.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dormerix.Phone;
import dormerix.gameplay.Animator;
import dormerix.input.GameState;
import dormerix.system.Config;
import dormerix.ui.Screen;

import org.junit.BeforeClass;
import org.junit.Test;

/** The screens, with keys and taps sent through InputCanvas as a user would. */
public class ScreensTest {
	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	/// y of the middle of list row on the current screen
	private static int rowY(int row, int rows) {
		// Each row is the small font's height plus 4; for a 16-pixel font and 6 rows, row 2 is at
		// (240 - 120) / 2 + 40 + 10 = 110.
		int rowHeight = GameState.fontSmall.getHeight() + 4;
		return (240 - rows * rowHeight) / 2 + row * rowHeight + rowHeight / 2;
	}

	@Test
	public void languagePickTurnsTheTextsAndShowsTheHighScores() throws Exception {
		Screen.setCurrent(new LanguageScreen());
		// One step down and a pick select language 1; the tap on row 2 of six selects language 2.
		Phone.keys('8', '5');
		assertEquals(1, Config.language);
		assertEquals("Quitter", GameState.gameTexts.get(Config.language, "ID_EXIT"));
		assertTrue(Screen.getCurrent() instanceof HighScoresScreen);

		Screen.setCurrent(new LanguageScreen());
		Phone.tap(160, rowY(2, 6));
		assertEquals(2, Config.language);
		assertTrue(Screen.getCurrent() instanceof HighScoresScreen);
	}

	@Test
	public void highScoresGoToTheMainMenuOnFiveSoftKeyOrTap() throws Exception {
		for (int i = 0; i < 3; i++) {
			GameState.showHighScores();
			if (i == 0) {
				Phone.keys('5');
			} else if (i == 1) {
				Phone.keys(GameState.softKeyLeft);
			} else {
				Phone.tap(10, 10);
			}
			assertTrue(Screen.getCurrent() instanceof MainMenuScreen);
		}
	}

	@Test
	public void mainMenuMovesAndPicks() throws Exception {
		GameState.showMainMenu();
		// Down, down, up leaves the second item selected, which opens the splash; the tap on row 0
		// of three opens the high scores.
		Phone.keys('8', '8', '2', '5');
		assertTrue(Screen.getCurrent() instanceof SplashScreen);
		GameState.showMainMenu();
		Phone.tap(160, rowY(0, 3));
		assertTrue(Screen.getCurrent() instanceof HighScoresScreen);
	}

	@Test
	public void splashBlinksAndGoesBackOnFiveOrAfterThreeSeconds() throws Exception {
		GameState.showSplash();
		Phone.waitUntil(() -> !Animator.blinkOn);
		Phone.waitUntil(() -> Animator.blinkOn);
		Phone.keys('5');
		assertTrue(Screen.getCurrent() instanceof MainMenuScreen);
		GameState.showSplash();
		// After 2.5 s the splash must still be shown; the wait then sees it return to the menu
		// once three seconds have passed.
		Thread.sleep(2500);
		assertTrue(Screen.getCurrent() instanceof SplashScreen);
		Phone.waitUntil(() -> Screen.getCurrent() instanceof MainMenuScreen);
	}
}
