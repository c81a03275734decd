package dormerix.input;

import dormerix.graphics.Renderer;

import java.util.Vector;

/**
 * A queued pointer event, and the static helpers that wrap and draw lines of text.
 */
public class TextWrapper {
	/// Pointer position
	public int x, y;
	/// Pointer event type: 0 release, 1 press or drag, 3 double tap
	public int type;
	
	public TextWrapper(int x, int y, int type) {
		this.x = x;
		this.y = y;
		this.type = type;
	}
	
	/// <summary>
	/// Breaks text at spaces into lines no wider than maxWidth in the font fontIndex, counting
	/// spaceWidth between words. A word wider than maxWidth stands alone on its line.
	/// </summary>
	public static Vector wrap(String text, int spaceWidth, int maxWidth, int fontIndex) {
		Font font = GameState.getFontByIndex(fontIndex);
		Vector lines = new Vector();
		String line = null;
		int lineWidth = 0;
		int start = 0;
		while (start <= text.length()) {
			int end = text.indexOf(' ', start);
			if (end < 0) {
				end = text.length();
			}
			String word = text.substring(start, end);
			start = end + 1;
			if (word.length() == 0) {
				continue;
			}
			int wordWidth = font.stringWidth(word);
			if (line != null && lineWidth + spaceWidth + wordWidth <= maxWidth) {
				line = line + " " + word;
				lineWidth += spaceWidth + wordWidth;
			} else {
				if (line != null) {
					lines.addElement(line);
				}
				line = word;
				lineWidth = wordWidth;
			}
		}
		if (line != null) {
			lines.addElement(line);
		}
		return lines;
	}
	
	/// <summary>
	/// Draws one line of text in white with the font fontIndex
	/// </summary>
	public static void drawLine(String text, int x, int y, int anchor, int fontIndex) {
		Renderer.setColor(0xFFFFFF);
		Renderer.drawString(text, GameState.getFontByIndex(fontIndex), x, y, anchor);
	}
}
