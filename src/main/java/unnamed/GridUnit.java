/*
 * Grid steps for rounding times: one beat or one measure.
 */
package unnamed;

/** A step of an editor's grid that times are rounded to. */
public enum GridUnit
{
    BEAT,
    MEASURE
}
