/*
 * A StrategyHashTable's hash and equality, given apart from its members.
 */
package unnamed;

/**
 * How a StrategyHashTable hashes and compares its members.
 */
public interface HashStrategy
{
    int hash(Object object);

    boolean isEqual(Object first, Object second);
}
