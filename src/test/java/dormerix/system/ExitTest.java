/*
 * Starts an Italian phone, picks exit from the main menu, then checks the shutdown and reloads the
 * stored settings.
 */
package dormerix.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import dormerix.Phone;
import dormerix.gameplay.GameAssets;
import dormerix.gameplay.GameResources;
import dormerix.input.GameState;

import org.junit.Test;

/** Exit from the main menu: the settings are stored, the resources released and the loop stops. */
public class ExitTest {
	@Test
	public void menuExitStoresTheSettingsReleasesAndStopsTheLoop() throws Exception {
		Phone.start("Glu-Locale: it");
		GameState.showMainMenu();
		Config.musicOn = false;
		// Two steps down and a pick choose the third menu item, exit.
		Phone.keys('8', '8', '5');
		assertFalse(GameState.gameRunning);
		assertNull(GameResources.highScores);
		assertNull(GameAssets.getTrack("/mainmenu.mid"));
		Phone.Recorder recorder = new Phone.Recorder();
		Phone.frames();
		assertEquals(0, recorder.updates);

		// Clearing the fields before load shows the values come from storage: Italian as language
		// 3, and music off.
		Config.language = 0;
		Config.musicOn = true;
		Config.load();
		assertEquals(3, Config.language);
		assertFalse(Config.musicOn);
	}
}
