package com.drarovan.flt.document.core.master.device;

/** The effect chains a device runs side by side, such as a drum machine's effect channels. */
public interface ParallelEffectChainContainer
{
}
