/*
 * Boots one emulated phone for the class with a German locale and the demo switches on, then
 * drives the static GameState directly. All tests share that state, so a test that changes a
 * switch sets it back at the end.
 */
package dormerix.gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.Phone;
import dormerix.input.GameState;
import dormerix.screens.HighScoresScreen;
import dormerix.system.Config;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;

/** The high-score table, the demo timer and the settings readers, on a German phone in demo mode. */
public class AppDataTest {
	@BeforeClass
	public static void start() throws Exception {
		Phone.start("Glu-Locale: de", "Glu-Demo-Enabled: true", "Glu-Demo-URL: http://localhost/demo",
				"DemoEnabled: true");
	}

	@Test
	public void germanStartShowsTheHighScores() {
		assertTrue(Phone.firstScreen instanceof HighScoresScreen);
		assertEquals(2, Config.language);
		assertEquals("Bestenliste", GameState.gameTexts.get(Config.language, "ID_HIGH_SCORES"));
	}

	@Test
	public void loadAppReadsTheTableBestFirstAndFailsOnABadRecord() throws Exception {
		assertEquals(0, ((GameData) GameState.appData).names.size());
		addRecord("ann", 50);
		addRecord("bob", 120);
		// A return of 1 means the load worked; the records were stored lowest-first and come back
		// sorted highest-first.
		assertEquals(1, GameState.loadAppData());
		GameData data = (GameData) GameState.appData;
		assertEquals("[bob, ann]", data.names.toString());
		assertEquals("[120, 50]", data.scores.toString());

		// A single byte cannot hold the name-and-score layout addRecord writes, so this load fails
		// and returns 0.
		GameResources.highScores.addRecord(new byte[] { 1 }, 0, 1);
		assertEquals(0, GameState.loadAppData());
	}

	@Test
	public void demoTimeCountsDownClampedAndStopsAtZero() throws Exception {
		assertTrue(GameState.demoEnabled);
		// With the timer active, timeLeft falls with wall-clock time: 500 ms of sleep must take
		// 250 to 750 ms off.
		GameState.timeLeft = 100000;
		GameState.timerActive = true;
		Thread.sleep(500);
		int spent = 100000 - GameState.timeLeft;
		assertTrue(spent + " ms", spent > 250 && spent < 750);

		// frames of 500 ms count 100 ms each
		new Phone.Recorder().stall = 500;
		int before = GameState.timeLeft;
		Thread.sleep(2000);
		spent = before - GameState.timeLeft;
		assertTrue(spent + " ms", spent > 0 && spent < 1000);

		// The extra frames after zero is reached check that the count stays at 0 and does not go
		// negative.
		GameState.timeLeft = 50;
		Phone.waitUntil(() -> GameState.timeLeft == 0);
		Phone.frames();
		assertEquals(0, GameState.timeLeft);
	}

	@Test
	public void launchSettingsNeedTheirUrl() {
		// Reloading turns demo mode off here; the flag is put back so the timer test still sees
		// demo mode on, whatever the run order.
		GameState.loadLaunchSettings();
		assertFalse(GameState.demoEnabled);
		GameState.demoEnabled = true;
	}

	/**
	 * Writes one record as a modified-UTF name followed by a four-byte big-endian score, the
	 * layout loadAppData reads.
	 */
	private static void addRecord(String name, int score) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeUTF(name);
		out.writeInt(score);
		GameResources.highScores.addRecord(bytes.toByteArray(), 0, bytes.size());
	}
}
