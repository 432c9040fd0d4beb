/*
 * A single getter for the name something is made under.
 */
package unnamed;

/**
 * Something that gives the name a task or setting is made under.
 */
public interface NamedSource {
    String getName();
}
