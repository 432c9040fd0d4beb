/*
 * Base for typed-object models built on BankRef. Each descriptor getter resolves to getDefaultType
 * and each copy variant, clone included, resolves to copy. Overriding one of those two methods in
 * a subclass is enough to change all the accessors that depend on it.
 */
package unnamed;

public abstract class AbstractTypedObject extends BankRef implements TypedObjectInterface {
   protected AbstractTypedObject() {
   }

   protected final void seal() {
   }

   /**
    * The copy comes from the shared ModelRegistry, not from field-by-field cloning, and is cast to
    * TypedObject.
    */
   public TypedObject copy() {
      return (TypedObject)com.drarovan.ramona.core.ModelRegistry.getInstance().copy((TypedObject)this);
   }

   /**
    * Returns TypedObjectClass.INSTANCE. Subclasses may return a narrower descriptor here, and
    * every getter below follows it.
    */
   public TypedObjectClass getDefaultType() {
      return TypedObjectClass.INSTANCE;
   }

   @Override
   public BaseDescriptor getBaseDescriptor() {
      return this.getDefaultType();
   }

   @Override
   public com.drarovan.ramona.core.ChannelRef copyChannelRef() {
      return this.copy();
   }

   @Override
   public AtomBase getAtomBase() {
      return this.getDefaultType();
   }

   @Override
   public BankRef copyBankRef() {
      return this.copy();
   }

   @Override
   public StepRef getStepRef() {
      return this.getDefaultType();
   }

   @Override
   public PadRef copyPadRef() {
      return this.copy();
   }

   @Override
   public ModeRef getModeRef() {
      return this.getDefaultType();
   }

   @Override
   public ModulationSource copyModulationSource() {
      return this.copy();
   }

   @Override
   public TrackRef getTrackRef() {
      return this.getDefaultType();
   }

   @Override
   public LayerRef copyLayerRef() {
      return this.copy();
   }

   @Override
   public com.drarovan.ramona.core.ModelRef copyModelRef() {
      return this.copy();
   }

   @Override
   public CurveSpec getCurveSpec() {
      return this.getDefaultType();
   }

   @Override
   public Object clone() {
      return this.copy();
   }
}
