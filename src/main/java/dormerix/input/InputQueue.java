package dormerix.input;

import java.util.Vector;

/**
 * Two FIFO queues, keys and pointer events, filled by the phone's event thread and drained by the
 * frame loop.
 */
public final class InputQueue {
	private static Vector keys = new Vector();
	private static Vector pointers = new Vector();
	
	public static synchronized void addKey(int keyCode, boolean pressed) {
		keys.addElement(new KeyCodes(keyCode, pressed));
	}
	
	public static synchronized void addPointer(int x, int y, int type) {
		pointers.addElement(new TextWrapper(x, y, type));
	}
	
	/// <summary>
	/// Returns the oldest key event or null, taking it out when remove is set
	/// </summary>
	public static synchronized KeyCodes peekKey(boolean remove) {
		return (KeyCodes) peek(keys, remove);
	}
	
	/// <summary>
	/// Returns the oldest pointer event or null, taking it out when remove is set
	/// </summary>
	public static synchronized TextWrapper peekPointer(boolean remove) {
		return (TextWrapper) peek(pointers, remove);
	}
	
	public static synchronized void removeKey() {
		peek(keys, true);
	}
	
	public static synchronized void removePointer() {
		peek(pointers, true);
	}
	
	public static synchronized void clearKeys() {
		keys.removeAllElements();
	}
	
	public static synchronized void clearPointers() {
		pointers.removeAllElements();
	}
	
	private static Object peek(Vector queue, boolean remove) {
		if (queue.isEmpty()) {
			return null;
		}
		Object first = queue.elementAt(0);
		if (remove) {
			queue.removeElementAt(0);
		}
		return first;
	}
}
