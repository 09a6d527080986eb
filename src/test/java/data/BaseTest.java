package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** The base canvas loop and the resource classes, through the real classes and data. */
public class BaseTest {

	static class Probe extends Screen {
		int lastEvent = -1;
		long lastEventTime;
		int frames;
		int[] pressedPerFrame = new int[1000];
		int[] heldPerFrame = new int[1000];

		public void drawFrame(Graphics g) {
			if (frames < 1000) {
				pressedPerFrame[frames] = pressedKeys;
				heldPerFrame[frames] = keyState;
			}
			frames++;
		}

		public void handleEvent(int event, long time) {
			lastEvent = event;
			lastEventTime = time;
		}
	}

	private static Probe probe;

	@BeforeClass
	public static void startEmulator() throws Exception {
		Emulator.start("data.IdleMidlet");
		probe = new Probe();
	}

	private static int rgb(Image image, int x, int y) {
		int[] pixel = new int[1];
		image.getRGB(pixel, 0, 1, x, y, 1, 1);
		return pixel[0] & 0xffffff;
	}

	@Test
	public void loopDeliversEventsAndKeysAndClearsThePressedMask() throws Exception {
		Thread loop = new Thread(probe);
		loop.start();
		probe.postEvent(7);
		Thread.sleep(200);
		assertEquals(7, probe.lastEvent);
		assertTrue(probe.lastEventTime > 0);
		int before = probe.frames;
		probe.keyPressed(probe.getKeyCode(Canvas.FIRE));
		Thread.sleep(300);
		probe.keyReleased(probe.getKeyCode(Canvas.FIRE));
		probe.running = false;
		loop.join();
		int seen = -1;
		for (int f = before; f < Math.min(probe.frames, 1000); f++) {
			if (probe.pressedPerFrame[f] != 0) {
				assertEquals(-1, seen);
				seen = f;
			}
		}
		assertTrue("one frame sees the press", seen >= 0);
		assertEquals(Screen.KEY_FIRE, probe.pressedPerFrame[seen]);
		assertEquals(Screen.KEY_FIRE, probe.heldPerFrame[seen + 1]);
		assertEquals(0, probe.pressedPerFrame[seen + 1]);
	}

	@Test
	public void softKeysAndClearInput() {
		probe.keyPressed(-7);
		assertEquals(Screen.KEY_SOFT_RIGHT, probe.keyState);
		probe.clearInput();
		assertEquals(0, probe.pressedKeys);
		probe.keyReleased(-7);
		assertEquals(0, probe.keyState);
	}

	@Test
	public void spriteIsDrawnFromD0AtItsOffsetAndSize() {
		SpriteCache sprites = SpriteCache.getInstance();
		Image image = Image.createImage(240, 320);
		Graphics g = image.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, 240, 320);
		// Sheet 0 frame 0: 64 x 64 with its anchor 32 pixels from the left.
		sprites.draw(g, 0, 100, 50);
		int sheetColor = rgb(image, 100, 60);
		assertTrue(sheetColor != 0);
		assertEquals(sheetColor, rgb(image, 68, 50));
		assertEquals(sheetColor, rgb(image, 131, 113));
		assertEquals(0, rgb(image, 67, 50));
		assertEquals(0, rgb(image, 132, 50));
		assertEquals(0, rgb(image, 100, 114));
		// Sheet 0 frame 1 is stored mirrored: the top bit of its width is a flag, not a size.
		sprites.draw(g, 1, 10, 200);
		assertEquals(sheetColor, rgb(image, 25, 215));
		assertEquals(0, rgb(image, 26, 200));
		// Sheet 12 frame 0, the logo, cut as an image of its own size.
		Image logo = sprites.createSubImage(0xC0000);
		assertEquals(134, logo.getWidth());
		assertEquals(36, logo.getHeight());
	}

	@Test
	public void textIsReadByIdAndWrapped() {
		TextRenderer text = TextRenderer.getInstance();
		assertEquals("New game", text.getString(51).toString());
		assertEquals("Item 6", text.getString(0x10006).toString());
		Image image = Image.createImage(240, 320);
		Graphics g = image.getGraphics();
		int oneLine = text.drawWrappedText(g, new StringBuffer("Help"), 0, 0, 0, 20, 0, 1, 8, 12, 240, 320, 0, 0);
		int wrapped = text.drawWrappedText(g, text.getString(46), 0, 0, 0, 20, 0, 1, 8, 12, 60, 320, 0, 0);
		assertTrue(wrapped >= oneLine + 3 * 12);
	}
}
