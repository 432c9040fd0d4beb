/*
 * Builds a list of core devices and grid modules while the class initializes. Each id field calls
 * id or module, which derives a UUID from the name, appends a Descriptor to ALL and returns the
 * UUID for the field. The list ends up in declaration order, after the test tone added by the
 * static block. Nothing adds to it later, because the adders are private and called only from
 * these initializers. all and getAll give a read-only view of it.
 */
package com.drarovan.flt.packaging.core;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import unnamed.AhdsrEnvelope;

/**
 * The core devices the program has, by id: the name the browser shows and the parameters each
 * device has.
 */
public final class DeviceIds {
    /**
     * Must be declared before the id fields. Java runs static initializers in textual order, and
     * an id field initialized while ALL was still null would fail with a NullPointerException.
     */
    private static final List<Descriptor> ALL = new ArrayList<>();

    static {
        // Added first, with the plain text "test-tone" as its id rather than one made by add.
        ALL.add(new Descriptor("test-tone", "Test Tone", List.of("FREQ", "GAIN"), DeviceKind.DEVICE));
    }

    /** A device whose parameters modulators can modulate. */
    public static final UUID MODULATED_DEVICE = id("Modulated Device", "GAIN");
    /** The low-frequency oscillator modulator. */
    public static final UUID LFO = id("LFO", "TIMEBASE", "RATE");
    /** A plain device with one parameter. */
    public static final UUID DEVICE_ID = id("Device", "GAIN");
    /** The modulator that the modulator grid adds when none is named. */
    public static final UUID MODULATOR_DEVICE_ID = id("Modulator", "RATE");
    public static final UUID OSCILLATOR = id("Oscillator", "WAVEFORM", "FREQ", "GAIN");
    public static final UUID PHASER = id("Phaser", "FREQ", "FEEDBACK", "POLES", "MIX");
    /**
     * Delay and Long Delay are registered through module, so their kind is MODULE.
     */
    public static final UUID DELAY = module("Delay", "TIME", "FEEDBACK", "MIX");
    public static final UUID LONG_DELAY = module("Long Delay", "TIME", "FEEDBACK", "MIX");
    public static final UUID PEAK_LIMITER = id("Peak Limiter", "INPUT", "CEILING");
    public static final UUID CONVOLUTION = id("Convolution", "MIX");
    public static final UUID AUDIO_DEVICE = id("Audio Device", "GAIN");
    public static final UUID SAMPLER = id("Sampler", "GAIN");
    public static final UUID MULTISAMPLER = id("Multisampler", "GAIN");
    public static final UUID DRUM_MACHINE = id("Drum Machine", "GAIN");
    public static final UUID SYNTH = id("Synth", "GAIN");
    public static final UUID POLYSYNTH = id("Polysynth", "GAIN", "OSC Blend Mode");
    public static final UUID POLY = id("Poly", "GAIN", "R");
    public static final UUID POLY_GRID = id("Poly Grid", "GAIN");
    public static final UUID FX_GRID = id("FX Grid", "MIX");
    public static final UUID RANDOM = id("Random", "TIMEBASE", "TRIGGER", "RATE");
    public static final UUID FX_SELECTOR = id("FX Selector", "INDEX");
    public static final UUID INSTRUMENT_SELECTOR = id("Instrument Selector", "INDEX");
    public static final UUID NOTE_FX_SELECTOR = id("Note FX Selector", "INDEX");
    /** The module grid's modules. */
    public static final UUID OSC_SINE = module("Sine", "FREQ");
    public static final UUID OSC_TRI = module("Triangle", "FREQ");
    public static final UUID OSC_SAW = module("Sawtooth", "FREQ");
    public static final UUID OSC_ORGAN = module("Organ", "FREQ");
    public static final UUID OSC_ARC = module("Arc", "FREQ");
    public static final UUID OSC_UNISON = module("Unison", "FREQ");
    public static final UUID LFO_SINE = module("Sine LFO", "RATE");
    public static final UUID LFO_RANDOM = module("Random LFO", "RATE");
    public static final UUID FILTER_LADDER = module("Ladder", "CUTOFF");
    public static final UUID FILTER_SVF = module("SVF Filter", "CUTOFF");
    public static final UUID FILTER_LOWPASS = module("Low-pass", "CUTOFF");
    public static final UUID FILTER_HIGHPASS = module("High-pass", "CUTOFF");
    public static final UUID FILTER_BANDPASS = module("Band-pass", "CUTOFF");
    public static final UUID FILTER_NOTCH = module("Notch", "CUTOFF");
    public static final UUID FILTER_COMB = module("Comb", "CUTOFF");
    public static final UUID ENV_AR = module("AR", "ATTACK", "RELEASE");
    public static final UUID ENV_ADSR = module("ADSR", "ATTACK", "DECAY", "SUSTAIN", "RELEASE");
    /**
     * The names come from a new AhdsrEnvelope built during class initialization; if that throws,
     * DeviceIds fails to initialize.
     */
    public static final UUID ENV_AHDSR = module("AHDSR", AhdsrEnvelope.create().getParameterNames().toArray(String[]::new));
    public static final UUID ENV_DAHDSR = module("DAHDSR", "DELAY", "ATTACK", "HOLD", "DECAY", "SUSTAIN", "RELEASE");

    private DeviceIds() {
    }

    /** Adds the core device called name, with these parameters, and gives its id. */
    private static UUID id(String name, String... parameters) {
        return add(name, DeviceKind.DEVICE, parameters);
    }

    /** Adds the module of a module grid called name, with these parameters, and gives its id. */
    private static UUID module(String name, String... parameters) {
        return add(name, DeviceKind.MODULE, parameters);
    }

    private static UUID add(String name, DeviceKind kind, String... parameters) {
        // Gives a type 3 UUID from the name's UTF-8 bytes, so a name yields the same id on every
        // run. Renaming an entry changes its id, and two entries with the same name would share
        // one.
        UUID id = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
        // Stored as the id's text, which Descriptor.getId parses back. List.of copies the
        // parameters and refuses null names.
        ALL.add(new Descriptor(id.toString(), name, List.of(parameters), kind));
        return id;
    }

    /** Same as all: the packaged devices and modules. */
    public static List<Descriptor> getAll() {
        return all();
    }

    public static List<Descriptor> all() {
        // A view, not a copy; it never changes, because ALL is complete once the class has
        // initialized.
        return Collections.unmodifiableList(ALL);
    }

    /** A core device: its id, the name the browser shows, the names of its parameters and its kind. */
    public record Descriptor(String id, String name, List<String> parameters, DeviceKind kind) implements PackagedDevice {
        @Override
        public UUID getId() {
            // Parses the text on each call; for ids made by add this gives back the UUID add
            // returned.
            return UUID.fromString(id);
        }

        @Override
        public DeviceKind getKind() {
            return kind;
        }
    }
}
