package data;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts MicroEmulator headless at 240 x 320, with record stores in memory, on a MIDlet class.
 * Each test class runs in its own JVM (see pom.xml), so each starts it once.
 */
public final class Emulator {

	private Emulator() {
	}

	public static MIDlet start(final String midletClass) throws Exception {
		System.setProperty("java.awt.headless", "true");
		Thread thread = new Thread(new Runnable() {
			public void run() {
				Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "--resizableDevice",
						"240", "320", midletClass });
			}
		});
		thread.setDaemon(true);
		thread.start();
		for (int i = 0; i < 200 && MIDletBridge.getCurrentMIDlet() == null; i++) {
			Thread.sleep(50);
		}
		return MIDletBridge.getCurrentMIDlet();
	}

	public static Object current(MIDlet midlet) {
		return Display.getDisplay(midlet).getCurrent();
	}
}
