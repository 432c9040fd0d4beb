/*
 * Hash table that compares keys by reference identity, with a default capacity of 16.
 */
package unnamed;

public class IdentityHashTable extends StrategyHashTable {
    public IdentityHashTable() {
        this(16);
    }

    public IdentityHashTable(int capacity) {
        super(capacity, new IdentityStrategy());
    }
}
