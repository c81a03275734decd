package dormerix.ui;

import dormerix.graphics.Renderer;
import dormerix.input.GameState;
import dormerix.input.KeyCodes;
import dormerix.input.TextWrapper;
import dormerix.system.Config;

import javax.microedition.lcdui.Graphics;

/**
 * The base of every screen. GameState runs the current screen each frame: startFrame, prepare,
 * update and render, then hands it the queued keys and pointer events. A screen that is finished
 * hands over to the screen that getNext gives.
 * 
 * '5', the left soft key or a press picks. A screen that sets rows is a vertical list: '2' and '8'
 * move the selection, and a press on a row picks that row.
 */
public abstract class Screen {
	/// Screen id; the game screen is 1001
	public int id = 0;
	
	private static Screen current = null;
	
	private boolean finished = false;
	private Screen next = null;
	
	/// Rows of the list, null on a screen without one
	protected String[] rows = null;
	protected int selected = 0;
	
	/// <summary>
	/// Sets the current screen; null is allowed
	/// </summary>
	public static void setCurrent(Screen screen) {
		current = screen;
	}
	
	public static Screen getCurrent() {
		return current;
	}
	
	/// <summary>
	/// Sets the full clip and clears to the background
	/// </summary>
	public void startFrame() {
		Renderer.setClip(0, 0, GameState.w, GameState.h);
		Renderer.setColor(0);
		Renderer.fillRect(0, 0, GameState.w, GameState.h);
	}
	
	public void prepare() {
	}
	
	public void update(int delta) {
	}
	
	/// <summary>
	/// Draws the list rows, the selected one highlighted
	/// </summary>
	public void render() {
		if (rows == null) {
			return;
		}
		int rowHeight = getRowHeight();
		int top = getListTop();
		for (int i = 0; i < rows.length; i++) {
			if (i == selected) {
				Renderer.setColor(0x3050A0);
				Renderer.fillRect(0, top + i * rowHeight, GameState.w, rowHeight);
			}
			TextWrapper.drawLine(rows[i], GameState.w / 2, top + i * rowHeight + 2, Graphics.HCENTER | Graphics.TOP, 0);
		}
	}
	
	public void onKey(KeyCodes key) {
		if (key.pressed == false) {
			return;
		}
		if (rows != null && key.keyCode == '2' && selected > 0) {
			selected--;
		} else if (rows != null && key.keyCode == '8' && selected < rows.length - 1) {
			selected++;
		} else if (key.keyCode == '5' || key.keyCode == GameState.softKeyLeft) {
			pick(selected);
		}
	}
	
	public void onPointer(TextWrapper pointer) {
		if (pointer.type != 1) {
			return;
		}
		if (rows == null) {
			pick(0);
			return;
		}
		if (pointer.y < getListTop()) {
			return;
		}
		int row = (pointer.y - getListTop()) / getRowHeight();
		if (row < rows.length) {
			selected = row;
			pick(row);
		}
	}
	
	/// <summary>
	/// Called when the screen or a row of its list is picked
	/// </summary>
	protected void pick(int row) {
	}
	
	public boolean isFinished() {
		return finished;
	}
	
	public Screen getNext() {
		return next;
	}
	
	/// <summary>
	/// Called when the screen is reached through getNext: starts the music for the mode
	/// </summary>
	public void enter() {
		GameState.playMusicForMode();
	}
	
	/// <summary>
	/// Finishes this screen with the screen to go to
	/// </summary>
	protected void finish(Screen nextScreen) {
		next = nextScreen;
		finished = true;
	}
	
	protected int getRowHeight() {
		return GameState.fontSmall.getHeight() + 4;
	}
	
	/// Lists are centred on the screen.
	protected int getListTop() {
		return (GameState.h - rows.length * getRowHeight()) / 2;
	}
	
	/// <summary>
	/// Returns the text for key in the current language
	/// </summary>
	protected static String text(String key) {
		return GameState.gameTexts.get(Config.language, key);
	}
}
