package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * "More games": started with a descriptor that sets UNITYGAMECATALOGURL (docs/catalog.jad, the one
 * the README starts the game with), the main menu has a sixth row that opens the address and ends
 * the MIDlet.
 */
public class CatalogTest {

	private static GameScreen game;

	/** What the emulator was asked to show; headless MicroEmulator reports platformRequest here. */
	private static final Vector messages = new Vector();

	@BeforeClass
	public static void start() throws Exception {
		System.setProperty("robinson.jad", "docs/catalog.jad");
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable throwable) {
				messages.addElement(title + " " + text);
			}
		});
		game = Game.start();
	}

	@Test
	public void sixthRowOpensTheCatalogAndEndsTheMidlet() throws Exception {
		assertEquals(6, game.mainMenuRowCount);
		assertTrue(0x3366 != Game.pixel(50, 256));
		for (int i = 0; i < 4; i++) {
			Game.press(Canvas.DOWN);
		}
		assertEquals(5, game.mainMenuRow);
		Game.tap(120, 256);
		Game.waitFor(new Game.Condition() {
			public boolean holds() {
				return MIDletBridge.getMIDletContext(Game.midlet) == null;
			}
		}, 5000);
		Game.waitFor(new Game.Condition() {
			public boolean holds() {
				return messages.toString().indexOf("http://example.com/games") >= 0;
			}
		}, 5000);
	}
}
