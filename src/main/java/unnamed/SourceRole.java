/*
 * AUX_SOURCE is the only constant, so it is the only non-null role.
 */
package unnamed;

/** What a modulator connected to a modulator grid's cell is there for: an auxiliary source. */
public enum SourceRole {
    AUX_SOURCE
}
