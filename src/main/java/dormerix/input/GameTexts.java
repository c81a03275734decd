package dormerix.input;

import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * The game's texts in the six languages, read from a UTF-8 file: one line a text, the key then
 * the text in en, fr, de, it, es and pt, tab-separated.
 */
public final class GameTexts {
	//key to the texts in each language
	private Hashtable texts = new Hashtable();
	//language used where a text is missing
	private int language = 0;
	
	public static final int LANGUAGES = 6;
	
	/// <summary>
	/// Reads the texts file at path
	/// </summary>
	public static GameTexts load(String path, int language) {
		GameTexts gameTexts = new GameTexts();
		gameTexts.language = language;
		try {
			InputStreamReader reader = new InputStreamReader(GameTexts.class.getResourceAsStream(path), "UTF-8");
			StringBuffer all = new StringBuffer();
			int c;
			while ((c = reader.read()) != -1) {
				if (c != '\r') {
					all.append((char) c);
				}
			}
			reader.close();
			String data = all.toString();
			int start = 0;
			while (start < data.length()) {
				int end = data.indexOf('\n', start);
				if (end < 0) {
					end = data.length();
				}
				String line = data.substring(start, end);
				start = end + 1;
				int tab = line.indexOf('\t');
				if (tab <= 0) {
					continue;
				}
				String[] row = new String[LANGUAGES];
				int cellStart = tab + 1;
				for (int i = 0; i < LANGUAGES; i++) {
					int cellEnd = line.indexOf('\t', cellStart);
					if (cellEnd < 0) {
						cellEnd = line.length();
					}
					row[i] = cellStart > line.length() ? "" : line.substring(cellStart, cellEnd);
					cellStart = cellEnd + 1;
				}
				gameTexts.texts.put(line.substring(0, tab), row);
			}
		} catch (Exception e) {
			System.out.println("GameTexts.load(" + path + ") failed: " + e);
		}
		return gameTexts;
	}
	
	/// <summary>
	/// Returns the text for key in the language; in load's language where that text is empty, the
	/// key itself when the key is missing
	/// </summary>
	public String get(int language, String key) {
		String[] row = (String[]) texts.get(key);
		if (row == null) {
			return key;
		}
		if (row[language].length() == 0) {
			return row[this.language];
		}
		return row[language];
	}
}
