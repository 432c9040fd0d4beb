/*
 * Read-only accessors for a device: its name and display name as string value views, its send
 * mode, and its source chain as both a reference parameter and a chain node. Alongside these it
 * has getters for descriptors under several descriptor types, and copy-prefixed methods that
 * return the model as a channel reference, document object, model reference, model object or model
 * node.
 */
package unnamed;

import com.drarovan.flt.document.core.master.device.DocumentObjectDescriptor;
import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelNode;
import com.drarovan.ramona.core.ModelObject;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.ReferenceParameter;
import com.drarovan.ramona.core.StringValueView;

/**
 * A device built on master.device.DeviceBase: its name, display name, send mode and source chain,
 * and the device seen through its descriptor and the object the registry resolves it to.
 */
public interface DeviceModel
{
    StringValueView getNameValue();

    String getName();

    StringValueView getDisplayNameValue();

    ChannelRef copyChannelRef();

    ReferenceParameter getSourceChainValue();

    DocumentObjectDescriptor getDocumentObjectDescriptor();

    DocumentObject copyDocumentObject();

    ModelRef copyModelRef();

    BaseDescriptor getBaseDescriptor();

    ModelObject copyModelObject();

    CurveSpec getCurveSpec();

    ModelNode copyModelNode();

    ModelObjectDescriptor getModelObjectDescriptor();

    ModelNodeDescriptor getModelNodeDescriptor();

    SendMode getSendMode();

    ChainNode getSourceChainNode();
}
