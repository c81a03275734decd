package dormerix;

import dormerix.input.GameState;
import dormerix.input.KeyCodes;
import dormerix.input.TextWrapper;
import dormerix.ui.Screen;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.j2se.J2SEDeviceDisplay;

/**
 * Test helper: starts the real MIDlet in MicroEmulator's Headless runner, in this JVM, on a
 * 320 x 240 landscape phone, and sends keys and pointer events through the emulator's display.
 */
public final class Phone {
	/// the screen that the start showed
	public static Screen firstScreen;

	/// Starts the game with dormerix.jad and the given extra JAD lines, such as "Glu-Locale: de".
	public static void start(String... jadLines) throws Exception {
		File jad = File.createTempFile("dormerix", ".jad");
		jad.deleteOnExit();
		try (FileWriter out = new FileWriter(jad)) {
			out.write(new String(Files.readAllBytes(Paths.get("dormerix.jad")), "UTF-8"));
			for (String line : jadLines) {
				out.write(line + "\n");
			}
		}
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "--resizableDevice", "320", "240",
				"dormerix.system.Application", "--propertiesjad", jad.getPath() });
		waitUntil(() -> Screen.getCurrent() != null && GameState.isAppStarted());
		firstScreen = Screen.getCurrent();
	}

	public static MIDletAccess midlet() {
		return MIDletBridge.getMIDletAccess();
	}

	private static DisplayAccess display() {
		return midlet().getDisplayAccess();
	}

	/// Presses and releases each key, as a user would, then lets the loop hand them on.
	public static void keys(int... codes) throws InterruptedException {
		for (int code : codes) {
			display().keyPressed(code);
			display().keyReleased(code);
		}
		frames();
	}

	public static void tap(int x, int y) throws InterruptedException {
		display().pointerPressed(x, y);
		display().pointerReleased(x, y);
		frames();
	}

	/// Turns the phone: resizes its display and tells the canvas.
	public static void turn(int width, int height) throws InterruptedException {
		((J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay()).setDisplayRectangle(new Rectangle(0, 0, width, height));
		display().sizeChanged();
		frames();
	}

	/// Waits a few frames of the game loop.
	public static void frames() throws InterruptedException {
		Thread.sleep(300);
	}

	public interface Condition {
		boolean holds() throws Exception;
	}

	public static void waitUntil(Condition condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}

	/// A screen that records what the loop hands it: keys as "code pressed", pointers as "type x,y".
	public static class Recorder extends Screen {
		public final List<String> events = new ArrayList<String>();
		public volatile int updates = 0;
		/// milliseconds each update takes
		public int stall = 0;

		public Recorder() {
			Screen.setCurrent(this);
		}

		public void update(int delta) {
			updates++;
			try {
				Thread.sleep(stall);
			} catch (InterruptedException e) {
			}
		}

		public void onKey(KeyCodes key) {
			events.add(key.keyCode + " " + key.pressed);
		}

		public void onPointer(TextWrapper pointer) {
			events.add(pointer.type + " " + pointer.x + "," + pointer.y);
		}
	}
}
