/*
 * Starts one French phone for the class and checks text handling. The upright message is rewrapped
 * by the frame loop and read back by reflection. TextWrapper is called with widths built from real
 * font measurements. The text table is queried by language index.
 */
package dormerix.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dormerix.Phone;
import dormerix.system.Config;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/** The upright message through the frame loop, the wrap rules and the texts. */
public class TextTest {
	@BeforeClass
	public static void start() throws Exception {
		Phone.start("Glu-Locale: fr");
	}

	@Test
	public void uprightMessageIsWrappedInTheLanguage() throws Exception {
		Field wrapped = GameState.class.getDeclaredField("wrappedLines");
		wrapped.setAccessible(true);
		try {
			Phone.turn(240, 320);
			// For languages 1 and 2 in turn, the upright message must span several lines, join
			// back with single spaces to the original text and fit 240 pixels.
			for (int language = 1; language <= 2; language++) {
				Config.language = language;
				Phone.frames();
				Vector lines = (Vector) wrapped.get(null);
				assertTrue(lines.size() > 1);
				assertEquals(GameState.gameTexts.get(language, "ID_NO_LANDSCAPE"), join(lines));
				for (int i = 0; i < lines.size(); i++) {
					assertTrue(GameState.fontSmall.stringWidth((String) lines.elementAt(i)) <= 240);
				}
			}
		} finally {
			// Restores language 1 and landscape so later tests in the class start from the boot
			// state.
			Config.language = 1;
			Phone.turn(320, 240);
		}
	}

	@Test
	public void wrapBreaksAtSpacesAndLeavesALongWordAlone() {
		int space = GameState.fontSmall.stringWidth(" ");
		int word = GameState.fontSmall.stringWidth("aaaa");
		// The width is exactly two words plus a space, so the third word starts a new line; a word
		// wider than that gets its own line and is not split.
		Vector lines = TextWrapper.wrap("aaaa aaaa aaaa", space, 2 * word + space, 0);
		assertEquals("[aaaa aaaa, aaaa]", lines.toString());
		lines = TextWrapper.wrap("aaaa aaaaaaaaaaaaaaaa aaaa", space, 2 * word + space, 0);
		assertEquals("[aaaa, aaaaaaaaaaaaaaaa, aaaa]", lines.toString());
	}

	@Test
	public void textsComeInTheLanguageAndAMissingKeyGivesTheKey() {
		assertEquals("Quitter", GameState.gameTexts.get(Config.language, "ID_EXIT"));
		assertEquals("Salir", GameState.gameTexts.get(4, "ID_EXIT"));
		assertEquals("ID_MISSING", GameState.gameTexts.get(1, "ID_MISSING"));
	}

	private static String join(Vector lines) {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < lines.size(); i++) {
			text.append(i > 0 ? " " : "").append(lines.elementAt(i));
		}
		return text.toString();
	}
}
