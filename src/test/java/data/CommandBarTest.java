/*
 * Exercises the scene command bar end to end: each test puts the player beside a map object with
 * Game.place, opens the bar with fire (phase 2), picks an entry with Game.select and checks the
 * phase, the item list and the map cells. One game is started for the whole class, and its
 * inventory and map changes carry over from test to test because nothing restores them. Creatures
 * are held so that none steps onto the cell a test faces.
 */
package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The scene command bar, built from the cell the player faces (objects as item ids + 1 on the map).
 */
public class CommandBarTest {

	/**
	 * Command values as game.commands holds them; Game.select moves the cursor until the entry
	 * under it equals one of these.
	 */
	private static final int GIVE = 655385, USE = 655387, EXAMINE = 655388, TALK = 655391, LIST = 655392;

	private static GameScreen game;

	@BeforeClass
	public static void start() throws Exception {
		// One new game serves every test, so the tests share its state.
		game = Game.start();
		Game.newGame();
		Game.holdCreatures();
	}

	@Before
	public void inTheWorld() throws Exception {
		// Up to five soft-right presses back out of nested screens, such as a description opened
		// from the bar; the assert fails the test if the world is still not shown.
		for (int i = 0; i < 5 && game.phase != 0; i++) {
			Game.softRight();
		}
		assertEquals(0, game.phase);
	}

	private static int cell(int col, int row) {
		// The map is row-major and 180 cells wide, so cell(10, 146) is 146 * 180 + 10 = 26290.
		return row * 180 + col;
	}

	private static void assertCommands(int[] expected) {
		// The count is checked first, so the loop never compares entries past commandCount.
		assertEquals(expected.length, game.commandCount);
		for (int i = 0; i < expected.length; i++) {
			assertEquals("command " + i, expected[i], game.commands[i]);
		}
	}

	@Test
	public void fireFacingAnObjectShowsItsCommandsAndExamineShowsItsText() throws Exception {
		Game.place(9, 146, Canvas.RIGHT); // the coconut (item 0) is at (10, 146)
		Game.press(Canvas.FIRE);
		assertEquals(2, game.phase);
		assertCommands(new int[] { USE, GIVE, EXAMINE });
		assertEquals("the bar opens on its middle entry", 1, game.commandIndex);
		assertTrue("the bar is drawn", Game.colours(80, game.commandBarY - 10, 80, 6) > 1);
		Game.press(Canvas.LEFT);
		Game.press(Canvas.LEFT);
		assertEquals("left stops at the first entry", 0, game.commandIndex);
		Game.select(EXAMINE);
		assertEquals(3, game.phase);
		assertEquals(0, game.examinedObject);
		assertTrue("the description is written", Game.colours(0, 95, 240, 20) > 1);
		Game.softRight();
		assertEquals(0, game.phase);
		// Map cells hold item id + 1, so 1 here is the coconut, item 0.
		assertEquals("examining leaves the object", 1, game.terrainOccupants[cell(10, 146)]);
	}

	@Test
	public void takingAnObjectPutsItInTheItemList() throws Exception {
		Game.place(11, 147, Canvas.RIGHT); // berries (item 2) at (12, 147)
		int size = game.inventorySize;
		Game.press(Canvas.FIRE);
		Game.select(USE);
		assertEquals(0, game.phase);
		assertEquals(size + 1, game.inventorySize);
		assertEquals(2, game.inventoryTypes[size]);
		assertEquals(1, game.inventoryCounts[size]);
		assertEquals(0, game.terrainOccupants[cell(12, 147)]);
	}

	@Test
	public void aHarvestShowsItsProgressBeforeTheSourceGoes() throws Exception {
		Game.place(7, 153, Canvas.DOWN); // the palm (item 93) at (7, 154)
		Game.press(Canvas.FIRE);
		Game.select(USE);
		assertTrue(game.isHarvesting);
		assertEquals(2, game.phase);
		// 94 is the palm, item 93 + 1.
		assertEquals("the source stays while it is harvested", 94, game.terrainOccupants[cell(7, 154)]);
		// Polls for up to 3 s while the harvest runs; the source only leaves the map when the
		// harvest ends.
		Game.waitFor(new Game.Condition() {
			public boolean holds() {
				return game.phase == 0;
			}
		}, 3000);
		assertEquals(0, game.terrainOccupants[cell(7, 154)]);
		assertEquals(93, game.inventoryTypes[game.inventorySize - 1]);
	}

	@Test
	public void talkLeadsThroughTheAnswerAndTheEventPopupToTheNameList() throws Exception {
		// The flask is taken first because the sailor's recipe uses it; the assert at 398 checks
		// that it is gone.
		Game.place(11, 151, Canvas.UP); // the water flask (item 1) at (11, 150)
		Game.press(Canvas.FIRE);
		Game.select(USE);
		Game.place(11, 152, Canvas.RIGHT); // the old sailor (item 9) at (12, 152)
		Game.press(Canvas.FIRE);
		assertCommands(new int[] { LIST, TALK, EXAMINE });
		Game.select(TALK);
		assertEquals(5, game.phase);
		assertEquals(1, game.talkCraftableNameCount);
		assertEquals("Sailor's map", game.talkCraftableNames[0]);
		Game.press(Canvas.FIRE);
		assertEquals(6, game.phase);
		assertEquals("Water flask..1 (1)", game.menuLabels[1]);
		Game.press(Canvas.FIRE);
		assertTrue(game.popupShown);
		assertEquals(5, game.recipeObject);
		assertEquals("the flask is used up", -1, indexOf(1));
		// Pushing the timer past 8000 closes the popup without waiting 8 s of real time.
		game.popupTimer = 8001; // the popup's 8 s are over
		Game.waitFor(new Game.Condition() {
			public boolean holds() {
				return game.phase == 8;
			}
		}, 2000);
		assertFalse(game.popupShown);
		assertEquals(1, game.slotNamesSize);
		assertEquals("Sailor's map", game.slotNames[0]);
	}

	@Test
	public void aBarClosedByBackLeavesNoEventModeBehind() throws Exception {
		Game.place(13, 151, Canvas.RIGHT); // the old chest (item 18, an event) at (14, 151)
		Game.press(Canvas.FIRE);
		assertCommands(new int[] { TALK, EXAMINE });
		// The chest's bar is closed with back; talking on open ground afterwards must then open
		// the list of things to make (phase 5).
		Game.softRight();
		Game.place(8, 149, Canvas.DOWN); // open ground
		Game.press(Canvas.FIRE);
		Game.select(TALK);
		assertEquals("the list of things to make, not the chest's requirements", 5, game.phase);
	}

	/**
	 * Position of the first stack of the item in the list, or -1 when none is held.
	 */
	private static int indexOf(int item) {
		for (int i = 0; i < game.inventorySize; i++) {
			if (game.inventoryTypes[i] == item) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void theRopeOpensTheGateWhoseLogIsCarriedAndPutDownBesideNoObject() throws Exception {
		Game.place(10, 148, Canvas.RIGHT); // the rope (item 7) at (11, 148)
		Game.press(Canvas.FIRE);
		Game.select(USE);
		Game.place(15, 147, Canvas.RIGHT); // the gate (item 84) at (16, 147)
		Game.press(Canvas.FIRE);
		assertCommands(new int[] { TALK, EXAMINE });
		Game.select(TALK);
		assertEquals(6, game.phase);
		Game.press(Canvas.FIRE);
		assertTrue(game.popupShown);
		Game.press(Canvas.FIRE);
		Game.frames(2);
		assertEquals(0, game.phase);
		// The gate's cell now holds 95 and can be taken with the bar's first command.
		assertEquals("the gate turns into a log", 95, game.terrainOccupants[cell(16, 147)]);
		Game.press(Canvas.FIRE);
		assertCommands(new int[] { LIST, EXAMINE });
		Game.select(LIST);
		assertTrue(game.carryingObject);
		assertEquals(0, game.terrainOccupants[cell(16, 147)]);
		Game.place(15, 145, Canvas.RIGHT); // the net (item 83) lies to the left, at (14, 145)
		Game.press(Canvas.FIRE);
		assertCommands(new int[] { LIST });
		// The net lies on the left, so no put-down is offered that way; fire puts the log on the
		// player's own cell instead.
		assertFalse("no put-down toward an object", game.exitLeft);
		Game.press(Canvas.FIRE);
		assertFalse(game.carryingObject);
		assertEquals(95, game.terrainOccupants[cell(15, 145)]);
		assertEquals(84, game.terrainOccupants[cell(14, 145)]);
	}
}
