/*
 * Three constants: NONE names no pane, the other two the first or the second one.
 */
package unnamed;

/** Which pane's grid a settled splitter position snaps to. */
public enum QuantizeMode {
    NONE, QUANTIZE_FIRST, QUANTIZE_SECOND
}
