/*
 * Drives one shared game, started once, through survival rules. Each test first calls
 * Game.newGame, forces the state it needs by writing the screen's fields (clock, meters, timers,
 * inventory, a creature's place), then runs frames or waits on a condition and checks fields and
 * pixels. Setting a timer just past its limit ends a rest, notice or end message within a few
 * frames instead of waiting it out.
 */
package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Meters (eating is in GameMenuTest), death, day and night, pause, the timeout message.
 * Game minutes are stepped by the game's accelerated clock (one minute per 4 s of elapsedScene).
 */
public class SurvivalTest {

	/**
	 * The colour expected at (2, 100) while a message screen (death, night notice, timeout) is
	 * showing.
	 */
	private static final int MESSAGE_BACKGROUND = 13158;

	private static GameScreen game;

	@BeforeClass
	public static void start() throws Exception {
		game = Game.start();
	}

	/** One game minute through the accelerated clock. */
	private static void nextMinute() throws Exception {
		// Any change ends the wait, so the step from 59 to 0 counts too.
		final long minute = game.clockMinute;
		game.acceleratedClock = true;
		// Just past the 4 s that one accelerated minute takes, so the next frame moves the clock
		// by one minute.
		game.elapsedScene = 4001;
		Game.waitFor(new Game.Condition() {
			public boolean holds() {
				return game.clockMinute != minute;
			}
		}, 2000);
		// Switched back off so later frames run on the normal clock.
		game.acceleratedClock = false;
		Game.frames(2);
	}

	private static float percent(int n) {
		// Float division, so fractions are kept: with a full meter of 200, percent(14) is 28.0.
		return n * game.fullMeterWidth / 100.0F;
	}

	@Test
	public void metersDrainEachMinuteAlsoPastTheHour() throws Exception {
		Game.newGame();
		// Starting at 58, the second step crosses the hour to 0. Each minute drains thirst by 14
		// %, hunger by 10 % and health by 4 % of the full meter, so hunger ends at 80 %.
		game.clockMinute = 58;
		game.resyncStatDrain = true;
		Game.frames(2);
		float food = game.thirstWidth;
		nextMinute();
		assertEquals(food - percent(14), game.thirstWidth, 0.01F);
		nextMinute();
		assertEquals(0, game.clockMinute);
		assertEquals(food - 2 * percent(14), game.thirstWidth, 0.01F);
		assertEquals(percent(100) - 2 * percent(10), game.hungerWidth, 0.01F);
		assertEquals(percent(100) - 2 * percent(4), game.healthWidth, 0.01F);
	}

	@Test
	public void restingRestoresHealth() throws Exception {
		Game.newGame();
		game.healthWidth = percent(20);
		Game.press(Canvas.FIRE);
		Game.select(655386); // rest
		assertEquals(4, game.phase);
		Game.press(Canvas.FIRE); // yes
		assertTrue(game.isResting);
		// A rest timer past 10000 ends the rest in the next frames, and health goes from 20 % to
		// 50 %.
		game.restTimer = 10001;
		Game.frames(3);
		assertFalse(game.isResting);
		assertEquals(percent(50), game.healthWidth, 0.01F);
	}

	@Test
	public void reachingZeroShowsTheDeathMessageThenTheMainMenu() throws Exception {
		Game.newGame();
		// An item is held so the test can see that death empties the inventory.
		game.inventoryTypes[0] = 39;
		game.inventoryCounts[0] = 1;
		game.inventorySize = 1;
		// One minute's 14 % thirst drain takes a meter of 1 below zero.
		game.thirstWidth = 1;
		nextMinute();
		assertEquals(8, game.actionState);
		assertEquals(MESSAGE_BACKGROUND, Game.pixel(2, 100));
		assertTrue(Game.colours(0, 140, 240, 40) > 1);
		Game.press(Canvas.FIRE);
		assertEquals(1, game.actionState);
		assertEquals(0, game.inventorySize);
	}

	@Test
	public void aCreatureHitThatTakesHealthBelowZeroKillsWithItsMessage() throws Exception {
		Game.newGame();
		Enemy enemy = game.dialog.harmfulEnemies43[0];
		// The creature's place is restored in the finally block, even if the wait fails, so it
		// does not stay next to the player for later tests.
		int col = enemy.col, row = enemy.row, homeCol = enemy.homeCol, homeRow = enemy.homeRow;
		enemy.col = enemy.homeCol = game.playerCol + 1;
		enemy.row = enemy.homeRow = game.playerRow;
		game.trouserIds[game.wornTrouserIndex] = 103; // trousers worn: the smaller hit, 25 %
		// At 5 % health even the smaller 25 % hit goes below zero, and the meter is held at 0.
		game.healthWidth = percent(5);
		try {
			Game.waitFor(new Game.Condition() {
				public boolean holds() {
					return game.actionState == 8;
				}
			}, 4000);
		} finally {
			enemy.col = col;
			enemy.row = row;
			enemy.homeCol = homeCol;
			enemy.homeRow = homeRow;
		}
		assertTrue(game.killedByCreature);
		assertEquals(0, game.healthWidth, 0);
		game.endMessageTimer = 8001;
		Game.frames(3);
		assertEquals(1, game.actionState);
	}

	@Test
	public void nightBeginsAndEndsWithItsScreens() throws Exception {
		Game.newGame();
		// Going from minute 4 to 5 brings the night alert (phase 10).
		game.clockMinute = 4;
		nextMinute();
		assertEquals(10, game.phase);
		assertTrue(game.changeAlertShown);
		assertEquals(MESSAGE_BACKGROUND, Game.pixel(2, 100));
		// A call hides the game for longer than the notice lasts; the time away counts for none.
		Display.getDisplay(Game.midlet).setCurrent(new Form("call"));
		Thread.sleep(4500);
		Display.getDisplay(Game.midlet).setCurrent(game);
		Game.frames(3);
		assertEquals(10, game.phase);
		game.noticeTimer = 4001;
		Game.frames(3);
		assertEquals(0, game.phase);
		assertFalse(game.isHighTide);
		nextMinute();
		assertEquals(10, game.phase);
		assertTrue(game.changeNoticeShown);
		assertTrue(game.isHighTide);
		Game.press(Canvas.FIRE);
		assertEquals(0, game.phase);
	}

	@Test
	public void pauseResumesAndQuitsToTheMainMenu() throws Exception {
		Game.newGame();
		Game.softRight();
		assertEquals(5, game.actionState);
		Game.softLeft();
		assertEquals(6, game.actionState);
		assertEquals(0, game.phase);
		Game.softRight();
		// The first soft key pauses and the second quits. Quitting saves the game, so saveFound is
		// then true.
		Game.softRight();
		assertEquals(1, game.actionState);
		assertTrue(game.saveFound);
	}

	@Test
	public void usingItem31EndsInTheTimeoutMessageThenTheMainMenu() throws Exception {
		Game.newGame();
		game.inventoryTypes[0] = 31;
		game.requiredItemIds[31] = 0; // usable, nothing needed
		game.inventoryCounts[0] = 1;
		game.inventorySize = 1;
		Game.press(Canvas.FIRE);
		Game.select(655389);
		Game.press(Canvas.FIRE);
		Game.select(655387);
		assertTrue(game.specialItemUsed);
		// Dismisses up to three overlays while still in the game, until the timeout message (state
		// 9) takes over.
		for (int i = 0; i < 3 && game.actionState == 6 && game.phase != 0; i++) {
			Game.softRight();
		}
		Game.frames(3);
		assertEquals(9, game.actionState);
		assertEquals(MESSAGE_BACKGROUND, Game.pixel(2, 100));
		assertTrue(Game.colours(0, 70, 240, 40) > 1);
		game.endMessageTimer = 8001;
		Game.frames(3);
		assertEquals(1, game.actionState);
		assertFalse(game.specialItemUsed);
	}
}
