/*
 * Immutable RGBA record; nullColor sets every component to 0, the transparent value that means no
 * colour.
 */
package com.drarovan.extension.api;

/**
 * A colour of the extension API, components 0..1; the null colour (alpha 0) means "no colour".
 */
public record Color(double red, double green, double blue, double alpha) {

    public static Color nullColor() {
        return new Color(0, 0, 0, 0);
    }
}
