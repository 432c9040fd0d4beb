package com.drarovan.flt.document.core.iface.clipboard.sample;

/** The content of a multisample's zone, as the place content is inserted at. */
public interface MultisampleZoneContentInsertionPoint {
}
