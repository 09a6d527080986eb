package data;

import javax.microedition.midlet.MIDlet;

/** A MIDlet that does nothing, so the base classes can be tried inside the emulator. */
public class IdleMidlet extends MIDlet {

	protected void startApp() {
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
