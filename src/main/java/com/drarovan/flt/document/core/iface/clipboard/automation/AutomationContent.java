package com.drarovan.flt.document.core.iface.clipboard.automation;

/**
 * Automation data that can be put on the clipboard.
 */
public interface AutomationContent
{
}
