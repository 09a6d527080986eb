package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/**
 * The main menu's screens (settings, help, about, exit), each entered from the main menu by keys
 * and by a tap, its action taken, and back. Run in name order: the last test ends the MIDlet.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuScreensTest {

	private static GameScreen game;

	@BeforeClass
	public static void start() throws Exception {
		game = Game.start();
	}

	/** Taps main-menu row 1 (New game) .. 4 (About) of the five-row menu, on its drawn bar. */
	private static void tapRow(int row) throws InterruptedException {
		Game.tap(120, 131 + 34 * (row - 1));
	}

	private static void tapConfirm() throws InterruptedException {
		Game.tap(20, 310);
	}

	private static void tapBack() throws InterruptedException {
		Game.tap(220, 310);
	}

	private static String styleLabel() {
		return game.text.getString(49).toString();
	}

	@Test
	public void t1_settingsBackRestoresTheShownValuesAndConfirmKeepsThem() throws Exception {
		Game.press(Canvas.DOWN);
		Game.press(Canvas.FIRE);
		assertEquals(2, game.actionState);
		Game.press(Canvas.RIGHT);
		assertFalse(game.soundSetting);
		Game.press(Canvas.DOWN);
		Game.press(Canvas.RIGHT);
		assertEquals("Text style 2", styleLabel());
		Game.softRight();
		assertEquals(1, game.actionState);
		assertTrue(game.soundSetting);
		assertEquals("Text style 1", styleLabel());

		tapRow(2);
		assertEquals(2, game.actionState);
		Game.tap(120, 120);
		assertFalse(game.soundSetting);
		Game.tap(120, 200);
		Game.tap(120, 200);
		assertEquals("Text style 3", styleLabel());
		tapConfirm();
		assertEquals(1, game.actionState);
		assertFalse(game.soundSetting);
		assertEquals("Text style 3", styleLabel());
	}

	@Test
	public void t2_helpListOpensATopicAndReturns() throws Exception {
		Game.press(Canvas.DOWN);
		Game.press(Canvas.DOWN);
		Game.press(Canvas.FIRE);
		assertEquals(3, game.actionState);
		for (int i = 0; i < 9; i++) {
			Game.press(Canvas.DOWN);
		}
		Game.press(Canvas.FIRE);
		assertEquals(10, game.actionState);
		assertEquals(9, game.menuIndex);
		Game.softRight();
		assertEquals(3, game.actionState);
		// Back from a topic lays the list out again: still one page, so the down-arrow spot does nothing.
		Game.tap(120, 305);
		assertEquals(Arrays.asList(new Integer[] { new Integer(0), new Integer(11) }), game.menuPageBreaks);
		assertEquals(0, game.menuPage);
		Game.softRight();
		assertEquals(1, game.actionState);

		tapRow(3);
		assertEquals(3, game.actionState);
		Game.tap(120, 70);
		assertEquals(10, game.actionState);
		assertEquals(1, game.menuIndex);
		tapBack();
		assertEquals(3, game.actionState);
		tapBack();
		assertEquals(1, game.actionState);
	}

	private static int[] aboutBody() {
		int[] rgb = new int[240 * 40];
		game.buffer.getRGB(rgb, 0, 240, 0, 40, 240, 40);
		return rgb;
	}

	@Test
	public void t3_aboutPagesTurnAndReturn() throws Exception {
		Game.press(Canvas.DOWN);
		Game.press(Canvas.DOWN);
		Game.press(Canvas.DOWN);
		Game.press(Canvas.FIRE);
		assertEquals(4, game.actionState);
		// The first sentence is wrapped at the screen's width onto a second line.
		assertTrue(Game.colours(0, 56, 240, 8) > 1);
		int[] first = aboutBody();
		Game.press(Canvas.DOWN);
		assertEquals(1, game.scrollPos);
		assertFalse(Arrays.equals(first, aboutBody()));
		Game.press(Canvas.UP);
		assertEquals(0, game.scrollPos);
		Game.press(Canvas.FIRE);
		assertEquals(1, game.actionState);

		tapRow(4);
		assertEquals(4, game.actionState);
		Game.tap(120, 310);
		assertEquals(1, game.scrollPos);
		tapConfirm();
		assertEquals(1, game.actionState);
	}

	@Test
	public void t4_exitAsksAndConfirmEndsTheMidlet() throws Exception {
		// Without the descriptor property there is no sixth row: the menu ends above y 248.
		assertEquals(5, game.mainMenuRowCount);
		assertEquals(0x3366, Game.pixel(50, 256));
		Game.softRight();
		assertEquals(11, game.actionState);
		assertEquals(0, game.confirmKind);
		Game.softRight();
		assertEquals(1, game.actionState);
		tapBack();
		assertEquals(11, game.actionState);
		tapConfirm();
		Game.waitFor(new Game.Condition() {
			public boolean holds() {
				return MIDletBridge.getMIDletContext(Game.midlet) == null;
			}
		}, 5000);
	}
}
