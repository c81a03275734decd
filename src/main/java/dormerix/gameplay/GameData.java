package dormerix.gameplay;

import dormerix.app.ApplicationData;
import dormerix.input.GameState;
import dormerix.input.TextWrapper;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordEnumeration;

/**
 * The game's data: the high-score table, best first, and the demo timers on the game screen.
 */
public class GameData extends ApplicationData {
	/// High-score names and their scores (Integer), best first
	public Vector names = new Vector();
	public Vector scores = new Vector();
	
	/// <summary>
	/// Reads the high-score table from the record store: one record an entry, the name then the
	/// score. Returns 0 when the store is not open or a record can't be read.
	/// </summary>
	public int loadApp() {
		if (GameResources.highScores == null) {
			return 0;
		}
		try {
			RecordEnumeration records = GameResources.highScores.enumerateRecords(null, null, false);
			while (records.hasNextElement()) {
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(records.nextRecord()));
				String name = in.readUTF();
				int score = in.readInt();
				int i = 0;
				while (i < scores.size() && ((Integer) scores.elementAt(i)).intValue() >= score) {
					i++;
				}
				names.insertElementAt(name, i);
				scores.insertElementAt(new Integer(score), i);
			}
			records.destroy();
		} catch (Exception e) {
			System.out.println("GameData.loadApp() failed: " + e);
			return 0;
		}
		return 1;
	}
	
	/// <summary>
	/// Lowers the bonus time while its timer runs
	/// </summary>
	public void update(int delta) {
		if (GameState.bonusTimerActive) {
			GameState.bonusTime -= delta;
		}
	}
	
	/// <summary>
	/// Draws the demo time left, in seconds, with the HUD font
	/// </summary>
	public void render() {
		if (GameState.timerActive) {
			TextWrapper.drawLine(String.valueOf(GameState.timeLeft / 1000), GameState.w - 2, 2, Graphics.TOP | Graphics.RIGHT, 1);
		}
	}
}
