package data;

/**
 * Thrown by the resource singletons when they are asked for before any Screen exists.
 */
public class UnauthorisedException extends RuntimeException {

	public UnauthorisedException(String message) {
		super(message);
	}
}
