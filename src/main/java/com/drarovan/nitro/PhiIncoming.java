/*
 * An immutable pair of a predecessor block label and the IrValue a phi receives from that block.
 */
package com.drarovan.nitro;

/**
 * One predecessor block of a phi and the value arriving from it.
 */
final class PhiIncoming
{
    PhiIncoming (final String block, final IrValue value)
    {
        this.block = block;
        this.value = value;
    }

    final String block;
    final IrValue value;
}
