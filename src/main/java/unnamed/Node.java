package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * A node of the document model that others show or search (a panel item, a device's node...).
 */
public abstract class Node extends ModelRef
{
}
