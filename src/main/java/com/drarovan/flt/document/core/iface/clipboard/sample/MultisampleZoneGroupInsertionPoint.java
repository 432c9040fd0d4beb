package com.drarovan.flt.document.core.iface.clipboard.sample;

/** A group of a multisample's zones, as the place content is inserted at. */
public interface MultisampleZoneGroupInsertionPoint {
}
