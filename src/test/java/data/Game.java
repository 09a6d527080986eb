package data;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

/** Runs the real game in MicroEmulator and plays it by keys and taps, as a player does. */
final class Game {

	interface Condition {
		boolean holds();
	}

	static MIDlet midlet;
	static GameScreen screen;

	private Game() {
	}

	/** Starts the MIDlet and waits for the main menu, skipping the splash with a key. */
	static GameScreen start() throws Exception {
		launch();
		skipSplash();
		return screen;
	}

	/** Starts the MIDlet and waits for its canvas, which begins with the loading screen. */
	static GameScreen launch() throws Exception {
		midlet = Emulator.start("Robinson.MyMidlet");
		waitFor(new Condition() {
			public boolean holds() {
				return Emulator.current(midlet) instanceof GameScreen;
			}
		}, 10000);
		screen = (GameScreen) Emulator.current(midlet);
		return screen;
	}

	/** Waits for the splash and skips it with a key, on to the main menu. */
	static void skipSplash() throws Exception {
		waitFor(new Condition() {
			public boolean holds() {
				return screen.startupStage == 2;
			}
		}, 20000);
		for (int i = 0; i < 20 && screen.startupStage == 2; i++) {
			press(Canvas.FIRE);
		}
		waitFor(new Condition() {
			public boolean holds() {
				return screen.startupStage == 0 && screen.actionState == 1;
			}
		}, 10000);
		frames(3);
	}

	static void waitFor(Condition condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting" + (screen == null ? "" : ": startupStage " + screen.startupStage
						+ ", actionState " + screen.actionState + ", phase " + screen.phase));
			}
			Thread.sleep(10);
		}
	}

	/** Waits for a number of frames of the game loop. */
	static void frames(int n) throws InterruptedException {
		Thread.sleep(n * Screen.FRAME_TIME + 20);
	}

	static int keyCode(int gameAction) {
		return screen.getKeyCode(gameAction);
	}

	/** Presses and releases a game action key (Canvas.UP, FIRE, ...). */
	static void press(int gameAction) throws InterruptedException {
		pressCode(keyCode(gameAction));
	}

	static void pressCode(int code) throws InterruptedException {
		screen.keyPressed(code);
		frames(2);
		screen.keyReleased(code);
		frames(2);
	}

	static void softLeft() throws InterruptedException {
		pressCode(-6);
	}

	static void softRight() throws InterruptedException {
		pressCode(-7);
	}

	/** Holds a key for a while, as walking needs. */
	static void hold(int gameAction, long millis) throws InterruptedException {
		int code = keyCode(gameAction);
		screen.keyPressed(code);
		Thread.sleep(millis);
		screen.keyReleased(code);
		frames(2);
	}

	static void tap(int x, int y) throws InterruptedException {
		screen.pointerPressed(x, y);
		frames(2);
		screen.pointerReleased(x, y);
		frames(2);
	}

	/**
	 * From the island or the main menu: New game (confirming an overwrite), into the island at minute
	 * 1 of the day with the real clock held (clockRefreshTimer) and no day/night screen open.
	 */
	static void newGame() throws Exception {
		chooseNewGame();
		toIsland();
	}

	/** Back to the main menu (from the island by pause and quit) and New game, confirming an overwrite. */
	static void chooseNewGame() throws Exception {
		for (int i = 0; i < 10 && screen.actionState != 1; i++) {
			softRight();
		}
		for (int i = 0; i < 5 && screen.mainMenuRow != 1; i++) {
			press(screen.mainMenuRow > 1 ? Canvas.UP : Canvas.DOWN);
		}
		press(Canvas.FIRE);
		if (screen.actionState == 11) {
			press(Canvas.FIRE);
		}
	}

	/**
	 * Waits out New game's transition; holds the real clock, ends a night at minute 0, closes the
	 * day/night screens and sets the clock to minute 1, the meters' drain counted from there.
	 */
	static void toIsland() throws Exception {
		waitFor(new Condition() {
			public boolean holds() {
				return screen.actionState == 6 && screen.gameController.transitionStep == -2;
			}
		}, 15000);
		screen.clockRefreshTimer = Long.MIN_VALUE / 2;
		screen.clockMinute = 0;
		frames(3);
		for (int i = 0; i < 4 && screen.phase == 10; i++) {
			press(Canvas.FIRE);
		}
		screen.clockMinute = 1;
		screen.resyncStatDrain = true;
		frames(3);
	}

	/**
	 * Takes the creatures out of the world's frame pass, so they stay on their map cells: their
	 * random wandering would otherwise now and then step onto the cell a test faces.
	 */
	static void holdCreatures() {
		DialogController world = screen.dialog;
		world.roamerCount51 = world.roamerCount52 = world.roamerCount53 = world.roamerCount54 = 0;
		world.roamerCount55 = world.roamerCount63 = world.roamerCount64 = 0;
		world.harmfulEnemyCount43 = world.harmfulEnemyCount44 = world.harmfulEnemyCount49 = world.harmfulEnemyCount50 = 0;
		world.harmlessEnemyCount5 = world.harmlessEnemyCount45 = world.harmlessEnemyCount46 = world.harmlessEnemyCount47 = 0;
		world.wandererCount42 = world.wandererCount48 = world.wandererCount62 = 0;
		world.waterPatrolCount = 0;
	}

	/**
	 * Puts the player on cell (col, row), facing the way of a game action (Canvas.LEFT, RIGHT, UP,
	 * DOWN), with the view scrolled as walking there would (column viewFirstCol + viewWidthCells / 2).
	 */
	static void place(int col, int row, int facing) throws InterruptedException {
		screen.viewFirstCol = col - screen.viewWidthCells / 2;
		screen.viewFirstRow = row - screen.viewHeightCells / 2;
		screen.playerCol = col;
		screen.playerRow = row;
		screen.facingLeft = facing == Canvas.LEFT;
		screen.facingRight = facing == Canvas.RIGHT;
		screen.facingUp = facing == Canvas.UP;
		screen.facingDown = facing == Canvas.DOWN;
		screen.redraw = true;
		frames(3);
	}

	static int pixel(int x, int y) {
		int[] rgb = new int[1];
		screen.buffer.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xffffff;
	}

	/** How many distinct colours a region of the screen shows. */
	static int colours(int x, int y, int w, int h) {
		int[] rgb = new int[w * h];
		screen.buffer.getRGB(rgb, 0, w, x, y, w, h);
		java.util.HashSet seen = new java.util.HashSet();
		for (int i = 0; i < rgb.length; i++) {
			seen.add(new Integer(rgb[i] & 0xffffff));
		}
		return seen.size();
	}

	/** Moves the command bar's cursor to a command and selects it. */
	static void select(int command) throws InterruptedException {
		for (int i = 0; i < screen.commandCount && screen.commandIndex > 0; i++) {
			press(Canvas.LEFT);
		}
		for (int i = 0; i < screen.commandCount && screen.commands[screen.commandIndex] != command; i++) {
			press(Canvas.RIGHT);
		}
		org.junit.Assert.assertEquals(command, screen.commands[screen.commandIndex]);
		press(Canvas.FIRE);
	}
}
