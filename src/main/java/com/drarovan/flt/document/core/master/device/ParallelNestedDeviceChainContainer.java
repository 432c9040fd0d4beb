package com.drarovan.flt.document.core.master.device;

/** The nested device chains a device runs side by side. */
public interface ParallelNestedDeviceChainContainer
{
}
