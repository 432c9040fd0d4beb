/*
 * Base for anything that accepts a whole AutomationEvents collection at once, every Parameter
 * included.
 */
package com.drarovan.extension.api.project.parameter;

/**
 * Something automation can be applied to.
 */
public interface Automatable {
    void setAutomation(AutomationEvents events);
}
