/*
 * Extends Referable as a handle type that declares no members.
 */
package unnamed;

public interface Handle extends Referable {
}
