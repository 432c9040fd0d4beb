/*
 * A checked exception that carries a message and the cause that made the load fail.
 */
package unnamed;

/**
 * A document kept for recovery could not be loaded again: the reason says why.
 */
public class RecoveryException extends Exception {
    public RecoveryException(String message, Throwable cause) {
        super(message, cause);
    }
}
