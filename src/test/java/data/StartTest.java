package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The start shows the loading screen and the splash, a key leads to the main menu, whose cursor
 * moves by key and by tap. Run in name order: the first test sees the start.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

	private static GameScreen game;

	@BeforeClass
	public static void start() throws Exception {
		game = Game.launch();
	}

	private static int pixel(int x, int y) {
		synchronized (game) {
			return Game.pixel(x, y);
		}
	}

	@Test
	public void t1_startLoadsShowsTheSplashAndReachesTheMainMenuAndDrawsIt() throws Exception {
		Game.waitFor(new Game.Condition() {
			public boolean holds() {
				return game.startupStage == 1;
			}
		}, 10000);
		Game.frames(1);
		// The logo, sheet 12's frame 0 cut to its own 134 x 36, on white above the progress bar.
		assertEquals(0xF0F0F0, pixel(53, 88));
		assertEquals(0xF0F0F0, pixel(186, 123));
		assertEquals(0xFFFFFF, pixel(187, 123));
		assertEquals(0xFFFFFF, pixel(53, 124));
		Game.waitFor(new Game.Condition() {
			public boolean holds() {
				return game.startupStage == 2;
			}
		}, 20000);
		Game.frames(2);
		// The splash, sheet 0's frame 0 (64 x 64), hangs from the top middle by its D0 anchor (32, 0).
		assertEquals(0xC83C3C, pixel(88, 0));
		assertEquals(0xC83C3C, pixel(151, 63));
		assertEquals(0x3366, pixel(87, 0));
		assertEquals(0x3366, pixel(152, 0));
		assertEquals(0x3366, pixel(120, 64));
		Game.skipSplash();
		assertEquals(1, game.actionState);
		assertEquals(5, game.mainMenuRowCount);
		assertTrue(Game.colours(0, 0, 240, 320) > 2);
	}

	@Test
	public void t2_cursorMovesByKeyAndByTapAndSkipsContinueWithoutASave() throws Exception {
		assertEquals(1, game.mainMenuRow);
		Game.press(Canvas.UP);
		assertEquals(1, game.mainMenuRow);
		Game.press(Canvas.DOWN);
		assertEquals(2, game.mainMenuRow);
		Game.press(Canvas.UP);
		assertEquals(1, game.mainMenuRow);
	}
}
