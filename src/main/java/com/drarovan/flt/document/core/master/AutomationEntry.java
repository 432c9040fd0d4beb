package com.drarovan.flt.document.core.master;

/**
 * What automation data from the clipboard becomes in an automation context.
 */
public interface AutomationEntry
{
}
