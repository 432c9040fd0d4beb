package com.drarovan.flt.document.core.master;

/** A directory of model object classes, which id mappings are registered in. */
public interface ObjectDirectory {
}
