/*
 * Enumerates note expression kinds, each with an integer index and a lowercase label. Indices run
 * from 1 to 10 in declaration order and differ from ordinal(), which starts at 0. All constants
 * share one type string id and key. Each constant's owner starts as null and can be set once
 * through setOwner; getTarget then returns it.
 */
package unnamed;

import com.drarovan.ramona.core.EnumValue;

public enum NoteExpressionType
   implements EnumValue
{
   VELOCITY(1, "velocity"),
   RELEASE_VELOCITY(2, "release_velocity"),
   CHANCE(3, "chance"),
   PRESSURE(4, "pressure"),
   TRANSPOSE(5, "transpose"),
   GAIN(6, "gain"),
   PAN(7, "pan"),
   TIMBRE(8, "timbre"),
   FORMANT(9, "formant"),
   STRETCH(10, "stretch");

   private NoteExpressionType(int id, String idString)
   {
      assert idString != null;
      assert !idString.isEmpty();
      this.id = id;
      this.string = idString;
   }

   @Override
   public int getIndex()
   {
      return id;
   }

   @Override
   public String getLabel()
   {
      return string;
   }

   @Override
   public int getTypeStringId()
   {
      return 5166;
   }

   @Override
   public String getTypeStringKey()
   {
      return "float_core.selected_note_expression";
   }

   @Override
   public TargetDescriptor getTarget()
   {
      return owner;
   }

   /**
    * The owner is asserted non-null and settable only once. Because enum constants are singletons,
    * one call fixes the owner for every user of that constant.
    */
   public void setOwner(TargetDescriptor owner)
   {
      assert owner != null;
      assert this.owner == null;
      this.owner = owner;
   }

   private final int id;
   private final String string;
   private TargetDescriptor owner;
}
