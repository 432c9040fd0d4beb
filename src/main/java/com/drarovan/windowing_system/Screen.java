/*
 * Describes one screen as plain values fixed at construction, plus a handle and a sibling list
 * that package code sets later. The display reference is used only to reach its fonts. isSameAs
 * compares every geometry, resolution and rate field, but not display, index, handle or the
 * sibling list, so two screens with equal values at different indices count as the same.
 */
package com.drarovan.windowing_system;

import java.awt.geom.Rectangle2D;
import java.util.List;

/** One screen of a display: its bounds, usable area, resolution, scale and refresh rate. */
public final class Screen {
    private final Display display;
    private final int index;
    private final boolean primary;
    private final int x, y, width, height;
    private final int usableX, usableY, usableWidth, usableHeight;
    /**
     * isSameAs compares bb along with the others, but no getter exposes it.
     */
    private final double dpiX, dpiY, scale, bb, refreshRate;
    /**
     * Not final, because setHandle and setAllScreens fill these after construction; both stay null
     * until those calls are made.
     */
    private ScreenHandle handle;
    private List<Screen> allScreens;

    public Screen(Display display, int index, boolean primary, int x, int y, int width, int height, int usableX,
        int usableY, int usableWidth, int usableHeight, double dpiX, double dpiY, double scale, double bb,
        double refreshRate) {
        this.display = display;
        this.index = index;
        this.primary = primary;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.usableX = usableX;
        this.usableY = usableY;
        this.usableWidth = usableWidth;
        this.usableHeight = usableHeight;
        this.dpiX = dpiX;
        this.dpiY = dpiY;
        this.scale = scale;
        this.bb = bb;
        this.refreshRate = refreshRate;
    }

    /** The fonts text on the screen is drawn with. */
    public com.drarovan.graphics.Fonts getFonts() {
        return display.getFonts();
    }

    public boolean isPrimary() {
        return primary;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Rectangle2D getBounds() {
        // A new rectangle on every call, so a caller may change it without touching the screen's
        // fields.
        return new Rectangle2D.Double(x, y, width, height);
    }

    public double getDpi() {
        // Horizontal resolution only; dpiY is read only by isSameAs.
        return dpiX;
    }

    public double getScale() {
        return scale;
    }

    public double getRefreshRate() {
        return refreshRate;
    }

    void setHandle(ScreenHandle handle) {
        this.handle = handle;
    }

    void setAllScreens(List<Screen> screens) {
        this.allScreens = screens;
    }

    /** Same place, size, resolution, scale and refresh rate. */
    boolean isSameAs(Screen other) {
        // Doubles are compared with exact ==, so a scale of 1.25 and one of 1.2500001 make two
        // screens count as different.
        return primary == other.primary && x == other.x && y == other.y && width == other.width
            && height == other.height && usableX == other.usableX && usableY == other.usableY
            && usableWidth == other.usableWidth && usableHeight == other.usableHeight && dpiX == other.dpiX
            && dpiY == other.dpiY && scale == other.scale && bb == other.bb && refreshRate == other.refreshRate;
    }
}
