package dormerix.gameplay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.Phone;
import dormerix.input.GameState;

import org.junit.Test;

/** The other half of the URL rule: Glu-Demo-Enabled without a URL, DemoEnabled with one. */
public class DemoUrlTest {
	@Test
	public void demoStaysOffWithoutItsUrl() throws Exception {
		Phone.start("Glu-Demo-Enabled: true", "DemoEnabled: true", "DemoURL: http://localhost/demo");
		assertFalse(GameState.demoEnabled);
		GameState.timeLeft = 1000;
		GameState.timerActive = true;
		Phone.frames();
		assertTrue(GameState.timeLeft == 1000);
		GameState.loadLaunchSettings();
		assertTrue(GameState.demoEnabled);
	}
}
