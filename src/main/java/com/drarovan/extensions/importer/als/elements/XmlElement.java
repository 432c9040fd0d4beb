/*
 * The base handler for Live set elements. Subclasses override onStartElement, call super first,
 * and match child names, which are paths below this element. They read attributes through the
 * typed helpers and reach the project, the object factory and the phase scheduler through the
 * shared ParseContext. onEndElement and finish let a subclass act when a child ends or when the
 * element itself closes. The palette helpers turn a ColorIndex into an RGB colour.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.Color;
import com.drarovan.extension.api.project.Project;
import com.drarovan.extension.api.project.SceneBank;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.ParseContext;
import unnamed.Phase;

/**
 * Handles one element of a Live set and the elements inside it, which arrive with their path below
 * this element (see {@link ParseContext}). Values are read from attributes, usually "Value".
 */
public class XmlElement {

    public XmlElement(final ParseContext context) {
        this.context = context;
    }

    /**
     * Does nothing by default; elementName is the child's path below this element, such as
     * "Uid/Fields.0".
     */
    public void onStartElement(final String elementName, final Attributes attributes) throws IOException {
    }

    /** Called when an element inside this one ends. */
    public void onEndElement(final String elementName) {
    }

    /** Called when this element ends. */
    public void finish() throws IOException {
    }

    protected ParseContext context() {
        return context;
    }

    protected Project project() {
        return context.project();
    }

    /** The project makes the objects an import adds to it. */
    protected Project factory() {
        return context.project();
    }

    /**
     * Runs the task later, in the given phase, through the context, for work that needs elements
     * not yet read.
     */
    protected void schedule(final Runnable task, final Phase phase) {
        context.schedule(task, phase);
    }

    protected String readString(final Attributes attributes, final String name) {
        // Returns null when the attribute is absent.
        return attributes.getValue(name);
    }

    protected int readInt(final Attributes attributes, final String name) {
        // The plain readers require the attribute: an absent one makes parseInt throw
        // NumberFormatException, and parseDouble and parseFloat throw NullPointerException.
        return Integer.parseInt(attributes.getValue(name));
    }

    protected double readDouble(final Attributes attributes, final String name) {
        return Double.parseDouble(attributes.getValue(name));
    }

    protected float readFloat(final Attributes attributes, final String name) {
        return Float.parseFloat(attributes.getValue(name));
    }

    /** "true" or "false", ignoring case. */
    protected boolean readBoolean(final Attributes attributes, final String name) {
        // An absent attribute gives false rather than an error.
        return Boolean.parseBoolean(attributes.getValue(name));
    }

    protected int readIntOr(final Attributes attributes, final String name, final int defaultValue) {
        final String value = attributes.getValue(name);
        // The default is used only when the attribute is absent; a value that is present but
        // malformed still throws.
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    protected double readDoubleOr(final Attributes attributes, final String name, final double defaultValue) {
        final String value = attributes.getValue(name);
        return value == null ? defaultValue : Double.parseDouble(value);
    }

    protected boolean readBooleanOr(final Attributes attributes, final String name, final boolean defaultValue) {
        final String value = attributes.getValue(name);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    /** A curve control point coordinate (0..1); sets without curves have none and get defaultValue. */
    protected double readCurveControl(final Attributes attributes, final String name, final double defaultValue) {
        return readDoubleOr(attributes, name, defaultValue);
    }

    /** A time in beats. */
    protected double readTime(final Attributes attributes, final String name) {
        return readDouble(attributes, name);
    }

    protected SceneBank getSceneBank() {
        return project().getSceneBank();
    }

    /** Whether a ColorIndex names a colour of the set's palette (-1: none). */
    protected boolean isColorValid(final int index) {
        // With 5 rows of 14, the indexes 0..69 are valid.
        return index >= 0 && index < PALETTE_ROWS * PALETTE_COLUMNS;
    }

    /**
     * The palette colour of a ColorIndex: 5 rows (vivid, light, pale, muted, dark) of 14 colours, 13
     * hues round the colour wheel and a grey last.
     */
    protected Color colorForIndex(final int index) {
        // Callers check isColorValid first; index 15 gives row 1 and column 1. An index of 70 or
        // more gives a row past 4 and throws ArrayIndexOutOfBoundsException.
        final int row = index / PALETTE_COLUMNS;
        final int column = index % PALETTE_COLUMNS;
        final float[] saturation = { 0.85f, 0.45f, 0.25f, 0.5f, 0.7f };
        final float[] brightness = { 1.0f, 1.0f, 0.9f, 0.7f, 0.55f };
        // The hue is column / 13, so columns 0..12 step round the wheel. Column 13 would wrap to
        // red, but its saturation is forced to 0, which makes it grey at the row's brightness:
        // index 13 is white, and index 69 is grey at 0.55.
        final int rgb = java.awt.Color.HSBtoRGB(column / (float) (PALETTE_COLUMNS - 1),
            column == PALETTE_COLUMNS - 1 ? 0 : saturation[row], brightness[row]);
        // Unpacks the packed int from HSBtoRGB into red, green and blue in 0..1, with alpha fixed
        // at 1.
        return new Color(((rgb >> 16) & 0xFF) / 255.0, ((rgb >> 8) & 0xFF) / 255.0, (rgb & 0xFF) / 255.0, 1.0);
    }

    private static final int PALETTE_ROWS = 5;
    private static final int PALETTE_COLUMNS = 14;
    private final ParseContext context;
}
