/*
 * Base for data-object models that routes every descriptor getter through getDefaultType and every
 * typed copy method, including clone, through copy. A subclass that overrides either method
 * therefore changes every accessor and copy variant together. Copies are made by the ModelRegistry
 * singleton rather than by Object.clone, so no Cloneable support is needed.
 */
package unnamed;

public abstract class AbstractDataObject extends DataModelBase implements DataObjectInterface {
   protected AbstractDataObject() {
   }

   protected final void seal() {
   }

   /**
    * Asks the global ModelRegistry to copy this object and casts the result. The typed copy
    * methods below and clone all return this same value.
    */
   public DataObject copy() {
      return (DataObject)com.drarovan.ramona.core.ModelRegistry.getInstance().copy((DataObject)this);
   }

   /**
    * Gives DataObjectClass.INSTANCE unless a subclass overrides it. The descriptor getters below
    * inherit that override.
    */
   public DataObjectClass getDefaultType() {
      return DataObjectClass.INSTANCE;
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
   public DataModelBaseClass getDataModelBaseClass() {
      return this.getDefaultType();
   }

   @Override
   public DataModelBase copyDataModelBase() {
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
      // Does not call super.clone(), so no CloneNotSupportedException can arise here.
      return this.copy();
   }
}
