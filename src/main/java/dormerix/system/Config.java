package dormerix.system;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * The player's settings, kept in the record store "Config": the language and the music switch.
 */
public final class Config {
	/// Language index: 0 en, 1 fr, 2 de, 3 it, 4 es, 5 pt
	public static int language = 0;
	public static boolean musicOn = true;
	
	private static final String STORE = "Config";
	
	/// <summary>
	/// Reads the settings; the defaults stay when there are none
	/// </summary>
	public static void load() {
		try {
			RecordStore store = RecordStore.openRecordStore(STORE, false);
			byte[] data = store.getRecord(1);
			store.closeRecordStore();
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
			language = in.readInt();
			musicOn = in.readBoolean();
		} catch (Exception e) {
			//no settings stored yet
		}
	}
	
	/// <summary>
	/// Writes the settings back
	/// </summary>
	public static void unload() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(language);
			out.writeBoolean(musicOn);
			byte[] data = bytes.toByteArray();
			RecordStore store = RecordStore.openRecordStore(STORE, true);
			if (store.getNumRecords() == 0) {
				store.addRecord(data, 0, data.length);
			} else {
				store.setRecord(1, data, 0, data.length);
			}
			store.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Config.unload() failed: " + e);
		}
	}
}
