/*
 * Compares any objects, null included, by reference; a null hashes to 0 through
 * System.identityHashCode.
 */
package unnamed;

class IdentityStrategy implements HashStrategy {
    @Override
    public int hash(Object object) {
        return System.identityHashCode(object);
    }

    @Override
    public boolean isEqual(Object first, Object second) {
        return first == second;
    }
}
