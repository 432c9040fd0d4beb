/*
 * Names the two kinds of track device, audio and instrument, as plain constants.
 */
package unnamed;

/**
 * The kind of device a track is made for: an audio track takes audio, an instrument track plays
 * notes through an instrument.
 */
public enum DeviceType {
    AUDIO,
    INSTRUMENT
}
