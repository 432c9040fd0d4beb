/*
 * A one-method callback that takes the item to place; implementations decide the placement.
 */
package unnamed;

/** Puts a controller's settings item in its place at its device (see ItemBase.finishInit). */
public interface DeviceBinder {
    void bind(ItemBase item);
}
