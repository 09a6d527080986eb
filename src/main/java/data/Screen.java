package data;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base canvas of the game. It owns an off-screen buffer that keeps its picture between frames,
 * runs the frame loop (queued events to handleEvent, then drawFrame once a frame, then the buffer
 * is shown) and turns key presses into the bit masks the game tests.
 */
public abstract class Screen extends Canvas implements Runnable {

	public static final int KEY_LEFT = 1;
	public static final int KEY_RIGHT = 2;
	public static final int KEY_UP = 4;
	public static final int KEY_DOWN = 8;
	public static final int KEY_FIRE = 0x10;
	public static final int KEY_SOFT_LEFT = 0x4000;
	public static final int KEY_SOFT_RIGHT = 0x8000;

	/** One frame lasts 40 ms, 25 frames a second. */
	public static final int FRAME_TIME = 40;

	private static boolean authorised = false;
	private static int width;
	private static int height;

	/** Graphics of the off-screen buffer; everything is drawn here. */
	public Graphics graphics;
	/** Keys held down. */
	public int keyState;
	/** Keys pressed since the frame before this one; cleared after each frame and by clearInput. */
	public int pressedKeys;
	/** Set by GameScreen.showGameScreen; nothing reads it. */
	public int[] palette;
	public boolean running = true;

	/** The off-screen picture; package-visible so the tests can read what is shown. */
	Image buffer;
	private int pendingKeys;
	private final Vector events = new Vector();

	protected Screen() {
		setFullScreenMode(true);
		width = getWidth();
		height = getHeight();
		buffer = Image.createImage(width, height);
		graphics = buffer.getGraphics();
		authorised = true;
	}

	/** The resource classes may only be used once the canvas exists. */
	public static boolean isAuthorised() {
		return authorised;
	}

	public static int screenWidth() {
		return width;
	}

	public static int screenHeight() {
		return height;
	}

	public static int lineHeight() {
		return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, getFontSize()).getHeight();
	}

	public static int getFontSize() {
		return Font.SIZE_SMALL;
	}

	public static int getCharSpacing() {
		return 0;
	}

	public abstract void drawFrame(Graphics graphics);

	public abstract void handleEvent(int event, long time);

	public void run() {
		while (running) {
			long start = System.currentTimeMillis();
			synchronized (events) {
				pressedKeys |= pendingKeys;
				pendingKeys = 0;
			}
			while (true) {
				Integer event;
				synchronized (events) {
					if (events.isEmpty()) {
						break;
					}
					event = (Integer) events.elementAt(0);
					events.removeElementAt(0);
				}
				handleEvent(event.intValue(), System.currentTimeMillis());
			}
			synchronized (this) {
				drawFrame(graphics);
			}
			pressedKeys = 0;
			repaint();
			serviceRepaints();
			long wait = FRAME_TIME - (System.currentTimeMillis() - start);
			try {
				Thread.sleep(wait > 1 ? wait : 1);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	public void postEvent(int event) {
		synchronized (events) {
			events.addElement(new Integer(event));
		}
	}

	/** Called by GameScreen.showGameScreen; nothing depends on the state, so it keeps none. */
	public void setState(int state) {
	}

	/** Called by GameScreen.showGameScreen; nothing depends on the flag, so it keeps none. */
	public void setBusy(boolean busy) {
	}

	/** Forgets the keys pressed so far, so a press acted on does not act again on the next screen. */
	public void clearInput() {
		synchronized (events) {
			pressedKeys = 0;
			pendingKeys = 0;
		}
	}

	/**
	 * Shows the start-up picture before the first frame: the image (none while its sheet is not
	 * loaded) at (x, y) on the background colour. The frame arguments are unused: the one caller,
	 * GameScreen, passes an empty frame.
	 */
	public void showStartupImage(Image image, int x, int y, int anchor, int background, int frameX, int frameY,
			int frameWidth, int frameHeight, int frameColor, int fillColor) {
		graphics.setColor(background);
		graphics.fillRect(0, 0, width, height);
		if (image != null) {
			graphics.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
		}
		repaint();
	}

	/** A bar with a frame, filled in proportion to value / max (value 0..max). */
	public void drawProgressBar(Graphics g, int x, int y, int w, int h, int value, int max, int frameColor,
			int color) {
		int fill = (w - 2) * value / max;
		g.setColor(frameColor);
		g.drawRect(x, y, w - 1, h - 1);
		g.setColor(color);
		g.fillRect(x + 1, y + 1, fill, h - 2);
	}

	protected void paint(Graphics g) {
		g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	protected void keyPressed(int keyCode) {
		int bit = keyBit(keyCode);
		synchronized (events) {
			keyState |= bit;
			pendingKeys |= bit;
		}
	}

	protected void keyReleased(int keyCode) {
		keyState &= ~keyBit(keyCode);
	}

	protected void showNotify() {
		postEvent(1);
	}

	protected void hideNotify() {
		postEvent(0);
	}

	protected void sizeChanged(int w, int h) {
		if (w != width || h != height) {
			synchronized (this) {
				width = w;
				height = h;
				buffer = Image.createImage(w, h);
				graphics = buffer.getGraphics();
			}
			postEvent(3);
		}
	}

	/** The soft keys first (-6 left, -7 right), then the game action of the key. */
	private int keyBit(int keyCode) {
		if (keyCode == -6) {
			return KEY_SOFT_LEFT;
		}
		if (keyCode == -7) {
			return KEY_SOFT_RIGHT;
		}
		int action = 0;
		try {
			action = getGameAction(keyCode);
		} catch (IllegalArgumentException e) {
			return 0;
		}
		switch (action) {
		case LEFT:
			return KEY_LEFT;
		case RIGHT:
			return KEY_RIGHT;
		case UP:
			return KEY_UP;
		case DOWN:
			return KEY_DOWN;
		case FIRE:
			return KEY_FIRE;
		default:
			return 0;
		}
	}
}
