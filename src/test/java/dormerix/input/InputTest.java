/*
 * Starts one English phone for the class and sends raw key codes, pointer calls and taps through
 * the canvas. A Recorder installed by each test collects what reaches the current screen as "code
 * state" or "event x,y" strings. The last test draws into an off-screen image to read the key
 * overlay.
 */
package dormerix.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dormerix.Phone;
import dormerix.graphics.Renderer;
import dormerix.system.Application;
import dormerix.system.BaseCanvas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** Keys and touches through the real InputCanvas and the frame loop, and the key overlay. */
public class InputTest {
	@BeforeClass
	public static void start() throws Exception {
		Phone.start("Glu-Locale: en");
	}

	@Test
	public void keysReachTheScreenAsPadCodes() throws Exception {
		// Each row begins with the pad code the screen should see, followed by every raw key code
		// that must map to it: the digit, an upper and a lower letter, the digit again and, for
		// the first five, a negative code.
		int[][] pads = { { '2', 'R', 'r', '2', -1 }, { '8', 'C', 'c', '8', -2 }, { '4', 'D', 'd', '4', -3 },
				{ '6', 'G', 'g', '6', -4 }, { '5', 'F', 'f', '5', -5 }, { '1', 'E', 'e', '1' }, { '3', 'T', 't', '3' },
				{ '7', 'X', 'x', '7' }, { '9', 'V', 'v', '9' }, { -6, -6 }, { -7, -7 } };
		Phone.Recorder recorder = new Phone.Recorder();
		List<String> expected = new ArrayList<String>();
		int[] codes = new int[40];
		int count = 0;
		for (int[] pad : pads) {
			for (int i = 1; i < pad.length; i++) {
				codes[count++] = pad[i];
				// Each code must give a press and then a release, both reported with the row's pad
				// code as a number, such as 50 for '2'.
				expected.add(pad[0] + " true");
				expected.add(pad[0] + " false");
			}
		}
		Phone.keys(Arrays.copyOf(codes, count));
		assertEquals(expected, recorder.events);
	}

	@Test
	public void lockedKeysAreDroppedButTouchesPass() throws Exception {
		Phone.Recorder recorder = new Phone.Recorder();
		// While locked, the key press yields nothing, but the tap still arrives as press (1) and
		// release (0) at its point.
		GameState.inputLocked = true;
		Phone.keys('5');
		Phone.tap(10, 10);
		GameState.inputLocked = false;
		assertEquals(Arrays.asList("1 10,10", "0 10,10"), recorder.events);
	}

	@Test
	public void uprightInputIsDroppedAndTheScreenGoesOnInLandscape() throws Exception {
		Phone.Recorder recorder = new Phone.Recorder();
		// In upright orientation keys and taps are dropped; turning back to landscape must bring
		// more updates, and keys flow again.
		Phone.turn(240, 320);
		Phone.keys('5');
		Phone.tap(10, 10);
		int updates = recorder.updates;
		Phone.turn(320, 240);
		assertTrue(recorder.events.isEmpty());
		assertTrue(recorder.updates > updates);
		Phone.keys('5');
		assertEquals(Arrays.asList("53 true", "53 false"), recorder.events);
	}

	@Test
	public void touchesArriveAsPressDragReleaseAndDoubleTap() throws Exception {
		Phone.Recorder recorder = new Phone.Recorder();
		Phone.midlet().getDisplayAccess().pointerPressed(100, 100);
		Phone.midlet().getDisplayAccess().pointerDragged(120, 100);
		Phone.midlet().getDisplayAccess().pointerReleased(120, 100);
		Phone.midlet().getDisplayAccess().pointerPressed(130, 100);
		// The raw pointer calls reach the screen only once frames run.
		Phone.frames();
		assertEquals(Arrays.asList("1 100,100", "1 120,100", "0 120,100", "1 130,100"), recorder.events);

		// 320 / 20 = 16 pixels: 15 away is a double tap, 16 is not; after 400 ms none is
		List<String> expected = Arrays.asList("3 145,100", "1 145,100", "0 145,100", "1 161,100", "0 161,100",
				"1 161,100", "0 161,100");
		recorder.events.clear();
		// The tap at 145 is 15 pixels from the press at 130, so code 3 comes first; the tap at 161
		// is 16 from 145 and gives only press and release.
		Phone.tap(145, 100);
		Phone.tap(161, 100);
		Thread.sleep(200);
		// Even at the same spot, this tap after the pause must report no code 3.
		Phone.tap(161, 100);
		assertEquals(expected, recorder.events);
	}

	@Test
	public void releasedKeyShowsInTheCornerForOneSecond() throws Exception {
		new Phone.Recorder();
		// Drawing goes to an off-screen 320x240 image so the overlay's pixels can be read; the
		// finally block restores the canvas graphics for later tests.
		Image image = Image.createImage(320, 240);
		Renderer.setGraphics(image.getGraphics());
		try {
			Phone.keys(-6);
			assertTrue(whitePixelsInTheCorner(image) > 0);
			Thread.sleep(1000);
			assertEquals(0, whitePixelsInTheCorner(image));
		} finally {
			Renderer.setGraphics(((BaseCanvas) Application.canvas).getCanvasGraphics());
		}
	}

	/**
	 * Counts pure white pixels, ignoring alpha, in the 60x20 box at the top left where the
	 * released key is shown.
	 */
	private static int whitePixelsInTheCorner(Image image) {
		int[] pixels = new int[60 * 20];
		image.getRGB(pixels, 0, 60, 0, 0, 60, 20);
		int white = 0;
		for (int pixel : pixels) {
			if ((pixel & 0xFFFFFF) == 0xFFFFFF) {
				white++;
			}
		}
		return white;
	}
}
