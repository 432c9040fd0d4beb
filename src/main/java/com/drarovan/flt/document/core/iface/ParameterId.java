package com.drarovan.flt.document.core.iface;

/** The id of a parameter in its document, by which automation lanes target it. */
public record ParameterId(int id) {
}
