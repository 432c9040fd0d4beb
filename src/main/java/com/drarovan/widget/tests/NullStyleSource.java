package com.drarovan.widget.tests;

import unnamed.Style;
import unnamed.StyleSource;

/**
 * Style source that has no style.
 */
final class NullStyleSource extends StyleSource {
    @Override
    public Style getStyle() {
        // Always null: no style is ever supplied.
        return null;
    }
}
