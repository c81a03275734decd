package dormerix.graphics;

import dormerix.input.Font;
import dormerix.system.Application;
import dormerix.system.BaseCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * Draws over the graphics handed to setGraphics, the canvas buffer, and flushes that buffer to the
 * screen.
 */
public final class Renderer {
	private static Graphics graphics = null;
	
	public static void setGraphics(Graphics g) {
		graphics = g;
	}
	
	public static void setColor(int rgb) {
		graphics.setColor(rgb);
	}
	
	public static void setClip(int x, int y, int width, int height) {
		graphics.setClip(x, y, width, height);
	}
	
	public static void fillRect(int x, int y, int width, int height) {
		graphics.fillRect(x, y, width, height);
	}
	
	/// <summary>
	/// Draws text in the current color with the given font
	/// </summary>
	public static void drawString(String text, Font font, int x, int y, int anchor) {
		graphics.setFont(font.systemFont);
		graphics.drawString(text, x, y, anchor);
	}
	
	/// <summary>
	/// Shows the canvas buffer on the screen
	/// </summary>
	public static void flush() {
		((BaseCanvas) Application.canvas).flushGraphics();
	}
}
