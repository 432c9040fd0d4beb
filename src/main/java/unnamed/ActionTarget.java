package unnamed;

/**
 * Something of the program that a hardware action can trigger.
 */
public interface ActionTarget {
}
