package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The four mini-games, each entered from the scene command bar with its key item, played
 * by keys, using up its item, rewarding items and returning to the island.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MiniGameTest {

	private static GameScreen game;

	@BeforeClass
	public static void start() throws Exception {
		game = Game.start();
		Game.press(Canvas.FIRE);
		Game.waitFor(new Game.Condition() {
			public boolean holds() {
				return game.actionState == 6 && game.phase == 0;
			}
		}, 10000);
		Game.frames(5);
	}

	@Test
	public void fishingHookCatchesAFishWithTheBait() throws Exception {
		enter(beside(5, 4), 100, 0, 14, 90, 851976, 0);
		MiniGame miniGame = game.miniGame;
		// Keeps the hook on the fish's height and strikes as it swims under the hook.
		long end = System.currentTimeMillis() + 30000;
		int held = 0;
		while (!bool(miniGame, "reeling") && System.currentTimeMillis() < end) {
			int dy = miniGame.hookY - num(miniGame, "posY");
			held = hold(held, dy > 1 ? Canvas.UP : dy < -1 ? Canvas.DOWN : 0);
			if (held == 0 && dy == 0 && Math.abs(miniGame.hookX - num(miniGame, "posX")) <= 3) {
				Game.pressCode(Game.keyCode(Canvas.FIRE));
			}
			Thread.sleep(5);
		}
		hold(held, 0);
		assertTrue("the hook never took the fish", bool(miniGame, "reeling"));
		// Reeling: lifting beats the fish's pull, and the catch is landed above the top limit.
		held = hold(0, Canvas.UP);
		Game.waitFor(new Game.Condition() {
			public boolean holds() {
				return bool(game.miniGame, "gameOver");
			}
		}, 10000);
		hold(held, 0);
		int fish = num(miniGame, "itemId");
		Game.frames(3);
		assertEquals(0x3366, Game.pixel(2, 300));
		// FIRE, which also strikes, only skips the catch screen: one bait is used, not two.
		Game.press(Canvas.FIRE);
		waitPhase(0);
		assertEquals(1, count(90));
		assertEquals(1, count(fish));
	}

	@Test
	public void netCatchesTenFishInFiveTosses() throws Exception {
		game.miniGame.random = new java.util.Random(7);
		enter(beside(4, 0), 100, 0, 83, 26, 851986, 1);
		MiniGame miniGame = game.miniGame;
		Game.softLeft();
		assertTrue(!bool(miniGame, "showingTitle"));
		for (int toss = 0; toss < 5; toss++) {
			Game.waitFor(new Game.Condition() {
				public boolean holds() {
					return !bool(game.miniGame, "tossing") && !bool(game.miniGame, "bonusActive");
				}
			}, 5000);
			if (num(miniGame, "score") >= 10) {
				break;
			}
			toss(miniGame);
		}
		Game.waitFor(new Game.Condition() {
			public boolean holds() {
				return bool(game.miniGame, "gameOver");
			}
		}, 5000);
		Game.press(Canvas.FIRE);
		waitPhase(0);
		assertEquals(1, count(26));
		assertEquals(1, count(59) + count(60) + count(2));
	}

	/**
	 * Throws the net when the most fish will cross the net's column at the height the falling net
	 * has then. The net falls 5 px a frame from its top (centre y 27 + 5k at step k), its box is 32
	 * x 16 around the screen's centre column; a fish moves its speed a frame.
	 */
	private static void toss(MiniGame miniGame) throws Exception {
		int[] x;
		int[] y;
		int[] v;
		int[] state;
		synchronized (game) {
			x = ((int[]) get(miniGame, "obstacleX")).clone();
			y = (int[]) get(miniGame, "obstacleY");
			v = (int[]) get(miniGame, "obstacleSpeed");
			state = (int[]) get(miniGame, "obstacleState");
		}
		int best = 0;
		int bestCount = -1;
		for (int d = 1; d < 90; d++) {
			int n = 0;
			for (int i = 0; i < x.length; i++) {
				if (state[i] == 0 && caught(x[i], y[i], v[i], d - 1) && caught(x[i], y[i], v[i], d)
						&& caught(x[i], y[i], v[i], d + 1)) {
					n++;
				}
			}
			if (n > bestCount) {
				bestCount = n;
				best = d;
			}
		}
		// The frame clock: the fish with the widest screen crossing still ahead.
		int clock = 0;
		for (int i = 1; i < x.length; i++) {
			if (Math.abs(x[i] + v[i] * best - 120) < Math.abs(x[clock] + v[clock] * best - 120)) {
				clock = i;
			}
		}
		int[] now = (int[]) get(miniGame, "obstacleX");
		int target = x[clock] + v[clock] * best;
		long end = System.currentTimeMillis() + 5000;
		while ((v[clock] > 0 ? now[clock] < target : now[clock] > target) && System.currentTimeMillis() < end) {
			Thread.sleep(2);
		}
		game.keyPressed(Game.keyCode(Canvas.FIRE));
		Game.frames(1);
		game.keyReleased(Game.keyCode(Canvas.FIRE));
		Game.waitFor(new Game.Condition() {
			public boolean holds() {
				return bool(game.miniGame, "tossing");
			}
		}, 1000);
	}

	/** Whether a fish at (x, y) with speed v is in the net when the net is thrown d frames later. */
	private static boolean caught(int x, int y, int v, int d) {
		for (int k = 1; k <= 48; k++) {
			int fx = x + v * (d + 1 + k);
			if (fx + 8 + v >= 240 + 70 || fx - 8 + v <= -70) {
				return false;
			}
			int netY = 27 + 5 * k;
			if (fx > 120 - 16 && fx < 120 + 16 && y > netY - 8 && y < netY + 8) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void slingshotDownsFiveBirds() throws Exception {
		// This seed lays out nine targets and draws seven birds, more than the six targets after
		// the first three can seat.
		game.slingshotGame.random = new java.util.Random(115);
		// The slingshot wears out on every sixth play: this is one.
		game.slingshotGame.wearCount = 5;
		enter(8, 145, 2, -1, 3, 851985, 2);
		SlingshotGame sling = game.slingshotGame;
		Game.softLeft();
		// The first press only readies the sling.
		Game.press(Canvas.FIRE);
		while (!bool(sling, "levelCleared") && !bool(sling, "retryPending")) {
			int[] aim = slingAim(sling);
			aim(aim[0], aim[1]);
			Game.press(Canvas.FIRE);
			// The fifth bird can fall, and clear the level, while the stone still flies.
			Game.waitFor(new Game.Condition() {
				public boolean holds() {
					return !bool(game.slingshotGame, "launched") || bool(game.slingshotGame, "levelCleared");
				}
			}, 20000);
			Game.frames(1);
			if (num(sling, "hits") >= 5) {
				Game.waitFor(new Game.Condition() {
					public boolean holds() {
						return bool(game.slingshotGame, "levelCleared");
					}
				}, 5000);
			}
		}
		assertTrue(bool(sling, "levelCleared"));
		Game.frames(2);
		Game.press(Canvas.FIRE);
		waitPhase(0);
		assertEquals(1, count(3));
		assertEquals(1, count(1));
	}

	@Test
	public void bowCatchesACreatureWithTheFirstArrow() throws Exception {
		game.archerScene.random = new java.util.Random(1);
		hunt(45); // the goat; the boar is left for the charge below
		ArcherScene bow = game.archerScene;
		int creature = game.miniGame.candidateIds[0];
		// The first press only readies the bow.
		Game.press(Canvas.FIRE);
		int[] aim = bowAim(bow);
		aim(aim[0], aim[1]);
		Game.press(Canvas.FIRE);
		Game.waitFor(new Game.Condition() {
			public boolean holds() {
				return bool(game.archerScene, "caught");
			}
		}, 10000);
		Game.frames(2);
		Game.press(Canvas.FIRE);
		waitPhase(0);
		assertEquals(1, count(45));
		assertEquals(1, count(creature));
		// The caught goat is gone from the island: nothing puts its code back on the map.
		for (int i = 0; i < 30; i++) {
			Game.frames(1);
			for (int c = 0; c < 32400; c++) {
				assertTrue(game.terrainOccupants[c] != creature + 1);
			}
		}
	}

	@Test
	public void noBaitShowsAMessageThatClosesByItselfAfterTwoSeconds() throws Exception {
		enter(beside(5, 4), 100, 0, 14, 39, 851976, 0);
		Game.frames(3);
		assertEquals(0x3366, Game.pixel(2, 300));
		waitPhase(0);
		assertEquals(2, count(39));
	}

	/** Runs last (named so): it ends the game. */
	@Test
	public void zeroHealthFromTheChargeAfterTheTenthArrowKills() throws Exception {
		hunt(43);
		game.healthWidth = game.fullMeterWidth / 100F;
		Game.press(Canvas.FIRE);
		// Ten arrows at the resting aim land short of every creature.
		for (int arrow = 0; arrow < 10; arrow++) {
			final int next = arrow + 1;
			Game.press(Canvas.FIRE);
			Game.waitFor(new Game.Condition() {
				public boolean holds() {
					return num(game.archerScene, "arrowIndex") == next || bool(game.archerScene, "attacking");
				}
			}, 5000);
		}
		Game.waitFor(new Game.Condition() {
			public boolean holds() {
				return game.actionState == 8;
			}
		}, 5000);
		assertEquals(0F, game.healthWidth, 0F);
		assertTrue(game.killedByCreature);
	}

	/** Opens the archery next to a creature with this map code (-1: any the bow hunts). */
	private static void hunt(int code) throws Exception {
		for (int attempt = 0; attempt < 5 && game.phase != 7; attempt++) {
			int cell = -1;
			for (int c = 0; c < 32400 && cell < 0; c++) {
				int id = game.terrainOccupants[c] - 1;
				if (code == -1 ? id > 0 && game.miniGameItemIds[id] == 81 : id + 1 == code) {
					cell = c;
				}
			}
			try {
				enter(cell % 180 - 2, cell / 180, 1, 81, 45, 851977, 3);
			} catch (AssertionError e) {
				// The creature walked off before the bar opened: close it and try again.
				if (game.phase == 2) {
					Game.softRight();
				}
			}
		}
		assertEquals(7, game.phase);
	}

	/** The column of row 100 whose left neighbour has terrain a and which has terrain b. */
	private static int beside(int a, int b) {
		int col = 1;
		while (game.terrainTypes[100 * 180 + col - 1] != a || game.terrainTypes[100 * 180 + col] != b) {
			col++;
		}
		return col;
	}

	/** Holds the aim keys until power and angle are those asked for. */
	private static void aim(int power, int angle) throws Exception {
		MiniGame miniGame = game.miniGame;
		long end = System.currentTimeMillis() + 8000;
		while ((miniGame.launchPower != power || miniGame.launchAngle != angle) && System.currentTimeMillis() < end) {
			int key = miniGame.launchPower < power ? Canvas.UP : miniGame.launchPower > power ? Canvas.DOWN
					: miniGame.launchAngle < angle ? Canvas.LEFT : Canvas.RIGHT;
			int held = hold(0, key);
			while ((key == Canvas.UP || key == Canvas.DOWN ? miniGame.launchPower != power : miniGame.launchAngle != angle)
					&& System.currentTimeMillis() < end) {
				Thread.sleep(2);
			}
			hold(held, 0);
			Game.frames(1);
		}
		assertEquals(power, miniGame.launchPower);
		assertEquals(angle, miniGame.launchAngle);
	}

	/**
	 * The aim (power, angle, value) whose flight, computed frame by frame as SlingshotGame.updateBall
	 * and checkHits do, brings down or stuns the most birds, for frames of 37 to 43 ms.
	 */
	private static int[] slingAim(SlingshotGame sling) {
		int[] x = (int[]) get(sling, "birdX");
		int[] y = (int[]) get(sling, "birdY");
		int[] state = (int[]) get(sling, "birdState");
		int radius = num(sling, "radius");
		MiniGame miniGame = game.miniGame;
		int[] best = { 40, 70, -1 };
		for (int p = 40; p <= 100; p += 2) {
			for (int a = 10; a <= 70; a += 5) {
				int value = 1000;
				for (int frame = 37; frame <= 43; frame += 3) {
					int i = (a + 15) / 5 - 3;
					int coeff = miniGame.sinTable[i] * 10000 / (miniGame.cosTable[i] * miniGame.cosTable[i]);
					int scale = p * radius;
					int slope = 2 * miniGame.sinTable[i];
					long time = 3000 / 240 * miniGame.cosTable[i] / 100 * p * radius / 100
							+ 2000 / 270 * miniGame.sinTable[i] / 100 * p * radius / 100;
					boolean[] hit = new boolean[x.length];
					int v = 0;
					int bx = 10;
					for (long t = frame; t < 20000; t += frame) {
						int by = 270 - (-(coeff * ((bx - 10) * (bx - 10)) / scale) + slope * (bx - 10) / miniGame.cosTable[i]);
						bx = 10 + (int) (t * 2 * miniGame.cosTable[i] / 100 * p * radius / 100 / time);
						if (by > 270) {
							break;
						}
						for (int b = 0; b < x.length; b++) {
							if (!hit[b] && state[b] < 2 && x[b] - 7 < bx + 4 && x[b] + 7 > bx - 4 && y[b] - 5 < by + 4
									&& y[b] + 5 > by - 4) {
								hit[b] = true;
								v += state[b] == 1 ? 3 : 1;
							}
						}
					}
					value = Math.min(value, v);
				}
				if (value > best[2]) {
					best = new int[] { p, a, value };
				}
			}
		}
		return best;
	}

	/**
	 * The aim (power, angle, margin) whose arrow, computed frame by frame as ArcherScene.drawArrow
	 * and checkHit do, lands deepest inside the first creature's box, for frames of 37 to 43 ms.
	 */
	private static int[] bowAim(ArcherScene bow) {
		int tx = ((int[]) get(bow, "targetX"))[0];
		int ty = ((int[]) get(bow, "targetY"))[0];
		int tw = ((int[]) get(bow, "targetWidth"))[0] >> 1;
		int th = ((int[]) get(bow, "targetHeight"))[0] >> 1;
		int range = num(bow, "maxRange");
		MiniGame miniGame = game.miniGame;
		int[] best = { 40, 70, -1000 };
		for (int p = 40; p <= 100; p += 2) {
			for (int a = 10; a <= 70; a += 5) {
				int margin = 1000;
				for (int frame = 37; frame <= 43; frame += 3) {
					int i = (a + 15) / 5 - 3;
					int height = miniGame.sinTable[i] * 10000 / (miniGame.cosTable[i] * miniGame.cosTable[i]);
					int divisor = p * range;
					int slope = 2 * miniGame.sinTable[i];
					int end = miniGame.cosTable[i] * p * range / 10000 + 10;
					long time = 3000 / 240 * miniGame.cosTable[i] / 100 * p * range / 100
							+ 2000 / 270 * miniGame.sinTable[i] / 100 * p * range / 100;
					int ax = 10;
					int ay = 270;
					for (long t = frame; ax < end; t += frame) {
						ay = 270 - (-(height * (ax - 10) * (ax - 10) / divisor) + slope * (ax - 10) / miniGame.cosTable[i]);
						ax = 10 + (int) (t * 2L * miniGame.cosTable[i] / 100L * p * range / 100L / time);
					}
					margin = Math.min(margin, Math.min(Math.min(ax + 8 - (tx - tw), tx + tw - ax),
							Math.min(ay + 1 - (ty - th), ty + th - (ay - 7))));
				}
				if (margin > best[2]) {
					best = new int[] { p, a, margin };
				}
			}
		}
		return best;
	}

	/**
	 * Puts the player on a cell facing one side (0 left, 1 right, 2 up, 3 down), gives a key item
	 * (-1: none) and two of an item, and opens the game by its command in the bar.
	 */
	private static void enter(int col, int row, int facing, int keyItem, int item, int command, int miniGameKind)
			throws Exception {
		Game.waitFor(new Game.Condition() {
			public boolean holds() {
				return game.actionState == 6 && game.phase == 0;
			}
		}, 10000);
		synchronized (game) {
			game.playerCol = col;
			game.playerRow = row;
			game.viewFirstCol = col - game.viewWidthCells / 2;
			game.viewFirstRow = row - game.viewHeightCells / 2;
			game.inventory.clampCameraOffsets();
			game.facingLeft = facing == 0;
			game.facingRight = facing == 1;
			game.facingUp = facing == 2;
			game.facingDown = facing == 3;
			game.heldToolIds[0] = (byte) keyItem;
			game.heldToolCount = keyItem < 0 ? 0 : 1;
			game.inventoryTypes[0] = (byte) item;
			game.inventoryCounts[0] = 2;
			game.inventorySize = 1;
			// No clock tick (and so no night alert) during the round.
			game.clockRefreshTimer = 0;
		}
		Game.frames(2);
		Game.press(Canvas.FIRE);
		waitPhase(2);
		int at = 0;
		while (at < game.commandCount && game.commands[at] != command) {
			at++;
		}
		if (at == game.commandCount) {
			Game.softRight();
			throw new AssertionError("no command " + command);
		}
		// The bar's cursor may still stand where an earlier round left it.
		Game.select(command);
		waitPhase(7);
		assertEquals(miniGameKind, game.miniGameKind);
	}

	private static void waitPhase(final int phase) throws InterruptedException {
		Game.waitFor(new Game.Condition() {
			public boolean holds() {
				return game.phase == phase;
			}
		}, 4000);
	}

	/** Releases the key held so far and holds another (0 for none); returns the key held. */
	private static int hold(int held, int key) {
		if (held != key) {
			if (held != 0) {
				game.keyReleased(Game.keyCode(held));
			}
			if (key != 0) {
				game.keyPressed(Game.keyCode(key));
			}
		}
		return key;
	}

	private static int count(int item) {
		int n = 0;
		for (int i = 0; i < game.inventorySize; i++) {
			if (game.inventoryTypes[i] == item) {
				n += game.inventoryCounts[i];
			}
		}
		return n;
	}

	private static Object get(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static int num(Object o, String name) {
		return ((Integer) get(o, name)).intValue();
	}

	private static boolean bool(Object o, String name) {
		return ((Boolean) get(o, name)).booleanValue();
	}
}
