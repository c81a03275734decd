package dormerix.gameplay;

import dormerix.system.Clock;

/**
 * The animation phases that the screens share, stepped once a frame.
 */
public final class Animator {
	/// Blink phase of the screens' prompts: on half a second, off half a second
	public static boolean blinkOn = true;
	
	public static void update() {
		blinkOn = Clock.elapsed() / 500 % 2 == 0;
	}
}
