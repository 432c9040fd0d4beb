/*
 * Chooses whether the splitter value sets the first or second pane, as a length or as a
 * proportion.
 */
package unnamed;

/** What a splitter's position value sets: a pane's length in unscaled pixels or its share of the space. */
public enum SizeMode {
    SPLITTER_SETS_FIRST_SIZE, SPLITTER_SETS_SECOND_SIZE, SPLITTER_SETS_FIRST_PROPORTION, SPLITTER_SETS_SECOND_PROPORTION
}
