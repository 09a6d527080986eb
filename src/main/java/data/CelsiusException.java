/*
 * Checked exception that prints "CelsiusException: " plus its message to standard output when
 * constructed.
 */
package data;

public final class CelsiusException extends Exception {
	
	public CelsiusException() {
		super();
		// No message was given, so this prints "CelsiusException: null".
		System.out.println("CelsiusException: " + getMessage());
	}
	public CelsiusException(String message) {
		super(message);
		System.out.println("CelsiusException: " + message);
	}
}
