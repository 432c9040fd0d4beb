package unnamed;

import com.drarovan.ramona.core.ModelNode;

/**
 * A level of the generated document-model objects (see DocumentObject), which can be reached as a
 * channel of the document.
 */
public abstract class DataAccess extends ModelNode implements ChannelRef
{
}
