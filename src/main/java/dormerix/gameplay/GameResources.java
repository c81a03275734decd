package dormerix.gameplay;

import javax.microedition.rms.RecordStore;

/**
 * The record stores that the game keeps open: the high-score table.
 */
public final class GameResources {
	/// The record store "HighScores", null while closed
	public static RecordStore highScores = null;
	
	/// <summary>
	/// Opens the high-score store, creating it when missing
	/// </summary>
	public static void init() {
		try {
			highScores = RecordStore.openRecordStore("HighScores", true);
		} catch (Exception e) {
			System.out.println("GameResources.init() failed: " + e);
		}
	}
	
	public static void release() {
		try {
			if (highScores != null) {
				highScores.closeRecordStore();
			}
		} catch (Exception e) {
			System.out.println("GameResources.release() failed: " + e);
		}
		highScores = null;
	}
}
