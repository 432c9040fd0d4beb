/*
 * Every type accessor in this base class returns defaultType() and every reference accessor
 * returns modelReference(), so a subclass changes all of them by overriding those two methods.
 * Because each "...Reference" getter delegates to the same factory call, all of them, and clone,
 * hand back a reference built by ReferenceFactory rather than this object itself.
 */
package unnamed;

import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.ModelObject;
import com.drarovan.ramona.core.ReferenceFactory;

public abstract class BaseNodeAdapter extends AbstractNode implements NodeAdapter
{
   protected BaseNodeAdapter()
   {
   }

   /**
    * Asks the shared ReferenceFactory for a reference to this node. Casting this to ModelNode
    * requires the concrete subclass to be a ModelNode; otherwise a ClassCastException is thrown
    * here and in every getter that delegates to this method.
    */
   public ModelNode modelReference()
   {
      return (ModelNode) ReferenceFactory.getInstance().createReference((ModelNode) this);
   }

   /**
    * Final and empty, so subclasses cannot hook any setup step into this method.
    */
   protected final void init()
   {
   }


   /**
    * This is the single source for every type accessor below, so overriding it in a subclass
    * retypes all ten at once.
    */
   public ModelNodeType defaultType()
   {
      return ModelNodeType.DEFAULT;
   }

   @Override
   public CoreObjectType getCoreObjectType()
   {
      return this.defaultType();
   }

   @Override
   public CoreObject getCoreObjectReference()
   {
      return this.modelReference();
   }

   @Override
   public AbstractNodeType getAbstractNodeType()
   {
      return this.defaultType();
   }

   @Override
   public AbstractNode getAbstractNodeReference()
   {
      return this.modelReference();
   }

   @Override
   public DocumentObjectType getDocumentObjectType()
   {
      return this.defaultType();
   }

   @Override
   public DocumentObject getDocumentObjectReference()
   {
      return this.modelReference();
   }

   @Override
   public StructureObjectType getStructureObjectType()
   {
      return this.defaultType();
   }

   @Override
   public StructureObject getStructureObjectReference()
   {
      return this.modelReference();
   }

   @Override
   public ComponentObjectType getComponentObjectType()
   {
      return this.defaultType();
   }

   @Override
   public ComponentObject getComponentObjectReference()
   {
      return this.modelReference();
   }

   @Override
   public ElementObjectType getElementObjectType()
   {
      return this.defaultType();
   }

   @Override
   public ElementObject getElementObjectReference()
   {
      return this.modelReference();
   }

   @Override
   public EntityObjectType getEntityObjectType()
   {
      return this.defaultType();
   }

   @Override
   public EntityObject getEntityObjectReference()
   {
      return this.modelReference();
   }

   @Override
   public ItemObjectType getItemObjectType()
   {
      return this.defaultType();
   }

   @Override
   public ItemObject getItemObjectReference()
   {
      return this.modelReference();
   }

   @Override
   public NodeObjectType getNodeObjectType()
   {
      return this.defaultType();
   }

   @Override
   public NodeObject getNodeObjectReference()
   {
      return this.modelReference();
   }

   @Override
   public ModelObject getModelObjectReference()
   {
      return this.modelReference();
   }

   @Override
   public ModelObjectType getModelObjectType()
   {
      return this.defaultType();
   }

   /**
    * Returns the factory reference from modelReference instead of calling Object.clone, so no
    * fields are copied here.
    */
   @Override
   public Object clone()
   {
      return this.modelReference();
   }
}
