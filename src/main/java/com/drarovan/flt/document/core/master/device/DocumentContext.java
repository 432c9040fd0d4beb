/*
 * One descriptor instance, named "context_node" with id 0, serves every context node, whichever of
 * its levels it is seen as. It adds no property keys.
 */
package com.drarovan.flt.document.core.master.device;

import unnamed.CurveSpec;
import unnamed.Descriptor;
import unnamed.ModelContainerDescriptor;
import unnamed.ModelItemDescriptor;
import unnamed.ModelNodeDescriptor;
import unnamed.ModelObjectDescriptor;

/**
 * The descriptor that all context nodes share (see ContextNodeBase), seen under each of their
 * levels. A context node has no properties of its own.
 */
public class DocumentContext extends Descriptor implements ContextElementDescriptor, ModelContainerDescriptor,
        ModelItemDescriptor, ModelObjectDescriptor, ModelNodeDescriptor, CurveSpec {
    /**
     * Every context node shares this one instance.
     */
    public static final DocumentContext INSTANCE = new DocumentContext();

    protected DocumentContext() {
        super("context_node", 0);
    }
}
