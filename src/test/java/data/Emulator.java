package data;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts MicroEmulator headless at 240 x 320, with record stores in memory (or in files, see
 * robinson.rms), on a MIDlet class.
 * Each test class runs in its own JVM (see pom.xml), so each starts it once.
 */
public final class Emulator {

	private Emulator() {
	}

	public static MIDlet start(final String midletClass) throws Exception {
		System.setProperty("java.awt.headless", "true");
		// -Drobinson.rms=DIR keeps the record stores in files under DIR (MicroEmulator's home is
		// user.home), so a second start finds what the first one stored.
		final String rms = System.getProperty("robinson.rms");
		if (rms != null) {
			System.setProperty("user.home", rms);
		}
		// -Drobinson.jad=FILE gives the MIDlet the properties of that descriptor (getAppProperty),
		// as a phone reads them from the suite's .jad.
		final String jad = System.getProperty("robinson.jad");
		Thread thread = new Thread(new Runnable() {
			public void run() {
				String store = rms == null ? "memory" : "file";
				Headless.main(jad == null
						? new String[] { "--rms", store, "--appclassloader", "system", "--resizableDevice", "240", "320",
								midletClass }
						: new String[] { "--rms", store, "--appclassloader", "system", "--propertiesjad", jad,
								"--resizableDevice", "240", "320", midletClass });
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
		// MicroEmulator's Display.getDisplay is not synchronized: called before startApp has made
		// the MIDlet's Display, it races with it and may leave the test on a second, empty one.
		if (MIDletBridge.getMIDletAccess(midlet).getDisplayAccess() == null) {
			return null;
		}
		return Display.getDisplay(midlet).getCurrent();
	}
}
