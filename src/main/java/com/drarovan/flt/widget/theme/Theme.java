/*
 * Hands out the shared text-field styles and the shared BrowserTheme. Both getters return static
 * instances, so every Theme, whatever its subclass, gives back the same objects.
 */
package com.drarovan.flt.widget.theme;

import unnamed.TextFieldStyle;

/** The look of the program's panels: the styles of its text fields and of its browsers. */
public class Theme {
    /** The look in use; its browser part is the browsers' look. */
    public static final BrowserTheme DEFAULT = new BrowserTheme();

    public TextFieldStyles getTextFieldStyles() {
        return TextFieldStyles.DEFAULT;
    }

    public BrowserTheme getBrowserTheme() {
        return DEFAULT;
    }

    /** The styles of text fields: the search field's among them. */
    public static final class TextFieldStyles {
        /**
         * Package-private, so outside code reaches it through getTextFieldStyles.
         */
        static final TextFieldStyles DEFAULT = new TextFieldStyles();

        public TextFieldStyle getSearchStyle() {
            return TextFieldStyle.SEARCH;
        }
    }
}
