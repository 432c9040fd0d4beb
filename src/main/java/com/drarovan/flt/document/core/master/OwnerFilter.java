package com.drarovan.flt.document.core.master;

/** Which owners a parameter's value view lists (see unnamed.ParameterValueBase.getOwnerFilter); null: all. */
public interface OwnerFilter {
}
