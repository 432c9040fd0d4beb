/*
 * Gives any device or modulator a way to find its parameters by path and its document.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.document.core.iface.InvalidPresetIdentifierException;
import com.drarovan.flt.document.core.iface.Parameter;
import com.drarovan.flt.document.core.master.Document;

/** A device or modulator as a document object: its parameters by path, and its document. */
public interface DeviceObject {
    /**
     * The parameter at the path "CONTENTS/<name>" (a path without a slash is the name); a path
     * that names none is refused.
     */
    Parameter findParameter(String path) throws InvalidPresetIdentifierException;

    /**
     * The document the object belongs to.
     */
    Document getDocument();
}
