/*
 * Single-method event contract; ValueChange answers it with its new value.
 */
package unnamed;

/**
 * An event that carries a value: for a property change, the new value.
 */
public interface ValueEvent
{
    Object value();
}
