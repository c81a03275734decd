package dormerix.system;

/**
 * The game clock: the time from which Animator counts.
 */
public final class Clock {
	private static long startTime = 0;
	
	/// <summary>
	/// Marks the current time as the start
	/// </summary>
	public static void start() {
		startTime = System.currentTimeMillis();
	}
	
	/// <summary>
	/// Returns the milliseconds since start
	/// </summary>
	public static long elapsed() {
		return System.currentTimeMillis() - startTime;
	}
}
