/*
 * Treats entities as equal only when they are the same object and hashes them by
 * System.identityHashCode; the interface methods cast to Entity, so any other type throws
 * ClassCastException.
 */
package unnamed;

class EntityIdentityStrategy implements HashStrategy {
    public int identityHash(Entity entity) {
        return System.identityHashCode(entity);
    }

    public boolean isSameEntity(Entity first, Entity second) {
        return first == second;
    }

    @Override
    public boolean isEqual(Object first, Object second) {
        return isSameEntity((Entity) first, (Entity) second);
    }

    @Override
    public int hash(Object object) {
        return identityHash((Entity) object);
    }
}
