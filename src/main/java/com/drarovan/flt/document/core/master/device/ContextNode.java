package com.drarovan.flt.document.core.master.device;

/**
 * A context node of the document: the class the generated ContextNodeBase stands for; the registry
 * resolves such a node to a ContextNode.
 */
public abstract class ContextNode extends ContextNodeBase {
}
