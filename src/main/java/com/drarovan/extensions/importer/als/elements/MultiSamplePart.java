/*
 * Parses one multi-sample part of an instrument: each child element of interest is matched by its
 * slash-joined path, and its Value attribute is stored in a field. Fields keep the defaults
 * declared at the bottom when the document has no matching child. A SampleRef child gets its own
 * parse element, which is registered with the parse context. Other code then reads the results
 * through the getters.
 */
package com.drarovan.extensions.importer.als.elements;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.ParseContext;

public class MultiSamplePart extends XmlElement {

    public MultiSamplePart(final ParseContext context) {
        super(context);
    }

    /**
     * Base handling runs first. The name is then compared case-insensitively against each path,
     * and only the first matching branch runs. Names that match no branch are ignored. If an
     * element repeats, the later value overwrites the earlier one.
     */
    @Override
    public void onStartElement(final String name, final Attributes atts) throws IOException {
        super.onStartElement(name, atts);

        if (name.equalsIgnoreCase("Name")) {
            this.name = readString(atts, "Value");
        } else if (name.equalsIgnoreCase("KeyRange/Min")) {
            this.keyRangeMin = readInt(atts, "Value");
        } else if (name.equalsIgnoreCase("KeyRange/Max")) {
            this.keyRangeMax = readInt(atts, "Value");
        } else if (name.equalsIgnoreCase("KeyRange/CrossfadeMin")) {
            this.keyCrossfadeMin = readInt(atts, "Value");
        } else if (name.equalsIgnoreCase("KeyRange/CrossfadeMax")) {
            this.keyCrossfadeMax = readInt(atts, "Value");
        } else if (name.equalsIgnoreCase("VelocityRange/Min")) {
            this.velocityRangeMin = readInt(atts, "Value");
        } else if (name.equalsIgnoreCase("VelocityRange/Max")) {
            this.velocityRangeMax = readInt(atts, "Value");
        } else if (name.equalsIgnoreCase("VelocityRange/CrossfadeMin")) {
            this.velocityCrossfadeMin = readInt(atts, "Value");
        } else if (name.equalsIgnoreCase("VelocityRange/CrossfadeMax")) {
            this.velocityCrossfadeMax = readInt(atts, "Value");
        } else if (name.equalsIgnoreCase("SelectorRange/Min")) {
            this.selectorRangeMin = readInt(atts, "Value");
        } else if (name.equalsIgnoreCase("SelectorRange/Max")) {
            this.selectorRangeMax = readInt(atts, "Value");
        } else if (name.equalsIgnoreCase("SelectorRange/CrossfadeMin")) {
            this.selectorCrossfadeMin = readInt(atts, "Value");
        } else if (name.equalsIgnoreCase("SelectorRange/CrossfadeMax")) {
            this.selectorCrossfadeMax = readInt(atts, "Value");
        } else if (name.equalsIgnoreCase("RootKey")) {
            this.rootKey = readInt(atts, "Value");
        } else if (name.equalsIgnoreCase("Detune")) {
            this.detune = readInt(atts, "Value");
        } else if (name.equalsIgnoreCase("SampleStart")) {
            this.sampleStart = readInt(atts, "Value");
        } else if (name.equalsIgnoreCase("SampleEnd")) {
            this.sampleEnd = readInt(atts, "Value");
        } else if (name.equalsIgnoreCase("SustainLoop/Start")) {
            this.sustainLoopStart = readInt(atts, "Value");
        } else if (name.equalsIgnoreCase("SustainLoop/End")) {
            this.sustainLoopEnd = readInt(atts, "Value");
        } else if (name.equalsIgnoreCase("SustainLoop/Crossfade")) {
            // The crossfade is read as a double, while the loop start, end, mode and detune are
            // read as ints.
            this.sustainLoopCrossfade = readDouble(atts, "Value");
        } else if (name.equalsIgnoreCase("SustainLoop/Mode")) {
            this.sustainLoopMode = readInt(atts, "Value");
        } else if (name.equalsIgnoreCase("SustainLoop/Detune")) {
            this.sustainLoopDetune = readInt(atts, "Value");
        }

        else if (name.equalsIgnoreCase("IsActive")) {
            this.active = readBoolean(atts, "Value");
        } else if (name.equalsIgnoreCase("TuneScale")) {
            this.tuneScale = readInt(atts, "Value");
        } else if (name.equalsIgnoreCase("Panorama")) {
            this.panorama = readDouble(atts, "Value");
        } else if (name.equalsIgnoreCase("Volume")) {
            this.volume = readDouble(atts, "Value");
        } else if (name.equalsIgnoreCase("SampleRef")) {
            // Each SampleRef element replaces the reference held here. It is registered with the
            // context the same way SampleRef registers its own FileRef children.
            this.sampleRef = new SampleRef(context());
            context().register(sampleRef);
        }
    }

    public int getKeyRangeMin() {
        return keyRangeMin;
    }

    public int getKeyRangeMax() {
        return keyRangeMax;
    }

    public int getKeyCrossfadeMin() {
        return keyCrossfadeMin;
    }

    public int getKeyCrossfadeMax() {
        return keyCrossfadeMax;
    }

    public int getVelocityRangeMin() {
        return velocityRangeMin;
    }

    public int getVelocityRangeMax() {
        return velocityRangeMax;
    }

    public int getVelocityCrossfadeMin() {
        return velocityCrossfadeMin;
    }

    public int getVelocityCrossfadeMax() {
        return velocityCrossfadeMax;
    }

    public int getSelectorRangeMin() {
        return selectorRangeMin;
    }

    public int getSelectorRangeMax() {
        return selectorRangeMax;
    }

    public int getSelectorCrossfadeMin() {
        return selectorCrossfadeMin;
    }

    public int getSelectorCrossfadeMax() {
        return selectorCrossfadeMax;
    }

    public int getRootKey() {
        return rootKey;
    }

    public int getDetune() {
        return detune;
    }

    public int getSampleStart() {
        return sampleStart;
    }

    public int getSampleEnd() {
        return sampleEnd;
    }

    /**
     * Stays null when the part has no SampleRef child.
     */
    public SampleRef getSampleRef() {
        return sampleRef;
    }

    public boolean getActive() {
        return active;
    }

    public int getTuneScale() {
        return tuneScale;
    }

    public double getPanorama() {
        return panorama;
    }

    public double getVolume() {
        return volume;
    }

    public int getSustainLoopStart() {
        return sustainLoopStart;
    }

    public int getSustainLoopEnd() {
        return sustainLoopEnd;
    }

    private String name = "";
    /**
     * Default when no RootKey child is present. Detune and tune scale likewise default to 0 and
     * 100.
     */
    private int rootKey = 60;
    private int detune = 0;
    /**
     * Sample start and end have no explicit default, so they are 0 until read.
     */
    private int sampleStart;
    private int sampleEnd;
    private SampleRef sampleRef;

    /**
     * The key range and crossfade bounds default to the full 0 to 127 span, so a part without
     * KeyRange children covers every key.
     */
    private int keyRangeMin = 0;
    private int keyRangeMax = 127;
    private int keyCrossfadeMin = 0;
    private int keyCrossfadeMax = 127;

    /**
     * Velocity defaults start at 1 instead of 0, unlike the key and selector defaults.
     */
    private int velocityRangeMin = 1;
    private int velocityRangeMax = 127;
    private int velocityCrossfadeMin = 1;
    private int velocityCrossfadeMax = 127;

    private int selectorRangeMin = 0;
    private int selectorRangeMax = 127;
    private int selectorCrossfadeMin = 0;
    private int selectorCrossfadeMax = 127;

    /**
     * A part counts as active unless an IsActive child says otherwise. Volume defaults to 1.0 and
     * panorama to 0.
     */
    private boolean active = true;
    private int tuneScale = 100;
    private double panorama = 0;
    private double volume = 1.0;
    private int sustainLoopStart;
    private int sustainLoopEnd;
    private double sustainLoopCrossfade;
    private int sustainLoopDetune;
    private int sustainLoopMode;
}
