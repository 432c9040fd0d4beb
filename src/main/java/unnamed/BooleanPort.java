/*
 * Singleton descriptor for the boolean port model. It creates BooleanPortModel instances and
 * describes its value type through a lazily built DestinationParameter that is cached in a static
 * field shared by all callers.
 */
package unnamed;

import java.util.List;

public class BooleanPort extends PortClassBase {
   private BooleanPort() {
      super("boolean_port", 98);
   }

   @Override
   public void initialize() {
      initialize(PortClassBase.PARENT);
   }

   @Override
   protected void config( List list ) {
      super.config(list);
   }

   @Override
   public void finishInitialization() {
      super.finishInitialization();
   }

   @Override
   public Class getInstanceClass() {
      return BooleanPortModel.class;
   }

   protected BooleanPortModel newPort() {
      return new BooleanPortModel();
   }

   @Override
   public boolean isAbstract() {
      return false;
   }

   @Override
   public String getCategory() {
      return "port";
   }

   @Override
   public DestinationParameter getValueType() {
      // The parameter is built on first call rather than in the static block. Its constructor
      // takes INSTANCE, which is only non-null after class initialization has assigned it.
      if (valueTypeCache == null) {
         valueTypeCache = new DestinationParameter("value_type", 426, INSTANCE, ValueTypeClass.INSTANCE, ReferenceStrength.SHARED, "value_type", true, 897);
      }

      assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(valueTypeCache != null);

      return valueTypeCache;
   }

   @Override
   protected com.drarovan.ramona.core.ModelRef createInstance() {
      return this.newPort();
   }

   public static final BooleanPort INSTANCE;
   private static DestinationParameter valueTypeCache;

   static {
      INSTANCE = new BooleanPort();
      valueTypeCache = null;
   }
}
