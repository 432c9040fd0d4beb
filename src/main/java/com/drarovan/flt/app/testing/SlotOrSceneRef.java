package com.drarovan.flt.app.testing;

/** A test's reference to a launcher slot or scene. */
public interface SlotOrSceneRef
{
}
