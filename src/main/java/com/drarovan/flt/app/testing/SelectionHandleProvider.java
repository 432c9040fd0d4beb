/*
 * Lets a test reach the handle through which the wrapped object is selected.
 */
package com.drarovan.flt.app.testing;

import unnamed.SelectionHandle;

/** A test wrapper of something that is selected through a selection handle. */
public interface SelectionHandleProvider
{
    SelectionHandle getSelectionHandle();
}
