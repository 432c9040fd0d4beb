/*
 * The two causes of a selection hint: a press or a hover.
 */
package unnamed;

/** What a selection's hint describes: a press, or the pointer over an item. */
public enum HintKind {
    PRESS,
    HOVER
}
