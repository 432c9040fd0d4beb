package com.drarovan.flt.app.testing;

/** A test wrapper whose model a {@link TestSelection} can select. */
public interface TestSelectable
{
    /** The model object to select, read on the engine thread. */
    Object getSelectableModel();
}
