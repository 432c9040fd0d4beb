/*
 * ParseContext.parse runs the phases in declaration order, so reordering the constants reorders
 * the import.
 */
package unnamed;

/**
 * The stages an .als import runs, in this order, after the whole file is read; work that needs
 * objects made later in the document is scheduled into one of them.
 */
public enum Phase
{
    ADD_CLIPS,
    SET_SEND_LEVELS,
    SET_DEVICE_PARAMETERS,
    APPLY_ENVELOPES
}
