package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * New game (with its transition; its overwrite confirm is in SaveTest) leads to the island, where
 * the player walks cell by cell by keys and taps, the view scrolls, water and objects block, and
 * the creatures built from the map's codes move and hurt.
 */
public class NewGameTest {

	private static final int DEEP_WATER = 0x0099CC;
	private static final int SAND = 0xCCCC99;
	private static final int GRASS = 0x669933;
	private static final int PLAYER_SHEET = 0xC8A028;
	private static final int DECOR_SHEET = 0xC8C83C;

	private static GameScreen game;

	@BeforeClass
	public static void start() throws Exception {
		game = Game.start();
	}

	/** Waits up to millis for the condition (frames may come late on a busy machine). */
	private static boolean until(Game.Condition condition, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (!condition.holds() && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		return condition.holds();
	}

	private static boolean facing(int key) {
		return key == Canvas.LEFT ? game.facingLeft : key == Canvas.RIGHT ? game.facingRight
				: key == Canvas.UP ? game.facingUp : game.facingDown;
	}

	/**
	 * One arrow key press (a second one if the first only turned the player); true if the player
	 * changed cell.
	 */
	private static boolean step(int key) throws Exception {
		final int cell = game.playerRow * 180 + game.playerCol;
		Game.Condition moved = new Game.Condition() {
			public boolean holds() {
				return game.playerRow * 180 + game.playerCol != cell;
			}
		};
		for (int i = 0; i < 2; i++) {
			boolean turned = !facing(key);
			Game.press(key);
			if (until(moved, 1000)) {
				Game.frames(1);
				return true;
			}
			if (!turned) {
				return false;
			}
		}
		return false;
	}

	/** Steps straight towards (col, row), columns first, until there or blocked. */
	private static void walkTo(int col, int row) throws Exception {
		for (int i = 0; i < 60 && (game.playerCol != col || game.playerRow != row); i++) {
			int key = game.playerCol != col ? (game.playerCol < col ? Canvas.RIGHT : Canvas.LEFT)
					: (game.playerRow < row ? Canvas.DOWN : Canvas.UP);
			if (!step(key)) {
				return;
			}
		}
	}

	/**
	 * The first key of a shortest walk to a cell next to (col, row), over cells the game's own
	 * checks let the player enter; 0 if there is none.
	 */
	private static int towards(int col, int row) {
		int start = game.playerRow * 180 + game.playerCol;
		int[] from = new int[32400];
		java.util.Arrays.fill(from, -1);
		from[start] = start;
		int[] queue = new int[32400];
		int head = 0;
		int tail = 0;
		queue[tail++] = start;
		int[] offsets = { -1, 1, -180, 180 };
		int[] keys = { Canvas.LEFT, Canvas.RIGHT, Canvas.UP, Canvas.DOWN };
		while (head < tail) {
			int cell = queue[head++];
			if (cell != start && Math.abs(cell % 180 - col) <= 1 && Math.abs(cell / 180 - row) <= 1) {
				while (from[cell] != start) {
					cell = from[cell];
				}
				for (int k = 0; k < 4; k++) {
					if (cell - start == offsets[k]) {
						return keys[k];
					}
				}
			}
			for (int k = 0; k < 4; k++) {
				int next = cell + offsets[k];
				if (next >= 0 && next < 32400 && from[next] < 0 && Math.abs(next % 180 - cell % 180) <= 1
						&& game.dialog.terrainAllows(next, k) && game.dialog.objectsAllow(next, k)
						&& game.dialog.charactersAllow(next, k) && game.dialog.triggersAllow(next, k)) {
					from[next] = cell;
					queue[tail++] = next;
				}
			}
		}
		return 0;
	}

	private static int pixel(int x, int y) {
		synchronized (game) {
			return Game.pixel(x, y);
		}
	}

	private static boolean shows(int colour, int x, int y, int w, int h) {
		synchronized (game) {
			for (int i = x; i < x + w; i++) {
				for (int j = y; j < y + h; j++) {
					if (Game.pixel(i, j) == colour) {
						return true;
					}
				}
			}
		}
		return false;
	}

	@Test
	public void newGameRunsItsTransitionAndReachesTheStartCellWithTheWorldDrawn() throws Exception {
		Game.chooseNewGame();
		// One step a frame, with the progress bar under the title.
		Game.waitFor(new Game.Condition() {
			public boolean holds() {
				return game.gameController.transitionStep >= 50;
			}
		}, 5000);
		assertEquals(1, game.actionState);
		assertEquals(0x0099FF, pixel(30, 219));
		Game.toIsland();
		assertEquals(8, game.playerCol);
		assertEquals(148, game.playerRow);
		assertEquals(8 - game.viewWidthCells / 2, game.viewFirstCol);
		assertEquals(148 - game.viewHeightCells / 2, game.viewFirstRow);
		// Terrain, objects, decor and creatures around the player, and the player in the middle.
		assertEquals(DEEP_WATER, pixel(20, 196));
		assertTrue(shows(PLAYER_SHEET, 112, 160, 32, 40));
		// The decor stack the map puts in the water at (3, 141).
		assertTrue(shows(DECOR_SHEET, 30, 25, 34, 45));
		synchronized (game) {
			assertTrue(Game.colours(0, 24, 240, 270) >= 8);
		}
	}

	@Test
	public void aKeyPressAndATapMoveThePlayerOneCellAndTheViewScrolls() throws Exception {
		Game.newGame();
		final int col = game.playerCol;
		int left = game.viewFirstCol;
		assertEquals(SAND, pixel(136, 100));
		assertTrue(step(Canvas.RIGHT));
		assertEquals(col + 1, game.playerCol);
		assertEquals(148, game.playerRow);
		assertTrue(game.facingRight);
		// The player stays in the middle while the map moves one cell left under him.
		assertEquals(left + 1, game.viewFirstCol);
		until(new Game.Condition() {
			public boolean holds() {
				return pixel(136, 100) != SAND;
			}
		}, 1000);
		assertEquals(GRASS, pixel(136, 100));
		Game.tap(230, 184);
		until(new Game.Condition() {
			public boolean holds() {
				return game.playerCol != col + 1;
			}
		}, 1000);
		Game.frames(3);
		assertEquals(col + 2, game.playerCol);
		assertEquals(left + 2, game.viewFirstCol);
	}

	@Test
	public void waterAndObjectsBlockTheWay() throws Exception {
		Game.newGame();
		walkTo(0, game.playerRow);
		int water = game.terrainTypes[game.playerRow * 180 + game.playerCol - 1];
		assertTrue(game.playerCol > 0 && (water == 5 || water == 6));
		int own = game.terrainTypes[game.playerRow * 180 + game.playerCol];
		assertTrue(own != 5 && own != 6);
		walkTo(9, 148);
		walkTo(9, 130);
		int code = game.terrainOccupants[(game.playerRow - 1) * 180 + 9];
		assertEquals(9, game.playerCol);
		assertTrue(game.playerRow > 130 && code != 0 && !game.mapObjectLoader.isWalkableTile(code));
	}

	@Test
	public void theCarriedLogIsNotWadedThroughTheShore() throws Exception {
		Game.newGame();
		Game.place(16, 150, Canvas.DOWN);
		assertEquals(95, game.terrainOccupants[151 * 180 + 16]);
		Game.press(Canvas.FIRE);
		Game.select(655392);
		assertTrue(game.carryingObject);
		walkTo(16, 149);
		walkTo(0, 149);
		// Without the log the player wades the shore (4) up to the water; with it he stops before.
		assertEquals(4, game.terrainTypes[149 * 180 + game.playerCol - 1]);
		assertTrue(game.terrainTypes[149 * 180 + game.playerCol] != 4);
		assertTrue(game.carryingObject);
	}

	@Test
	public void aCreatureBuiltFromItsMapCodeMovesAndAHostileOneHurtsThePlayerWhoReachesIt() throws Exception {
		Game.newGame();
		final Enemy enemy = game.dialog.harmfulEnemies43[0];
		assertEquals(43, enemy.kind);
		assertEquals(43, game.terrainOccupants[enemy.row * 180 + enemy.col]);
		final int x = enemy.col * 16 + enemy.offsetX;
		final int y = enemy.row * 16 + enemy.offsetY;
		Game.waitFor(new Game.Condition() {
			public boolean holds() {
				return enemy.col * 16 + enemy.offsetX != x || enemy.row * 16 + enemy.offsetY != y;
			}
		}, 30000);
		assertTrue(enemy.speed > 0 && enemy.speed <= game.tileSize / 2);
		// The player walks up to it and stays; within 2 cells it comes at him, and after a second
		// of contact it hits (kind 43: half of the health).
		long end = System.currentTimeMillis() + 40000;
		while (game.healthWidth > game.fullMeterWidth / 2 && System.currentTimeMillis() < end) {
			int dx = enemy.col - game.playerCol;
			int dy = enemy.row - game.playerRow;
			if (Math.abs(dx) <= 1 && Math.abs(dy) <= 1) {
				Game.frames(2);
				continue;
			}
			int key = towards(enemy.col, enemy.row);
			if (key == 0 || !step(key)) {
				Game.frames(2);
			}
		}
		assertTrue(game.healthWidth <= game.fullMeterWidth / 2);
	}

	@Test
	public void aRoamingCreatureStepsOnlyIntoEmptyCellsSoTheObjectsStay() throws Exception {
		Game.newGame();
		final int berries = 147 * 180 + 12;
		assertEquals(3, game.terrainOccupants[berries]);
		Roamer roamer = game.dialog.roamers52[0];
		// Walking left from the next cell, it would stand on the berries and clear them as it left.
		synchronized (game) {
			game.terrainOccupants[roamer.row * 180 + roamer.col] = 0;
			roamer.col = 13;
			roamer.row = 147;
			roamer.offsetX = roamer.offsetY = roamer.dy = 0;
			game.terrainOccupants[berries + 1] = 52;
			roamer.state = 0;
			roamer.dx = -game.tileSize;
			roamer.movingX = true;
			roamer.movingY = false;
		}
		Game.frames(40);
		assertEquals(3, game.terrainOccupants[berries]);
		// A run (state 1) that ends on the berries does not settle there.
		synchronized (game) {
			game.terrainOccupants[roamer.row * 180 + roamer.col] = 0;
			roamer.col = 12;
			roamer.row = 147;
			roamer.offsetX = roamer.offsetY = 0;
			roamer.state = 1;
			roamer.dx = roamer.dy = 1;
			roamer.movingX = roamer.movingY = true;
			roamer.pauseTime = 0;
		}
		Game.frames(3);
		assertEquals(3, game.terrainOccupants[berries]);
	}
}
