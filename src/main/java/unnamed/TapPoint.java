/*
 * Two choices: before the fader or after it.
 */
package unnamed;

/** Where in a track's signal path a render takes its audio. */
public enum TapPoint {
    PRE_FADER, POST_FADER
}
