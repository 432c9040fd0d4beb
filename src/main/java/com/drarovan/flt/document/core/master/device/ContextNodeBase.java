/*
 * Abstract context node whose model interface methods all resolve to one of two objects. Every
 * descriptor getter, from the base descriptor to the curve spec, returns the single
 * DocumentContext.INSTANCE through getContext. Every copy method and clone return getRamonaHandle,
 * the ContextNode that the ModelRegistry singleton resolves for this object. Nothing is cached
 * here, so each call resolves again.
 */
package com.drarovan.flt.document.core.master.device;

import unnamed.BaseDescriptor;
import unnamed.ContextNodeModel;
import unnamed.CurveSpec;
import unnamed.ModelContainer;
import unnamed.ModelContainerDescriptor;
import unnamed.ModelItem;
import unnamed.ModelItemDescriptor;
import com.drarovan.ramona.core.ModelNode;
import unnamed.ModelNodeDescriptor;
import unnamed.ModelObject;
import unnamed.ModelObjectDescriptor;

public abstract class ContextNodeBase extends ContextElement implements ContextNodeModel {
    protected ContextNodeBase() {
    }

    /**
     * Final and empty, so subclasses cannot attach setup behaviour through this hook.
     */
    protected final void setupHook() {
    }

    /**
     * Casts this to ContextNode before the registry lookup, so a subclass instance that is not a
     * ContextNode throws ClassCastException on any copy or clone call.
     */
    public ContextNode getRamonaHandle() {
        return (ContextNode) com.drarovan.ramona.core.ModelRegistry.getInstance().resolve((ContextNode) this);
    }

    public DocumentContext getContext() {
        return DocumentContext.INSTANCE;
    }

    @Override
    public BaseDescriptor getBaseDescriptor() {
        return getContext();
    }

    @Override
    public com.drarovan.ramona.core.ChannelRef copyChannelRef() {
        return getRamonaHandle();
    }

    @Override
    public ContextElementDescriptor getContextElementDescriptor() {
        return getContext();
    }

    @Override
    public ContextElement copyContextElement() {
        return getRamonaHandle();
    }

    @Override
    public ModelContainerDescriptor getModelContainerDescriptor() {
        return getContext();
    }

    @Override
    public ModelContainer copyModelContainer() {
        return getRamonaHandle();
    }

    @Override
    public ModelItemDescriptor getModelItemDescriptor() {
        return getContext();
    }

    @Override
    public ModelItem copyModelItem() {
        return getRamonaHandle();
    }

    @Override
    public ModelObjectDescriptor getModelObjectDescriptor() {
        return getContext();
    }

    @Override
    public ModelObject copyModelObject() {
        return getRamonaHandle();
    }

    @Override
    public ModelNodeDescriptor getModelNodeDescriptor() {
        return getContext();
    }

    @Override
    public ModelNode copyModelNode() {
        return getRamonaHandle();
    }

    @Override
    public com.drarovan.ramona.core.ModelRef copyModelRef() {
        return getRamonaHandle();
    }

    @Override
    public CurveSpec getCurveSpec() {
        return getContext();
    }

    /**
     * Does not call Object.clone; it returns the registry-resolved handle, like the copy methods
     * above.
     */
    @Override
    public Object clone() {
        return getRamonaHandle();
    }
}
