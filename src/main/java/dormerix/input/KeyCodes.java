package dormerix.input;

/**
 * A queued key event. The static tests take raw codes: each letter in both cases plus its
 * number-pad digit. On a keyboard, R, D, F, G and C form a cross around F.
 */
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
	
	public static boolean isUpKey(int key) {
		//'R', 'r', '2'
		if (key != 82 && key != 114 && key != 50) {
			return false;
		}
		return true;
	}
	
	public static boolean isLeftKey(int key) {
		//'D', 'd', '4'
		if (key != 68 && key != 100 && key != 52) {
			return false;
		}
		return true;
	}
	public static boolean isFireKey(int key) {
		//'F', 'f', '5'
		if (key != 70 && key != 102 && key != 53) {
			return false;
		}
		return true;
	}
	public static boolean isRightKey(int key) {
		//'G', 'g', '6'
		if (key != 71 && key != 103 && key != 54) {
			return false;
		}
		return true;
	}
	public static boolean isDownKey(int key) {
		//'C', 'c', '8'
		if (key != 67 && key != 99 && key != 56) {
			return false;
		}
		return true;
	}
}
