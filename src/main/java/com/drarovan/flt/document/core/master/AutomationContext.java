package com.drarovan.flt.document.core.master;

/**
 * Where automation data from the clipboard goes in: automation data creates its entry for one (see
 * unnamed.AbstractAutomationData).
 */
public interface AutomationContext
{
}
