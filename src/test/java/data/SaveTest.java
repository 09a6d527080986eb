package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.StringReader;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * A game left from the pause menu is saved and comes back at the next start, the settings too; and
 * the confirm before a new game over the save. The record stores are files in a temporary folder
 * (robinson.rms); "the next start" is a second JVM running the program's real start on the same
 * folder (NextStart below), which reports what it finds.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SaveTest {

	private static final int COCONUT = 146 * 180 + 10;

	private static GameScreen game;

	private static File rms;

	/** What the game held when it was left: place, items, meters. */
	private static String place, items;

	private static float hunger, thirst, health;

	/** Play a little and leave: walk, take the coconut, quit from pause. */
	@BeforeClass
	public static void playAndLeave() throws Exception {
		rms = Files.createTempDirectory("rms").toFile();
		System.setProperty("robinson.rms", rms.getPath());
		game = Game.start();
		Game.press(Canvas.FIRE);
		until(6, 20000);
		// From the start (8, 148) to (10, 147), under the coconut, facing it. A night alert or
		// morning notice (phase 10, every few minutes of the clock) is skipped by a key.
		for (int i = 0; i < 20 && (game.playerCol != 10 || game.playerRow != 147); i++) {
			Game.press(game.phase == 10 ? Canvas.FIRE : game.playerCol < 10 ? Canvas.RIGHT
					: game.playerCol > 10 ? Canvas.LEFT : game.playerRow > 147 ? Canvas.UP : Canvas.DOWN);
			Game.frames(4);
		}
		// Take it: fire opens the command bar, fire again takes.
		for (int i = 0; i < 10 && game.terrainOccupants[COCONUT] != 0; i++) {
			if (game.phase == 0) {
				Game.press(Canvas.UP);
			}
			Game.press(Canvas.FIRE);
		}
		game.inventoryTypes[game.inventorySize] = 5; // an item as found on the way
		game.inventoryCounts[game.inventorySize++] = 3;
		game.hungerWidth = 40; // the meters as a longer walk leaves them
		game.thirstWidth = 30;
		game.healthWidth = 50;
		for (int i = 0; i < 5 && game.actionState != 5; i++) {
			Game.softRight();
			Game.frames(4);
		}
		until(5, 5000);
		assertEquals(0, game.terrainOccupants[COCONUT]);
		place = game.playerCol + "," + game.playerRow;
		items = items(game);
		hunger = game.hungerWidth;
		thirst = game.thirstWidth;
		health = game.healthWidth;
		Game.softRight();
		until(1, 5000);
	}

	/** Waits for a screen (actionState): on a busy machine the game loop may lag behind the keys. */
	static void until(final int state, long millis) throws InterruptedException {
		Game.waitFor(new Game.Condition() {
			public boolean holds() {
				return Game.screen.actionState == state;
			}
		}, millis);
	}

	@Test
	public void t1_leftGameContinuesAtTheNextStartWithTheMetersLoweredByTheTimeAway() throws Exception {
		assertEquals("Continue offered", 0, game.mainMenuRow);
		// The save was made a day before (its first value is the save's day).
		RecordStore store = RecordStore.openRecordStore("RobinsonSave_1", false);
		byte[] record = store.getRecord(1);
		ByteBuffer.wrap(record).putLong(0, ByteBuffer.wrap(record).getLong(0) - 1);
		store.setRecord(1, record, 0, record.length);
		store.closeRecordStore();
		Properties next = startAgain();
		assertEquals("true", next.getProperty("offered"));
		assertEquals(place, next.getProperty("place"));
		assertEquals(items, next.getProperty("items"));
		assertEquals("0", next.getProperty("coconut"));
		// A day away: each meter 20 % of the full meter lower than it was left.
		float step = game.fullMeterWidth / 5;
		assertEquals(hunger - step, Float.parseFloat(next.getProperty("hunger")), 0.01);
		assertEquals(thirst - step, Float.parseFloat(next.getProperty("thirst")), 0.01);
		assertEquals(health - step, Float.parseFloat(next.getProperty("health")), 0.01);
	}

	@Test
	public void t2_changedSettingIsAppliedAtTheNextStart() throws Exception {
		while (game.mainMenuRow != 2) {
			Game.press(game.mainMenuRow < 2 ? Canvas.DOWN : Canvas.UP);
		}
		Game.press(Canvas.FIRE);
		until(2, 5000);
		Game.press(Canvas.RIGHT);
		Game.press(Canvas.DOWN);
		Game.press(Canvas.RIGHT);
		Game.press(Canvas.RIGHT);
		Game.softLeft();
		until(1, 5000);
		assertFalse("changed from the first start's sound on", game.soundSetting);
		assertEquals("changed from the first start's style 0", 2, game.textStyleSetting);
		Properties next = startAgain();
		assertEquals(String.valueOf(game.soundSetting), next.getProperty("sound"));
		assertEquals(String.valueOf(game.textStyleSetting), next.getProperty("style"));
	}

	/** Last, as it replaces the left game: a new game over the save starts on the island's start. */
	@Test
	public void t3_newGameOverTheSaveAsksFirstThenStartsOnTheFreshIsland() throws Exception {
		while (game.mainMenuRow != 1) {
			Game.press(game.mainMenuRow < 1 ? Canvas.DOWN : Canvas.UP);
		}
		Game.press(Canvas.FIRE);
		until(11, 5000);
		assertEquals("the new game's confirm, not the exit's", 1, game.confirmKind);
		Game.press(Canvas.FIRE);
		until(6, 20000);
		assertEquals(8, game.playerCol);
		assertEquals(148, game.playerRow);
		assertEquals(1, game.terrainOccupants[COCONUT]);
		assertEquals(0, game.inventorySize);
	}

	private static String items(GameScreen g) {
		return g.inventorySize + Arrays.toString(Arrays.copyOf(g.inventoryTypes, g.inventorySize))
				+ Arrays.toString(Arrays.copyOf(g.inventoryCounts, g.inventorySize));
	}

	/** Runs NextStart in a second JVM on the same record stores and reads its report. */
	private static Properties startAgain() throws Exception {
		File log = new File(rms, "next-start.log");
		String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.awt.headless=true",
				"-Drobinson.rms=" + rms.getPath(), "-cp", cp, NextStart.class.getName()).redirectErrorStream(true)
				.redirectOutput(log).start();
		if (!p.waitFor(90, TimeUnit.SECONDS)) {
			p.destroyForcibly();
		}
		String out = new String(Files.readAllBytes(log.toPath()));
		StringBuffer report = new StringBuffer();
		String[] lines = out.split("\n");
		for (int i = 0; i < lines.length; i++) {
			if (lines[i].startsWith("save.")) {
				report.append(lines[i].substring(5)).append('\n');
			}
		}
		Properties next = new Properties();
		next.load(new StringReader(report.toString()));
		assertEquals(out, "true", next.getProperty("done"));
		return next;
	}

	/** The next start: reports whether Continue is offered and the settings, continues, reports the game. */
	public static final class NextStart {
		public static void main(String[] args) throws Exception {
			try {
				report();
			} catch (Throwable t) {
				t.printStackTrace();
			} finally {
				System.exit(0);
			}
		}

		private static void report() throws Exception {
			final GameScreen g = Game.start();
			System.out.println("save.offered=" + (g.saveFound && g.mainMenuRow == 0));
			System.out.println("save.sound=" + g.soundSetting);
			System.out.println("save.style=" + g.textStyleSetting);
			Game.press(Canvas.FIRE);
			until(6, 20000);
			System.out.println("save.hunger=" + g.hungerWidth);
			System.out.println("save.thirst=" + g.thirstWidth);
			System.out.println("save.health=" + g.healthWidth);
			System.out.println("save.place=" + g.playerCol + "," + g.playerRow);
			System.out.println("save.items=" + items(g));
			System.out.println("save.coconut=" + g.terrainOccupants[COCONUT]);
			// Pause before the exit, so no daily island save (at 4 o'clock) is cut off by it.
			for (int i = 0; i < 5 && g.actionState != 5; i++) {
				Game.softRight();
				Game.frames(4);
			}
			System.out.println("save.done=true");
		}
	}
}
