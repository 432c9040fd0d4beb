/*
 * Declares eight kinds: Sampler has ordinal 0, and Unknown, the last, has ordinal 7.
 */
package unnamed;

/**
 * The kind of an FL Studio channel, by the value of its channel-type event (0 to 6).
 */
public enum ChannelKind
{
    Sampler,
    TS404,
    Native,
    Layer,
    Instrument,
    Automation,
    AudioClip,
    Unknown
}
