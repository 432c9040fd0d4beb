package unnamed;

import com.drarovan.ramona.core.IntEnum;

/**
 * Each constant has its own value and key, while getId and getParameterName are the same for both.
 */
public enum SamplePlayerTriggerMode implements IntEnum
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
   public int getValue()
   {
      return value;
   }

   @Override
   public String getKey()
   {
      return key;
   }

   @Override
   public int getId()
   {
      return 5661;
   }

   @Override
   public String getParameterName()
   {
      return "float_common_atoms.sample_player_fragments_trigger_mode";
   }

   @Override
   public EnumDefinition getOwner()
   {
      return owner;
   }

   /**
    * May be called only once per constant, with a non-null owner.
    */
   public void setOwner(EnumDefinition owner)
   {
      assert owner != null;
      assert this.owner == null;
      this.owner = owner;
   }
   
   private final int value;
   private final String key;
   private EnumDefinition owner;
}
