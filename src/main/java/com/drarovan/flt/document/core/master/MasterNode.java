package com.drarovan.flt.document.core.master;

import com.drarovan.ramona.core.Node;

/** A node of the document model that a document object can have as its root node. */
public interface MasterNode extends Node {
}
