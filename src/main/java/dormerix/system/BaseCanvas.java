package dormerix.system;

import dormerix.input.GameState;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * The full screen canvas and its frame loop: one GameState.updateAndRender a frame, about 30
 * frames a second, while GameState.gameRunning is set.
 */
public abstract class BaseCanvas extends GameCanvas implements Runnable {
	/// Set by initGame when the game comes back from a pause.
	public boolean resumed = false;
	/// When set, the next resume leaves the music stopped.
	public boolean keepMusicStopped = false;
	
	private boolean started = false;
	
	//milliseconds a frame
	private static final int FRAME_TIME = 33;
	
	protected BaseCanvas() {
		super(false);
		setFullScreenMode(true);
	}
	
	public int getScreenWidth() {
		return getWidth();
	}
	
	public int getScreenHeight() {
		return getHeight();
	}
	
	/// <summary>
	/// Returns the graphics of the canvas buffer, shown by flushGraphics
	/// </summary>
	public Graphics getCanvasGraphics() {
		return getGraphics();
	}
	
	/// <summary>
	/// Returns true once the frame loop has started
	/// </summary>
	public boolean isStarted() {
		return started;
	}
	
	/// <summary>
	/// Returns true while the canvas is shown
	/// </summary>
	public boolean isActive() {
		return isShown();
	}
	
	/// <summary>
	/// Starts the frame loop in its own thread
	/// </summary>
	public void start() {
		started = true;
		new Thread(this).start();
	}
	
	public void run() {
		while (GameState.gameRunning) {
			long frameStart = System.currentTimeMillis();
			GameState.updateAndRender();
			long wait = FRAME_TIME - (System.currentTimeMillis() - frameStart);
			try {
				Thread.sleep(wait > 1 ? wait : 1);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
