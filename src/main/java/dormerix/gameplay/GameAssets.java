package dormerix.gameplay;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * The music tracks, read into memory for SoundPlayer.
 */
public final class GameAssets {
	private static final String[] TRACKS = { "/mainmenu.mid", "/skiJump.mid" };
	
	//track path to its bytes
	private static Hashtable tracks = new Hashtable();
	
	public static void init() {
		for (int i = 0; i < TRACKS.length; i++) {
			try {
				InputStream in = GameAssets.class.getResourceAsStream(TRACKS[i]);
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				int c;
				while ((c = in.read()) != -1) {
					bytes.write(c);
				}
				in.close();
				tracks.put(TRACKS[i], bytes.toByteArray());
			} catch (Exception e) {
				System.out.println("GameAssets.init() failed on " + TRACKS[i] + ": " + e);
			}
		}
	}
	
	public static void release() {
		tracks.clear();
	}
	
	/// <summary>
	/// Returns the bytes of the track at path, null when it is not loaded
	/// </summary>
	public static byte[] getTrack(String path) {
		return (byte[]) tracks.get(path);
	}
}
