package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The in-game menu (phase 1) with its six tabs, opened from the command bar. */
public class GameMenuTest {

	private static final int USE = 655387, EXAMINE = 655388, MENU = 655389, OPTION = 655390, MAKE = 655391;

	private static GameScreen game;

	@BeforeClass
	public static void start() throws Exception {
		game = Game.start();
		Game.newGame();
		Game.holdCreatures();
	}

	@Before
	public void inTheWorld() throws Exception {
		for (int i = 0; i < 5 && game.phase != 0; i++) {
			Game.softRight();
		}
		assertEquals(0, game.phase);
	}

	/** Faces the object at a neighbour cell and takes it. */
	private static void take(int col, int row, int facing) throws Exception {
		Game.place(col, row, facing);
		Game.press(Canvas.FIRE);
		Game.select(USE);
	}

	/** From the command bar's Make: picks the recipe by name, confirms it and closes its popup. */
	private static void make(String recipe) throws Exception {
		Game.press(Canvas.FIRE);
		Game.select(MAKE);
		for (int i = 0; i < 5 && !recipe.equals(game.otherCraftableNames[game.nameListSelection]); i++) {
			Game.press(Canvas.DOWN);
		}
		assertEquals(recipe, game.otherCraftableNames[game.nameListSelection]);
		Game.press(Canvas.FIRE);
		Game.press(Canvas.FIRE);
		assertTrue(game.popupShown);
		Game.press(Canvas.FIRE);
		Game.frames(2);
	}

	/** Opens the menu from the command bar on open ground south of the start. */
	private static void openMenu() throws Exception {
		Game.place(8, 149, Canvas.DOWN);
		Game.press(Canvas.FIRE);
		Game.select(MENU);
		assertEquals(1, game.phase);
		assertEquals(0, game.selectedMenuTab);
	}

	private static float percent(int n) {
		return n * game.fullMeterWidth / 100.0F;
	}

	@Test
	public void tabsMoveByKeysAndByTapsAndWrap() throws Exception {
		openMenu();
		Game.press(Canvas.RIGHT);
		assertEquals(1, game.selectedMenuTab);
		assertEquals(2, game.openMenuPage);
		Game.tap(230, 28); // the right arrow of the header
		assertEquals(2, game.selectedMenuTab);
		assertEquals(3, game.openMenuPage);
		Game.tap(10, 28);
		Game.press(Canvas.LEFT);
		Game.press(Canvas.LEFT);
		assertEquals("left from the first tab wraps to the last", 5, game.selectedMenuTab);
		assertEquals(4, game.openMenuPage);
	}

	@Test
	public void eatingAnItemRaisesTheMetersItNames() throws Exception {
		take(9, 146, Canvas.RIGHT); // the coconut (item 0: hunger +20, food +10)
		take(11, 147, Canvas.RIGHT); // the berries (item 2: hunger +10), listed after it
		game.hungerWidth = percent(50);
		game.thirstWidth = percent(50);
		openMenu();
		Game.press(Canvas.FIRE);
		assertEquals(1, game.openMenuPage);
		assertEquals(3, game.commandCount);
		Game.select(USE);
		assertEquals(percent(70), game.hungerWidth, 1);
		assertEquals(percent(60), game.thirstWidth, 1);
		assertEquals("eaten; the berries that moved up in the list are untouched", 1, game.inventorySize);
		assertEquals(2, game.inventoryTypes[0]);
		Game.press(Canvas.FIRE);
		Game.select(USE);
		assertEquals(percent(80), game.hungerWidth, 1);
		assertEquals(0, game.inventorySize);
	}

	@Test
	public void itemsAreExaminedAndDroppedFromTheList() throws Exception {
		take(11, 151, Canvas.UP); // the water flask (item 1)
		openMenu();
		Game.press(Canvas.FIRE);
		Game.select(EXAMINE);
		assertEquals(3, game.phase);
		assertEquals(1, game.examinedObject);
		Game.softRight();
		assertEquals(1, game.phase);
		Game.press(Canvas.FIRE);
		Game.select(OPTION);
		assertEquals(0, game.inventorySize);
		assertEquals(0, game.openMenuPage);
	}

	@Test
	public void keyItemsHaveTheirOwnTabAndAreExamined() throws Exception {
		take(9, 151, Canvas.DOWN); // the fishing hook (item 14, kind 1) at (9, 152)
		assertEquals(1, game.heldToolCount);
		openMenu();
		Game.press(Canvas.LEFT);
		assertEquals(5, game.selectedMenuTab);
		Game.press(Canvas.FIRE);
		assertEquals(1, game.commandCount);
		Game.select(EXAMINE);
		assertEquals(3, game.phase);
		assertEquals(14, game.examinedObject);
		// A third key item, made of the last rope, leaves the item list's cursor on the slingshot.
		inTheWorld();
		take(9, 151, Canvas.RIGHT); // the key item 81 at (10, 151)
		take(11, 147, Canvas.UP); // the slingshot (item 3) at (11, 146), first in the item list
		take(10, 148, Canvas.RIGHT); // the rope (item 7) at (11, 148), listed after it
		Game.place(8, 149, Canvas.DOWN);
		make("Net");
		assertEquals("the net is on the key items tab", 2, game.selectedKeyItem);
		assertEquals("the rope is used up", 1, game.inventorySize);
		inTheWorld();
		openMenu();
		Game.press(Canvas.FIRE);
		Game.select(EXAMINE);
		assertEquals(3, game.examinedObject);
		Game.softRight();
		Game.press(Canvas.FIRE);
		Game.select(OPTION); // dropped: the item list is empty again
		assertEquals(0, game.inventorySize);
	}

	@Test
	public void aHatMadeOfPalmLeavesAddsItsStatAndIsWornInTheWardrobe() throws Exception {
		take(7, 153, Canvas.DOWN); // the palm (item 93) gives palm leaves after its harvest
		Game.waitFor(new Game.Condition() {
			public boolean holds() {
				return game.phase == 0;
			}
		}, 3000);
		game.healthWidth = percent(50);
		Game.place(7, 153, Canvas.UP);
		make("Straw hat");
		assertEquals("the clothing popup leads to the wardrobe", 1, game.phase);
		assertEquals(3, game.openMenuPage);
		assertEquals("the hat's health +5", percent(55), game.healthWidth, 1);
		int figure = Game.pixel(127, 187);
		Game.press(Canvas.FIRE);
		assertTrue(game.clothingRowsOpen);
		Game.press(Canvas.RIGHT);
		assertEquals(107, game.hatIds[game.wornHatIndex]);
		assertFalse("the figure wears it", figure == Game.pixel(127, 187));
	}

	@Test
	public void theMapTabShowsThePlayersSector() throws Exception {
		openMenu(); // the player stands at (8, 149): the south-west sector
		Game.press(Canvas.RIGHT);
		Game.press(Canvas.RIGHT);
		Game.press(Canvas.RIGHT);
		assertEquals(5, game.openMenuPage);
		assertEquals(0, game.mapPageLeftCol);
		assertEquals(120, game.mapPageTopRow);
		assertEquals(7, game.mapPageSector);
		// the 60 x 60 window (one pixel a cell) shows land at its top and sea at its bottom
		assertEquals(0x669933, Game.pixel(120 - 30 + 30, 48 + 5));
		assertEquals(0x0099CC, Game.pixel(120 - 30 + 30, 48 + 58));
	}
}
