/*
 * The panel display modes; only DEFAULT is defined.
 */
package unnamed;

/** How a panel is shown. */
public enum Flags {
    DEFAULT
}
