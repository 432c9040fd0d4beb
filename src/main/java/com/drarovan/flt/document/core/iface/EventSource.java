package com.drarovan.flt.document.core.iface;

/** Where an input event came from: the device that produced it. */
public interface EventSource {
}
