/*
 * Declares one constant, CHORD, the only value the type can take.
 */
package unnamed;

/**
 * How note settings play their notes (see AbstractNoteSettings).
 */
public enum ChordType
{
    CHORD
}
