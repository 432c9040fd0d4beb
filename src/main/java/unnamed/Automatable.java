/*
 * Exposes the integer id of an automatable value.
 */
package unnamed;

/**
 * A value of the document that automation can drive (a device parameter, a MIDI controller of a
 * track...): a track holds one automation lane for it, found by its id.
 */
public interface Automatable
{
    int getId();
}
