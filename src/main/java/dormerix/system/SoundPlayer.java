package dormerix.system;

import dormerix.gameplay.GameAssets;

import java.io.ByteArrayInputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays the music tracks that GameAssets holds, looped, one at a time. Without an audio device the
 * game stays silent.
 */
public final class SoundPlayer {
	private boolean ready = false;
	private Player player = null;
	/// path of the current track, null when none
	String current = null;
	
	/// <summary>
	/// Readies the player; before it, play does nothing
	/// </summary>
	public void init() {
		ready = true;
	}
	
	/// <summary>
	/// Loops the track at path, stopping the other; a track that already plays is left alone
	/// </summary>
	public void play(String path) {
		if (!ready || path.equals(current)) {
			return;
		}
		close();
		current = path;
		try {
			player = Manager.createPlayer(new ByteArrayInputStream(GameAssets.getTrack(path)), "audio/midi");
			player.setLoopCount(-1);
			player.start();
		} catch (Exception e) {
			//no audio device or no track: silent
			player = null;
		}
	}
	
	/// <summary>
	/// Restarts the current track
	/// </summary>
	public void resume() {
		try {
			if (player != null) {
				player.start();
			}
		} catch (Exception e) {
			player = null;
		}
	}
	
	/// <summary>
	/// Closes the player
	/// </summary>
	public void shutdown() {
		close();
		ready = false;
	}
	
	private void close() {
		if (player != null) {
			player.close();
			player = null;
		}
		current = null;
	}
}
