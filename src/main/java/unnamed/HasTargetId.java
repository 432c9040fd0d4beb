/*
 * Exposes the id by which automation addresses this object.
 */
package unnamed;

/**
 * Something that automation can address by its target id.
 */
public interface HasTargetId {
    String getTargetId();
}
