/*
 * Play modes of a sliced sample; SELECT_KNOB is the only one.
 */
package unnamed;

/** How a sliced sample plays its slices besides one a key: SELECT_KNOB plays the slice a knob selects. */
public enum SliceMode {
    SELECT_KNOB
}
