/*
 * Two modes for the pointer: selection and tool.
 */
package unnamed;

/** What the pointer is used for: selecting and moving, or another tool. */
public enum InteractionMode {
    SELECTION, TOOL
}
