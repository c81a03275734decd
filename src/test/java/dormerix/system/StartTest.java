/*
 * Starts one phone with no locale and checks the launch screen, the pause and resume cycle and the
 * dialog's return. Tests that switch to game mode put the main-menu mode and its music back, so
 * later tests begin at the menu.
 */
package dormerix.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import dormerix.Phone;
import dormerix.input.GameState;
import dormerix.screens.DialogScreen;
import dormerix.screens.LanguageScreen;
import dormerix.screens.MainMenuScreen;
import dormerix.ui.Screen;

import org.junit.BeforeClass;
import org.junit.Test;

/** The start without Glu-Locale, pause and resume, and the pause dialog's transition back. */
public class StartTest {
	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	@Test
	public void startShowsTheLanguagesAndRunsTheLoop() throws Exception {
		assertTrue(Phone.firstScreen instanceof LanguageScreen);
		assertTrue(GameState.isAppStarted());
		assertTrue(GameState.isAppActive());
		Phone.Recorder recorder = new Phone.Recorder();
		Phone.waitUntil(() -> recorder.updates > 3);
	}

	@Test
	public void pauseStopsTheFrameClockAndResumeRestartsTheMusic() throws Exception {
		Phone.Recorder recorder = new Phone.Recorder();
		// While paused, two batches of frames must leave the update count unchanged.
		Phone.midlet().pauseApp();
		Phone.frames();
		int updates = recorder.updates;
		Phone.frames();
		assertEquals(updates, recorder.updates);

		// Resuming in game mode must start the game's track; the mode is reset right after, and
		// its music replayed at the end.
		GameState.gameMode = GameState.gameModeGame;
		Phone.midlet().startApp();
		GameState.gameMode = GameState.gameModeMainMenu;
		assertTrue(((BaseCanvas) Application.canvas).resumed);
		assertFalse(GameState.updatesPaused);
		assertEquals("/skiJump.mid", GameState.sound.current);
		Phone.waitUntil(() -> recorder.updates > updates);
		GameState.playMusicForMode();
	}

	@Test
	public void dialogGoesBackAndEnterPlaysTheMusicForTheMode() throws Exception {
		GameState.showMainMenu();
		Screen menu = Screen.getCurrent();
		GameState.showDialog();
		assertTrue(Screen.getCurrent() instanceof DialogScreen);
		GameState.gameMode = GameState.gameModeGame;
		// Closing the dialog with 5 restores the same menu instance and plays the music for the
		// mode at that moment, here the game's.
		Phone.keys('5');
		GameState.gameMode = GameState.gameModeMainMenu;
		assertSame(menu, Screen.getCurrent());
		assertEquals("/skiJump.mid", GameState.sound.current);
		GameState.playMusicForMode();
		assertTrue(menu instanceof MainMenuScreen);
	}
}
