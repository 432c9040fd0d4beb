/*
 * Hash table whose instances all share one static EntityIdentityStrategy, so entities are compared
 * by reference.
 */
package unnamed;

public class IdentitySet extends StrategyHashTable {
    public IdentitySet() {
        this(16);
    }

    public IdentitySet(int capacity) {
        super(capacity, IdentitySet.identityStrategy);
    }

    public static HashStrategy identityStrategy = new EntityIdentityStrategy();
}
