/*
 * Names the minimum, preferred and maximum lengths a widget is asked for.
 */
package unnamed;

/** Which of its lengths a widget is asked for. */
public enum SizeHint {
    MINIMUM_LENGTH, PREFERRED_LENGTH, MAXIMUM_LENGTH
}
