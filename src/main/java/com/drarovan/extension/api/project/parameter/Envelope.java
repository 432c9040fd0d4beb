/*
 * Clip automation, replaced as a whole by one AutomationEvents set and its Unit.
 */
package com.drarovan.extension.api.project.parameter;

/**
 * Automation inside a clip, whose values are given in the unit named.
 */
public interface Envelope {
    void setEvents(AutomationEvents events, Unit unit);
}
