package com.drarovan.flt.app.testing;

/** A reference to the slot or scene a test wrapper wraps. */
public record DefaultSlotOrSceneRef(TestSlotOrScene slotOrScene) implements SlotOrSceneRef
{
}
