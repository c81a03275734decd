/*
 * Holds one key event as a code plus pressed flag, and classifies raw key codes as up, down, left,
 * right or fire, each matching an upper and lower case letter and one number pad digit.
 */
package dormerix.input;

public class KeyCodes {
	
	public KeyCodes(int kc, boolean p) {
		keyCode = kc;
		pressed = p;
	}
	
	public KeyCodes() {
		keyCode = 0;
		pressed = false;
	}
	
	public int keyCode = 0;
	public boolean pressed = false;
	
	/**
	 * For example 'R', 'r' and '2' all return true, so a letter key and its number pad digit steer
	 * the same way.
	 */
	public static boolean isUpKey(int key) {
		if (key != 'R' && key != 'r' && key != '2') {
			return false;
		}
		return true;
	}
	
	public static boolean isLeftKey(int key) {
		if (key != 'D' && key != 'd' && key != '4') {
			return false;
		}
		return true;
	}
	public static boolean isFireKey(int key) {
		if (key != 'F' && key != 'f' && key != '5') {
			return false;
		}
		return true;
	}
	public static boolean isRightKey(int key) {
		if (key != 'G' && key != 'g' && key != '6') {
			return false;
		}
		return true;
	}
	public static boolean isDownKey(int key) {
		if (key != 'C' && key != 'c' && key != '8') {
			return false;
		}
		return true;
	}
}
