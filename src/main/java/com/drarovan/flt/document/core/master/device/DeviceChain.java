package com.drarovan.flt.document.core.master.device;

import com.drarovan.ramona.core.ModelRef;

import unnamed.ChainNode;

/**
 * A chain of devices in the document model: a device refers to it as its source chain or target,
 * and a bound module owns one.
 */
public abstract class DeviceChain extends ModelRef implements ChainNode
{
}
