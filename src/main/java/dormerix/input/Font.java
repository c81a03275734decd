package dormerix.input;

import java.io.InputStream;

/**
 * A system font described by a one-line text file: "face style size", as the MIDP Font constants.
 */
public final class Font {
	public javax.microedition.lcdui.Font systemFont = null;
	
	/// <summary>
	/// Reads the font file at path and takes that system font
	/// </summary>
	public void load(String path) {
		try {
			InputStream in = getClass().getResourceAsStream(path);
			StringBuffer line = new StringBuffer();
			int c;
			while ((c = in.read()) != -1 && c != '\n' && c != '\r') {
				line.append((char) c);
			}
			in.close();
			String description = line.toString().trim();
			int first = description.indexOf(' ');
			int second = description.indexOf(' ', first + 1);
			systemFont = javax.microedition.lcdui.Font.getFont(
					Integer.parseInt(description.substring(0, first)),
					Integer.parseInt(description.substring(first + 1, second)),
					Integer.parseInt(description.substring(second + 1)));
		} catch (Exception e) {
			System.out.println("Font.load(" + path + ") failed: " + e);
		}
	}
	
	public int stringWidth(String text) {
		return systemFont.stringWidth(text);
	}
	
	public int getHeight() {
		return systemFont.getHeight();
	}
}
