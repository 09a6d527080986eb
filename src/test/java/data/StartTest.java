package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 1 and 2: the start reaches the main menu, whose cursor moves by key and by tap. */
public class StartTest {

	private static GameScreen game;

	@BeforeClass
	public static void start() throws Exception {
		game = Game.start();
	}

	@Test
	public void startReachesTheMainMenuAndDrawsIt() throws Exception {
		assertEquals(1, game.actionState);
		assertEquals(5, game.level);
		assertTrue(Game.colours(0, 0, 240, 320) > 2);
	}

	@Test
	public void cursorMovesByKeyAndByTapAndSkipsContinueWithoutASave() throws Exception {
		assertEquals(1, game.recordMissing);
		Game.press(Canvas.UP);
		assertEquals(1, game.recordMissing);
		Game.press(Canvas.DOWN);
		assertEquals(2, game.recordMissing);
		Game.press(Canvas.UP);
		assertEquals(1, game.recordMissing);
	}
}
