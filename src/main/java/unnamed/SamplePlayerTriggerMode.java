/*
 * Two sample player trigger modes, each with a fixed index and label key, sharing one type string
 * id and key. Each constant's owner target starts as null and may be set once through setOwner;
 * the assertions reject null and a second assignment.
 */
package unnamed;

import com.drarovan.ramona.core.EnumValue;

public enum SamplePlayerTriggerMode implements EnumValue
{
   INTERNAL_TRIGGER(0, "internal_trigger"),
   EXTERNAL_TRIGGER(1, "external_trigger");
   
   SamplePlayerTriggerMode(int value, String key) {
      assert key != null;
      assert !key.isEmpty();
      this.value = value;
      this.key = key;
   }

   @Override
   public int getIndex()
   {
      return value;
   }

   @Override
   public String getLabel()
   {
      return key;
   }

   @Override
   public int getTypeStringId()
   {
      return 5661;
   }

   @Override
   public String getTypeStringKey()
   {
      return "float_common_atoms.sample_player_fragments_trigger_mode";
   }

   @Override
   public TargetDescriptor getTarget()
   {
      return owner;
   }

   public void setOwner(TargetDescriptor owner)
   {
      assert owner != null;
      assert this.owner == null;
      // Enum constants are single instances, so this owner is shared by everything that uses the
      // constant.
      this.owner = owner;
   }
   
   private final int value;
   private final String key;
   private TargetDescriptor owner;
}
