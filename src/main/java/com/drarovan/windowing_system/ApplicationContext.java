package com.drarovan.windowing_system;

/** What the application tells its display. */
public interface ApplicationContext {
    /** The graphics backend the application asks for, or null to leave the choice to the display. */
    String getGraphicsBackendName();
}
