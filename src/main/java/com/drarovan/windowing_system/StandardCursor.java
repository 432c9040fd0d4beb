/*
 * Registry of built-in cursors: create appends each cursor to a static list and uses its position
 * there as the index. ARROW, CROSS_HAIR and INVISIBLE therefore get 0, 1 and 2, and count returns
 * 3.
 */
package com.drarovan.windowing_system;

import java.util.ArrayList;
import java.util.List;

public class StandardCursor extends Cursor {

    public static int count() {
        return cursors.size();
    }

    private static StandardCursor create(String name) {
        var cursor = new StandardCursor(name, cursors.size());
        cursors.add(cursor);
        return cursor;
    }

    /**
     * Declared above the constants so the list exists when their initializers call create.
     */
    private static final List<StandardCursor> cursors = new ArrayList<>(3);

    public static StandardCursor ARROW = create("arrow");
    public static StandardCursor CROSS_HAIR = create("cross-hair");
    public static StandardCursor INVISIBLE = create("invisible");

    private final int index;

    private StandardCursor(String name, int index) {
        super(name);
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
