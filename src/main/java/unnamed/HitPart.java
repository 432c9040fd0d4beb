/*
 * Names the two regions of a widget a pointer can be over: content or splitter.
 */
package unnamed;

/** The part of a widget a pointer is over. */
public enum HitPart {
    CONTENT, SPLITTER
}
