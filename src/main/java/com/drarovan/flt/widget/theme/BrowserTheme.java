/*
 * A Theme that returns itself as its browser styles and owns one ListStyle. It reads its
 * search-field border colour from ThemeColors.DEFAULT under the "border" key on every call.
 */
package com.drarovan.flt.widget.theme;

import unnamed.ListStyle;

/** The look of the browsers: how their lists are drawn. */
public class BrowserTheme extends Theme {
    private final ListStyle listStyle = new ListStyle();

    /** The styles of the browsers' parts. */
    public BrowserTheme getBrowserStyles() {
        return this;
    }

    /** The border of a browser's search field: its colour. */
    public unnamed.Color getSearchFieldBorder() {
        return unnamed.ThemeColors.DEFAULT.getColor("border");
    }

    public ListStyle getListStyle() {
        return listStyle;
    }
}
