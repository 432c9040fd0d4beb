/*
 * Pairs, for each level of a node's hierarchy, a getter for the level's type with one for the node
 * as that level's object. The nested interfaces declare no members; they only mark which level a
 * type or object stands for. ModelNode takes on CoreObject and the object marks from
 * DocumentObject through NodeObject, so one node can serve as most levels' reference, and
 * ModelNodeType takes every type mark, so its DEFAULT can answer every type getter.
 */
package unnamed;

import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.ModelObject;

/**
 * A model node seen at each level of its class hierarchy, from core object up to model object:
 * the type of each level and the reference to the node as an object of that level (see
 * BaseNodeAdapter, through AbstractNode). The levels that have no class of their own are the
 * interfaces below; DocumentObject and ModelNode name other classes elsewhere in this package.
 */
public interface NodeLevels {
    /**
     * Each type getter pairs with the reference getter right after it, for the same level.
     */
    CoreObjectType getCoreObjectType();

    CoreObject getCoreObjectReference();

    AbstractNodeType getAbstractNodeType();

    AbstractNode getAbstractNodeReference();

    DocumentObjectType getDocumentObjectType();

    DocumentObject getDocumentObjectReference();

    StructureObjectType getStructureObjectType();

    StructureObject getStructureObjectReference();

    ComponentObjectType getComponentObjectType();

    ComponentObject getComponentObjectReference();

    ElementObjectType getElementObjectType();

    ElementObject getElementObjectReference();

    EntityObjectType getEntityObjectType();

    EntityObject getEntityObjectReference();

    ItemObjectType getItemObjectType();

    ItemObject getItemObjectReference();

    NodeObjectType getNodeObjectType();

    NodeObject getNodeObjectReference();

    ModelObjectType getModelObjectType();

    ModelObject getModelObjectReference();

    /**
     * An empty marker: any class may claim a level by implementing it.
     */
    interface CoreObjectType {
    }

    interface AbstractNodeType {
    }

    interface DocumentObjectType {
    }

    interface StructureObjectType {
    }

    interface ComponentObjectType {
    }

    interface ElementObjectType {
    }

    interface EntityObjectType {
    }

    interface ItemObjectType {
    }

    interface NodeObjectType {
    }

    interface ModelObjectType {
    }

    interface DocumentObject {
    }

    interface StructureObject {
    }

    interface ComponentObject {
    }

    interface ElementObject {
    }

    interface EntityObject {
    }

    interface ItemObject {
    }

    interface NodeObject {
    }

    /** The node a BaseNodeAdapter is: the object each level's reference stands for. */
    abstract class ModelNode extends BaseNodeAdapter implements CoreObject, DocumentObject, StructureObject,
        ComponentObject, ElementObject, EntityObject, ItemObject, NodeObject {
    }

    /** The type of a model node, which is the type of each of its levels. */
    final class ModelNodeType implements CoreObjectType, AbstractNodeType, DocumentObjectType, StructureObjectType,
        ComponentObjectType, ElementObjectType, EntityObjectType, ItemObjectType, NodeObjectType, ModelObjectType {
        /**
         * The only instance there can be, as the constructor below is private; share it for every
         * level's type.
         */
        public static final ModelNodeType DEFAULT = new ModelNodeType();

        private ModelNodeType() {
        }
    }
}
