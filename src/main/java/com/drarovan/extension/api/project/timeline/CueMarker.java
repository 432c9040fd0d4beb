/*
 * Plain mutable holder read and written through getters and setters; the title starts as an empty
 * string rather than null, and the time starts at zero.
 */
package com.drarovan.extension.api.project.timeline;

/**
 * A named marker at a time (in beats) of the arrangement.
 */
public class CueMarker {

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public double getTime() {
        return time;
    }

    public void setTime(final double time) {
        this.time = time;
    }

    private String title = "";
    private double time;
}
