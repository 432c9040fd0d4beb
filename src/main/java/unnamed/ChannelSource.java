/*
 * Declares six constants in order, from Off at ordinal 0 to Random at ordinal 5.
 */
package unnamed;

/**
 * The value a channel's parameter block holds at offset 40 (the arpeggiator direction).
 */
public enum ChannelSource
{
    Off,
    Up,
    Down,
    UpDownBounce,
    UpDownSticky,
    Random
}
