/*
 * Read-only view of one parameter model, with getters for its name descriptor, its model and
 * channel references, its curve spec and both of its sockets. It declares nothing that changes the
 * model.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.StringValueView;

/**
 * A parameter model seen as an entity of the document (see AbstractParameter): its name, its
 * two sockets and its view at each level. Entity is the level of the coloured items.
 */
public interface Entity2
{
    StringValueView getNameDescriptor();

    ModelRef getModelRef();

    ChannelRef getChannelRef();

    CurveSpec getCurveSpec();

    Linkable getSecondaryLinkable();

    Linkable getPrimaryLinkable();
}
