package com.drarovan.flt.document.core.master;

/** The record of a lane in the master document (see AutomationTarget.LaneRef.getRecord). */
public interface MasterRecord
{
}
