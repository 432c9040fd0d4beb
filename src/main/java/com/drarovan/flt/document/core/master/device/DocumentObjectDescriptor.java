package com.drarovan.flt.document.core.master.device;

/**
 * The descriptor of a generated document-model class seen as the descriptor of its document
 * object level (see DeviceBase).
 */
public interface DocumentObjectDescriptor {
}
