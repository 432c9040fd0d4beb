/*
 * Declares an empty interface that only extends Taggable.
 */
package unnamed;

public interface Tagged2 extends Taggable {}
